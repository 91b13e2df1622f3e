/*
 * Fills a small image grid from a list of strings and shows at most five entries. Each entry is
 * either an image address, loaded through ImageUtil with a default icon, or "-1". A "-1" entry
 * shows an add-picture icon and hands that view to an EvaluateModel built with the outer row's
 * position.
 */
package com.jalritro.caicai.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalritro.caicai.R;
import com.jalritro.caicai.model.EvaluateModel;
import com.jalritro.caicai.utils.ImageUtil;
import com.jalritro.caicai.widgets.CircleImageView;

import java.util.List;

public class EvaluatePicAdapter extends RecyclerView.Adapter<EvaluatePicAdapter.ViewHolder> {
	private final int MAX_NUM = 5;
	private LayoutInflater mInflater;
	private List<String> mDatas;
	private Context context;
	/**
	 * Index of the outer review row, not of any picture; it is only passed on to EvaluateModel.
	 */
	private int position;
	public EvaluatePicAdapter(Context context, List<String> datats, int position){
		mInflater = LayoutInflater.from(context);
		mDatas = datats;
		this.context = context;
		this.position = position;
	}

	@Override
	public int getItemCount() {

		if (mDatas == null || mDatas.size() <= 0) {
			return 0;
		} else {
			// Entries past the fifth are never bound. For example, five pictures followed by a
			// trailing "-1" show only the five pictures.
			return mDatas.size() > MAX_NUM ? MAX_NUM : mDatas.size();
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = mInflater.inflate(R.layout.item_evaluate_pic, viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		// The image view is looked up here and stored on the holder, whose constructor leaves it
		// unset.
		viewHolder.addPicIv = (CircleImageView)view.findViewById(R.id.addPicIv);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int index) {
		// "-1" marks the slot used to add a new picture
		if("-1".equals(mDatas.get(index))){
			viewHolder.addPicIv.setImageResource(R.mipmap.icon_add_pic);
			EvaluateModel evaluateModel=new EvaluateModel(position);
			// The context is cast to Activity, so any adapter whose list holds "-1" must be built
			// with an Activity.
			evaluateModel.initForActivity(viewHolder.addPicIv, (Activity) context);
		}else{
			ImageUtil.initImageViewDefault(viewHolder.addPicIv, mDatas.get(index), R.mipmap.icon_defult);
		}

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		CircleImageView addPicIv;
		public ViewHolder(View itemView) {
			super(itemView);
		}

	}
}
