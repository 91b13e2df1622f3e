/*
 * Tests Main's order history. It covers the header month and total, the 全部, 待发货 and 待评价 tabs held
 * in a ViewPager, paging and refresh of their lists, and the TimeScreenActivity date filter. It
 * also covers the row buttons, which open other activities with id "O"+number, cancelling an
 * order, and the delivery detail screen. The helpers always read the tab currently on screen: list
 * finds the pager page whose left edge equals the pager's scroll offset, rows reduces each shown
 * order number to its last four characters, and row maps such a number back to its row view.
 * Because only laid-out rows are read, the tall screen set by the h1000dp qualifier decides how
 * many rows are visible.
 */
package com.jalritro.caicai.jobs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J17–J20: order history, its date filter, the order actions and the delivery detail. */
@Config(qualifiers = "h1000dp")
public class HistoryTest extends AppTestBase {

    @Test
    public void j17TabsTotalPagingRefresh() throws Exception {
        MainActivity main = history();
        // With no filter, the header shows today's yyyy-MM followed by 订单总额.
        assertEquals(day(0, "yyyy-MM") + "订单总额", text(main, R.id.timeTv));
        assertTrue(text(main, R.id.totalPriceTv).startsWith("¥"));
        // pickDays takes day offsets from today; the header shown after pickDays(main, 0, 0) reads
        // today to today.
        pickDays(main, -30, 1);
        assertEquals("¥823.30", text(main, R.id.totalPriceTv));
        showTab(main, "待发货");
        assertEquals(asList("1005"), rows(main));
        drag(pager(main), -250, 0);
        assertEquals(asList("1003", "1006"), rows(main));
        showTab(main, "待评价");
        assertEquals(asList("1002"), rows(main));
        showTab(main, "全部");
        // The first page of the 全部 list holds 10 orders.
        assertEquals(10, list(main).getAdapter().getItemCount());
        for (int page : new int[] {1, 0, 1, 0}) { // each list refreshed twice before a reply
            pager(main).setCurrentItem(page);
        }
        // Frames run only after all four switches, so the replies arrive late; a count that is
        // still 10 means repeated refreshes do not add rows twice.
        frames(pager(main));
        assertEquals(10, list(main).getAdapter().getItemCount());
        // The first upward drag runs under unreachable; only the second one loads the next page,
        // taking the list from 10 rows to 12.
        unreachable(() -> drag((View) list(main).getParent(), 0, -3000));
        drag((View) list(main).getParent(), 0, -3000);
        assertEquals(12, list(main).getAdapter().getItemCount());
        // A downward drag refreshes the list back to its first page of 10.
        drag((View) list(main).getParent(), 0, 3000);
        assertEquals(10, list(main).getAdapter().getItemCount());
    }

    @Test
    public void j18DateFilter() {
        MainActivity main = history();
        String year = day(0, "yyyy");
        // The previous year is found by parsing today's year and subtracting one.
        String lastYear = String.valueOf(Integer.parseInt(year) - 1);
        click(main, R.id.rightTv);
        TimeScreenActivity screen = next(main, TimeScreenActivity.class);
        // upTv steps back one year.
        click(screen, R.id.upTv);
        assertEquals(lastYear, text(screen, R.id.yearTv));
        // Two presses of downTv from last year still end on this year, so downTv stops at the
        // current year.
        click(screen, R.id.downTv);
        click(screen, R.id.downTv);
        assertEquals(year, text(screen, R.id.yearTv));
        click(screen, R.id.upTv);
        click(viewWithText(screen.findViewById(R.id.monthRecyclerView), "一月"));
        click(screen, R.id.rightTv);
        // Picking 一月 of last year sets the header to lastYear-01, and that month has no orders.
        assertEquals(lastYear + "-01订单总额", text(main, R.id.timeTv));
        assertEquals(asList(), rows(main));
        pickDays(main, 0, 0);
        assertEquals(day(0, "MM-dd") + "至" + day(0, "MM-dd") + "订单总额", text(main, R.id.timeTv));
        // Today's range totals ¥316.00, over orders 1004, 1003 and 1006 in that order.
        assertEquals("¥316.00", text(main, R.id.totalPriceTv));
        assertEquals(asList("1004", "1003", "1006"), rows(main));
    }

