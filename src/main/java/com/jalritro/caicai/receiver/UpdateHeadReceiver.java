/*
 * Sender and receiver share the msg extra key: notifyReceiver puts the head address in, and
 * onReceive reads it back and hands it to aliResult.
 */
package com.jalritro.caicai.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * 头像已更新的广播，msg 为新头像地址
 */
public abstract class UpdateHeadReceiver extends BaseReceiver {

    private static final String ACTION = "com.jalritro.caicai.action.UPDATE_HEAD";

    public UpdateHeadReceiver() {
        super(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads null when the intent carries no msg extra.
        aliResult(intent.getStringExtra("msg"));
    }

    public abstract void aliResult(String msg);

    public static void notifyReceiver(String msg) {
        send(new Intent(ACTION).putExtra("msg", msg));
    }
}
