/*
 * Shows a message screen with three rows, each of which opens the message list under its own
 * title. It also has a summary indicator and one dot per row, driven by three count strings held
 * on the logged-in user. Views are bound through ButterKnife in onCreateView. update reads the
 * three counts and sets each indicator's visibility. It runs when the widgets are initialised, on
 * every resume, and whenever the receiver created in onCreate delivers a result. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it lives as long as the fragment
 * instance rather than its view.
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
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.MessageListActivity;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.receiver.UpdateNewMessageReceiver;
import com.valratro.bigapple.lib.utils.Validators;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment {
    private UpdateNewMessageReceiver receiver;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.nameTv1)
    TextView nameTv1;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.nameTv2)
    TextView nameTv2;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.nameTv3)
    TextView nameTv3;
    @BindView(R.id.layout3)
    RelativeLayout layout3;
    @BindView(R.id.imageIv1)
    ImageView imageIv1;
    @BindView(R.id.imageIv2)
    ImageView imageIv2;
    @BindView(R.id.imageIv3)
    ImageView imageIv3;
    @BindView(R.id.pointIv)
    ImageView pointIv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化广播
        receiver = new UpdateNewMessageReceiver() {
            // Any result triggers a full refresh, and the result string itself is ignored.
            @Override
            public void aliResult(String result) {
                update();
            }
        };
        //注册广播
        receiver.register();
    }

    @Override
    protected int initFragmentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initFragmentWidgets(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        backIv.setImageResource(R.mipmap.icon_menu);
        initTextView(titleTv, "消息通知");
        rightTv.setVisibility(View.GONE);
        update();
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    private void update() {
        //气泡
        if (LoginUser.getLoginUser().getMessage1().equals("0") && LoginUser.getLoginUser().getMessage2().equals("0") && LoginUser.getLoginUser().getMessage3().equals("0")) {
            // The summary indicator is hidden only when all three counts are exactly "0". Any
            // other value, including one that is not a number, shows it. For counts "2", "0", "0"
            // it is shown.
            pointIv.setVisibility(View.GONE);
        } else {
            pointIv.setVisibility(View.VISIBLE);
        }
        //红点
        if (!Validators.isEmpty(LoginUser.getLoginUser().getMessage1())) {
            // Each row's dot is shown only for a non-empty count that parses to a number above
            // zero. With counts "2", "0", "0", only imageIv1 becomes visible. A non-numeric string
            // makes parseInt throw NumberFormatException.
            if (Integer.parseInt(LoginUser.getLoginUser().getMessage1()) > 0) {
                imageIv1.setVisibility(View.VISIBLE);
            } else {
                imageIv1.setVisibility(View.GONE);
            }
        } else {
            imageIv1.setVisibility(View.GONE);
        }
        if (!Validators.isEmpty(LoginUser.getLoginUser().getMessage2())) {
            if (Integer.parseInt(LoginUser.getLoginUser().getMessage2()) > 0) {
                imageIv2.setVisibility(View.VISIBLE);
            } else {
                imageIv2.setVisibility(View.GONE);
            }
        } else {
            imageIv2.setVisibility(View.GONE);
        }
        if (!Validators.isEmpty(LoginUser.getLoginUser().getMessage3())) {
            if (Integer.parseInt(LoginUser.getLoginUser().getMessage3()) > 0) {
                imageIv3.setVisibility(View.VISIBLE);
            } else {
                imageIv3.setVisibility(View.GONE);
            }
        } else {
            imageIv3.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view the base class has just inflated, so the ids are looked up in this
        // fragment's own layout.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Assumes the hosting activity is a MainActivity, and the cast fails otherwise. The menu icon
     * set on backIv calls showDraw on that activity.
     */
    @OnClick(R.id.backIv)
    public void onClick() {
        ((MainActivity) getActivity()).showDraw();
    }

    /**
     * The three rows differ only in the title extra passed to MessageListActivity. An id not
     * listed here falls through the switch and does nothing.
     */
    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout1:
                Intent intent1 = new Intent(getActivity(), MessageListActivity.class);
                intent1.putExtra("title", "通知公告");
                startActivity(intent1);
                break;
            case R.id.layout2:
                Intent intent2 = new Intent(getActivity(), MessageListActivity.class);
                intent2.putExtra("title", "今日优惠");
                startActivity(intent2);
                break;
            case R.id.layout3:
                Intent intent3 = new Intent(getActivity(), MessageListActivity.class);
                intent3.putExtra("title", "订单消息");
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        receiver.unRegister();
    }
}
