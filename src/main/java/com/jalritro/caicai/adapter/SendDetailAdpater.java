/*
 * A read-only product list for delivery details that fills item_send_detail rows with each
 * product's name with specification, property value, count with unit, line total, picture and
 * remark. It has no button, status handling or click listener, so binding only copies product
 * fields into the views.
 */
package com.jalritro.caicai.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.jalritro.caicai.utils.ImageUtil;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.widgets.CircleImageView;
import com.valratro.bigapple.lib.utils.Validators;

import java.util.List;

public class SendDetailAdpater extends RecyclerView.Adapter<SendDetailAdpater.ViewHolder> {
    private LayoutInflater mInflater;
    private List<GetOrderDetailData.Product> mDatas;
    private Activity context;

    public SendDetailAdpater(Activity context, List<GetOrderDetailData.Product> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed in must be non-null or the count throws.
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_send_detail, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nameTv = (TextView) view.findViewById(R.id.nameTv);
        viewHolder.specTv = (TextView) view.findViewById(R.id.specTv);
        viewHolder.numTv = (TextView) view.findViewById(R.id.numTv);
        viewHolder.priceTv = (TextView) view.findViewById(R.id.priceTv);
        viewHolder.photoIv = (CircleImageView) view.findViewById(R.id.photoIv);
        viewHolder.layout = (RelativeLayout) view.findViewById(R.id.layout);
        viewHolder.remarkEt = (TextView) view.findViewById(R.id.remarkEt);
        viewHolder.remarkRl = (RelativeLayout) view.findViewById(R.id.remarkRl);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        GetOrderDetailData.Product data = mDatas.get(i);
        // Name and specification are joined with parentheses, e.g. "A" and "500g" give "A(500g)".
        viewHolder.nameTv.setText(data.getName() + "(" + data.getSpecifications() + ")");
        // The spec line shows the property value, or nothing when there is none.
        if (data.getPropertyVal() != null)
            viewHolder.specTv.setText(data.getPropertyVal().getName());
        else
            viewHolder.specTv.setText("");

        // The count and unit name are joined with no space, so getUnit() must be non-null.
        viewHolder.numTv.setText("×" + data.getCount() + data.getUnit().getName());
        // Count times the price parsed as a double gives the line total, e.g. 2 × "3.5" passes
        // "7.0" to PriceUtil.setPrice. A price that does not parse throws NumberFormatException.
        viewHolder.priceTv.setText(PriceUtil.setPrice((data.getCount() * Double.parseDouble(data.getPrice())) + ""));

        // The default icon is passed so the picture view has an image when the product has no
        // picture.
        ImageUtil.initImageViewDefault(viewHolder.photoIv, data.getPic(), R.mipmap.icon_defult);

        // An empty remark, judged by Validators.isEmpty, shows the fixed fallback text after the
        // prefix.
        if (!Validators.isEmpty(data.getRemark())) {
            viewHolder.remarkEt.setText("备注:" + data.getRemark());
        } else {
            viewHolder.remarkEt.setText("备注:无");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv, priceTv, numTv, remarkEt, specTv;
        RelativeLayout layout, remarkRl;
        CircleImageView photoIv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
