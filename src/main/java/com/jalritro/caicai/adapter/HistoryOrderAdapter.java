/*
 * Binds a list of Order objects to RecyclerView rows, each showing the order number, a status
 * label, the delivery day, the product count with total price, and either one product's details or
 * up to four thumbnails. onCreateViewHolder inflates item_order_manager and caches its child views
 * in the ViewHolder. onBindViewHolder uses the order's status code to decide which of bt1 and bt2
 * are shown, their text, and which activity a tap on them or on nextLayout opens. Some buttons
 * open a DeletePopWindow anchored on the view passed to the constructor, and both of its choices
 * start CartActivity for the order; the cancel button confirms in a CallPhoneDialog, then runs
 * CancelOrderTask. The pop field is shared by every row and holds the most recently opened popup.
 */
package com.jalritro.caicai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.CartActivity;
import com.jalritro.caicai.activity.EvaluateAcitvity;
import com.jalritro.caicai.activity.EvaluateFinishActivity;
import com.jalritro.caicai.activity.PanDianActivity;
import com.jalritro.caicai.activity.SendDetailActivity;
import com.jalritro.caicai.entity.NoResultData;
import com.jalritro.caicai.entity.Order;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.CancelOrderTask;
import com.jalritro.caicai.utils.ImageUtil;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.ToastUtil;
import com.jalritro.caicai.views.CallPhoneDialog;
import com.jalritro.caicai.views.DeletePopWindow;
import com.jalritro.caicai.widgets.CircleImageView;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class HistoryOrderAdapter extends RecyclerView.Adapter<HistoryOrderAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<Order> mDatas;
    private Context context;
    /**
     * The popup last opened by any row. Its inner click listener reads this field to dismiss
     * itself, so it must be assigned before showPop is called. The next tap on any row overwrites
     * it.
     */
    private DeletePopWindow pop;
    /**
     * Anchor for every DeletePopWindow.showPop call. It is the view given to the constructor, not
     * a row view, so each popup is shown against the same view whatever row opened it.
     */
    private View view;


    /**
     * The list is kept by reference, so later edits to it by the caller are what getItemCount and
     * onBindViewHolder see. The context must be an Activity, because the popup code casts it to
     * Activity when a button is tapped.
     */
    public HistoryOrderAdapter(Context context, List<Order> datats,View view) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
        this.view=view;
    }

    /**
     * Caches a row's child views. The fields are filled by onCreateViewHolder, not by this
     * constructor, so they stay null until that method has run.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView numberTv, timeTv,   nameTv,
                totalPriceTv, bt1, bt2, statusTv,v_numTv,
                 typeTv;
        CircleImageView iv1,iv2,iv3,iv4;
        ImageView nextIv;

        RelativeLayout singleLayout,nextLayout;
        TextView specTv;

        public ViewHolder(View view) {
            super(view);
        }
    }


    @Override
    public int getItemCount() {
        // A null list throws a NullPointerException here.
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // using the parent's layout params.
        View view = mInflater.inflate(R.layout.item_order_manager, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.numberTv = (TextView) view.findViewById(R.id.numberTv);
        viewHolder.timeTv = (TextView) view.findViewById(R.id.timeTv);
        viewHolder.iv1 = (CircleImageView) view.findViewById(R.id.iv1);
        viewHolder.iv2 = (CircleImageView) view.findViewById(R.id.iv2);
        viewHolder.iv3 = (CircleImageView) view.findViewById(R.id.iv3);
        viewHolder.iv4 = (CircleImageView) view.findViewById(R.id.iv4);
        viewHolder.nextIv = (ImageView) view.findViewById(R.id.nextIv);
        viewHolder.nextLayout = (RelativeLayout) view.findViewById(R.id.nextLayout);
        viewHolder.singleLayout = (RelativeLayout) view.findViewById(R.id.singleLayout);
        viewHolder.v_numTv = (TextView)view.findViewById(R.id.v_numTv);
        viewHolder.typeTv = (TextView) view.findViewById(R.id.typeTv);
        viewHolder.specTv = (TextView) view.findViewById(R.id.specTv);
        viewHolder.nameTv = (TextView) view.findViewById(R.id.nameTv);
        viewHolder.totalPriceTv = (TextView) view.findViewById(R.id.totalPriceTv);
        viewHolder.bt1 = (TextView) view.findViewById(R.id.bt1);
        viewHolder.bt2 = (TextView) view.findViewById(R.id.bt2);
        viewHolder.statusTv = (TextView) view.findViewById(R.id.statusTv);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        if (mDatas.size() > 0) {
            // Statuses 2 and 3 share one setup: bt2 is hidden, bt1 opens the cart popup, and
            // nextLayout opens PanDianActivity with the order id.
            if(mDatas.get(position).getStatus()==3||mDatas.get(position).getStatus()==2){
                viewHolder.bt2.setVisibility(View.GONE);
                viewHolder.nextLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PanDianActivity.class);
                        // The listener captures position, not the Order object, so the id is read
                        // from whatever order sits at that index when the tap happens.
                        intent.putExtra("id", mDatas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
                viewHolder.bt1.setVisibility(View.VISIBLE);
                viewHolder.bt1.setText("再来一单");
                viewHolder.bt1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new popup is built on each tap and stored in pop before it is shown,
                        // so the inner listener can reach it through that field to dismiss it.
                        pop = new DeletePopWindow((Activity) context,
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The popup is dismissed first, then the tapped child's id
                                        // decides the action. Any id other than addTv or fugaiTv
                                        // only closes the popup.
                                        pop.dismissPop();
                                        switch (view.getId()) {
                                            // Both choices start CartActivity with the order id
                                            // and review set to true. They differ only in fugai,
                                            // which is false for addTv and true for fugaiTv.
                                            case R.id.addTv:
                                                Intent intent = new Intent(context, CartActivity.class);
                                                intent.putExtra("id", mDatas.get(position).getId());
                                                intent.putExtra("review", true);
                                                intent.putExtra("fugai", false);
                                                context.startActivity(intent);
                                                break;
                                            case R.id.fugaiTv:
                                                Intent intent1 = new Intent(context, CartActivity.class);
                                                intent1.putExtra("id", mDatas.get(position).getId());
                                                intent1.putExtra("review", true);
                                                intent1.putExtra("fugai", true);
                                                context.startActivity(intent1);
                                                break;
                                        }


                                    }
                                });
                        pop.showPop(HistoryOrderAdapter.this.view);
                    }
                });
            }else if (mDatas.get(position).getStatus()==1){
                viewHolder.bt2.setVisibility(View.VISIBLE);
                viewHolder.bt1.setVisibility(View.VISIBLE);
                viewHolder.bt2.setText("取消订单");
                viewHolder.bt1.setText("再来一单");

                viewHolder.nextLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, SendDetailActivity.class);
                        intent.putExtra("id", mDatas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
                viewHolder.bt2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Only the dialog's yes button is wired here, so the cancel task runs only
                        // after the user confirms.
                        final CallPhoneDialog dialog = new CallPhoneDialog(context, R.style.add_dialog, "确认取消订单");
                        dialog.configChangYesNo("确定", "取消");
                        dialog.configYesOnclick(new OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // A new task is built on each confirmation. Both callbacks are
                                // attached before execute, so the result always has a handler.
                                CancelOrderTask cancelOrderTask = new CancelOrderTask(context);
                                cancelOrderTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
                                    @Override
                                    public void successCallback(Result<NoResultData> result) {
                                        ToastUtil.toast("取消订单");
                                        // On success the receiver is notified with null and the
                                        // dialog closes; this adapter does not remove the order
                                        // from mDatas itself. On failure the result's message is
                                        // shown and the dialog stays open.
                                        UpdateReceiver.notifyReceiver(null);
                                        dialog.cancel();
                                    }
                                });
                                cancelOrderTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
                                    @Override
                                    public void failCallback(Result<NoResultData> result) {
                                        ToastUtil.toast(result.getMessage());
                                    }
                                });
                                // The order id is read by the captured position when yes is
                                // tapped, not when the row was bound.
                                cancelOrderTask.execute(mDatas.get(position).getId());
                            }

                        });
                        // The title color is parsed from the hex string "#008FD1".
                        dialog.configTitle("确认取消订单", Color.parseColor("#008FD1"));
                        dialog.show();

                    }
                });
                viewHolder.bt1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pop = new DeletePopWindow((Activity) context,
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        pop.dismissPop();
                                        switch (view.getId()) {
                                            case R.id.addTv:
                                                Intent intent = new Intent(context, CartActivity.class);
                                                intent.putExtra("id", mDatas.get(position).getId());
                                                intent.putExtra("review", true);
                                                intent.putExtra("fugai", false);
                                                context.startActivity(intent);
                                                break;
                                            case R.id.fugaiTv:
                                                Intent intent1 = new Intent(context, CartActivity.class);
                                                intent1.putExtra("id", mDatas.get(position).getId());
                                                intent1.putExtra("review", true);
                                                intent1.putExtra("fugai", true);
                                                context.startActivity(intent1);
                                                break;
                                        }


                                    }
                                });
                        pop.showPop(HistoryOrderAdapter.this.view);
                    }
                });

            }else if(mDatas.get(position).getStatus()==4){
                viewHolder.bt2.setVisibility(View.VISIBLE);
                viewHolder.bt1.setVisibility(View.VISIBLE);
                // bt2 is not given text until its listener is set further down, but both are set
                // before this method returns.
                viewHolder.bt1.setText("评价订单");

                viewHolder.bt1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, EvaluateAcitvity.class);
                        intent.putExtra("id", mDatas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
                viewHolder.nextLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, EvaluateAcitvity.class);
                        intent.putExtra("id", mDatas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
                viewHolder.bt2.setText("再来一单");
                viewHolder.bt2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pop = new DeletePopWindow((Activity) context,
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        pop.dismissPop();
                                        switch (view.getId()) {
                                            case R.id.addTv:
                                                Intent intent = new Intent(context, CartActivity.class);
                                                intent.putExtra("id", mDatas.get(position).getId());
                                                intent.putExtra("review", true);
                                                intent.putExtra("fugai", false);
                                                context.startActivity(intent);
                                                break;
                                            case R.id.fugaiTv:
                                                Intent intent1 = new Intent(context, CartActivity.class);
                                                intent1.putExtra("id", mDatas.get(position).getId());
                                                intent1.putExtra("review", true);
                                                intent1.putExtra("fugai", true);
                                                context.startActivity(intent1);
                                                break;
                                        }


                                    }
                                });
                        pop.showPop(HistoryOrderAdapter.this.view);
                    }
                });
            }else if(mDatas.get(position).getStatus()==5){
                viewHolder.bt2.setVisibility(View.GONE);
                viewHolder.bt1.setVisibility(View.VISIBLE);
                viewHolder.bt1.setText("再来一单");

                viewHolder.nextLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, EvaluateFinishActivity.class);
                        intent.putExtra("id", mDatas.get(position).getId());
                        context.startActivity(intent);
                    }
                });
                viewHolder.bt1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        pop = new DeletePopWindow((Activity) context,
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        pop.dismissPop();
                                        switch (view.getId()) {
                                            case R.id.addTv:
                                                Intent intent = new Intent(context, CartActivity.class);
                                                intent.putExtra("id", mDatas.get(position).getId());
                                                intent.putExtra("review", true);
                                                intent.putExtra("fugai", false);
                                                context.startActivity(intent);
                                                break;
                                            case R.id.fugaiTv:
                                                Intent intent1 = new Intent(context, CartActivity.class);
                                                intent1.putExtra("id", mDatas.get(position).getId());
                                                intent1.putExtra("review", true);
                                                intent1.putExtra("fugai", true);
                                                context.startActivity(intent1);
                                                break;
                                        }


                                    }
                                });
                        pop.showPop(HistoryOrderAdapter.this.view);
                    }
                });

            }


            // The second pass runs for every status, including codes the first pass did not
            // handle.
            final Order order = mDatas.get(position);
            viewHolder.numberTv.setText("订单号：" + order.getNumber());
            // A status outside 1 to 5 leaves statusTv with whatever text the recycled row already
            // had.
            switch (order.getStatus()) {
                case 1:
                    viewHolder.statusTv.setText("(确认中)");
                    break;
                case 2:
                    viewHolder.statusTv.setText("(配货中)");
                    break;
                case 3:
                    viewHolder.statusTv.setText("(已出库)");
                    break;
                case 4:
                    viewHolder.statusTv.setText("(待评价)");
                    break;
                case 5:
                    viewHolder.statusTv.setText("(已评价)");
                    break;
                default:
                    break;
            }
            // deliveryTime goes to Date as epoch milliseconds, and DateUtils formats it as a
            // day-level string.
            String time = DateUtils.date2StringByDay(new Date(order.getDeliveryTime()));
            viewHolder.timeTv.setText(time);
            // The count is the number of entries in the products list, not the sum of their
            // quantities. For example, two products with counts 5 and 3 show a count of 2.
            // PriceUtil formats the total.
            viewHolder.totalPriceTv.setText("共" + order.getProducts().size() + "种商品，合计："+ PriceUtil.setPrice(order.getTotalPrice()));
            // The layout depends on the list size. With 1 product, singleLayout shows name, spec,
            // property and quantity, with only iv1. With 2 or 3, singleLayout is hidden and that
            // many thumbnails are shown along with nextIv. With 4 or more, iv1 to iv4 show the
            // first four products and the rest are not drawn; for example, 6 products show 4
            // thumbnails. An empty list matches no branch, so the images keep their recycled
            // state.
            if(order.getProducts().size()==1){
                viewHolder.singleLayout.setVisibility(View.VISIBLE);
                viewHolder.iv2.setVisibility(View.GONE);
                viewHolder.iv3.setVisibility(View.GONE);
                viewHolder.iv4.setVisibility(View.GONE);
                viewHolder.nextIv.setVisibility(View.GONE);
                // In this branch iv1 is the only thumbnail, and it shows this same product.
                Order.Product product = order.getProducts().get(0);
                ImageUtil.initImageViewDefault(viewHolder.iv1, product.getPic(), R.mipmap.icon_defult);
                viewHolder.nameTv.setText(product.getName());
                viewHolder.specTv.setText(product.getSpecifications());
                // When propertyVal is null, typeTv is cleared, so a recycled row keeps no old text.
                if(product.getPropertyVal()!=null){
                    viewHolder.typeTv.setText(product.getPropertyVal().getName());
                }else{
                    viewHolder.typeTv.setText("");
                }
                // The quantity is shown with a × prefix, so a count of 3 shows "×3".
                viewHolder.v_numTv.setText("×"+product.getCount());
            }else if(order.getProducts().size()==2){
                viewHolder.singleLayout.setVisibility(View.GONE);

               viewHolder.iv2.setVisibility(View.VISIBLE);
                viewHolder.iv3.setVisibility(View.GONE);
                viewHolder.iv4.setVisibility(View.GONE);
                viewHolder.nextIv.setVisibility(View.VISIBLE);
                // Indexes 0 and 1 exist because this branch needs exactly two products.
                ImageUtil.initImageViewDefault(viewHolder.iv1, order.getProducts().get(0).getPic(), R.mipmap.icon_defult);
                ImageUtil.initImageViewDefault(viewHolder.iv2, order.getProducts().get(1).getPic(), R.mipmap.icon_defult);
            }else if(order.getProducts().size()==3){
                viewHolder.singleLayout.setVisibility(View.GONE);
                viewHolder.iv2.setVisibility(View.VISIBLE);
                viewHolder.iv3.setVisibility(View.VISIBLE);
                viewHolder.iv4.setVisibility(View.GONE);
                viewHolder.nextIv.setVisibility(View.VISIBLE);
                // Indexes 0 to 2 exist because this branch needs exactly three products.
                ImageUtil.initImageViewDefault(viewHolder.iv1, order.getProducts().get(0).getPic(), R.mipmap.icon_defult);
                ImageUtil.initImageViewDefault(viewHolder.iv2, order.getProducts().get(1).getPic(), R.mipmap.icon_defult);
                ImageUtil.initImageViewDefault(viewHolder.iv3, order.getProducts().get(2).getPic(), R.mipmap.icon_defult);
            }else if(order.getProducts().size()>=4){
                viewHolder.singleLayout.setVisibility(View.GONE);
                viewHolder.iv2.setVisibility(View.VISIBLE);
                viewHolder.iv3.setVisibility(View.VISIBLE);
                viewHolder.iv4.setVisibility(View.VISIBLE);
                viewHolder.nextIv.setVisibility(View.VISIBLE);
                // Only the first four products are read, and they fill the four fixed image slots
                // in order.
                ImageUtil.initImageViewDefault(viewHolder.iv1, order.getProducts().get(0).getPic(), R.mipmap.icon_defult);
                ImageUtil.initImageViewDefault(viewHolder.iv2, order.getProducts().get(1).getPic(), R.mipmap.icon_defult);
                ImageUtil.initImageViewDefault(viewHolder.iv3, order.getProducts().get(2).getPic(), R.mipmap.icon_defult);
                ImageUtil.initImageViewDefault(viewHolder.iv4, order.getProducts().get(3).getPic(), R.mipmap.icon_defult);
            }
        }

    }



}
