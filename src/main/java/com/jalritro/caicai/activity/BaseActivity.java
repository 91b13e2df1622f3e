/*
 * Gives each screen that extends it a lazily built loading dialog and two view helpers, and keeps
 * ActivityManager's list of live screens current: each activity is added in onCreate and removed
 * in onDestroy. The dialog is made once per activity by the static createProgressDialog and then
 * reused on every later show.
 */
package com.jalritro.caicai.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.utils.ActivityManager;
import com.jalritro.caicai.utils.ImageUtil;

/**
 * Base of the app's screens: the loading dialog, a text helper, and registration with
 * ActivityManager so that the finish screens can close the others.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first progressDialogShow; after that the same dialog is shown and dismissed
     * again.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    /**
     * 加载框（"加载中"），BaseFragment 也用它
     */
    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog);
        // Cancelable, so the back key closes the dialog without a call to progressDialogDismiss.
        dialog.setCancelable(true);
        // Clears the window background so only the layout's own drawing shows around the message.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("加载中");
        return dialog;
    }

    /**
     * 显示加载框
     */
    public void progressDialogShow() {
        if (progressDialog == null) {
            progressDialog = createProgressDialog(this);
        }
        progressDialog.show();
    }

    /**
     * 隐藏加载框
     */
    public void progressDialogDismiss() {
        // Does nothing if the dialog was never shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 设置文字
     */
    protected void initTextView(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * 加载图片，defaultRes 为占位图
     */
    protected void initImageViewDefault(ImageView imageView, String url, int defaultRes) {
        ImageUtil.initImageViewDefault(imageView, url, defaultRes);
    }
}
