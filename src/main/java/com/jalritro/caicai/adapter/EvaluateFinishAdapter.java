/*
 * Shows an order's submitted review read-only, using the same two row layouts as the editable
 * list: type-1 items as product rows and type-2 items as the three shop ratings. Every rating bar
 * is switched to indicator mode and the comment field is disabled, so nothing here writes back to
 * the data. Picture strings are split as in the editing list, but "-1" pieces are dropped, so the
 * nested EvaluatePicAdapter only shows images and never the add-picture slot.
 */
package com.jalritro.caicai.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class EvaluateFinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater mInflater;
	private List<EvaluateItem> mDatas;
	private Activity context;
	public EvaluateFinishAdapter(Activity context, List<EvaluateItem> datats){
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
		// The item type is the view type, so the two layouts are recycled in separate pools.
		return mDatas.get(position).getType();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder holder = null;
		View v=null;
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
				GetOrderDetailData.Product product=mDatas.get(position).getProduct();
				ImageUtil.initImageViewDefault(v1.photoIv, product.getPic(), R.mipmap.icon_defult);
				v1.nameTv.setText(product.getName() + "(" + product.getSpecifications() + ")");
				if(product.getPropertyVal()!=null){
					v1.specTv.setText(product.getPropertyVal().getName());
				}
				v1.numTv.setText("×"+product.getCount()+product.getUnit().getName());

				// Indicator mode makes the bar display-only, so it ignores touches.
				v1.ratingBar.setIsIndicator(true);
				// Stars and comment are filled only when the product has an evaluation. A comment
				// that the Validators check calls empty hides the field instead of showing a blank
				// one.
				if(product.getEvaluate()!=null){
					v1.ratingBar.setRating(product.getEvaluate().getStar());
					if(!Validators.isEmpty(product.getEvaluate().getContent())){
						v1.et.setVisibility(View.VISIBLE);
						v1.et.setEnabled(false);
						v1.et.setText(product.getEvaluate().getContent());
					}else{
						v1.et.setVisibility(View.GONE);
					}
				}

				// A missing evaluation yields null, which takes the hidden-pictures branch below;
				// so does a string that is exactly "-1".
				String pics = product.getEvaluate() != null ? product.getEvaluate().getPics() : null;
				if(!Validators.isEmpty(pics) && !pics.equals("-1")) {
					v1.picLayout.setVisibility(View.VISIBLE);
					GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
					gridLayoutManager.setAutoMeasureEnabled(true);
					v1.recyclerView.setLayoutManager(gridLayoutManager);
					v1.pics.clear();
					String[] p = pics.split(",");
					// Empty and "-1" pieces are skipped and the rest are inserted at the front,
					// reversing the order: "a,-1,b" becomes [b, a].
					for (int x = 0; x < p.length; x++) {
						if (Validators.isEmpty(p[x]))continue;
						if (p[x].equals("-1"))continue;

						v1.pics.add(0, p[x]);
					}
				}else{
					v1.picLayout.setVisibility(View.GONE);
				}
				// The adapter is attached in both branches. In the hidden branch the list is not
				// refilled, but its grid stays out of view.
				EvaluatePicAdapter evaluatePicAdapter=new EvaluatePicAdapter(context, v1.pics, position);
				v1.recyclerView.setAdapter(evaluatePicAdapter);

				break;

			case 2:
				ViewHolder2 v2 = (ViewHolder2) viewHolder;
				v2.ratingBar1.setIsIndicator(true);
				v2.ratingBar2.setIsIndicator(true);
				v2.ratingBar3.setIsIndicator(true);

				// Type-2 items carry their evaluation directly on the item, not on a product.
				v2.ratingBar1.setRating(mDatas.get(position).getEvaluate().getPackingStar());
				v2.ratingBar2.setRating(mDatas.get(position).getEvaluate().getSpeedStar());
				v2.ratingBar3.setRating(mDatas.get(position).getEvaluate().getServiceStar());

				break;

		}
	}

	/**
	 * Has the same views as the editable row, plus picLayout, the container that is hidden when
	 * there are no pictures.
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
		public RelativeLayout picLayout;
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
			picLayout = (RelativeLayout)itemView.findViewById(R.id.picLayout);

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

}
