package com.jalritro.caicai.utils;

import android.widget.Toast;

import com.jalritro.caicai.App;

/**
 * Short toasts with the application context.
 */
public class ToastUtil {

    public static void toast(String msg) {
        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
    }
}