    @Test
    public void j19OrderActions() {
        MainActivity main = history();
        pickDays(main, -30, 1);
        // Rows 1004 and 1003 open PanDianActivity and row 1012 opens EvaluateFinishActivity.
        assertOpens(main, "1004", R.id.nextLayout, PanDianActivity.class);
        assertOpens(main, "1003", R.id.nextLayout, PanDianActivity.class);
        assertOpens(main, "1012", R.id.nextLayout, EvaluateFinishActivity.class);
        click(row(main, "1005").findViewById(R.id.bt1));
        // The bt1 popup offers addTv, which sends fugai false, and fugaiTv, which sends true. Each
        // getBooleanExtra default is the opposite of the expected value, so a missing extra fails
        // the check.
        click(popup().getContentView().findViewById(R.id.addTv));
        Intent cart = opened(main, CartActivity.class);
        assertEquals("O1005", cart.getStringExtra("id"));
        assertFalse(cart.getBooleanExtra("fugai", true));
        click(row(main, "1005").findViewById(R.id.bt1));
        click(popup().getContentView().findViewById(R.id.fugaiTv));
        assertTrue(opened(main, CartActivity.class).getBooleanExtra("fugai", false));
        showTab(main, "待评价");
        assertOpens(main, "1002", R.id.nextLayout, EvaluateAcitvity.class);
        showTab(main, "待发货");
        click(row(main, "1005").findViewById(R.id.bt2));
        // Confirming the bt2 dialog cancels 1005, which leaves the 待发货 tab empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesTv));
        assertEquals("取消订单", lastToast());
        assertEquals(asList(), rows(main));
    }

    @Test
    public void j20DeliveryDetail() {
        MainActivity main = history();
        // The range runs up to tomorrow so that order 1005 is included, and its delivery date is
        // tomorrow.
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

    private static MainActivity history() {
        return openMain("caicai", R.id.historyLayout);
    }

    /**
     * Returns today shifted by fromToday days, formatted with the pattern in the default locale
     * and time zone.
     */
    private static String day(int fromToday, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat(pattern).format(day.getTime());
    }

    /** Taps the view in the row of order O+number and checks that it opened cls for that order. */
    private void assertOpens(Activity main, String number, int view, Class<?> cls) {
        click(row(main, number).findViewById(view));
        assertEquals("O" + number, opened(main, cls).getStringExtra("id"));
    }

    private ViewPager pager(Activity main) {
        // The pager is the second child of tabLayout.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(1);
    }

    private void showTab(Activity main, String name) {
        click(viewWithText(main.findViewById(R.id.tabLayout), name));
        frames(pager(main));
    }

    /** The list of the tab on screen. */
    private RecyclerView list(Activity main) {
        ViewPager pager = pager(main);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the page whose left edge equals the scroll offset is on screen; while a scroll
            // is part-way, no page matches and the AssertionError is thrown.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** The texts of the view id in the rows that the list shows, top first. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached child rows are read, so rows scrolled out of layout are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /** The last digits of the order numbers that the tab on screen shows. */
    private List<String> rows(Activity main) {
        List<String> numbers = new ArrayList<>();
        for (String number : texts(list(main), R.id.numberTv)) {
            // For example, a number ending in 1005 becomes "1005".
            numbers.add(number.substring(number.length() - 4));
        }
        return numbers;
    }

    private View row(Activity main, String number) {
        // The child index matches the index in rows because both come from the same child order.
        return list(main).getChildAt(rows(main).indexOf(number));
    }
}
