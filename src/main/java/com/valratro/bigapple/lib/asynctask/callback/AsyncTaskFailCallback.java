/*
 * Receives the Result of an asynchronous task that failed.
 */
package com.valratro.bigapple.lib.asynctask.callback;

import com.valratro.bigapple.lib.asynctask.helper.Result;

/**
 * 异步任务失败回调，在主线程执行
 */
public interface AsyncTaskFailCallback<T> {
    void failCallback(Result<T> result);
}
