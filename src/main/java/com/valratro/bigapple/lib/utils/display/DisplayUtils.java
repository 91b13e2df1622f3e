/*
 * Converts dp to pixels by screen density without rounding: at density 2.0, 10 dp gives 20.0 px.
 */
package com.valratro.bigapple.lib.utils.display;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸换算
 */
public class DisplayUtils {

    /**
     * dp 转 px
     */
    public static float getPxByDp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
