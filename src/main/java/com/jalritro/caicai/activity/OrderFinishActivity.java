/*
 * Shows the "order placed" screen. onCreate binds the views, reads the time and totalPrice strings
 * from the launching intent, and fills the title, time, formatted price and the logged-in user's
 * address. Three controls leave the screen in different ways. backTv finishes every tracked
 * activity except MainActivity. orderManagerTv replaces MainActivity with a fresh one opened on
 * its history tab, and backIv closes only this screen.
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
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.utils.ActivityManager;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.StatusBarUtils;

public class OrderFinishActivity extends BaseActivity {

    @BindView(R.id.backTv)
    TextView backTv;
    @BindView(R.id.orderManagerTv)
    TextView orderManagerTv;

    /**
     * Filled from the "time" intent extra in onCreate; stays null if the extra is absent.
     */
    private String time;//下单时间，确认时间
    private String totalPrice;//总价

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.addressTv)
    TextView addressTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_order_finish);
        // Binding must come after setContentView, because the view lookups search the layout that
        // call inflates.
        ButterKnife.bind(this);
        time = getIntent().getStringExtra("time");
        totalPrice = getIntent().getStringExtra("totalPrice");
        initWidgets();
    }

    private void initWidgets() {
        initTextView(titleTv, "下单成功");
        initTextView(timeTv, time);
        // The raw price string from the intent is formatted by PriceUtil before display.
        initTextView(totalPriceTv, PriceUtil.setPrice(totalPrice));
        // The address is not passed in the intent; it is read from the current login user's stored
        // personal info.
        initTextView(addressTv,LoginUser.getLoginUser().getPersonInfoData().getAddress());
    }

    @OnClick({R.id.backTv, R.id.orderManagerTv, R.id.backIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backTv:
                // Every tracked activity other than MainActivity is finished, so the user lands
                // back on the existing main screen.
                ActivityManager.removeAndFinishAllExcludes("MainActivity");
                break;
            case R.id.orderManagerTv:
                Intent intent = new Intent(this,MainActivity.class);
                // The "tag" extra tells the new MainActivity to show its history fragment.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tag", MainActivity.FRAGMENT_HISTORY);
                // The existing MainActivity is finished before the new one starts, which leaves a
                // single main screen on the stack.
                ActivityManager.removeAndFinishIncludes("MainActivity");
                startActivity(intent);
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }
}
