/*
 * Help screen that shows a bundled HTML page from the app's assets in a web view, after setting
 * the title and a transparent status bar. initWidgets configures the view before loading the page,
 * and the back icon closes the activity.
 */
package com.jalritro.caicai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.views.BUWebView;

public class ExplainActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.webView)
    BUWebView webView;
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain);
        StatusBarUtils.setColor(this,Color.TRANSPARENT);
        ButterKnife.bind(this);

        link = "file:///android_asset/caicai-help.html";

        initWidgets();
    }

    private void initWidgets() {
        initTextView(titleTv,"使用说明");

        //WebView加载web资源;
        webView.getSettings().setJavaScriptEnabled(true);
        // Uses cached resources even when they have expired and goes to the network only when no
        // cache entry exists.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //覆盖WebView默认通过第三方或者是系统浏览器打开网页的行为，使得网页可以在WebView中打开;
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links inside this view.
                view.loadUrl(url);
                return true;
            }

        });
        //webview取消控制条;
        webView.getSettings().setDisplayZoomControls(false);

        webView.loadUrl(link);
    }

    @OnClick(R.id.backIv)
    public void onClick(){
        finish();
    }
}
