/*
 * Order detail screen: onCreate binds the views, reads the order id from the intent extra "id",
 * and initWidgets sets the title, hides the right text, starts GetOrderDetailTask through
 * initDatas and then attaches a vertical RecyclerView with EvaluateFinishAdapter. The adapter
 * shares the datas list. The success callback fills that list with one TYPE_NORMAL item per
 * product followed by a single TYPE_LAST item carrying the evaluation, fills the date, price and
 * payment text views, and refreshes the list. A failure dismisses the progress dialog and toasts
 * the result message.
 */
package com.jalritro.caicai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.EvaluateFinishAdapter;
import com.jalritro.caicai.entity.EvaluateItem;
import com.jalritro.caicai.task.GetOrderDetailTask;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EvaluateFinishActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.receiveTimeTv)
    TextView receiveTimeTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.orderTimeTv)
    TextView orderTimeTv;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.sendTimeTv)
    TextView sendTimeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String id;
    private EvaluateFinishAdapter adapter;
    private List<EvaluateItem> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this,Color.TRANSPARENT);
        setContentView(R.layout.activity_evaluate_finish);
        // Must follow setContentView, since binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");

        initWidgets();
    }

    private void initWidgets() {
        initTextView(titleTv,"订单详情");
        rightTv.setVisibility(View.GONE);

        // Runs before the adapter exists; the callback later uses adapter, so it relies on the
        // task reporting back only after this method has assigned it.
        initDatas();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The adapter receives the same list object that initDatas created, so items added in the
        // callback become visible after notifyDataSetChanged without passing in a new list.
        adapter = new EvaluateFinishAdapter(this,datas);
        recyclerView.setAdapter(adapter);
    }

    private void initDatas() {
        datas = new ArrayList<>();

        progressDialogShow();
        GetOrderDetailTask task = new GetOrderDetailTask(this);
        task.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetOrderDetailData>() {
            @Override
            public void successCallback(Result<GetOrderDetailData> result) {
                progressDialogDismiss();
                GetOrderDetailData data = result.getValue();
                // Each timestamp is wrapped in a Date and formatted to day precision, with its
                // Chinese label in front.
                orderTimeTv.setText("下单时间："+ DateUtils.date2StringByDay(new Date(data.getCreationTime())));
                sendTimeTv.setText("发货时间："+DateUtils.date2StringByDay(new Date(data.getDeliveryTime())));
                receiveTimeTv.setText("收货时间："+DateUtils.date2StringByDay(new Date(data.getConfirmTime())));
                totalPriceTv.setText("订单总价：￥"+ data.getTotalPrice());
                // Only pay type "1" writes typeTv; any other value leaves its text unchanged.
                if(data.getPayType().equals("1")){
                    typeTv.setText("货到付款");
                }

                for(GetOrderDetailData.Product p: data.getProducts()){
                    EvaluateItem item = new EvaluateItem();
                    item.setProduct(p);
                    item.setType(EvaluateItem.TYPE_NORMAL);
                    datas.add(item);
                }

                // Appended last, so the evaluation row always follows every product row, even when
                // the product list is empty.
                EvaluateItem item = new EvaluateItem();
                item.setEvaluate(data.getEvaluate());
                item.setType(EvaluateItem.TYPE_LAST);
                datas.add(item);
                adapter.notifyDataSetChanged();
            }
        });
        task.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetOrderDetailData>() {
            @Override
            public void failCallback(Result<GetOrderDetailData> result) {
                progressDialogDismiss();
                ToastUtil.toast(result.getMessage());
            }
        });
        task.execute(id);
    }

    @OnClick(R.id.backIv)
    public void onClick(View view){
        finish();
    }
}
