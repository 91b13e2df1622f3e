package com.valratro.bigappleui.lib.view.tab.sw;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over a ViewPager of their contents. Add the tabs, set the tab host, the listener
 * and the first position, then call setup(). Setting up selects the first position without
 * calling onPageSelected; a swipe or gotoPosition calls it.
 */
public class BUSwTabHost extends LinearLayout {

    private static final int TEXT_SELECTED = 0xFF84C245;
    private static final int TEXT_NORMAL = 0xFF666666;

    private final LinearLayout tabsLayout;
    private final ViewPager viewPager;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> contents = new ArrayList<>();
    private final List<View> indicators = new ArrayList<>();
    private BUDefaultTabHost tabHost;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int initPosition;

    public BUSwTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Adds a tab and the page it shows.
     */
    public void addTabAndContent(TextView tab, View content) {
        tabs.add(tab);
        contents.add(content);
    }

    public void setTabHost(BUDefaultTabHost tabHost) {
        this.tabHost = tabHost;
    }

    public void setTabsLayoutHeight(int height) {
        tabsLayout.getLayoutParams().height = height;
        tabsLayout.requestLayout();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * The page that setup() shows first.
     */
    public void initPosition(int position) {
        initPosition = position;
    }

    /**
     * Switches to the page; the listener's onPageSelected follows.
     */
    public void gotoPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Builds the tab row and the pages.
     */
    public void setup() {
        int indicatorHeight = (int) (4 * getResources().getDisplayMetrics().density);
        for (TextView tab : tabs) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            View indicator = tabHost.getIndicator(getContext());
            cell.addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, indicatorHeight));
            indicators.add(indicator);
            tabsLayout.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return contents.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View content = contents.get(position);
                container.addView(content);
                return content;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(initPosition, false);
        showSelected(initPosition);

        // Added after the first position is set, so setting up calls no onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * The selected tab gets the theme text colour and its indicator; the others grey text.
     */
    private void showSelected(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? TEXT_SELECTED : TEXT_NORMAL);
            indicators.get(i).setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
