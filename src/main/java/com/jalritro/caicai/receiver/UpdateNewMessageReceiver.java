/*
 * notifyReceiver and onReceive share the msg extra key, so the string sent with the count change
 * reaches the subclass's aliResult unchanged.
 */
package com.jalritro.caicai.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * 未读消息数变化的广播
 */
public abstract class UpdateNewMessageReceiver extends BaseReceiver {

    private static final String ACTION = "com.jalritro.caicai.action.UPDATE_NEW_MESSAGE";

    public UpdateNewMessageReceiver() {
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
