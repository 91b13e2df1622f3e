/*
 * Shows scanned orders as cards with order and delivery dates, total price, a pay-type label and a
 * nested PanDianAdapter list of the order's products with count buttons shown. Tapping a product's
 * button calls inventory with that product's saleout row id, which runs an InventoryTask. On
 * success the returned orders replace the contents of mDatas. Based on their statuses, the adapter
 * either opens ScanPandianFinishActivity with the summed total and finishes the current activity,
 * or redraws the list. On failure the task's message is shown as a toast.
 */
package com.jalritro.caicai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.ScanPandianFinishActivity;
import com.jalritro.caicai.model.OnItemClickListener;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.InventoryTask;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.jalritro.caicai.task.data.InventoryData;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class ScanPanDianAdapter extends RecyclerView.Adapter<ScanPanDianAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<GetOrderDetailData> mDatas;
    /**
     * An Activity, not a plain Context, because inventory starts a new activity and finishes this
     * one.
     */
    private Activity context;
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ScanPanDianAdapter(Activity context, List<GetOrderDetailData> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero cards.
        return (mDatas != null && mDatas.size() > 0) ? mDatas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_scan_pandian, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.orderTimeTv = (TextView) view.findViewById(R.id.orderTimeTv);
        viewHolder.sendTimeTv = (TextView) view.findViewById(R.id.sendTimeTv);
        viewHolder.typeTv = (TextView) view.findViewById(R.id.typeTv);
        viewHolder.totalPriceTv = (TextView) view.findViewById(R.id.totalPriceTv);
        // The nested list gets its layout manager and adapter at bind time, not here, because its
        // contents differ per order.
        viewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final GetOrderDetailData data = mDatas.get(i);
        // The creation and delivery times are turned into dates by new Date(long), so they are
        // read as epoch milliseconds.
        viewHolder.orderTimeTv.setText("下单时间：" + DateUtils.date2StringByDay(new Date(data.getCreationTime())));
        viewHolder.sendTimeTv.setText("发货时间: " + DateUtils.date2StringByDay(new Date(data.getDeliveryTime())));
        String confirmTime = DateUtils.date2StringByDay(new Date(data.getConfirmTime()));//确认时间
        String totalPrice = data.getTotalPrice();
        viewHolder.totalPriceTv.setText("订单总价：" + PriceUtil.setPrice(data.getTotalPrice()));

        // Only pay type "1" writes a label here; any other clears it.
        if (data.getPayType().equals("1")) {
            viewHolder.typeTv.setText("货到付款");
        } else {
            viewHolder.typeTv.setText("");
        }


        // A new layout manager and PanDianAdapter are made on each bind, so a recycled card never
        // shows the previous order's products; auto-measure lets the nested list take the height
        // of its content.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        // Passing true makes every product row show its count button.
        final PanDianAdapter adapter = new PanDianAdapter(context, data.getProducts(), true);
        viewHolder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes data.getProducts(), the same list the nested adapter shows,
                // so the id comes from the tapped product.
                inventory(data.getProducts().get(position).getSaleoutRowId());
            }
        });

    }

    /**
     * Counts the bill or row that the code names; the reply replaces the list.
     */
    public void inventory(String qrCode) {
        // Each call creates and runs its own task.
        final InventoryTask inventoryTask = new InventoryTask(context);
        // Both callbacks are registered before execute so the result cannot arrive without a
        // handler.
        inventoryTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<InventoryData>() {
            @Override
            public void successCallback(Result<InventoryData> result) {
                InventoryData inventoryData = result.getValue();
                // The list is cleared and refilled instead of replaced, so the same list object,
                // also held by whoever passed it in, now holds the reply.
                mDatas.clear();
                mDatas.addAll(inventoryData.getList());

                // Any order with status 3 forces false. Without one, the result is true only if
                // some order has status 4, so statuses [4, 2] give true, [4, 3] give false and [2,
                // 2] give false.
                boolean panDianFinish = false;
                float totalP = 0;
                for (GetOrderDetailData orderDetailData : inventoryData.getList()
                        ) {
                    // The sum may stop early at a status 3 break, but it is only read when the
                    // loop ran to the end, so the total that is passed on covers every order.
                    totalP += Float.parseFloat(orderDetailData.getTotalPrice());
                    if (orderDetailData.getStatus() == 3) {
                        panDianFinish = false;
                        break;
                    } else if (orderDetailData.getStatus() == 4) {
                        panDianFinish = true;
                    }
                }
                if (panDianFinish) {
                    Intent intent = new Intent(context, ScanPandianFinishActivity.class);
                    // The float sum is turned into a string by concatenation before formatting,
                    // e.g. 12.5f passes "12.5".
                    intent.putExtra("totalPrice", PriceUtil.setPrice(totalP + ""));
                    context.startActivity(intent);
                    // The current activity closes right after the finish screen starts, and then
                    // UpdateReceiver is notified with a null argument.
                    context.finish();
                    UpdateReceiver.notifyReceiver(null);
                } else {
                    // With the check not finished, all cards are redrawn from the refilled list.
                    notifyDataSetChanged();
                }
            }
        });
        inventoryTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<InventoryData>() {
            @Override
            public void failCallback(Result<InventoryData> result) {
                // The failure shows only the task's message; mDatas stays as it was.
                ToastUtil.toast(result.getMessage());
            }
        });

        // The scanned code or the product's row id is the task's only parameter.
        inventoryTask.execute(qrCode);
    }

    /**
     * Holds the card's views; the nested RecyclerView is set up again in every onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView orderTimeTv, sendTimeTv, typeTv, totalPriceTv;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
