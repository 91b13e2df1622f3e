/*
 * Holds the host, either an activity or a fragment plus its activity, that launches the camera or
 * gallery and must forward its onActivityResult here. The picked picture is decoded, written as a
 * quality 90 JPEG, and a copy scaled to at most 200 px wide is made before both bitmaps go to the
 * subclass. The subclass decides the save directory and the dialog shown on click.
 */
package com.jalritro.caicai.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture picking for upload: a click on the view shows the subclass's dialog, which calls
 * gotoCamera or gotoAlbum; onActivityResult saves the picture under onSaveFilePath() as
 * getBigHeadFilename() and hands it to onUploadHead2Server.
 */
public abstract class DGUploadHeadModel {

    /**
     * Request codes that let onActivityResult tell a camera result from an album result; any other
     * code ends with no bitmap and is ignored.
     */
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_ALBUM = 102;

    protected Activity mActivity;
    /**
     * Set only by initForFragment; when it is not null, startForResult launches through the
     * fragment so the result comes back to the fragment's onActivityResult.
     */
    protected Fragment mFragment;

    /**
     * 上传到服务器
     */
    protected abstract void onUploadHead2Server(Bitmap bigBitmap, Bitmap smallBitmap);

    /**
     * 显示选择框（拍照/相册）
     */
    protected abstract void onShowDialog();

    /**
     * 图片保存目录
     */
    protected abstract String onSaveFilePath();

    public void initForActivity(View headLayout, Activity activity) {
        mActivity = activity;
        mFragment = null;
        setClick(headLayout);
    }

    public void initForFragment(View headLayout, Fragment fragment) {
        mFragment = fragment;
        // The fragment must already be attached to its activity, since mActivity is taken from it
        // here and later used to read the picture.
        mActivity = fragment.getActivity();
        setClick(headLayout);
    }

    private void setClick(View headLayout) {
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDialog();
            }
        });
    }

    /**
     * 保存后的大图路径
     */
    public String getBigHeadFilename() {
        return onSaveFilePath() + File.separator + "head_big.jpg";
    }

    private File getCameraFile() {
        return new File(onSaveFilePath(), "head_camera.jpg");
    }

    /**
     * 拍照
     */
    public void gotoCamera() {
        // The directory is created first so the camera app has a place to write head_camera.jpg.
        new File(onSaveFilePath()).mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture to this file rather than returning it in the result
        // intent, so onActivityResult reads it back from the same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCameraFile()));
        startForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册获取
     */
    public void gotoAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startForResult(intent, REQUEST_ALBUM);
    }

    private void startForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns here and leaves the saved files as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        // Camera results are read back from the EXTRA_OUTPUT file; album results arrive as a
        // content Uri in the data intent.
        if (requestCode == REQUEST_CAMERA) {
            bitmap = readBitmap(Uri.fromFile(getCameraFile()));
        } else if (requestCode == REQUEST_ALBUM) {
            bitmap = readBitmap(data.getData());
        }
        // Unknown request codes and pictures that cannot be decoded both leave bitmap null and end
        // here.
        if (bitmap == null) {
            return;
        }
        new File(onSaveFilePath()).mkdirs();
        // If writing the big file fails, nothing is handed to the subclass.
        try {
            FileOutputStream out = new FileOutputStream(getBigHeadFilename());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            return;
        }
        // Scales to at most 200 px wide and keeps the aspect ratio: 1000x750 gives 200x150, while
        // 120x90 stays 120x90.
        int smallWidth = Math.min(bitmap.getWidth(), 200);
        // The height is held at 1 or more so a very wide picture still gives a valid bitmap, e.g.
        // 4000x10 gives 10*200/4000 = 0, raised to 200x1.
        int smallHeight = Math.max(1, bitmap.getHeight() * smallWidth / bitmap.getWidth());
        Bitmap small = Bitmap.createScaledBitmap(bitmap, smallWidth, smallHeight, true);
        // The big bitmap passed on is the decoded original, not the JPEG just written.
        onUploadHead2Server(bitmap, small);
    }

    /**
     * Reads a file or content Uri through the content resolver.
     */
    private Bitmap readBitmap(Uri uri) {
        try {
            InputStream in = mActivity.getContentResolver().openInputStream(uri);
            // decodeStream returns null when the data is not an image, which onActivityResult
            // treats as nothing picked.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
