package com.valratro.bigapple.lib.bitmap;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its address into an ImageView through Glide.
 */
public class BPBitmapLoader {

    private static BPBitmapLoader instance;

    public static synchronized BPBitmapLoader getInstance() {
        if (instance == null) {
            instance = new BPBitmapLoader();
        }
        return instance;
    }

    /**
     * Shows the config's loading picture until the address loads, and its failed picture if it
     * does not.
     */
    public void display(ImageView imageView, String url, BitmapDisplayConfig config) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(new BitmapDrawable(imageView.getResources(), config.getLoadingBitmap()))
                .error(new BitmapDrawable(imageView.getResources(), config.getLoadFailedBitmap()))
                .into(imageView);
    }
}
