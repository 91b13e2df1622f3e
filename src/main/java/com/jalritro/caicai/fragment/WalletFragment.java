/*
 * Shows the logged-in user's wallet: the bill, credit limit and points from LoginUser's
 * PersonInfo, today's month and day, and a dot on pointIv. Views are bound in onCreateView after
 * the base class builds the root view, and initFragmentWidgets fills them. A receiver registered
 * in onCreate and unregistered in onDestroy re-runs initNotice when it fires, and onResume runs
 * initNotice as well. Taps on the menu icon open the host MainActivity's drawer, and the two
 * layouts open the consume and points record screens.
 */
package com.jalritro.caicai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.ConsumeActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.WalletIntegralActivity;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.PersonInfo;
import com.jalritro.caicai.receiver.UpdateNewMessageReceiver;
import com.valratro.bigapple.lib.utils.DateUtils;
import com.valratro.bigapple.lib.utils.Validators;

/**
 * 我的钱包
 */
public class WalletFragment extends BaseFragment {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.useTv)
    TextView useTv;
    @BindView(R.id.totalTv)
    TextView totalTv;
    @BindView(R.id.monthTv)
    TextView monthTv;
    @BindView(R.id.dayTv)
    TextView dayTv;
    @BindView(R.id.jifenTv)
    TextView jifenTv;
    @BindView(R.id.pointIv)
    ImageView pointIv;

    @BindView(R.id.consumeLayout)
    RelativeLayout consumeLayout;

    @BindView(R.id.scoreLayout)
    RelativeLayout scoreLayout;

    private UpdateNewMessageReceiver newMessageReceiver;


    @Override
    protected int initFragmentView() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void initFragmentWidgets(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The back slot shows a menu icon here, and onClick opens the drawer rather than going
        // back.
        backIv.setImageResource(R.mipmap.icon_menu);
        initTextView(titleTv, "我的钱包");
        rightTv.setVisibility(View.GONE);

        PersonInfo personInfo = LoginUser.getLoginUser().getPersonInfoData();
        // Empty values fall back to zero: "¥" + 0.0 concatenates to "¥0.0", and empty points show
        // "0".
        if (!Validators.isEmpty(personInfo.getBill())) {
            useTv.setText("¥" + personInfo.getBill());
        } else {
            useTv.setText("¥" + 0.0);
        }
        if (!Validators.isEmpty(personInfo.getCreditLimit())) {
            totalTv.setText("¥" + personInfo.getCreditLimit());
        } else {
            totalTv.setText("¥" + 0.0);
        }
        if (!Validators.isEmpty(personInfo.getPoints())) {
            jifenTv.setText(personInfo.getPoints());
        } else {
            jifenTv.setText("0");
        }

        // The date string is read by fixed positions, with characters 5–6 taken as the month and
        // 8–9 as the day; it is fetched once for each.
        String month = DateUtils.currentDate2StringByDay().substring(5, 7);
        String day = DateUtils.currentDate2StringByDay().substring(8, 10);
        // A leading zero is dropped, so "03" becomes "3" while "10" stays "10"; the month then
        // gets the 月份 suffix.
        if (month.startsWith("0")) {
            month = month.substring(1, 2);
        }
        if (day.startsWith("0")) {
            day = day.substring(1, 2);
        }
        monthTv.setText(month + "月份");
        dayTv.setText(day);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its callback ignores result and only refreshes the dot; the registration is paired with
        // unRegister in onDestroy.
        newMessageReceiver = new UpdateNewMessageReceiver() {
            @Override
            public void aliResult(String result) {
                initNotice();
            }
        };
        newMessageReceiver.register();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this call, so code that touches them must run after
        // it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initNotice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        newMessageReceiver.unRegister();
    }

    private void initNotice() {
        // The dot is hidden only when all three flags equal "0"; any other value in any one of
        // them shows it.
        if (LoginUser.getLoginUser().getMessage1().equals("0") &&
                LoginUser.getLoginUser().getMessage2().equals("0") &&
                LoginUser.getLoginUser().getMessage3().equals("0")) {
            pointIv.setVisibility(View.GONE);
        } else {
            pointIv.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.backIv, R.id.consumeLayout, R.id.scoreLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                ((MainActivity) getActivity()).showDraw();
                break;
            case R.id.consumeLayout:
                //消费记录
                startActivity(new Intent(getActivity(), ConsumeActivity.class));
                break;
            case R.id.scoreLayout:
                //积分记录
                startActivity(new Intent(getActivity(), WalletIntegralActivity.class));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
