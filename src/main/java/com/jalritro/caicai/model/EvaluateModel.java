/*
 * Lets the user pick an evaluation image from the camera or the album and uploads it, reporting
 * the server path together with the slot number given at construction. initForActivity stores the
 * activity and creates the save directory. It then makes a tap on headLayout hand this model to
 * the EvaluateAcitvity and show a two-item choice dialog. onUploadHead2Server ignores both bitmaps
 * and uploads the file named by getBigHeadFilename() through UploadFileTask. A progress dialog
 * covers the upload and is closed on success or failure.
 */
package com.jalritro.caicai.model;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.EvaluateAcitvity;
import com.jalritro.caicai.entity.UploadData;
import com.jalritro.caicai.receiver.UpdateEvaluateReceiver;
import com.jalritro.caicai.task.UploadFileTask;
import com.jalritro.caicai.utils.FileUtil;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigdog.lib.dialog.DGSingleSelectDialog;

import java.io.File;

/**
 * 评价的图片
 */
public class EvaluateModel extends DGUploadHeadModel {

    private Dialog progressDialog;

    /**
     * Slot index that is sent back with the uploaded path, so the receiver can tell which image it
     * belongs to.
     */
    private int position;

    public EvaluateModel(int position) {
        this.position = position;
    }


    private String[] itemStrs;
    private View.OnClickListener[] listeners;

    {
        // Labels and listeners pair by index: entry 0 opens the camera and entry 1 opens the
        // album.
        itemStrs = new String[]{"拍照", "从相册获取"};

        listeners = new View.OnClickListener[]{new View.OnClickListener() {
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
    }

    @Override
    protected void onUploadHead2Server(Bitmap bigBitmap, Bitmap smallBitmap) {
        doUploadImage(getBigHeadFilename());
    }

    @Override
    public void initForActivity(View headLayout, final Activity activity) {
        mActivity = activity;
        // mFragment is cleared, so this model works through mActivity only.
        mFragment = null;
        createDir();

        if (headLayout != null) {
            headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((EvaluateAcitvity) activity).setEvaluateModel(EvaluateModel.this);
                    onShowDialog();
                }
            });
        }
    }

    @Override
    protected void onShowDialog() {
        DGSingleSelectDialog dialog = new DGSingleSelectDialog.Builder(mActivity).setItemTextAndOnClickListener(itemStrs, listeners).create();
        dialog.show();
    }

    @Override
    protected String onSaveFilePath() {
        return FileUtil.getEvaluatePicFilePath();
    }

    public void doUploadImage(String filePathName) {
        progressDialogShow();
        UploadFileTask uploadFileTask = new UploadFileTask(mActivity);
        uploadFileTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<UploadData>() {
            @Override
            public void successCallback(Result<UploadData> result) {
                progressDialogDismiss();
                // On success the server path and position are broadcast; on failure only the
                // server message is shown in a toast.
                UpdateEvaluateReceiver.notifyReceiver(result.getValue().getResult().getPath(), position);
            }
        });
        uploadFileTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<UploadData>() {
            @Override
            public void failCallback(Result<UploadData> result) {
                progressDialogDismiss();
                ToastUtil.toast(result.getMessage());
            }
        });
        uploadFileTask.execute(new File(filePathName));
    }


    public void progressDialogShow() {
        // A new dialog is built on each call, and only the latest one is kept for
        // progressDialogDismiss.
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

    /**
     * 创建目录
     */
    private void createDir() {
        File saveDirFile = new File(onSaveFilePath());
        // mkdirs also creates any missing parent folders, and an existing directory is left as it
        // is.
        if (!saveDirFile.exists()) {
            saveDirFile.mkdirs();
        }
    }
}
