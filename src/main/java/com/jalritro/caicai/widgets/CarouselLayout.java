/*
 * Stacks a full-size ViewPager and a bottom-centred dot row in one frame. loadImageAndShow builds
 * one dot per item, installs an adapter that makes one ImageView per page, and jumps to the
 * position stored earlier by setPosition, so setPosition has to come first. A listener added once
 * in init recolours the dots whenever the page changes, by swipe or by gotoPosition.
 */
package com.jalritro.caicai.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valratro.bigdog.lib.widgets.carouse.core.DGImageItem;

import java.util.List;

/**
 * A picture carousel: a ViewPager of images loaded with Glide, with a row of dots for the current
 * page. A tap on a picture runs its item's click listener. Positions start at 0.
 */
public class CarouselLayout extends FrameLayout {
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private List<DGImageItem> items;
    /**
     * Defaults to 0; only loadImageAndShow reads it, so a later change does not move a carousel
     * already shown.
     */
    private int startPosition;

    public CarouselLayout(Context context) {
        super(context);
        init();
    }

    public CarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        viewPager = new ViewPager(getContext());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(getContext());
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dotLayout, lp);
        // Added once here, so reloading does not stack listeners; it fires only when the selected
        // page changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    /**
     * Shows the items, one page each, starting at the position given to setPosition.
     */
    public void loadImageAndShow(List<DGImageItem> list) {
        items = list;
        // Drops the old dots so a reload ends with one dot per item of the new list.
        dotLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            // Each dot is 6 dp square with 3 dp on each side, so neighbouring dots sit 6 dp apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            dotLayout.addView(dot, lp);
        }
        viewPager.setAdapter(new ImageAdapter());
        // Jumps without animation; ViewPager clamps a position outside 0 to size-1 into that
        // range.
        viewPager.setCurrentItem(startPosition, false);
        // Uses the page actually shown, and colours the dots here because no onPageSelected
        // arrives when the page did not change.
        updateDots(viewPager.getCurrentItem());
    }

    /**
     * The page that loadImageAndShow starts at.
     */
    public void setPosition(int position) {
        startPosition = position;
    }

    /**
     * Scrolls to the page.
     */
    public void gotoPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    private void updateDots(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the others white at alpha 0x88; a position with
            // no dot leaves all of them dimmed.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dotLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: dp(3) at density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView per page; pages the ViewPager no longer keeps are handed to
            // destroyItem.
            DGImageItem item = items.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(item.getOnClickListener());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(getContext()).load(item.getImageUrl()).into(imageView);
            // The view is its own page key, matched by identity in isViewFromObject.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
