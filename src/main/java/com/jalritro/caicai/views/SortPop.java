/*
 * Drop-down list of four sort options. A tap sends a sort key string to the listener and colours
 * the chosen option with one colour and the rest with another. The popup stays open after a
 * choice. It never calls initBottomAnim, so inAnimation and outAnimation stay null, and show and
 * hide are direct, without animation.
 */
package com.jalritro.caicai.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalritro.caicai.R;

/**
 * 排序.
 */

public class SortPop extends BasePopWindow implements View.OnClickListener {
    /**
     * These four views hold the highlight state; only one of them has the chosen colour after any
     * click.
     */
    TextView sortDefault, sortSale, sortTime, sortStar;
    Activity activity;
    private OnSortItemClickListener onSortItemClickListener;
    public interface OnSortItemClickListener {
        void onItemClick(String sort);
    }
    /**
     * Narrows the base width to wrap content and replaces the shaded backdrop with a transparent
     * colour, since this is a drop-down and not a sheet.
     */
    public SortPop(Activity context,SortPop.OnSortItemClickListener onSortItemClickListener) {
        super(context);
        activity = context;
        this.onSortItemClickListener = onSortItemClickListener;
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        initView();
        initViewClick();
    }

    /**
     * Inflates the layout and registers this popup as the click handler for all four options.
     */
    private void initViewClick() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater
                .inflate(R.layout.pop_sort, null);
        this.setContentView(view);
        sortDefault = (TextView) view.findViewById(R.id.tv_sort_default);
        sortSale = (TextView) view.findViewById(R.id.tv_sort_sale);
        sortTime = (TextView) view.findViewById(R.id.tv_sort_time);
        sortStar = (TextView) view.findViewById(R.id.tv_sort_star);
        sortDefault.setOnClickListener(this);
        sortSale.setOnClickListener(this);
        sortTime.setOnClickListener(this);
        sortStar.setOnClickListener(this);
    }

    private void initView() {
    }

    @Override
    public void showPop(View parent) {
        // Drops below the anchor, shifted 100 px to the left.
        showAsDropDown(parent, -100, 0);
    }

    @Override
    public void dismissPop() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Each case calls the listener first and then updates colours, so the listener must be
        // non-null. If it throws, the highlight stays unchanged.
        switch (view.getId()) {
            case R.id.tv_sort_default:
                // The default option sends an empty string rather than a named key.
                onSortItemClickListener.onItemClick("");
                sortDefault.setTextColor(activity.getResources().getColor(R.color.color_84c245));
                sortSale.setTextColor(activity.getResources().getColor(R.color.color_4A));
                sortTime.setTextColor(activity.getResources().getColor(R.color.color_4A));
                sortStar.setTextColor(activity.getResources().getColor(R.color.color_4A));
                break;
            case R.id.tv_sort_time:
                onSortItemClickListener.onItemClick("time-desc");
                sortDefault.setTextColor(activity.getResources().getColor(R.color.color_4A));
                sortSale.setTextColor(activity.getResources().getColor(R.color.color_4A));
                sortTime.setTextColor(activity.getResources().getColor(R.color.color_84c245));
                sortStar.setTextColor(activity.getResources().getColor(R.color.color_4A));
                break;
            case R.id.tv_sort_sale:
                onSortItemClickListener.onItemClick("sale-desc");
                sortDefault.setTextColor(activity.getResources().getColor(R.color.color_4A));
                sortSale.setTextColor(activity.getResources().getColor(R.color.color_84c245));
                sortTime.setTextColor(activity.getResources().getColor(R.color.color_4A));
                sortStar.setTextColor(activity.getResources().getColor(R.color.color_4A));
                break;
            case R.id.tv_sort_star:
                onSortItemClickListener.onItemClick("star-desc");
                sortDefault.setTextColor(activity.getResources().getColor(R.color.color_4A));
                sortSale.setTextColor(activity.getResources().getColor(R.color.color_4A));
                sortTime.setTextColor(activity.getResources().getColor(R.color.color_4A));
                sortStar.setTextColor(activity.getResources().getColor(R.color.color_84c245));
                break;
        }
    }

}
