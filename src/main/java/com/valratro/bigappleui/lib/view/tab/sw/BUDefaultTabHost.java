package com.valratro.bigappleui.lib.view.tab.sw;

import android.content.Context;
import android.view.View;

/**
 * How BUSwTabHost draws its tabs: the subclass gives the indicator shown under the selected tab.
 */
public abstract class BUDefaultTabHost {

    /**
     * A new indicator view; BUSwTabHost asks for one per tab.
     */
    public abstract View getIndicator(Context context);
}
