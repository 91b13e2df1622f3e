/*
 * Static entry point that accepts a call name, string parameters and a Context.
 */
package com.jalritro.caicai.views.jscall;

import android.content.Context;

import java.util.HashMap;

public class JsParamControl {
    public static void doJS(String call, HashMap<String, String> param, Context mContext) {
    }
}
