/*
 * Plain holder of two bitmaps with getters and setters; both stay null until set, and the loader
 * wraps whatever each getter returns.
 */
package com.valratro.bigapple.lib.bitmap;

import android.graphics.Bitmap;

/**
 * What BPBitmapLoader shows while a picture loads and when it fails.
 */
public class BitmapDisplayConfig {

    private Bitmap loadingBitmap;
    private Bitmap loadFailedBitmap;

    public Bitmap getLoadingBitmap() {
        return loadingBitmap;
    }

    public void setLoadingBitmap(Bitmap loadingBitmap) {
        this.loadingBitmap = loadingBitmap;
    }

    public Bitmap getLoadFailedBitmap() {
        return loadFailedBitmap;
    }

    public void setLoadFailedBitmap(Bitmap loadFailedBitmap) {
        this.loadFailedBitmap = loadFailedBitmap;
    }
}
