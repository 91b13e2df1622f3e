/*
 * Binds order products into item_pandian rows that show each product's name with specification,
 * property value, count with unit, line total, picture and remark. Each row also has a count
 * button whose look depends on product status. Status 1 shows a finished label with no click
 * handler. Any other status shows an active label that sends the button and row position to the
 * OnItemClickListener. The showBt flag fixed at construction decides whether that button is
 * visible at all, and the listener needs to be set before an active button is tapped, since the
 * click calls it directly.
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
import com.jalritro.caicai.model.OnItemClickListener;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.jalritro.caicai.utils.ImageUtil;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.widgets.CircleImageView;
import com.valratro.bigapple.lib.utils.Validators;

import java.util.List;

public class PanDianAdapter extends RecyclerView.Adapter<PanDianAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<GetOrderDetailData.Product> mDatas;
    private Activity context;
    private OnItemClickListener onItemClickListener;
    /**
     * Fixed for the adapter's life; when false every button is GONE, though its text, colours and
     * listener are still set on each bind.
     */
    private boolean showBt;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PanDianAdapter(Activity context, List<GetOrderDetailData.Product> datats, boolean showBt) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
        this.showBt = showBt;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so the adapter can be built before
        // data arrives.
        return (mDatas != null && mDatas.size() > 0) ? mDatas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params resolve.
        View view = mInflater.inflate(R.layout.item_pandian, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nameTv = (TextView) view.findViewById(R.id.nameTv);
        viewHolder.specTv = (TextView) view.findViewById(R.id.specTv);
        viewHolder.numTv = (TextView) view.findViewById(R.id.numTv);
        viewHolder.priceTv = (TextView) view.findViewById(R.id.priceTv);
        viewHolder.bt = (TextView) view.findViewById(R.id.bt);
        viewHolder.photoIv = (CircleImageView) view.findViewById(R.id.photoIv);
        viewHolder.layout = (RelativeLayout) view.findViewById(R.id.layout);
        viewHolder.remarkEt = (TextView) view.findViewById(R.id.remarkEt);
        viewHolder.remarkRl = (RelativeLayout) view.findViewById(R.id.remarkRl);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        GetOrderDetailData.Product data = mDatas.get(i);
        // Name and specification are joined with parentheses, e.g. name "A" and specification
        // "500g" give "A(500g)".
        viewHolder.nameTv.setText(data.getName() + "(" + data.getSpecifications() + ")");
        // The spec line shows the property value, or nothing when there is none.
        if (data.getPropertyVal() != null)
            viewHolder.specTv.setText(data.getPropertyVal().getName());
        else
            viewHolder.specTv.setText("");

        // The count is followed directly by the unit name with no space, so getUnit() must be
        // non-null for every product.
        viewHolder.numTv.setText("×" + data.getCount() + data.getUnit().getName());
        // The line total is count times the price parsed as a double, turned into a string for
        // PriceUtil.setPrice; e.g. count 3 and price "2.5" pass "7.5". A price that does not parse
        // throws NumberFormatException.
        viewHolder.priceTv.setText(PriceUtil.setPrice((data.getCount() * Double.parseDouble(data.getPrice())) + ""));

        ImageUtil.initImageViewDefault(viewHolder.photoIv, data.getPic(), R.mipmap.icon_defult);
        // Both branches set text, colour, background and listener, because a recycled holder still
        // carries the previous row's button state.
        if (mDatas.get(i).getStatus() == 1) {
            viewHolder.bt.setText("盘点成功");
            viewHolder.bt.setTextColor(context.getResources().getColor(R.color.color_gray));
            viewHolder.bt.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            // Clearing the listener keeps a recycled holder from firing the click for a finished
            // row.
            viewHolder.bt.setOnClickListener(null);
        } else {
            viewHolder.bt.setText("盘点");
            viewHolder.bt.setTextColor(context.getResources().getColor(R.color.color_84c245));
            viewHolder.bt.setBackground(context.getResources().getDrawable(R.drawable.bg_green_border));
            viewHolder.bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bind-time position i is passed, together with the button rather than the
                    // whole row.
                    onItemClickListener.onItemClick(viewHolder.bt, i);
                }
            });
        }
        if (showBt) {
            viewHolder.bt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bt.setVisibility(View.GONE);
        }

        // A remark that Validators.isEmpty rejects is shown with the fixed fallback text after the
        // prefix.
        if (!Validators.isEmpty(data.getRemark())) {
            viewHolder.remarkEt.setText("备注:" + data.getRemark());
        } else {
            viewHolder.remarkEt.setText("备注:无");
        }
    }

    /**
     * Holds the row's views, looked up once in onCreateViewHolder so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv, priceTv, numTv, remarkEt, specTv, bt;
        RelativeLayout layout, remarkRl;
        CircleImageView photoIv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
