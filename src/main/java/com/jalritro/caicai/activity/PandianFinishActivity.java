/*
 * Shows the "count succeeded" screen after PanDianActivity reports a finished count. It reads
 * time, totalPrice and the order id from the intent, then shows the title, today's date and the
 * formatted total price. Its three controls behave differently. backTv returns to MainActivity by
 * finishing every other tracked activity. orderManagerTv opens EvaluateAcitvity for the same order
 * id, and backIv just closes this screen.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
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

/**
 * 盘点成功页面
 */
public class PandianFinishActivity extends BaseActivity {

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
    @BindView(R.id.orderManagerTv)
    TextView orderManagerTv;

    private String time;//下单时间，确认时间
    private String totalPrice;//总价
    /**
     * Passed on to EvaluateAcitvity so the evaluation refers to the counted order.
     */
    private String id;//订单id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_pandian_finish);
        ButterKnife.bind(this);
        // The time extra is stored, but initWidgets fills the time view from the current date
        // instead.
        time = getIntent().getStringExtra("time");
        totalPrice = getIntent().getStringExtra("totalPrice");
        id = getIntent().getStringExtra("id");
        initWidgets();
    }

    private void initWidgets() {
        initTextView(titleTv,"盘点成功");
        // The shown date is taken when the screen is built, not from the order data.
        initTextView(timeTv,DateUtils.currentDate2StringByDay());
        // The raw totalPrice extra is formatted by PriceUtil before display.
        initTextView(totalPriceTv, PriceUtil.setPrice(totalPrice));
    }

    @OnClick({R.id.backTv, R.id.orderManagerTv, R.id.backIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backTv:
                // Finishes all tracked activities except MainActivity, so the user returns to the
                // main screen.
                ActivityManager.removeAndFinishAllExcludes("MainActivity");
                break;
            case R.id.orderManagerTv:
                Intent intent = new Intent(PandianFinishActivity.this, EvaluateAcitvity.class);
                // The order id received from PanDianActivity is forwarded under the same "id" key.
                intent.putExtra("id",id);
                startActivity(intent);
                // This screen finishes after starting the evaluation, so back from there skips it.
                finish();
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }
}
