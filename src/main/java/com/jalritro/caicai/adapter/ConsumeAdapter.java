/*
 * Shows a bill list in which entries flagged as titles render as month headers and all others
 * render as detail rows. getItemViewType picks the layout from isTitle, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it from the bill's creation time. A
 * month header shows the time as yyyy-MM. A detail row shows the weekday, the HH:mm time, the
 * amount and the order number. Only detail rows report taps, through the optional listener, which
 * gets the row view and its adapter position.
 */
package com.jalritro.caicai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.task.data.GetBillData;
import com.valratro.bigapple.lib.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class ConsumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for entries whose isTitle is true.
     */
    private static final int MONTH_TYPE = 0;

    private static final int DETAIL_TYPE = 1;

    private List<GetBillData.Bill> datas;

    /**
     * Null until setClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener clickListener;

    public ConsumeAdapter(List<GetBillData.Bill> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // A title entry gets the month layout; every other entry gets the detail layout.
        return datas.get(position).isTitle() ? MONTH_TYPE : DETAIL_TYPE;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than DETAIL_TYPE is inflated as a month header.
        if (viewType == DETAIL_TYPE) {
            return new NormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consume_normal, parent, false));
        }
        else {
            return new MonthHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consume_month, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GetBillData.Bill bill = datas.get(position);
        // The holder's class, set by the view type, decides which fields are filled; the same
        // creationTime goes to Date(long) as milliseconds since the epoch.
        if (holder instanceof NormalHolder) {
            ((NormalHolder) holder).weekTv.setText(DateUtils.getWeekOfDate(new Date(bill.getCreationTime())));
            ((NormalHolder) holder).timeTv.setText(DateUtils.date2String(new Date(bill.getCreationTime()), "HH:mm"));
            ((NormalHolder) holder).moneyTv.setText("¥" + bill.getBill());
            ((NormalHolder) holder).orderNumberTv.setText("订单号:" + bill.getOrderNumber());
        }
        else {
            ((MonthHolder) holder).monthTv.setText(DateUtils.date2String(new Date(bill.getCreationTime()), "yyyy-MM"));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Receives the tapped row's view and its adapter position.
     */
    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    /**
     * Month header rows take no click listener.
     */
    class MonthHolder extends RecyclerView.ViewHolder {
        TextView monthTv;
        public MonthHolder(View itemView) {
            super(itemView);
            monthTv = (TextView) itemView.findViewById(R.id.monthTv);
        }
    }

    /**
     * Registers itself on rootView in the constructor, so only detail rows forward taps.
     */
    class NormalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView weekTv;
        TextView timeTv;
        TextView moneyTv;
        TextView orderNumberTv;
        RelativeLayout rootView;
        public NormalHolder(View itemView) {
            super(itemView);
            weekTv = (TextView) itemView.findViewById(R.id.weekTv);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            moneyTv = (TextView) itemView.findViewById(R.id.moneyTv);
            orderNumberTv = (TextView) itemView.findViewById(R.id.orderNumberTv);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rootView);
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition gives the row's current position at tap time rather than the
                // position captured when it was bound.
                clickListener.onClick(itemView, getAdapterPosition());
            }
        }
    }
}
