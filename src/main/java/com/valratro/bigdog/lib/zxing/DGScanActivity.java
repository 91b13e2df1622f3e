package com.valratro.bigdog.lib.zxing;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.jalritro.caicai.R;
import com.valratro.bigdog.lib.zxing.camera.CameraManager;

import java.io.IOException;

/**
 * Scanner screen. The subclass gives the layout (with preview_view, a SurfaceView) and receives
 * each decoded text in onScanFinish on the main thread. The camera's preview frames are decoded
 * with zxing one at a time in an AsyncTask; scanning goes on after a result.
 */
public abstract class DGScanActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final String TAG = "DGScanActivity";

    private SurfaceHolder surfaceHolder;
    private boolean hasSurface;
    private boolean decoding;

    /**
     * The layout of the screen.
     */
    abstract protected int onScanViewLayout();

    /**
     * A decoded text, on the main thread.
     */
    abstract protected void onScanFinish(String text);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(getApplication());
        setContentView(onScanViewLayout());
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            initCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraManager.get().closeDriver();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        initCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Opens the camera on the preview surface and starts taking its frames.
     */
    private void initCamera() {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException e) {
            Log.w(TAG, "camera not opened", e);
            return;
        }
        Camera camera = CameraManager.get().getCamera();
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Frames that come while one is being decoded are skipped.
                if (decoding) {
                    return;
                }
                decoding = true;
                Camera.Size size = camera.getParameters().getPreviewSize();
                decode(data, size.width, size.height);
            }
        });
        camera.startPreview();
    }

    /**
     * Decodes one NV21 frame in the background; a text found goes to onScanFinish.
     */
    private void decode(final byte[] data, final int width, final int height) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                            0, 0, width, height, false);
                    return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
                } catch (ReaderException e) {
                    // No code in this frame.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                decoding = false;
                if (result != null) {
                    onScanFinish(result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
