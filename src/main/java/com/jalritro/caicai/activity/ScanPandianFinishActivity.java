/*
 * Shows the result of a completed count: a title, the current day from DateUtils, and the total
 * price passed under the "totalPrice" extra. backIv closes only this screen. backTv asks
 * ActivityManager to finish all activities except the one named "MainActivity".
 */
package com.jalritro.caicai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.utils.ActivityManager;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.valratro.bigapple.lib.utils.DateUtils;

public class ScanPandianFinishActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.backTv)
    TextView backTv;
    private String totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_scan_pandian_finish);
        ButterKnife.bind(this);
        totalPrice = getIntent().getStringExtra("totalPrice");
        initWidgets();
    }

    private void initWidgets() {
        initTextView(titleTv, "盘点成功");
        initTextView(timeTv, DateUtils.currentDate2StringByDay());
        // The extra was already formatted by PriceUtil.setPrice in ScanPanDianActivity, so the
        // value passes through that method twice.
        initTextView(totalPriceTv, PriceUtil.setPrice(totalPrice));
    }

    @OnClick({R.id.backIv, R.id.backTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.backTv:
                // Hands only the activity name "MainActivity" to ActivityManager; this screen does
                // not finish itself here directly.
                ActivityManager.removeAndFinishAllExcludes("MainActivity");
                break;
        }
    }
}
