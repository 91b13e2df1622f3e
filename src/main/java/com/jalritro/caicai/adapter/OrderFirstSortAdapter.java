/*
 * Shows first-level sort categories as rows with a name and a triangle marker. A selected category
 * shows the marker and green text; others hide it and use the 4A color. The adapter only reads the
 * selected flags and never changes them. Row clicks are passed to an OnItemClickListener with the
 * row view and position, so any selection change has to be made outside and followed by a refresh.
 */
package com.jalritro.caicai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.FirstSort;
import com.jalritro.caicai.model.OnItemClickListener;

import java.util.List;

public class OrderFirstSortAdapter extends RecyclerView.Adapter<OrderFirstSortAdapter.ViewHolder> {

    private List<FirstSort> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Read only when a row is bound, so a listener set after binding takes effect only for rows
     * bound again afterwards.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OrderFirstSortAdapter(Context context, List<FirstSort> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so onBindViewHolder is never reached with a
        // null list.
        return (mDatas != null && mDatas.size() > 0)?mDatas.size(): 0;
    }

    @Override
    public OrderFirstSortAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_order_first_sort, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.sortName = (TextView) view.findViewById(R.id.sortName);
        viewHolder.triangleIv = (ImageView) view.findViewById(R.id.triangleIv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final OrderFirstSortAdapter.ViewHolder viewHolder, final int i) {
        // With no listener set, no click handler is attached and taps on the row do nothing.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the whole row view and its bound position rather than the tapped
                    // child view.
                    onItemClickListener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
        viewHolder.sortName.setText(mDatas.get(i).getName());
        // The marker uses GONE rather than INVISIBLE, so unselected rows give up the marker's
        // space.
        if (mDatas.get(i).isSelected()) {
            viewHolder.triangleIv.setVisibility(View.VISIBLE);
            viewHolder.sortName.setTextColor(context.getResources().getColor(R.color.color_84c245));
        } else {
            viewHolder.triangleIv.setVisibility(View.GONE);
            viewHolder.sortName.setTextColor(context.getResources().getColor(R.color.color_4A));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView sortName;
        ImageView triangleIv;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
