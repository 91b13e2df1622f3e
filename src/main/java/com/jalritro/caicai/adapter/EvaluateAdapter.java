/*
 * Builds the editable review list for an order: each EvaluateItem of type 1 becomes a product row,
 * and each of type 2 becomes a row of three shop ratings. As the user edits a product row, its
 * stars, comment text and picture list are written straight back into that product's evaluation
 * object, so the shared mDatas list holds the review. Each product keeps its pictures as one
 * comma-separated string. setPics appends to that string, and each bind splits it into a list
 * owned by the holder and hands that list to a nested EvaluatePicAdapter.
 */
package com.jalritro.caicai.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.EvaluateItem;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.jalritro.caicai.utils.ImageUtil;
import com.jalritro.caicai.widgets.CircleImageView;
import com.valratro.bigapple.lib.utils.Validators;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater mInflater;
	/**
	 * Shared with the caller, not copied; the listeners below change the evaluation objects inside
	 * these items, and setPics edits them by position.
	 */
	private List<EvaluateItem> mDatas;
	private Activity context;
	public EvaluateAdapter(Activity context, List<EvaluateItem> datats){
		mInflater = LayoutInflater.from(context);
		mDatas = datats;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The item's own type (1 or 2) doubles as the view type, so the two row layouts are
		// recycled separately.
		return mDatas.get(position).getType();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder holder = null;
		View v=null;
		// Only view types 1 and 2 are handled; any other value from getType leaves holder null.
		switch (viewType){
			case 1:
				v=LayoutInflater.from(context).inflate(R.layout.item_evaluate,null);
				holder=new ViewHolder1(v);
				break;
			case 2:
				v=LayoutInflater.from(context).inflate(R.layout.item_evaluate_last,null);
				holder=new ViewHolder2(v);
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		switch (getItemViewType(position)){
			case 1:
				ViewHolder1 v1 = (ViewHolder1) viewHolder;
				// Final so that the listeners created below capture this row's product; a recycled
				// holder gets new listeners bound to its new product on each bind.
				final GetOrderDetailData.Product product=mDatas.get(position).getProduct();
				// Five columns match the five-entry cap of EvaluatePicAdapter, so the pictures fit
				// in one row.
				GridLayoutManager gridLayoutManager = new GridLayoutManager(context,5);
				gridLayoutManager.setAutoMeasureEnabled(true);

				v1.recyclerView.setLayoutManager(gridLayoutManager);
				// The string must be non-null, since it is split directly. The holder's list is
				// cleared first so that entries from the row's previous product do not linger.
				String pics = mDatas.get(position).getProduct().getEvaluate().getPics();
				v1.pics.clear();
				String[] p = pics.split(",");

				// Empty pieces are skipped and each piece is inserted at the front, which reverses
				// the order: "-1,u1,u2" becomes [u2, u1, "-1"], putting the newest picture first
				// and the "-1" entry last.
				for(int x=0;x<p.length;x++){
					if(Validators.isEmpty(p[x]))continue;
					v1.pics.add(0, p[x]);
				}
				// A fresh picture adapter is created on every bind over the holder's reused list,
				// carrying this row's position for the add-picture slot.
				EvaluatePicAdapter evaluatePicAdapter=new EvaluatePicAdapter(context, v1.pics, position);
				v1.recyclerView.setAdapter(evaluatePicAdapter);

				ImageUtil.initImageViewDefault(v1.photoIv,product.getPic(), R.mipmap.icon_defult);
				// For example, name "Apple" with specifications "500g" shows "Apple(500g)".
				v1.nameTv.setText(product.getName() + "(" + product.getSpecifications() + ")");
				if(product.getPropertyVal()!=null){
					v1.specTv.setText(product.getPropertyVal().getName());
				}
				// A count of 2 with unit name "kg" shows "×2kg".
				v1.numTv.setText("×"+product.getCount()+product.getUnit().getName());

				v1.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
						// The cast truncates, so a rating of 3.5 is stored as 3.
						product.getEvaluate().setStar((int)rating);
					}
				});
				// A recycled row shows this product's own stars and comment, and keeps only this
				// product's watcher.
				v1.ratingBar.setRating(product.getEvaluate().getStar());
				if (v1.et.getTag() instanceof TextWatcher) {
					v1.et.removeTextChangedListener((TextWatcher) v1.et.getTag());
				}
				// The text is set after the old watcher is removed and before the new one is
				// added. Loading this product's comment therefore never writes into the previous
				// product and never echoes back through a watcher.
				v1.et.setText(product.getEvaluate().getContent());
				TextWatcher watcher = new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					@Override
					public void afterTextChanged(Editable s) {
						// Any text that Validators.isEmpty rejects is stored as an empty string
						// instead of the typed text.
						if(!Validators.isEmpty(s.toString())){
							product.getEvaluate().setContent(s.toString());
						}else{
							product.getEvaluate().setContent("");
						}
					}
				};
				// The tag keeps this watcher so that the next bind of this holder can find and
				// remove it.
				v1.et.setTag(watcher);
				v1.et.addTextChangedListener(watcher);

				break;

			case 2:
				ViewHolder2 v2 = (ViewHolder2) viewHolder;

				// Each bar writes its whole-star value into the item's own evaluation, looked up
				// by the position captured at bind time.
				v2.ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
						mDatas.get(position).getEvaluate().setPackingStar((int)rating);
					}
				});
				v2.ratingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
						mDatas.get(position).getEvaluate().setSpeedStar((int)rating);

					}
				});
				v2.ratingBar3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
						mDatas.get(position).getEvaluate().setServiceStar((int)rating);

					}
				});
				break;

		}
	}

	/**
	 * Holds the views of a product row plus pics, a list owned by the holder that each bind
	 * refills and shares with the picture grid's adapter.
	 */
	public class ViewHolder1 extends RecyclerView.ViewHolder{
		public CircleImageView photoIv;
		public RelativeLayout layout;
		public TextView nameTv;
		public TextView specTv;
		public TextView numTv;
		public EditText et;
		public RatingBar ratingBar;
		public RecyclerView recyclerView;
		public List<String> pics;
		public ViewHolder1(View itemView) {
			super(itemView);
			photoIv = (CircleImageView)itemView.findViewById(R.id.photoIv);
			layout = (RelativeLayout)itemView.findViewById(R.id.layout);
			nameTv = (TextView)itemView.findViewById(R.id.nameTv);
			specTv = (TextView)itemView.findViewById(R.id.specTv);
			numTv = (TextView)itemView.findViewById(R.id.numTv);
			et = (EditText)itemView.findViewById(R.id.et);
			ratingBar = (RatingBar)itemView.findViewById(R.id.ratingBar);
			recyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerView);
			pics = new ArrayList<>();
		}
	}

	public class ViewHolder2 extends RecyclerView.ViewHolder{
		public RatingBar ratingBar1;
		public RatingBar ratingBar2;
		public RatingBar ratingBar3;

		public ViewHolder2(View itemView) {
			super(itemView);
			ratingBar1 = (RatingBar)itemView.findViewById(R.id.ratingBar1);
			ratingBar2 = (RatingBar)itemView.findViewById(R.id.ratingBar2);
			ratingBar3 = (RatingBar)itemView.findViewById(R.id.ratingBar3);
		}
	}

	/**
	 * Toggles the field. A hidden field plays the pop-in animation and becomes visible. A visible
	 * field is hidden only while it holds no text, so a written comment is never hidden here.
	 */
	private void show(EditText et){
		if(et.getVisibility()==View.GONE){
			startAnim(et);
			et.setVisibility(View.VISIBLE);
		}else if(et.getVisibility()==View.VISIBLE){
			if(et.getText().length()==0) {
				et.setVisibility(View.GONE);
			}
		}
	}

	private void startAnim(EditText et){
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_in_top);
		et.startAnimation(animation);
	}

	/**
	 * Plays the pop-out animation on the field without changing its visibility.
	 */
	private void endAnim(EditText et){
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_out_top);
		et.startAnimation(animation);
	}

	/**
	 * Appends url to the product row's picture string and rebinds every row, which rebuilds each
	 * list from its string. With pics "-1", adding "u1" gives "-1,u1", shown as [u1, "-1"]. The
	 * position must point to a type-1 item, since getProduct is read.
	 */
	public void setPics(String url, int position){
		String pics = mDatas.get(position).getProduct().getEvaluate().getPics();
		mDatas.get(position).getProduct().getEvaluate().setPics(pics+","+url);
		notifyDataSetChanged();
	}


}
