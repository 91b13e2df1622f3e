/*
 * Static helpers that build a popup object and show it at parent. Only the detail popup is kept,
 * in a static field, so that disDetailWindow can dismiss the one shown last. The other popups are
 * created, shown and not kept.
 */
package com.jalritro.caicai.utils;

import android.app.Activity;
import android.view.View;

import com.jalritro.caicai.entity.Vegetables;
import com.jalritro.caicai.views.AddCartPop;
import com.jalritro.caicai.views.OrderPwd;
import com.jalritro.caicai.views.SortPop;
import com.jalritro.caicai.views.VegetableDetailPop;

/**
 * Creates and shows the app's popups.
 */
public class PopWindowUtils {

    private static VegetableDetailPop detailPop;

    /**
     * 加入购物车
     */
    public static void showAddPopWindow(Activity activity, View parent, Vegetables vegetables) {
        new AddCartPop(activity, vegetables).showPop(parent);
    }

    /**
     * 商品详情弹框
     */
    public static void showDetailWindow(Activity activity, View parent, Vegetables vegetables, View.OnClickListener listener) {
        // Overwrites any earlier detail popup in the field without dismissing it.
        detailPop = new VegetableDetailPop(activity, vegetables, listener);
        detailPop.showPop(parent);
    }

    public static void disDetailWindow() {
        // Call this only after showDetailWindow; before any detail popup has been shown, the field
        // is null and this call throws NullPointerException.
        detailPop.dismissPop();
    }

    /**
     * 排序
     */
    public static void showSortWindow(Activity activity, View parent, SortPop.OnSortItemClickListener listener) {
        new SortPop(activity, listener).showPop(parent);
    }

    /**
     * 支付密码
     */
    public static void showOrderPwdWindow(Activity activity, View parent, OrderPwd.OnAddOrderListenter listener) {
        new OrderPwd(activity, listener).showPop(parent);
    }
}
