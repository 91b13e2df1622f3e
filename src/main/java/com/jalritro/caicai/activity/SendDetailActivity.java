/*
 * Shows one order's detail: a fixed title, delivery day, total price, payment label and product
 * list, loaded once from the order id passed in the intent. onCreate binds views, reads the "id"
 * extra, then initWidgets calls initDatas. initDatas creates the empty product list and starts
 * GetOrderDetailTask, and initWidgets then builds the RecyclerView adapter around that same list.
 * The success callback fills the labels, appends products to the shared list and notifies the
 * adapter; the failure callback shows the result message. Both callbacks close the progress dialog
 * that is opened before the request.
 */
package com.jalritro.caicai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.SendDetailAdpater;
import com.jalritro.caicai.task.GetOrderDetailTask;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SendDetailActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.orderTimeTv)
    TextView orderTimeTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Order id from the "id" extra; it is passed unchanged as the task's only parameter and is
     * null when the extra is missing.
     */
    private String id;
    /**
     * Same list instance the adapter receives; the success callback appends to it rather than
     * replacing it, so the adapter sees the new rows after the notify.
     */
    private List<GetOrderDetailData.Product> datas;
    private SendDetailAdpater adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_send_detail);
        // Must follow setContentView so the views exist when ButterKnife looks them up;
        // initWidgets uses the bound fields next.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        initWidgets();
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }

    private void initWidgets() {
        titleTv.setText("订单详情");
        // Runs before the adapter is built because it assigns datas, which the adapter constructor
        // receives.
        initDatas();

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new SendDetailAdpater(this,datas);
        recyclerView.setAdapter(adapter);
    }

    private void initDatas() {
        datas=new ArrayList<>();
        progressDialogShow();

        GetOrderDetailTask getOrderDetailTask=new GetOrderDetailTask(this);
        getOrderDetailTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetOrderDetailData>() {
            @Override
            public void successCallback(Result<GetOrderDetailData> result) {
                progressDialogDismiss();
                GetOrderDetailData getOrderDetailData=result.getValue();
                // getDeliveryTime is read as epoch milliseconds, turned into a Date and formatted
                // to the day by DateUtils.
                orderTimeTv.setText("配送时间："+DateUtils.date2StringByDay(new Date(getOrderDetailData.getDeliveryTime())));
                totalPriceTv.setText("订单总价："+PriceUtil.setPrice(getOrderDetailData.getTotalPrice()));
                // Only pay type "1" sets a label; any other value leaves typeTv with whatever text
                // the layout gave it.
                if(getOrderDetailData.getPayType().equals("1")){
                    typeTv.setText("货到付款");
                }
                // Appends to the list the adapter already holds, then notifyDataSetChanged redraws
                // every row.
                datas.addAll(getOrderDetailData.getProducts());
                adapter.notifyDataSetChanged();
            }
        });
        getOrderDetailTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetOrderDetailData>() {
            @Override
            public void failCallback(Result<GetOrderDetailData> result) {
                // Dismissed on the failure path too, so a failed request does not leave the dialog
                // on screen.
                progressDialogDismiss();
                ToastUtil.toast(result.getMessage());
            }
        });
        getOrderDetailTask.execute(id);
    }

}
