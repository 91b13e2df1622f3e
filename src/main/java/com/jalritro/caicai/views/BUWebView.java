package com.jalritro.caicai.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jalritro.caicai.views.jscall.JsCallback;

import java.util.HashMap;

/**
 * WebView with JavaScript on that keeps links inside itself. A page calls the app through
 * window.bu.call(method, json), where json is an object of strings.
 */
public class BUWebView extends WebView {

    public BUWebView(Context context) {
        super(context);
        init();
    }

    public BUWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // A WebViewClient of its own makes links open in this view rather than in a browser.
        setWebViewClient(new WebViewClient());
    }

    /**
     * 设置js回调，在主线程调用
     */
    public void setBuJsCallback(JsCallback jsCallback) {
        addJavascriptInterface(new BuJsInterface(jsCallback), "bu");
    }

    /**
     * The object that pages see as window.bu.
     */
    public static class BuJsInterface {
        private final JsCallback jsCallback;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public BuJsInterface(JsCallback jsCallback) {
            this.jsCallback = jsCallback;
        }

        @JavascriptInterface
        public void call(final String method, String json) {
            final HashMap<String, String> params = JSON.parseObject(json,
                    new TypeReference<HashMap<String, String>>() {
                    });
            handler.post(new Runnable() {
                @Override
                public void run() {
                    jsCallback.call(method, params);
                }
            });
        }
    }
}
