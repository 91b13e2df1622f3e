/*
 * Base for the app's broadcast receivers: each subclass fixes one action, registers itself on the
 * application context, and broadcasts to the app's own package through the static send. register
 * must run before unRegister, because unRegister uses the context that register stores.
 */
package com.jalritro.caicai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.jalritro.caicai.App;

/**
 * 应用内广播的基类：register() 在 App 上注册本 action，unRegister() 注销
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    private final String action;
    private Context context;

    protected BaseReceiver(String action) {
        this.action = action;
    }

    public void register() {
        context = App.instance;
        IntentFilter filter = new IntentFilter(action);
        // On Android 13 and later the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unRegister() {
        context.unregisterReceiver(this);
    }

    /**
     * 只发给本应用；可在任何线程调用，onReceive 在主线程执行
     */
    protected static void send(Intent intent) {
        intent.setPackage(App.instance.getPackageName());
        App.instance.sendBroadcast(intent);
    }
}
