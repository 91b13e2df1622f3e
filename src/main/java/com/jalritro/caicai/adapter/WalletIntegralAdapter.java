/*
 * Binds a list of points records to rows of item_wallet_integral, writing each record's remark,
 * creation time and points into three text views. The list is kept as passed in, so the row count
 * follows it at each getItemCount call.
 */
package com.jalritro.caicai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.task.data.GetWalletIntegraData;
import com.valratro.bigapple.lib.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 积分记录: one row a points entry (what for, when, how many points).
 */
public class WalletIntegralAdapter extends RecyclerView.Adapter<WalletIntegralAdapter.ViewHolder> {

    private List<GetWalletIntegraData.IntegerData> mDatas;

    public WalletIntegralAdapter(List<GetWalletIntegraData.IntegerData> datas) {
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_integral, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetWalletIntegraData.IntegerData data = mDatas.get(position);
        holder.remarkTv.setText(data.getRemark());
        // creationTime becomes a Date and is shown as year-month-day and 24-hour hour:minute, so
        // half past nine in the evening appears as 21:30.
        holder.timeTv.setText(DateUtils.date2String(new Date(data.getCreationTime()), "yyyy-MM-dd HH:mm"));
        holder.pointsTv.setText(data.getPoints());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Finds the three text views once per inflated row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView remarkTv;
        TextView timeTv;
        TextView pointsTv;

        ViewHolder(View itemView) {
            super(itemView);
            remarkTv = (TextView) itemView.findViewById(R.id.remarkTv);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            pointsTv = (TextView) itemView.findViewById(R.id.pointsTv);
        }
    }
}
