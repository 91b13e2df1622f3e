/*
 * Focuses a view, then asks the input method service to show the soft keyboard for it.
 */
package com.valratro.bigapple.lib.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 与 Context 相关的工具
 */
public class ContextUtils {

    /**
     * 让 view 取得焦点并弹出软键盘
     */
    public static void showSoftInput(View view) {
        // Focus comes first because the keyboard is requested for this view; SHOW_IMPLICIT marks
        // the request as not made directly by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
