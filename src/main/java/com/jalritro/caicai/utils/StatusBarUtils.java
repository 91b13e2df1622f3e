package com.jalritro.caicai.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Status bar look of a screen.
 */
public class StatusBarUtils {

    /**
     * 状态栏颜色
     */
    public static void setColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * 下沉式状态栏：the screen's background shows under a translucent status bar.
     */
    public static void setImage(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
