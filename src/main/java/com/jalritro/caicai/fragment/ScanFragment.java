/*
 * Sets up the scan screen's header by showing the menu icon and a fixed title and hiding the
 * right-hand text. It binds its views, including the camera preview and the viewfinder, through
 * ButterKnife after the base class inflates the layout. Tapping the menu icon calls showDraw on
 * the hosting MainActivity.
 */
package com.jalritro.caicai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.MainActivity;
import com.valratro.bigdog.lib.zxing.view.ViewfinderView;

/**
 * 扫码
 */
public class ScanFragment extends BaseFragment {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.preview_view)
    SurfaceView previewView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;

    @Override
    protected int initFragmentView() {
        return R.layout.fragment_scan;
    }

    @Override
    protected void initFragmentWidgets(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        backIv.setImageResource(R.mipmap.icon_menu);
        initTextView(titleTv, "扫码盘点");
        rightTv.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The cast requires this fragment to be shown inside MainActivity, and any other host makes
     * the click throw ClassCastException.
     */
    @OnClick(R.id.backIv)
    public void onClick() {
        ((MainActivity) getActivity()).showDraw();
    }
}
