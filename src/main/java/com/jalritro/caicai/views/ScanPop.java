/*
 * Bottom popup holding a camera preview surface and a viewfinder overlay. This class only inflates
 * and binds them, slides the preview in and out, and closes the popup when the backdrop view is
 * tapped. viewHolder must exist before initViewClick and initBottomAnim run, which fixes the
 * constructor order.
 */
package com.jalritro.caicai.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalritro.caicai.R;
import com.valratro.bigdog.lib.zxing.view.ViewfinderView;

public class ScanPop extends BasePopWindow  {
    private ViewHolder viewHolder;
    private Activity activity;

    public ScanPop(Activity context) {

        super(context);
        activity = context;
        initView();
        initViewClick();
        // Only preview_view slides and fades; the viewfinder overlay isn't moved by these
        // animators.
        initBottomAnim(viewHolder.preview_view);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_scan, null);
        this.setContentView(view);
        viewHolder = new ViewHolder(view);
    }

    private void initViewClick() {
        // Repeats settings the base constructor already applied.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        viewHolder.bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });

    }

    @Override
    public void showPop(View parent) {
        // Shown at the bottom, centred horizontally, before the slide-in starts.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        inAnimation.start();
    }

    @Override
    public void dismissPop() {
        outAnimation.start();
    }

    static class ViewHolder {
        @BindView(R.id.preview_view)
        SurfaceView preview_view;
        @BindView(R.id.viewfinder_view)
        ViewfinderView viewfinder_view;
        @BindView(R.id.bgView)
        View bgView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
