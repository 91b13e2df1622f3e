/*
 * Lets the user choose an image source from a two-item dialog, then uploads the large image file
 * to the server behind a progress dialog. The base class drives it through onShowDialog,
 * onSaveFilePath and onUploadHead2Server. doUploadImage shows the progress dialog and runs
 * UploadFileTask. Either callback first dismisses the dialog, then passes on the returned server
 * path or toasts the failure message.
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

public class UploadHeadModel4 extends DGUploadHeadModel {

    /**
     * Labels pair with listeners by index: the first item calls gotoCamera and the second calls
     * gotoAlbum, so both arrays must keep the same length and order.
     */
    private String[] itemStrs = {"拍照", "从相册获取"};
    private View.OnClickListener[] listeners = new View.OnClickListener[]{
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoCamera();
                }
            },
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoAlbum();
                }
            }
    };

    /**
     * Set by progressDialogShow and read by progressDialogDismiss, so a show must come before a
     * dismiss; each show builds a new dialog, so a dismiss closes only the most recent one.
     */
    private Dialog progressDialog;

    @Override
    protected void onUploadHead2Server(Bitmap bigBitmap, Bitmap smallBitmap) {
        // The bitmap arguments are not read; the upload works from the file on disk named by
        // getBigHeadFilename().
        doUploadImage(getBigHeadFilename());
    }

    @Override
    protected void onShowDialog() {
        DGSingleSelectDialog selectDialog = new DGSingleSelectDialog.Builder(mFragment.getActivity())
                .setItemTextAndOnClickListener(itemStrs, listeners)
                .create();
        selectDialog.show();
    }

    @Override
    protected String onSaveFilePath() {
        return FileUtil.getComplainPicFilePath();
    }

    public void doUploadImage(String filePathName) {
        // Shown before the task starts so that whichever callback runs has a dialog to dismiss.
        progressDialogShow();
        UploadFileTask uploadFileTask = new UploadFileTask(mFragment.getActivity());
        uploadFileTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<UploadData>() {
            @Override
            public void successCallback(Result<UploadData> result) {
                progressDialogDismiss();
                // What gets passed on is the path from the server's response, not the local file
                // path that was uploaded.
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


    private interface Callback {
        public void callback(boolean isSuccess);
    }

    public void progressDialogShow() {
        progressDialog = new Dialog(mFragment.getActivity(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        // Cancelling closes only the dialog; nothing here ties it to the upload task, which keeps
        // running and still calls dismiss when it finishes.
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("上传中");
        progressDialog.show();
    }

    public void progressDialogDismiss() {
        progressDialog.dismiss();
    }
}
