package com.valratro.bigdog.lib.widgets.carouse.core;

import android.view.View;

/**
 * One picture of a carousel: its address and what a tap on it does.
 */
public class DGImageItem {

    private String imageUrl;
    private View.OnClickListener onClickListener;

    public DGImageItem(String imageUrl, View.OnClickListener onClickListener) {
        this.imageUrl = imageUrl;
        this.onClickListener = onClickListener;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
