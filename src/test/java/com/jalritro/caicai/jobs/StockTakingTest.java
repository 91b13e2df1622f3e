/*
 * Drives the stock-taking screens under Robolectric, end to end from a login. Orders can be
 * counted in two ways: from a history row into PanDianActivity, or from a scanner into
 * ScanPanDianActivity. The assertions check which screen each outcome opens and the per-row button
 * texts. scan() stands in for the camera. It fires the preview surface's callbacks, paints a
 * zxing-encoded QR code into a synthetic NV21 frame and pushes that frame through the shadow
 * camera's preview callback. capture() wraps scan() for screens that start CaptureActivity for a
 * result. buttons() and views() read the row buttons by a recursive id search of the list's view
 * tree.
 */
package com.jalritro.caicai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.CaptureActivity;
import com.jalritro.caicai.activity.EvaluateAcitvity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.PanDianActivity;
import com.jalritro.caicai.activity.PandianFinishActivity;
import com.jalritro.caicai.activity.ScanActivity;
import com.jalritro.caicai.activity.ScanDialogActivity;
import com.jalritro.caicai.activity.ScanPanDianActivity;
import com.jalritro.caicai.activity.ScanPandianFinishActivity;
import com.jalritro.caicai.fragment.ScanFragment;
import com.jalritro.caicai.task.UnInventoryTask;
import com.jalritro.caicai.task.data.InventoryData;
import com.valratro.bigdog.lib.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * The tests assume order O1003's rows start uncounted. The first test expects only row 2 counted
 * after scanning it, and the second expects only row 1 after scanning that one. A test run after
 * state changed by another would see different buttons.
 */
public class StockTakingTest extends AppTestBase {

    /**
     * J21: history row of a status-3 order -> PanDianActivity; a bill scan finishes -> rating;
     * a one-row scan keeps the list open, then "all" finishes.
     */
    @Test
    public void stockTakingOfAnOrder() throws Exception {
        MainActivity main = openMain("caicai", R.id.historyLayout);
        // The order rows are looked up only after switching the history to the tab with this
        // label.
        click(viewWithText(main.getWindow().getDecorView(), "待收货"));
        PanDianActivity panDian = panDian(main, "CC202600001006");
        assertEquals("盘点收货", text(panDian, R.id.titleTv));
        // This is a bill code behind a prefix rather than a row code, so every row of O1006 is
        // counted at once and the activity moves on to the finish screen.
        capture(panDian, "saleout:SB1006");
        finishLeadsToRating(panDian, "O1006");
        panDian = panDian(main, "CC202600001003");
        // This is a single row code, so only that row of O1003 is counted and the activity stays
        // on the list.
        capture(panDian, "SR1003-2");
        assertFalse(panDian.isFinishing());
        opened(panDian, CaptureActivity.class); // the last started, so nothing after the scan
        assertEquals(Arrays.asList("盘点", "盘点成功"), buttons(panDian).subList(0, 2)); // rows reloaded
        // performClick returns false when no OnClickListener is attached. This shows that the
        // button of an already counted row (index 1, reading 盘点成功) does nothing.
        assertFalse(views(panDian.findViewById(R.id.recyclerView), R.id.bt, new ArrayList<>()).get(1).performClick());
        // Counts the rows still open. Because no confirmation dialog is answered here, this
        // screen's "all" goes straight to the finish screen.
        click(panDian, R.id.allLayout);
        finishLeadsToRating(panDian, "O1003");
    }

