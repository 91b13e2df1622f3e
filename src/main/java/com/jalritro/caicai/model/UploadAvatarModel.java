/*
 * Lets the user pick a new avatar from the camera or the album and saves it in two server steps.
 * onUploadHead2Server ignores both bitmaps and uploads the file named by getBigHeadFilename() with
 * UploadFileTask. On success, the returned path goes to ModifyAvatarTask. Only when that also
 * succeeds is the path stored in the logged-in user's PersonInfo, written to file and broadcast
 * through UpdateHeadReceiver. One progress dialog spans both steps and is closed by whichever
 * callback ends the chain.
 */
package com.jalritro.caicai.model;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.NoResultData;
import com.jalritro.caicai.entity.UploadData;
import com.jalritro.caicai.receiver.UpdateHeadReceiver;
import com.jalritro.caicai.task.ModifyAvatarTask;
import com.jalritro.caicai.task.UploadFileTask;
import com.jalritro.caicai.utils.FileUtil;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigdog.lib.dialog.DGSingleSelectDialog;

import java.io.File;

/**
 * 上传头像
 */
public class UploadAvatarModel extends DGUploadHeadModel {

    private Dialog progressDialog;

    private String[] itemStrs = {"拍照", "从相册获取"};
    /**
     * Paired with itemStrs by index: the first item opens the camera and the second opens the
     * album.
     */
    private View.OnClickListener[] listeners = {new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoCamera();
        }
    }, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoAlbum();
        }
    }};

    @Override
    protected void onUploadHead2Server(Bitmap bigBitmap, Bitmap smallBitmap) {
        doUploadImage(getBigHeadFilename());
    }

    @Override
    protected void onShowDialog() {
        // The dialog is built on mActivity, so that field must be set before it is shown.
        DGSingleSelectDialog dialog = new DGSingleSelectDialog.Builder(mActivity).setItemTextAndOnClickListener(itemStrs, listeners).create();
        dialog.show();
    }

    @Override
    protected String onSaveFilePath() {
        return FileUtil.getAvatarPicFilePath();
    }


    public void doUploadImage(String filePathName) {
        progressDialogShow();
        UploadFileTask uploadFileTask = new UploadFileTask(mActivity);
        uploadFileTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<UploadData>() {
            @Override
            public void successCallback(Result<UploadData> result) {
                // Kept final so that the nested success callback can store and broadcast the same
                // path.
                final String path = result.getValue().getResult().getPath();
                ModifyAvatarTask modifyAvatarTask = new ModifyAvatarTask(mActivity);
                modifyAvatarTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
                    @Override
                    public void successCallback(Result<NoResultData> result) {
                        ToastUtil.toast("上传头像成功");
                        // Local user data changes and is saved only after the server accepts the
                        // new avatar, so if the second step fails the old avatar stays in place
                        // locally.
                        LoginUser.getLoginUser().getPersonInfoData().setAvatar(path);
                        LoginUser.saveToFile();
                        UpdateHeadReceiver.notifyReceiver(path);
                        // The dialog stays up through the second request and is closed here or in
                        // its fail callback, not after the first upload.
                        progressDialogDismiss();
                    }
                });
                modifyAvatarTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
                    @Override
                    public void failCallback(Result<NoResultData> result) {
                        ToastUtil.toast(result.getMessage());
                        progressDialogDismiss();
                    }
                });
                modifyAvatarTask.execute(path);
            }
        });
        uploadFileTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<UploadData>() {
            @Override
            public void failCallback(Result<UploadData> result) {
                // A failed upload ends the chain at once, so ModifyAvatarTask never runs.
                progressDialogDismiss();
                ToastUtil.toast(result.getMessage());
            }
        });
        uploadFileTask.execute(new File(filePathName), "avatar");
    }

    public void progressDialogShow() {
        // Each call makes a new dialog, and progressDialogDismiss closes only the one made last.
        progressDialog = new Dialog(mActivity, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("上传中");
        progressDialog.show();
    }

    public void progressDialogDismiss() {
        progressDialog.dismiss();
    }

    private interface Callback {
        void callback(boolean result);
    }

}
