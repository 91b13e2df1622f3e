package com.jalritro.caicai.activity;

import android.content.Intent;

import com.jalritro.caicai.R;
import com.valratro.bigdog.lib.zxing.DGScanActivity;

/**
 * 扫码：returns the decoded text as the String extra "result" with RESULT_OK.
 */
public class CaptureActivity extends DGScanActivity {

    @Override
    protected int onScanViewLayout() {
        return R.layout.dg_zxing_layout_scan;
    }

    @Override
    protected void onScanFinish(String text) {
        Intent data = new Intent();
        data.putExtra("result", text);
        setResult(RESULT_OK, data);
        finish();
    }
}
