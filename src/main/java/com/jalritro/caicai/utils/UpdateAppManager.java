package com.jalritro.caicai.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 版本更新：asks the server for the newest version; when it differs from this app's versionName a
 * dialog offers the download link.
 */
public class UpdateAppManager {

    private static final String VERSION_URL = "http://api.example/common/getVersion.htm";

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
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(VERSION_URL).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(("version=" + URLEncoder.encode(currentVersion, "UTF-8")).getBytes("UTF-8"));
                    out.close();
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        bytes.write(buf, 0, n);
                    }
                    in.close();
                    JSONObject json = JSON.parseObject(bytes.toString("UTF-8"));
                    if ("1".equals(json.getString("code"))) {
                        return json.getJSONObject("result");
                    }
                } catch (Exception e) {
                    Log.w("UpdateAppManager", "版本检查失败", e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(JSONObject result) {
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
            return "";
        }
    }
}
