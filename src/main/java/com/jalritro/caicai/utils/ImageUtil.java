package com.jalritro.caicai.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures with Glide.
 */
public class ImageUtil {

    /**
     * Loads url into imageView; defaultRes shows while loading and when it fails.
     */
    public static void initImageViewDefault(ImageView imageView, String url, int defaultRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .dontAnimate()
                .into(imageView);
    }
}
