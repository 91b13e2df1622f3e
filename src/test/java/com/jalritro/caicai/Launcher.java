package com.jalritro.caicai;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The start command (README): starts the server stand-in, opens the manifest's launcher activity
 * under Robolectric and writes its screenshot to target/launch.png. Not part of the test suite.
 */
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("server stand-in on port " + port + ", showing "
                + activity.getClass().getSimpleName());
        System.out.println("wrote " + screenshot(activity, "launch.png"));
    }

    /** Draws the activity's window into target/NAME and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target", name);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out.getAbsoluteFile();
    }
}
