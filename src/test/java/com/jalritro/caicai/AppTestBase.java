package com.jalritro.caicai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalritro.caicai.activity.LoginActivity;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts a fresh server stand-in for each test, points the JVM proxy at it and lets tests drive
 * the screens from the launcher, waiting for the AsyncTasks that the app runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final AtomicInteger RUNNING = new AtomicInteger();

    protected int port;

    @Before
    public void startServer() throws Exception {
        coldStart();
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        port = StubServer.start(0);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
        ShadowPausedAsyncTask.overrideExecutor(runnable -> {
            RUNNING.incrementAndGet();
            POOL.execute(() -> {
                try {
                    runnable.run();
                } finally {
                    RUNNING.decrementAndGet();
                }
            });
        });
        // Robolectric's clock starts near 0; the app compares times with 2 s windows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** A fresh process: the login user is read again from the saved preferences. */
    protected static void coldStart() throws Exception {
        Field field = LoginUser.class.getDeclaredField("loginUser");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Idles the main looper until no task runs in the background and nothing is queued. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            if (RUNNING.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            sleep(15);
        }
    }

    /** Settles until the condition holds, failing after 20 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(15);
        }
        settle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the manifest's launcher activity, as the system does. */
    protected static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity", intent);
        Activity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Types the login and taps the button on the login screen; returns the screen it opened. */
    protected static Activity login(String username, String password) {
        LoginActivity login = (LoginActivity) launch();
        type(login, R.id.usernameEt, username);
        type(login, R.id.pwEt, password);
        click(login, R.id.loginBtn);
        waitUntil("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Starts, as the system would, the activity that {@code from} asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Asserts that {@code from} started {@code cls} and opens it. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return next(from);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertNotNull(view);
        assertTrue("not clickable: " + view, view.performClick());
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The clickable view that shows exactly this text. */
    protected static View viewWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !found.isEmpty());
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Picks {@code source} ("拍照" or "从相册获取") in the open two-choice dialog and answers the
     * intent that it started for a result with a picture of one colour, as a camera or album does.
     */
    protected static void answerPicture(Activity activity, String source, int color) throws Exception {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        int at = "拍照".equals(source) ? 0 : 1;
        assertEquals(source, list.getItemAtPosition(at));
        list.performItemClick(list.getChildAt(at), at, at);
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent answer = null;
        File file;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            file = new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        } else {
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            file = new File(activity.getCacheDir(), "album.png");
            answer = new Intent().setData(Uri.fromFile(file));
        }
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, answer);
        settle();
    }

    /** Whether the centre of what the view shows is near that colour. */
    protected static boolean shows(ImageView view, int expected) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new Canvas(bitmap));
        int color = bitmap.getPixel(8, 8);
        return Math.abs(Color.red(color) - Color.red(expected)) < 40
                && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    /** The platform's media scanner, absent here: a camera intent's file Uri stays as it is. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    protected static void advanceClock(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        assertTrue(SystemClock.uptimeMillis() > 0);
    }
}
