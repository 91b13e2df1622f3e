/*
 * Receiver with no extras: BaseTask.postCommon sends it when the server answers with the
 * expired-login code, and the subclass reacts in aliResult.
 */
package com.jalritro.caicai.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * 登录过期、需要重新登录的广播
 */
public abstract class ToLogoutReceiver extends BaseReceiver {

    private static final String ACTION = "com.jalritro.caicai.action.TO_LOGOUT";

    public ToLogoutReceiver() {
        super(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        aliResult();
    }

    public abstract void aliResult();

    public static void notifyReceiver() {
        send(new Intent(ACTION));
    }
}
