/*
 * One action serves every kind of refresh; the msg text passed to notifyReceiver is what reaches
 * aliResult, so subclasses tell the cases apart by it.
 */
package com.jalritro.caicai.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * 刷新广播（购物车、订单、图片路径、时间筛选等），msg 可为 null
 */
public abstract class UpdateReceiver extends BaseReceiver {

    private static final String ACTION = "com.jalritro.caicai.action.UPDATE";

    public UpdateReceiver() {
        super(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // notifyReceiver(null) still sends the broadcast, and aliResult then receives null.
        aliResult(intent.getStringExtra("msg"));
    }

    public abstract void aliResult(String msg);

    public static void notifyReceiver(String msg) {
        send(new Intent(ACTION).putExtra("msg", msg));
    }
}
