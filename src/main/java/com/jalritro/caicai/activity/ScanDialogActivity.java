/*
 * A scan screen sized as a dialog. It shows any non-empty scanned text as a toast and then closes,
 * and the back icon closes it too.
 */
package com.jalritro.caicai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.utils.Validators;
import com.valratro.bigdog.lib.zxing.DGScanActivity;

public class ScanDialogActivity extends DGScanActivity {

    @BindView(R.id.backIv) ImageView backIv;
    @BindView(R.id.titleTv) TextView titleTv;

    @Override
    protected void onScanFinish(String text) {
        // An empty result leaves the screen open for another scan.
        if (!Validators.isEmpty(text)){
            ToastUtil.toast(text);
            finish();
        }
    }

    @Override
    protected int onScanViewLayout() {
        return R.layout.fragment_scan;
    }

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        ButterKnife.bind(this);
        // Full width with wrap-content height, set after binding so the title can be filled next.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        titleTv.setText("扫码盘点");
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }
}
