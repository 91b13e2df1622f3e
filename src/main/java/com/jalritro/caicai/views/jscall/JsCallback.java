/*
 * Callback that receives a function name and its string key-value parameters.
 */
package com.jalritro.caicai.views.jscall;

import java.util.HashMap;

/**
 *description：js的回调接口
 */

public interface JsCallback {
    void call(String fun, HashMap<String, String> params);
}
