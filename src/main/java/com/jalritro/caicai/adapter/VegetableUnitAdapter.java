/*
 * Shows units as selectable names with a check icon, like VegetableTypeAdatper, and adds an
 * enabled state. Each Unit's isSelected value picks the check icon, border and first text colour,
 * and its isEnabled value turns the name view on or off and can override the text colour. Taps on
 * the name go to the listener with the row position. Selection and enabled state are only read
 * here, so updating them is up to the code holding the list.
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
import com.jalritro.caicai.entity.Unit;
import com.jalritro.caicai.model.OnItemClickListener;

import java.util.List;

public class VegetableUnitAdapter extends RecyclerView.Adapter<VegetableUnitAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<Unit> mDatas;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public VegetableUnitAdapter(Context context, List<Unit> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list must be non-null.
        return mDatas.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_type_grid, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.typeNameTv = (TextView) view.findViewById(R.id.typeNameTv);
        viewHolder.checkIv = (ImageView) view.findViewById(R.id.checkIv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // The listener is attached only if it was set before this bind; rows bound earlier get it
        // only when bound again.
        if (onItemClickListener != null) {
            viewHolder.typeNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
        viewHolder.typeNameTv.setText(mDatas.get(i).getName());
        //是否选中
        if (mDatas.get(i).isSelected()) {
            viewHolder.checkIv.setVisibility(View.VISIBLE);
            viewHolder.typeNameTv.setBackgroundResource(R.drawable.bg_green_border);
            viewHolder.typeNameTv.setTextColor(context.getResources().getColor(R.color.color_84c245));
        } else {
            viewHolder.checkIv.setVisibility(View.GONE);
            viewHolder.typeNameTv.setBackgroundResource(R.drawable.bg_grey_border);
            viewHolder.typeNameTv.setTextColor(context.getResources().getColor(R.color.color_gray));
        }
        // A disabled view does not perform clicks, so a disabled unit's name ignores taps even
        // though its listener is attached.
        viewHolder.typeNameTv.setEnabled(mDatas.get(i).isEnabled());
        // Unselected enabled rows get grey text, selected ones keep the selection colour, and
        // disabled rows get the divider colour.
        if (mDatas.get(i).isEnabled() && !mDatas.get(i).isSelected()) {
            viewHolder.typeNameTv.setTextColor(context.getResources().getColor(R.color.color_gray));
        } else if (!mDatas.get(i).isEnabled()) {
            // A disabled unit that is also selected keeps the visible check and the green border
            // set above, but its text takes the divider colour.
            viewHolder.typeNameTv.setTextColor(context.getResources().getColor(R.color.color_div));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView typeNameTv;
        ImageView checkIv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
