/*
 * Receives the Result of an asynchronous task that succeeded.
 */
package com.valratro.bigapple.lib.asynctask.callback;

import com.valratro.bigapple.lib.asynctask.helper.Result;

/**
 * 异步任务成功回调，在主线程执行
 */
public interface AsyncTaskSuccessCallback<T> {
    void successCallback(Result<T> result);
}
