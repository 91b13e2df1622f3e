/*
 * Counts the goods of one order. onCreate reads the order id, sets up the camera manager and the
 * list, then fetches the order details. The detail reply fills the header texts, fills the product
 * rows, and stores the confirm time, total price and outbound bill number. Counting starts either
 * from allLayout with that bill number or from a code scanned in CaptureActivity. Either way the
 * code goes to InventoryTask. If any returned entry has status 4, PandianFinishActivity opens with
 * the stored values; otherwise the details reload.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.PanDianAdapter;
import com.jalritro.caicai.model.OnItemClickListener;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.GetOrderDetailTask;
import com.jalritro.caicai.task.InventoryTask;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.jalritro.caicai.task.data.InventoryData;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.DateUtils;
import com.valratro.bigdog.lib.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 盘点页面
 */
public class PanDianActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.orderTimeTv)
    TextView orderTimeTv;
    @BindView(R.id.sendTimeTv)
    TextView sendTimeTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Order id from the launching intent; it is sent to GetOrderDetailTask and passed on to the
     * finish screen.
     */
    private String id;

    /**
     * The rows shown by the adapter; this list is cleared and refilled on each detail reload.
     */
    private List<GetOrderDetailData.Product> datas;
    private PanDianAdapter adapter;
    private String totalPrice;//总价
    private String time;//下单时间，确认时间
    /**
     * Set only when the detail reply arrives; until then it is null and would be sent as is by the
     * count-all button.
     */
    private String saleoutBillId;//出库单号

    @BindView(R.id.allLayout)
    RelativeLayout allLayout;
    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        // Initialised here because the scan path opens CaptureActivity.
        CameraManager.init(getApplication());
        setContentView(R.layout.activity_pan_dian);
        ButterKnife.bind(this);
        // Read before initWidgets, since initDatas at the end of setup sends this id.
        id = getIntent().getStringExtra("id");
        initWidgets();
    }

    private void initWidgets() {
        titleTv.setText("盘点收货");

        datas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the same list instance that initDatas later clears and refills.
        adapter = new PanDianAdapter(this, datas, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a row only shows a toast; counting happens through the two layouts
                // instead.
                ToastUtil.toast("盘点");
            }
        });
        initDatas();
    }

    private void initDatas() {
        // Clearing first stops a reload, such as one after a partial count, from appending
        // duplicate rows.
        datas.clear();
        // The progress dialog is dismissed in both the success and the fail callback.
        progressDialogShow();
        GetOrderDetailTask getOrderDetailTask = new GetOrderDetailTask(this);
        getOrderDetailTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetOrderDetailData>() {
            @Override
            public void successCallback(Result<GetOrderDetailData> result) {
                progressDialogDismiss();
                // Every header text and stored value below comes from this one reply object.
                GetOrderDetailData getOrderDetailData = result.getValue();
                //下单时间
                orderTimeTv.setText("下单时间：" + DateUtils.date2StringByDay(new Date(getOrderDetailData.getCreationTime())));
                //发货时间
                sendTimeTv.setText("发货时间: " + DateUtils.date2StringByDay(new Date(getOrderDetailData.getDeliveryTime())));
                //确认时间
                time = DateUtils.date2StringByDay(new Date(getOrderDetailData.getConfirmTime()));
                //总价
                totalPrice = getOrderDetailData.getTotalPrice();
                saleoutBillId = getOrderDetailData.getSaleoutBillId();
                totalPriceTv.setText("订单总价：" + PriceUtil.setPrice(getOrderDetailData.getTotalPrice()));
                //支付方式
                if (getOrderDetailData.getPayType().equals("1")) {
                    typeTv.setText("货到付款");
                }
                datas.addAll(getOrderDetailData.getProducts());
                // The adapter is told to redraw after the new rows are added to the list it was
                // given.
                adapter.notifyDataSetChanged();
            }
        });
        getOrderDetailTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetOrderDetailData>() {
            @Override
            public void failCallback(Result<GetOrderDetailData> result) {
                progressDialogDismiss();
                ToastUtil.toast(result.getMessage());
            }
        });
        // The order id is the only argument sent to the detail request.
        getOrderDetailTask.execute(id);
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }

    @OnClick({R.id.allLayout, R.id.scanLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.allLayout://全部盘点
                inventory(saleoutBillId);
                break;
            case R.id.scanLayout://扫描
                Intent startScan = new Intent(this, CaptureActivity.class);
                // Request code 0 is passed, but onActivityResult checks only the result code.
                startActivityForResult(startScan, 0);
                overridePendingTransition(R.anim.anim_activity_in, R.anim.anim_activity_out);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The scanned code comes back in the "result" extra and is sent to the same count
            // request as the bill number.
            inventory(data.getExtras().getString("result"));
        }
    }

    /**
     * Counts the bill or row that the code names. Opens PandianFinishActivity when the reply
     * shows the order counted (status 4); otherwise reloads the rows.
     */
    private void inventory(String qrCode) {
        progressDialogShow();
        InventoryTask inventoryTask = new InventoryTask(this);
        inventoryTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<InventoryData>() {
            @Override
            public void successCallback(Result<InventoryData> result) {
                progressDialogDismiss();
                // The flag becomes true if any returned entry has status 4. For example, statuses
                // [3, 4] give true, while [3, 3] or an empty list give false.
                boolean panDianFinish = false;
                for (GetOrderDetailData orderDetailData : result.getValue().getList()) {
                    if (orderDetailData.getStatus() == 4) {
                        panDianFinish = true;
                    }
                }
                if (!panDianFinish) {
                    // Not finished yet, so the details reload and the rows show the counts.
                    initDatas();
                    return;
                }
                Intent intent = new Intent(PanDianActivity.this, PandianFinishActivity.class);
                // These values were stored by the last detail reply and become the finish screen's
                // extras.
                intent.putExtra("time", time);
                intent.putExtra("totalPrice", totalPrice);
                intent.putExtra("id", id);
                startActivity(intent);
                // This screen finishes so back from the finish screen does not return to a
                // completed count.
                finish();
                // After this screen finishes, UpdateReceiver is notified with no payload.
                UpdateReceiver.notifyReceiver(null);
            }
        });
        inventoryTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<InventoryData>() {
            @Override
            public void failCallback(Result<InventoryData> result) {
                progressDialogDismiss();
                ToastUtil.toast(result.getMessage());
            }
        });
        inventoryTask.execute(qrCode);
    }
}
