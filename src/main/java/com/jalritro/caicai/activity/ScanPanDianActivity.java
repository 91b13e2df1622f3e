/*
 * Shows the rows of an InventoryData passed in the intent and offers two ways to count them:
 * scanning a code, or confirming all rows at once. The rows are copied into a list that backs
 * ScanPanDianAdapter. A scan starts CaptureActivity for a result, and the returned "result" string
 * goes to adapter.inventory. Counting everything shows a confirmation dialog and then runs
 * InventoryTask with the first row's bill id. It sums the returned rows' totalPrice values and
 * opens ScanPandianFinishActivity with the formatted sum, closing this screen.
 */
package com.jalritro.caicai.activity;

import android.app.Activity;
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
import com.jalritro.caicai.adapter.ScanPanDianAdapter;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.InventoryTask;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.jalritro.caicai.task.data.InventoryData;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.jalritro.caicai.views.CallPhoneDialog;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigdog.lib.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

public class ScanPanDianActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.allLayout)
    RelativeLayout allLayout;
    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    private ScanPanDianAdapter adapter;
    private InventoryData inventoryData;
    private List<GetOrderDetailData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        // The zxing camera manager is set up with the application context here, before any scan
        // can be started from this screen.
        CameraManager.init(getApplication());
        setContentView(R.layout.activity_scan_pan_dian_activity);
        // Must follow setContentView and precede initWidgets, since titleTv and recyclerView stay
        // null until binding runs.
        ButterKnife.bind(this);
        // The caller must put a Serializable InventoryData under "inventoryData"; without it the
        // field is null and initWidgets fails at inventoryData.getList().
        inventoryData = (InventoryData) getIntent().getSerializableExtra("inventoryData");
        initWidgets();
    }

    private void initWidgets() {
        titleTv.setText("盘点收货");
        // A separate ArrayList holding the same row objects; the adapter and the empty check
        // before InventoryTask both work on this list.
        list = new ArrayList<>();
        list.addAll(inventoryData.getList());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        adapter = new ScanPanDianAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Bound to backIv only; it closes the screen without returning any result.
     */
    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }

    @OnClick({R.id.scanLayout, R.id.allLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scanLayout:
                Intent startScan = new Intent(ScanPanDianActivity.this, CaptureActivity.class);
                // Request code 0 is not checked in onActivityResult, so any RESULT_OK returning to
                // this activity is treated as a scan.
                startActivityForResult(startScan, 0);
                overridePendingTransition(R.anim.anim_activity_in, R.anim.anim_activity_out);
                break;
            case R.id.allLayout:
                CallPhoneDialog dialog = new CallPhoneDialog(ScanPanDianActivity.this, R.style.add_dialog, "确认全部盘点");
                dialog.configChangYesNo("确定", "取消");
                dialog.configYesOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.toast("全部盘点");
                        // The progress dialog is shown before the task starts, and each outcome
                        // (success, failure, or an empty list) dismisses it.
                        progressDialogShow();
                        InventoryTask inventoryTask = new InventoryTask(ScanPanDianActivity.this);
                        inventoryTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<InventoryData>() {
                            @Override
                            public void successCallback(Result<InventoryData> result) {
                                progressDialogDismiss();
                                // This local shadows the field; the field keeps the data from the
                                // intent, and only the task's response is summed.
                                InventoryData inventoryData = result.getValue();
                                // Each row's totalPrice string is parsed and added, so rows "12.5"
                                // and "3" give 15.5; a non-numeric string makes Float.parseFloat
                                // throw NumberFormatException.
                                float totalPrice = 0f;
                                for (GetOrderDetailData data: inventoryData.getList()) {
                                    float price = Float.parseFloat(data.getTotalPrice());
                                    totalPrice += price;
                                }
                                Intent intent = new Intent(ScanPanDianActivity.this,ScanPandianFinishActivity.class);
                                // Concatenating with "" turns the float into text, for example
                                // 15.5f becomes "15.5", before PriceUtil.setPrice formats it.
                                intent.putExtra("totalPrice",PriceUtil.setPrice(totalPrice + ""));
                                startActivity(intent);
                                // Finishing here means leaving the finish screen does not come
                                // back to the already counted list.
                                finish();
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
                        // Only the first row's bill id is sent; with no rows there is nothing
                        // to count.
                        if (list.isEmpty()) {
                            progressDialogDismiss();
                            return;
                        }
                        inventoryTask.execute(list.get(0).getSaleoutBillId());
                    }
                });
                dialog.configTitle("确认全部盘点", Color.parseColor("#008FD1"));
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture returns some other result code and changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("result");
            // Sent to InventoryTask the same way a row's 盘点 is.
            adapter.inventory(result);
        }
    }
}
