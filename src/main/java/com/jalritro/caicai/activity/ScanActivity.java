/*
 * A scan screen for inventory checks. A non-empty scanned code is sent to InventoryTask, and the
 * orders it returns decide the next step: open ScanPanDianActivity with the data, open
 * ScanPandianFinishActivity with a formatted total price, or show a toast. Failures show the
 * task's message. The activity registers with ActivityManager in onCreate and removes itself in
 * onDestroy.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.task.InventoryTask;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.jalritro.caicai.task.data.InventoryData;
import com.jalritro.caicai.utils.ActivityManager;
import com.jalritro.caicai.utils.CrashHandler;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.Validators;
import com.valratro.bigdog.lib.zxing.DGScanActivity;

public class ScanActivity extends DGScanActivity {

    @BindView(R.id.backIv) ImageView backIv;
    @BindView(R.id.titleTv) TextView titleTv;
    @Override
    protected void onScanFinish(String text) {
        // Empty scan results are ignored and no request is made.
        if (Validators.isEmpty(text)){
            return;
        }

        InventoryTask inventoryTask = new InventoryTask(this);
        inventoryTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<InventoryData>() {
            @Override
            public void successCallback(Result<InventoryData> result) {
                InventoryData inventoryData = result.getValue();
                List<GetOrderDetailData> orders = inventoryData.getList();
                float totalPrice = 0;
                boolean needInventory =false;
                boolean isFinish = true;
                // Orders are walked in order until the first one whose status is not 4. Each
                // visited order, including the one that stops the loop, adds its price. Statuses
                // [4,4] leave needInventory true and open the finish screen. [4,3] stops with
                // needInventory false and opens ScanPanDianActivity. [4,2] clears isFinish and
                // shows the toast. An empty list also opens ScanPanDianActivity.
                for (GetOrderDetailData order : orders){
                    // Float.parseFloat throws on a null or non-numeric price, which would abort
                    // this callback.
                    totalPrice +=  Float.parseFloat(order.getTotalPrice());
                    if (order.getStatus() ==4){
                        needInventory =true;
                        continue;
                    }
                    if (order.getStatus()==3){
                        needInventory=false;
                    }else{
                        isFinish=false;
                    }
                    break;
                }
                if (isFinish){
                    if (!needInventory){
                        Intent intent = new Intent(ScanActivity.this,ScanPanDianActivity.class);
                        intent.putExtra("inventoryData", inventoryData);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(ScanActivity.this,ScanPandianFinishActivity.class);
                        // The float is turned into a string before formatting; for example, prices
                        // "12.5" and "7.5" give "20.0".
                        intent.putExtra("totalPrice", PriceUtil.setPrice(""+totalPrice));
                        startActivity(intent);
                    }
                }else{
                    ToastUtil.toast("订单无需盘点");
                }
            }
        });
        inventoryTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<InventoryData>() {
            @Override
            public void failCallback(Result<InventoryData> result) {
                ToastUtil.toast(result.getMessage());
            }
        });
        // The scanned text is the task's only argument.
        inventoryTask.execute(text);

    }

    @Override
    protected int onScanViewLayout() {
        return R.layout.fragment_scan;
    }

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        // Binding runs right after super.onCreate; no content view is set in this method.
        ButterKnife.bind(this);
        // Paired with removeActivity in onDestroy.
        ActivityManager.addActivity(this);
        CrashHandler.getInstance().init(this);
        titleTv.setText("扫码盘点");
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }
}
