/*
 * Shows a list of Month entries where exactly one can be picked. Tapping a row's label clears the
 * selected flag on every Month, sets it on the tapped one and redraws the list. The selection
 * state lives in the Month objects themselves, in the list the caller passed in, and getSelected
 * reads it back by scanning that list.
 */
package com.jalritro.caicai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.Month;

import java.util.List;

/**
 * 月份选择
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {

    /**
     * Same list object the caller passed to the constructor, so selection changes made here are
     * visible to the caller.
     */
    private List<Month> mDatas;
    private LayoutInflater mInflater;
    private Context context;

    public MonthAdapter(Context context, List<Month> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public MonthAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_month, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nameTv = (TextView) view.findViewById(R.id.nameTv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MonthAdapter.ViewHolder viewHolder, final int i) {
            // Position i is captured at bind time; the handler is replaced on every rebind, so it
            // always matches the row's current position.
            viewHolder.nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (Month month : mDatas) {
                        if (month.isSelected()) {
                            month.setSelected(false);
                        }
                    }
                    mDatas.get(i).setSelected(true);
                    // Rebinds every row so the previously selected row loses its green background;
                    // changing the flags alone would not repaint anything.
                    notifyDataSetChanged();
                }
            });
        viewHolder.nameTv.setText(mDatas.get(i).getName());
        // Selected rows get a green background with white text, all others a white background with
        // gray text.
        if (mDatas.get(i).isSelected()){
            viewHolder.nameTv.setBackgroundResource(R.drawable.bg_green);
            viewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.color_white));
        }else {
            viewHolder.nameTv.setBackgroundResource(R.drawable.bg_white);
            viewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.color_gray));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns null when no Month is flagged; if several are flagged, the last one in list order
     * wins because the loop never breaks.
     */
    public Month getSelected() {
        Month selected = null;
        for (Month month : mDatas) {
            if (month.isSelected()) {
                selected = month;
            }
        }
        return selected;
    }
}
