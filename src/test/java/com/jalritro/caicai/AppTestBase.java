package com.jalritro.caicai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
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
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.jalritro.caicai.activity.CartActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.TimeActivity;
import com.jalritro.caicai.activity.TimeScreenActivity;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.stub.StubServer;
import com.jalritro.caicai.task.BaseTask;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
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
import org.robolectric.util.ReflectionHelpers;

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
        // Glide and its disk cache outlive the test's App: start both afresh so that no picture
        // cached under an address of the last test's server, nor a pooled bitmap, crosses into this one.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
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
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        settle();
        return activity;
    }

    /** Types the login and taps the button on the login screen; returns the screen it opened. */
    protected static Activity login(String username, String password) {
        Activity login = launch();
        submitLogin(login, username, password);
        waitUntil("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    protected static void submitLogin(Activity login, String username, String password) {
        type(login, R.id.usernameEt, username);
        type(login, R.id.pwEt, password);
        click(login, R.id.loginBtn);
    }

    /** Logs in for the first time and opens Main from the guide's tile. */
    protected static MainActivity openMain(String user, int tile) {
        Activity guide = login(user, "123456");
        click(guide, tile);
        return next(guide, MainActivity.class);
    }

    /** Starts, as the system would, the activity that {@code from} asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        return next(from, (Class<T>) activityClass(intent));
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Asserts that {@code from} started {@code cls} and opens it. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        T activity = Robolectric.buildActivity(cls, opened(from, cls)).setup().get();
        settle();
        return activity;
    }

    /** Asserts that the activity {@code from} asked for last is {@code cls}; answers its intent. */
    protected static Intent opened(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    /** The list row (a RecyclerView's child) under root that shows this text. */
    protected static View rowWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no row shows " + text, found.isEmpty());
        View view = found.get(0);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The row at this position of a list, scrolled into view. */
    protected static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list smoothly to its last row, as a fling does, and lets the frames run. */
    protected static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        frames(list);
    }

    /** The resource that the image view's drawable was made from. */
    protected static int iconOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The view of Main's page (fragment) with this tag. */
    protected static View page(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Opens the drawer if needed, taps the menu row with this title and lets the drawer close. */
    protected static void pick(MainActivity main, String title) {
        if (!((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START)) {
            main.showDraw();
            frames(main.getWindow().getDecorView());
        }
        click(viewWithText(main.findViewById(R.id.nvMenu), title));
        frames(main.getWindow().getDecorView());
    }

    /**
     * Draws the view's window for three seconds of frames, frame time first, as the system would:
     * scrolls, drawer slides and view animations move only when drawn.
     */
    protected static void frames(View view) {
        View root = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        for (int i = 0; i < 150; i++) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(canvas);
            advanceClock(20);
        }
        settle();
    }

    /** A finger drag by (dx, dy) from the middle of the view, then the frames that it sets going. */
    protected static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        frames(view);
    }

    /** Hands the result that {@code started} set back to {@code from}, which started it for a result. */
    protected static void handBack(Activity from, Activity started) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle();
    }

    /** Runs the task and returns the result its success or fail callback got. */
    protected static <T> Result<T> run(BaseTask<T> task, Object... params) {
        AtomicReference<Result<T>> got = new AtomicReference<>();
        task.setAsyncTaskSuccessCallback(got::set);
        task.setAsyncTaskFailCallback(got::set);
        task.execute(params);
        waitUntil("the task", () -> got.get() != null);
        return got.get();
    }

    /** Taps the product's add icon on the order page and the popup's add button, with a typed quantity or the default. */
    protected static void addToCart(MainActivity main, String name, String quantity) {
        click(rowWithText(main.findViewById(R.id.recyclerView3), name).findViewById(R.id.iconIv));
        View pop = popup().getContentView();
        if (quantity != null) {
            ((EditText) pop.findViewById(R.id.numTv)).setText(quantity);
        }
        click(pop.findViewById(R.id.btnTv));
    }

    /** TimeActivity from the cart with its default choice: tomorrow, 上午. */
    protected static void chooseTime(CartActivity cart) {
        click(cart, R.id.timeLayout);
        returnTime(cart, next(cart, TimeActivity.class));
    }

    /** Taps 确定 and hands TimeActivity's result to the cart. */
    protected static void returnTime(CartActivity cart, TimeActivity time) {
        click(time, R.id.rightTv);
        assertTrue(time.isFinishing());
        handBack(cart, time);
    }

    /** 下单, then 确定 in the confirm dialog; answers the pay-password popup's view. */
    protected static View confirmOrder(CartActivity cart) {
        click(cart, R.id.orderTv);
        assertEquals("确认下单", dialogTitle());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesTv));
        return popup().getContentView();
    }

    protected static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleTv)).getText().toString();
    }

    protected static void pay(CartActivity cart, String password) {
        View pop = confirmOrder(cart);
        ((EditText) pop.findViewById(R.id.et_order_pwd)).setText(password);
        click(pop.findViewById(R.id.tv_add_order));
    }

    /** Chooses the days from today+from to today+to in the history's date filter, day mode. */
    protected static void pickDays(MainActivity main, int from, int to) {
        click(main, R.id.rightTv);
        TimeScreenActivity screen = next(main, TimeScreenActivity.class);
        click(screen, R.id.dayView);
        pickDate(screen, R.id.startTimeLayout, from);
        pickDate(screen, R.id.endTimeLayout, to);
        click(screen, R.id.rightTv);
        assertTrue(screen.isFinishing());
    }

    private static void pickDate(Activity screen, int layout, int fromToday) {
        click(screen, layout);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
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

    /** Runs the step while the server can't be reached, as on a network error. */
    protected void unreachable(Runnable step) throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        step.run();
        assertEquals("网络连接失败", lastToast());
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    protected static void advanceClock(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
