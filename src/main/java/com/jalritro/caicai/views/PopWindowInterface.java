/*
 * Callback pair for popup clicks and dismissal, each taking variable arguments.
 */
package com.jalritro.caicai.views;

/**
 * 弹出窗接口回调.
 */

public interface PopWindowInterface {
    void OnZMClickListener(Object... objects);

    void OnZMDismissListener(Object... objects);
}
