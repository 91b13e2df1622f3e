/*
 * Shows second-level sort categories as bordered cells. The entry whose name is exactly 更多 gets a
 * triangle icon. Selected entries get a green border and green text, others a plain border and
 * gray text. Taps on the name text are forwarded to an OnItemClickListener with the cell view and
 * position; selection flags are only read here.
 */
package com.jalritro.caicai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.SecondSort;
import com.jalritro.caicai.model.OnItemClickListener;

import java.util.List;

public class OrderSecondSortAdapter extends RecyclerView.Adapter<OrderSecondSortAdapter.ViewHolder> {

    private List<SecondSort> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Must be set before cells are bound; cells bound while it is null get no click handler until
     * they are bound again.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OrderSecondSortAdapter(Context context, List<SecondSort> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero cells instead of failing in size or get calls.
        return (mDatas != null && mDatas.size() > 0)?mDatas.size(): 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_order_second_sort, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.sortName = (TextView) view.findViewById(R.id.sortName);
        viewHolder.triangleIv = (ImageView) view.findViewById(R.id.triangleIv);
        viewHolder.layout = (RelativeLayout) view.findViewById(R.id.layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        if (onItemClickListener != null) {
            // The handler sits on the name text, not on the whole cell, so taps on the cell's
            // border area are not forwarded.
            viewHolder.sortName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes itemView, not the tapped TextView, so the listener gets the same kind
                    // of view as in the first-level adapter.
                    onItemClickListener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
        viewHolder.sortName.setText(mDatas.get(i).getName());
        // The triangle depends only on the name matching 更多 exactly, not on any flag; getName must
        // not be null here or equals throws.
        if (mDatas.get(i).getName().equals("更多")) {
            viewHolder.triangleIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.triangleIv.setVisibility(View.GONE);
        }
        // The border is drawn on the RelativeLayout and the text color on the name, so both must
        // be set on every bind to reset recycled cells.
        if (mDatas.get(i).isSelected()){
            viewHolder.layout.setBackgroundResource(R.drawable.bg_second_sort_green_border);
            viewHolder.sortName.setTextColor(context.getResources().getColor(R.color.color_84c245));
        }else {
            viewHolder.layout.setBackgroundResource(R.drawable.bg_second_sort_border);
            viewHolder.sortName.setTextColor(context.getResources().getColor(R.color.color_gray));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView sortName;
        ImageView triangleIv;
        RelativeLayout layout;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
