/*
 * Stores itself in the static instance during onCreate, before BDActivityManager.init, so code
 * elsewhere can reach the Application through it.
 */
package com.jalritro.caicai;

import android.app.Application;

import com.valratro.bigdog.lib.utils.BDActivityManager;

/**
 * 应用入口，保存全局的 Application 实例
 */
public class App extends Application {

    /**
     * 当前的 Application，onCreate 时赋值
     */
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BDActivityManager.init(this);
    }
}
