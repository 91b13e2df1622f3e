/*
 * Pairs the static notifyReceiver, which puts pics and position into the intent, with onReceive,
 * which reads them back for aliResult.
 */
package com.jalritro.caicai.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * 评价图片上传完成的广播：图片地址和所在行
 */
public abstract class UpdateEvaluateReceiver extends BaseReceiver {

    private static final String ACTION = "com.jalritro.caicai.action.UPDATE_EVALUATE";

    public UpdateEvaluateReceiver() {
        super(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing position extra reads as 0, the first row.
        aliResult(intent.getStringExtra("pics"), intent.getIntExtra("position", 0));
    }

    public abstract void aliResult(String pics, int position);

    public static void notifyReceiver(String pics, int position) {
        send(new Intent(ACTION).putExtra("pics", pics).putExtra("position", position));
    }
}
