package com.jalritro.caicai.jobs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.CartActivity;
import com.jalritro.caicai.activity.EvaluateAcitvity;
import com.jalritro.caicai.activity.EvaluateFinishActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.PanDianActivity;
import com.jalritro.caicai.activity.SendDetailActivity;
import com.jalritro.caicai.activity.TimeScreenActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

/** J17–J20: order history, its date filter, the order actions and the delivery detail. */
@Config(qualifiers = "h1000dp")
public class HistoryTest extends AppTestBase {
    @Before
    public void drawFrames() {
        // Swipes, pull-to-refresh and smooth scrolls move only when frames are drawn.
        ShadowView.setUseRealDrawTraversals(true);
    }

    @After
    public void stopDrawing() {
        ShadowView.setUseRealDrawTraversals(false);
    }

    @Test
    public void j17TabsTotalPagingRefresh() {
        MainActivity main = history();
        assertEquals(day(0, "yyyy-MM") + "订单总额", text(main, R.id.timeTv));
        assertTrue(text(main, R.id.totalPriceTv).startsWith("¥"));
        pickDays(main, -30, 1);
        assertEquals("¥823.30", text(main, R.id.totalPriceTv));
        showTab(main, "待发货");
        assertEquals(asList("1005"), rows(main));
        drag(pager(main), -250, 0);
        assertEquals(asList("1003", "1006"), rows(main));
        showTab(main, "待评价");
        assertEquals(asList("1002"), rows(main));
        showTab(main, "全部");
        assertEquals(10, list(main).getAdapter().getItemCount());
        drag((View) list(main).getParent(), 0, -3000);
        assertEquals(12, list(main).getAdapter().getItemCount());
        drag((View) list(main).getParent(), 0, 3000);
        assertEquals(10, list(main).getAdapter().getItemCount());
    }

    @Test
    public void j18DateFilter() {
        MainActivity main = history();
        String year = day(0, "yyyy");
        String lastYear = String.valueOf(Integer.parseInt(year) - 1);
        click(main, R.id.rightTv);
        TimeScreenActivity screen = next(main, TimeScreenActivity.class);
        click(screen, R.id.upTv);
        assertEquals(lastYear, text(screen, R.id.yearTv));
        click(screen, R.id.downTv);
        click(screen, R.id.downTv);
        assertEquals(year, text(screen, R.id.yearTv));
        click(screen, R.id.upTv);
        click(viewWithText(screen.findViewById(R.id.monthRecyclerView), "一月"));
        click(screen, R.id.rightTv);
        assertEquals(lastYear + "-01订单总额", text(main, R.id.timeTv));
        assertEquals(asList(), rows(main));
        pickDays(main, 0, 0);
        assertEquals(day(0, "MM-dd") + "至" + day(0, "MM-dd") + "订单总额", text(main, R.id.timeTv));
        assertEquals("¥316.00", text(main, R.id.totalPriceTv));
        assertEquals(asList("1004", "1003", "1006"), rows(main));
    }

    @Test
    public void j19OrderActions() {
        MainActivity main = history();
        pickDays(main, -30, 1);
        assertOpens(main, "1004", R.id.nextLayout, PanDianActivity.class);
        assertOpens(main, "1003", R.id.nextLayout, PanDianActivity.class);
        assertOpens(main, "1012", R.id.nextLayout, EvaluateFinishActivity.class);
        click(row(main, "1005").findViewById(R.id.bt1));
        clickInPopup(R.id.addTv);
        Intent cart = assertOpens(main, null, 0, CartActivity.class);
        assertEquals("O1005", cart.getStringExtra("id"));
        assertFalse(cart.getBooleanExtra("fugai", true));
        click(row(main, "1005").findViewById(R.id.bt1));
        clickInPopup(R.id.fugaiTv);
        assertTrue(assertOpens(main, null, 0, CartActivity.class).getBooleanExtra("fugai", false));
        showTab(main, "待评价");
        assertOpens(main, "1002", R.id.nextLayout, EvaluateAcitvity.class);
        showTab(main, "待发货");
        click(row(main, "1005").findViewById(R.id.bt2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesTv));
        assertEquals("取消订单", lastToast());
        assertEquals(asList(), rows(main));
    }

    @Test
    public void j20DeliveryDetail() {
        MainActivity main = history();
        pickDays(main, 0, 1);
        click(row(main, "1005").findViewById(R.id.nextLayout));
        SendDetailActivity detail = next(main, SendDetailActivity.class);
        assertEquals("配送时间：" + day(1, "yyyy-MM-dd"), text(detail, R.id.orderTimeTv));
        assertEquals("订单总价：¥145.00", text(detail, R.id.totalPriceTv));
        assertEquals("货到付款", text(detail, R.id.typeTv));
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertEquals(asList("大白菜(约2斤/颗)", "东北大米(25kg/袋)"), texts(list, R.id.nameTv));
        assertEquals(asList("¥10.00", "¥135.00"), texts(list, R.id.priceTv));
    }

    private MainActivity history() {
        Activity guide = login("caicai", "123456");
        click(guide, R.id.historyLayout);
        return next(guide, MainActivity.class);
    }

    private static String day(int fromToday, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat(pattern).format(day.getTime());
    }

    /** Chooses the days from today+from to today+to in the filter's day mode. */
    private void pickDays(MainActivity main, int from, int to) {
        click(main, R.id.rightTv);
        TimeScreenActivity screen = next(main, TimeScreenActivity.class);
        click(screen, R.id.dayView);
        pickDate(screen, R.id.startTimeLayout, from);
        pickDate(screen, R.id.endTimeLayout, to);
        click(screen, R.id.rightTv);
        assertTrue(screen.isFinishing());
    }

    private void pickDate(Activity screen, int layout, int fromToday) {
        click(screen, layout);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the view and checks that it opened cls (for order O+number when given). */
    private Intent assertOpens(Activity main, String number, int view, Class<?> cls) {
        if (number != null) {
            click(row(main, number).findViewById(view));
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        if (number != null) {
            assertEquals("O" + number, intent.getStringExtra("id"));
        }
        return intent;
    }

    private static void clickInPopup(int id) {
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    private ViewPager pager(Activity main) {
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(1);
    }

    private void showTab(Activity main, String name) {
        click(viewWithText(main.findViewById(R.id.tabLayout), name));
        frames();
    }

    /** The list of the tab on screen. */
    private RecyclerView list(Activity main) {
        ViewPager pager = pager(main);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** The texts of the view id in the rows that the list shows, top first. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The last digits of the order numbers that the tab on screen shows. */
    private List<String> rows(Activity main) {
        List<String> numbers = new ArrayList<>();
        for (String number : texts(list(main), R.id.numberTv)) {
            numbers.add(number.substring(number.length() - 4));
        }
        return numbers;
    }

    private View row(Activity main, String number) {
        return list(main).getChildAt(rows(main).indexOf(number));
    }

    /** A finger drag by (dx, dy) from the middle of the view. */
    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        frames();
    }

    /** Lets three seconds of frames run, so that scrolls and view animations end. */
    private static void frames() {
        advanceClock(3000);
        settle();
    }
}