    /** J22: guide's scan tile -> scan a row -> per-row 盘点, "all" with confirm -> finish; UnInventoryTask undoes a row. */
    @Test
    public void scanStockTaking() throws Exception {
        Activity guide = login("caicai", "123456");
        click(guide, R.id.scanLayout);
        ScanActivity scanner = next(guide, ScanActivity.class);
        assertEquals("扫码盘点", text(scanner, R.id.titleTv));
        // Scanning one row code opens the list for its whole order with only that row counted.
        // Button texts follow row order.
        scan(scanner, "SR1003-1");
        ScanPanDianActivity list = next(scanner, ScanPanDianActivity.class);
        assertEquals(Arrays.asList("盘点成功", "盘点", "盘点"), buttons(list));
        // The per-row 盘点 counts just the tapped row; the third stays 盘点.
        click(views(list.findViewById(R.id.recyclerView), R.id.bt, new ArrayList<>()).get(1));
        assertEquals(Arrays.asList("盘点成功", "盘点成功", "盘点"), buttons(list));
        click(list, R.id.allLayout);
        // Here "all" first shows a dialog, and only its yesTv leads on to the finish screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesTv));
        ScanPandianFinishActivity finish = next(list, ScanPandianFinishActivity.class);
        assertEquals("盘点成功", text(finish, R.id.titleTv));
        assertTrue(text(finish, R.id.totalPriceTv).startsWith("¥"));

        // Undoes the count of row O1003-2 only. The rescan below then shows rows 1 and 3 still
        // counted and row 2 back to 盘点.
        assertTrue(run(new UnInventoryTask(scanner), "O1003-2").isSuccess());
        scan(scanner, "SR1003-1");
        assertEquals(Arrays.asList("盘点成功", "盘点", "盘点成功"), buttons(next(scanner, ScanPanDianActivity.class)));
        click(finish, R.id.backTv);
        // Going back from the finish screen also closes the scanner that led to it.
        assertTrue(scanner.isFinishing());
    }

