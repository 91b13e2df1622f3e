/*
 * Lists search-history entries by name in item_search rows. When a listener is set, a tap on a
 * row's layout is forwarded with that row's position. A null entry leaves the name view unchanged,
 * so a recycled row keeps its old text.
 */
package com.jalritro.caicai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.SearchHistoryData;
import com.jalritro.caicai.model.OnItemClickListener;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<SearchHistoryData> mDatas;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SearchAdapter(Context context, List<SearchHistoryData> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (mDatas != null && mDatas.size() > 0) ? mDatas.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_search, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nameTv = (TextView) view.findViewById(R.id.nameTv);
        viewHolder.layout = (RelativeLayout) view.findViewById(R.id.layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // There is no else branch, so a null entry keeps whatever text the recycled holder last
        // showed.
        if (mDatas.get(i) != null) {
            viewHolder.nameTv.setText(mDatas.get(i).getName());
        }
        // The listener is checked at bind time, so rows bound before setOnItemClickListener have
        // no click handler until they are bound again.
        if (onItemClickListener != null) {
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the whole item view, not the clicked layout, together with the
                    // bind-time position.
                    onItemClickListener.onItemClick(viewHolder.itemView, i);
                }
            });
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
