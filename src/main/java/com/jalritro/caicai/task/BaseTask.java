/*
 * Wraps AsyncTask so subclasses only write onHttpRequest, which runs on a worker thread and builds
 * a Result through post or postCommon. onPreExecute shows a progress dialog when the task was
 * given an Activity. onPostExecute, on the main thread, dismisses it and calls the success or fail
 * callback according to result.isSuccess. Subclasses parse the body from result.getMessage and may
 * turn a successful HTTP result into a failure.
 */
package com.jalritro.caicai.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.activity.BaseActivity;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.receiver.ToLogoutReceiver;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.http.BPHttpUtils;
import com.valratro.bigapple.lib.http.BPResponse;

import java.util.Map;

/**
 * 接口任务基类：后台执行 onHttpRequest，结果在主线程交给成功或失败回调
 */
public abstract class BaseTask<T> extends AsyncTask<Object, Integer, Result<T>> {

    /**
     * 接口地址
     */
    public static final String BASE_URL = "http://api.example/";

    /**
     * 登录过期的返回码
     */
    private static final String CODE_LOGIN_EXPIRED = "-1";

    private final Context context;
    /**
     * Must be set before execute, since onPreExecute reads it.
     */
    private boolean showProgressDialog = true;
    /**
     * Stays null when no dialog was shown, which onPostExecute checks before dismissing.
     */
    private Dialog progressDialog;
    /**
     * Either callback may be left unset; that outcome is then dropped silently.
     */
    private AsyncTaskSuccessCallback<T> asyncTaskSuccessCallback;
    private AsyncTaskFailCallback<T> asyncTaskFailCallback;

    public BaseTask(Context context) {
        this.context = context;
    }

    /**
     * 在后台线程执行请求
     */
    protected abstract Result<T> onHttpRequest(Object... params);

    public void setAsyncTaskSuccessCallback(AsyncTaskSuccessCallback<T> asyncTaskSuccessCallback) {
        this.asyncTaskSuccessCallback = asyncTaskSuccessCallback;
    }

    public void setAsyncTaskFailCallback(AsyncTaskFailCallback<T> asyncTaskFailCallback) {
        this.asyncTaskFailCallback = asyncTaskFailCallback;
    }

    /**
     * 默认显示进度框（只在 context 是 Activity 时）
     */
    public void setShowProgressDialog(boolean showProgressDialog) {
        this.showProgressDialog = showProgressDialog;
    }

    @Override
    protected void onPreExecute() {
        // A context that is not an Activity, such as the application, cannot host a dialog window,
        // so for it the flag has no effect.
        if (showProgressDialog && context instanceof Activity) {
            progressDialog = BaseActivity.createProgressDialog(context);
            progressDialog.show();
        }
    }

    @Override
    protected Result<T> doInBackground(Object... params) {
        return onHttpRequest(params);
    }

    @Override
    protected void onPostExecute(Result<T> result) {
        // Dismissed first, for success and failure alike.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A failure here covers both transport errors from post and server codes rejected by the
        // subclass.
        if (result.isSuccess()) {
            if (asyncTaskSuccessCallback != null) {
                asyncTaskSuccessCallback.successCallback(result);
            }
        } else {
            if (asyncTaskFailCallback != null) {
                asyncTaskFailCallback.failCallback(result);
            }
        }
    }

    /**
     * 表单 POST 到 BASE_URL + path。HTTP 200 时成功，message 是应答正文。
     */
    protected Result<T> post(String path, Map<String, String> paramMap) {
        BPResponse response = BPHttpUtils.post(BASE_URL + path, paramMap);
        Result<T> result = new Result<T>();
        // Only status 200 counts as success; the body is not checked here, so a 200 carrying an
        // error code stays a success until the subclass parses it.
        if (response.getStatusCode() == 200) {
            result.setSuccess(true);
            result.setMessage(response.getResultStr());
        } else if (response.getStatusCode() == 0) {
            result.setSuccess(false);
            result.setMessage("网络连接失败");
        } else {
            result.setSuccess(false);
            // Any other status, e.g. 500, gives the message 服务器异常(500).
            result.setMessage("服务器异常(" + response.getStatusCode() + ")");
        }
        return result;
    }

    /**
     * 带上登录用户的 token 和 userId 再 post；登录过期时通知 ToLogoutReceiver
     */
    protected Result<T> postCommon(String path, Map<String, String> paramMap) {
        // The caller's map is changed in place, so token and userId overwrite any keys of the same
        // name it held.
        paramMap.put("token", LoginUser.getLoginUser().getToken());
        paramMap.put("userId", LoginUser.getLoginUser().getUserId());
        Result<T> result = post(path, paramMap);
        // Only a fetched body is parsed. The result is returned unchanged after the broadcast, so
        // the shown subclasses then see a code other than "1" and mark it failed.
        if (result.isSuccess()
                && CODE_LOGIN_EXPIRED.equals(JSON.parseObject(result.getMessage()).getString("code"))) {
            ToLogoutReceiver.notifyReceiver();
        }
        return result;
    }
}