    /** ScanActivity's outcomes, a scan inside ScanPanDianActivity, ScanDialogActivity and ScanFragment. */
    @Test
    public void scannerOutcomes() throws Exception {
        // Only the session matters here; the returned activity is not used.
        login("caicai", "123456");
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class).setup().get();
        int toasts = ShadowToast.shownToastCount();
        // An empty code is ignored silently. The toast count taken just before must not change,
        // and no activity may be started.
        scan(scanner, "");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(scanner).peekNextStartedActivity());
        scan(scanner, "SB1004");
        assertEquals("订单无需盘点", lastToast());
        // A bill whose rows need no further counting goes straight to the finish screen, without
        // the list.
        scan(scanner, "SB1002");
        assertTrue(text(next(scanner, ScanPandianFinishActivity.class), R.id.totalPriceTv).startsWith("¥"));
        scan(scanner, "SR1006-1");
        ScanPanDianActivity list = next(scanner, ScanPanDianActivity.class);
        assertEquals(Arrays.asList("盘点成功", "盘点"), buttons(list));
        // A scan from inside the list counts the order's last open row. The list then moves to the
        // finish screen.
        capture(list, "SR1006-2");
        next(list, ScanPandianFinishActivity.class);
        scan(scanner, "saleout:SB1003");
        next(scanner, ScanPandianFinishActivity.class);
        InventoryData none = new InventoryData();
        none.setList(new ArrayList<>());
        // A list with no rows at all. Confirming "all" must leave it open rather than finish.
        list = Robolectric.buildActivity(ScanPanDianActivity.class, new Intent().putExtra("inventoryData", none)).setup().get();
        click(list, R.id.allLayout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesTv));
        assertFalse(list.isFinishing());

        ScanDialogActivity dialog = Robolectric.buildActivity(ScanDialogActivity.class).setup().get();
        // The dialog variant shows the decoded text as a toast and closes itself instead of
        // looking the code up.
        scan(dialog, "SB1003");
        assertEquals("SB1003", lastToast());
        assertTrue(dialog.isFinishing());

        Intent intent = new Intent(scanner, MainActivity.class).putExtra("tag", MainActivity.FRAGMENT_SCAN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        ScanFragment fragment = (ScanFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_scan");
        assertEquals("扫码盘点", text(fragment.getView(), R.id.titleTv));
        // The back icon of the scan page opens the navigation drawer at the start edge instead of
        // leaving MainActivity.
        click(fragment.getView().findViewById(R.id.backIv));
        frames(main.getWindow().getDecorView());
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START));
    }

    /** Taps the history row of the order with this number. */
    private static PanDianActivity panDian(MainActivity main, String number) {
        // Only the row's nextLayout opens stock taking, not the row itself.
        click(rowWithText(main.getWindow().getDecorView(), number).findViewById(R.id.nextLayout));
        return next(main, PanDianActivity.class);
    }

    private static void finishLeadsToRating(PanDianActivity panDian, String orderId) {
        PandianFinishActivity finish = next(panDian, PandianFinishActivity.class);
        assertEquals("盘点成功", text(finish, R.id.titleTv));
        // The list shows the total with the 订单总价： prefix and the finish screen shows it without,
        // so both must hold the same amount.
        assertEquals(text(panDian, R.id.totalPriceTv), "订单总价：" + text(finish, R.id.totalPriceTv));
        click(finish, R.id.orderManagerTv);
        // The rating screen is started with the order id, not its number, in the "id" extra.
        assertEquals(orderId, opened(finish, EvaluateAcitvity.class).getStringExtra("id"));
    }

    /** Taps scanLayout, scans the code in the CaptureActivity it opened and hands back its result. */
    private static void capture(Activity from, String code) throws Exception {
        click(from, R.id.scanLayout);
        // CaptureActivity is built from the very intent passed to startActivityForResult, so it
        // gets the extras and request the screen set.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        scan(capture, code);
        // CaptureActivity must finish itself after a decode before its result is handed back to
        // the screen that asked.
        assertTrue(capture.isFinishing());
        handBack(from, capture);
    }

    /** Creates the preview surface and feeds the camera one 640x480 NV21 frame holding a QR code. */
    private static void scan(Activity scanner, String code) throws Exception {
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) scanner.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // Iterates a copy, so callbacks that register or remove themselves during surfaceCreated
        // don't disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter of the
        // samples: 640*480 + 640*480/2 = 460800 bytes.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, 0, 640 * 480, (byte) 255);
        // Luma 255 makes the frame white, and chroma 128 is neutral, so the image has no colour.
        Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        // Level L gives the smallest matrix for a code. Encoder.getMatrix marks dark modules with
        // 1.
        ByteMatrix matrix = Encoder.encode(code, ErrorCorrectionLevel.L).getMatrix();
        // Each module becomes an 8x8 pixel block placed 160 px from the left and 80 px from the
        // top. A 21-module code covers x 160..327 and y 80..247, leaving white quiet zone around
        // it. The index stays inside the luma plane only while the matrix is at most 50 modules
        // high and 60 wide.
        for (int y = 0; y < matrix.getHeight() * 8; y++) {
            for (int x = 0; x < matrix.getWidth() * 8; x++) {
                if (matrix.get(x / 8, y / 8) == 1) {
                    frame[(y + 80) * 640 + x + 160] = 0;
                }
            }
        }
        // Hands the frame to whatever preview callback the app set on the camera; settle() then
        // lets the resulting work run.
        shadowOf(CameraManager.get().getCamera()).invokePreviewCallback(frame);
        settle();
    }

    /**
     * Texts of every bt view under the list, in the depth-first order of views(), which follows
     * the order of the attached rows.
     */
    private static List<String> buttons(Activity list) {
        List<String> texts = new ArrayList<>();
        for (View bt : views(list.findViewById(R.id.recyclerView), R.id.bt, new ArrayList<>())) {
            texts.add(((TextView) bt).getText().toString());
        }
        return texts;
    }

    /**
     * Pre-order walk that adds the view itself before its children. Only views attached to the
     * tree are seen, so rows the RecyclerView has not laid out are missing. out is returned for
     * chaining.
     */
    private static List<View> views(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }
}
