/*
 * Lets the user pick an image from the camera or the album and uploads it, broadcasting the server
 * path through UpdateReceiver. The choice dialog, the upload task and the progress dialog all use
 * mFragment.getActivity(), so a fragment attached to an activity is required. onUploadHead2Server
 * ignores both bitmaps and uploads the file named by getBigHeadFilename(). The progress dialog is
 * closed on success and on failure alike.
 */
package com.jalritro.caicai.model;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.UploadData;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.UploadFileTask;
import com.jalritro.caicai.utils.FileUtil;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigdog.lib.dialog.DGSingleSelectDialog;

import java.io.File;

/**
 * 上传Model
 */
public class UploadHeadModel extends DGUploadHeadModel {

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
        DGSingleSelectDialog dialog = new DGSingleSelectDialog.Builder(mFragment.getActivity()).setItemTextAndOnClickListener(itemStrs, listeners).create();
        dialog.show();
    }

    @Override
    protected String onSaveFilePath() {
        // Images for this model are saved under the complaint picture path.
        return FileUtil.getComplainPicFilePath();
    }

    public void doUploadImage(String filePathName) {
        progressDialogShow();
        //上传图片
        UploadFileTask uploadFileTask = new UploadFileTask(mFragment.getActivity());
        uploadFileTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<UploadData>() {
            @Override
            public void successCallback(Result<UploadData> result) {
                // On success only the returned path is broadcast; on failure the server message is
                // shown in a toast and nothing is broadcast.
                progressDialogDismiss();
                UpdateReceiver.notifyReceiver(result.getValue().getResult().getPath());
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
        // A new dialog is made for each upload, and only the last one is kept for
        // progressDialogDismiss.
        progressDialog = new Dialog(mFragment.getActivity(), R.style.progress_dialog);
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
