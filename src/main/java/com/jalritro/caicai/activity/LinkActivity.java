/*
 * Shows a web page passed in the intent under the key link and lets that page's JavaScript open
 * native screens. initWidgets enables JavaScript and prefers cached content. It registers a
 * JsCallback that maps a method name plus string parameters to an activity, then loads the URL.
 * The back image just finishes the activity.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.views.BUWebView;
import com.jalritro.caicai.views.jscall.JsCallback;

import java.util.HashMap;

public class LinkActivity extends BaseActivity {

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
        setContentView(R.layout.activity_link);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        ButterKnife.bind(this);
        // Read before initWidgets, which loads this URL only after the callback is registered.
        link = getIntent().getStringExtra("link");
        initWidgets();
    }

    private void initWidgets() {
        initTextView(titleTv, "消息详情");

        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses cached copies even when they are stale, and goes to the
        // network only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存

        webView.setBuJsCallback(new JsCallback() {
            @Override
            public void call(String method, HashMap<String, String> params) {
                // Method names must match exactly; unknown names fall through both branches and
                // are ignored.
                if ("gotoVegetableDetail".equals(method)) {
                    // Without the visit-detail permission the call is ignored and no message is
                    // shown.
                    if (LoginUser.getLoginUser().is_visit_detail()) {
                        Intent intent = new Intent(LinkActivity.this, VegetableDetailActivity.class);
                        intent.putExtra("id", params.get("productId"));
                        startActivity(intent);
                    }
                } else if ("gotoOrderDetail".equals(method)) {
                    // orderStatus must parse as an int; Integer.parseInt throws
                    // NumberFormatException for a missing or non-numeric value.
                    int status = Integer.parseInt(params.get("orderStatus"));
                    // Only 1, 3, 4 and 5 open a screen, each passing orderId as id. For example,
                    // orderStatus 3 with orderId 42 opens PanDianActivity with id 42, while 2 or
                    // any other value does nothing.
                    switch (status) {
                        case 1:
                            Intent iSend = new Intent(LinkActivity.this, SendDetailActivity.class);
                            iSend.putExtra("id", params.get("orderId"));
                            startActivity(iSend);
                            break;
                        case 3:
                            Intent i = new Intent(LinkActivity.this, PanDianActivity.class);
                            i.putExtra("id", params.get("orderId"));
                            startActivity(i);
                            break;
                        case 4:
                            Intent iEvaluate = new Intent(LinkActivity.this, EvaluateAcitvity.class);
                            iEvaluate.putExtra("id", params.get("orderId"));
                            startActivity(iEvaluate);
                            break;
                        case 5:
                            Intent iEvaluateFinish = new Intent(LinkActivity.this, EvaluateFinishActivity.class);
                            iEvaluateFinish.putExtra("id", params.get("orderId"));
                            startActivity(iEvaluateFinish);
                            break;
                        default:

                            break;
                    }

                }
            }
        });
        webView.loadUrl(link);
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }
}
