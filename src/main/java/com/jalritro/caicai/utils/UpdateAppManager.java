/*
 * Checks for a newer app version. getUpdateMsg reads this app's versionName, posts it to
 * common/getVersion.htm on a background thread, and then, on the main thread, shows a dialog when
 * the returned version text differs. The download button passes the returned url to whichever app
 * handles ACTION_VIEW.
 */
package com.jalritro.caicai.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalritro.caicai.task.BaseTask;
import com.valratro.bigapple.lib.http.BPHttpUtils;
import com.valratro.bigapple.lib.http.BPResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新：asks the server for the newest version; when it differs from this app's versionName a
 * dialog offers the download link.
 */
public class UpdateAppManager {

    private final Context context;

    public UpdateAppManager(Context context) {
        this.context = context;
    }

    /**
     * 检查更新，在后台线程请求
     */
    public void getUpdateMsg() {
        final String currentVersion = getVersionName();
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("version", currentVersion);
                BPResponse response = BPHttpUtils.post(BaseTask.BASE_URL + "common/getVersion.htm", params);
                // Any status other than 200 ends the check silently with a null result.
                if (response.getStatusCode() != 200) {
                    return null;
                }
                JSONObject json = JSON.parseObject(response.getResultStr());
                // Only a code of "1" counts as success; the result object then carries version and
                // url.
                return "1".equals(json.getString("code")) ? json.getJSONObject("result") : null;
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                // Tests only whether the two texts are unequal, so any other version text, older
                // or newer, brings up the dialog.
                if (result != null && !currentVersion.equals(result.getString("version"))) {
                    showUpdateDialog(result.getString("version"), result.getString("url"));
                }
            }
        }.execute();
    }

    private void showUpdateDialog(String version, final String url) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("最新版本：" + version)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty current version equals no non-empty server version, so the dialog then
            // appears.
            return "";
        }
    }
}
