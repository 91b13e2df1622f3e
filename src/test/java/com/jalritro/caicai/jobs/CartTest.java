/*
 * Tests the cart screens under Robolectric: editing, deleting and storing cart rows, reordering
 * from the order history, picking a delivery day and half-day, the checks that block an order, and
 * paying. Each test starts from a login through the AppTestBase helpers. It then checks both the
 * views and the rows that DaoFactory's cart store holds. Calendar days are found by working out
 * the grid geometry in cell; colorOf reads a day's colour from a bitmap the calendar draws into,
 * and tap taps a day with synthetic touch events.
 */
package com.jalritro.caicai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.CartActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.ModifyPwActivity;
import com.jalritro.caicai.activity.OrderFinishActivity;
import com.jalritro.caicai.activity.TimeActivity;
import com.jalritro.caicai.dao.DaoFactory;
import com.jalritro.caicai.entity.CartProduct;
import com.jalritro.caicai.widgets.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A tall screen, so that every cart row is laid out. */
@Config(qualifiers = "h1000dp")
public class CartTest extends AppTestBase {
    /**
     * Format of the day that the time and finish screens' texts are expected to start with.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    @Test
    public void j14Cart() {
        // The guide's two tiles are used in turn: the order tile opens Main with an empty cart
        // bar, and the review tile opens a cart that already holds two rows totalling ¥145.00.
        Activity guide = login("caicai", "123456");
        click(guide, R.id.orderLayout);
        MainActivity main = next(guide, MainActivity.class);
        assertEquals("¥0.00", text(main, R.id.totalPriceTv)); // the empty cart's bar
        click(guide, R.id.reviewLayout);
        CartActivity last = next(guide, CartActivity.class);
        assertEquals("5", num(row(last, "大白菜(切丝)")));
        assertEquals("1", num(row(last, "东北大米(原样)")));
        assertEquals("¥145.00", text(last, R.id.totalPriceTv));

        // The four rows expected below include the off-sale row written straight to the store and
        // the 小青菜 row just added through the popup.
        offSaleRow();
        addToCart(main, "小青菜", null);
        CartActivity cart = openCart(main);
        assertEquals(4, rows(cart).getChildCount());
        // Only the off-sale row shows the shixiaoIv mark.
        assertEquals(View.VISIBLE, row(cart, "白萝卜").findViewById(R.id.shixiaoIv).getVisibility());
        assertEquals(View.GONE, row(cart, "小青菜").findViewById(R.id.shixiaoIv).getVisibility());
        typeIn(row(cart, "小青菜"), R.id.numEt, "4");
        // A typed quantity is written through to the stored row at once, with no save step.
        assertEquals("4", stored("P02").getNum());
        EditText quantity = row(cart, "小青菜").findViewById(R.id.numEt);
        assertEquals(InputType.TYPE_CLASS_NUMBER, quantity.getInputType() & InputType.TYPE_MASK_CLASS);
        // A lone dot is read as 0, so one tap on the add icon gives 1.
        typeIn(row(cart, "小青菜"), R.id.numEt, ".");
        click(row(cart, "小青菜").findViewById(R.id.addIv)); // a lone dot counts as 0
        assertEquals("1", num(row(cart, "小青菜")));
        // A lone dot left in the field when focus moves to the remark field does not stick: the
        // row shows 1 again, and the remark is stored.
        typeIn(row(cart, "小青菜"), R.id.numEt, ".");
        typeIn(row(cart, "小青菜"), R.id.remarkEt, "洗净"); // the quantity loses focus
        assertEquals("1", num(row(cart, "小青菜")));
        assertEquals("洗净", stored("P02").getRemark());
        // The keyboard closes: focus moves to the layout, and no quantity is cleared.
        View first = rows(cart).getChildAt(0);
        String firstNum = num(first);
        cart.findViewById(R.id.mainLayout).requestFocus();
        settle();
        assertEquals(firstNum, num(first));
        // Deleting goes through the confirm dialog, and it removes the row from both the store and
        // the list.
        deleteRow(cart, "白萝卜");
        assertNull(stored("P14"));
        assertEquals(3, rows(cart).getChildCount());

        pick(main, "历史订单");
        // The first popup choice replaces the cart with the order's two rows (韭菜 4). The second
        // adds the order's rows to what is already there, so 韭菜 goes from 4 to 4+4 = 8 and 香菇
        // doubles to 6.
        cart = reorder(main, "CC202600001004", R.id.fugaiTv);
        assertEquals(2, DaoFactory.getCartProductDao().findAll().size());
        assertEquals("4", num(row(cart, "韭菜")));
        cart = reorder(main, "CC202600001004", R.id.addTv);
        assertEquals("8", num(row(cart, "韭菜")));
        assertEquals("6", num(row(cart, "香菇")));
    }

    @Test
    public void j15DeliveryTime() {
        CartActivity cart = openCart(openMain("caicai", R.id.orderLayout));
        click(cart, R.id.timeLayout);
        TimeActivity time = next(cart, TimeActivity.class);
        Calendar now = Calendar.getInstance();
        String month = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        assertEquals(month, text(time, R.id.calendarCenter));
        CalendarView calendar = time.findViewById(R.id.calendar);
        // Today's mark is grey and tomorrow's is green, which means it can be picked.
        assertEquals(0xFFBDBDBD, colorOf(calendar, now));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // cell only places days of the month shown, so on the last day of a month tomorrow is not
        // checked.
        if (tomorrow.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            assertEquals(0xFF4CAF50, colorOf(calendar, tomorrow));
        }
        // The right arrow moves to another month, and the left arrow comes back to this one.
        click(time, R.id.calendarRight);
        assertFalse(month.equals(text(time, R.id.calendarCenter)));
        click(time, R.id.calendarLeft);
        click(time, R.id.pmIv);
        assertEquals(R.mipmap.icon_pm_green, iconOf(time, R.id.pmIv));
        assertEquals(R.mipmap.icon_am_white, iconOf(time, R.id.amIv));

        // A day of last month is picked, so 确定 must refuse it and leave the screen open.
        click(time, R.id.calendarLeft);
        Calendar past = (Calendar) now.clone();
        past.add(Calendar.MONTH, -1);
        past.set(Calendar.DAY_OF_MONTH, 1);
        tap(calendar, past);
        click(time, R.id.rightTv);
        assertEquals("请选择今天以后的日期", lastToast());
        assertFalse(time.isFinishing());

        // Forward to this month again, then today with the afternoon icon chosen earlier.
        click(time, R.id.calendarRight);
        tap(calendar, now);
        returnTime(cart, time);
        String today = DAY.format(now.getTime());
        assertTrue(text(cart, R.id.timeTv).startsWith(today + " 下午 周"));
        boolean late = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 22;
        // The buhuoTv notice shows for a same-day delivery only when the test runs at 22:00 or
        // later; with tomorrow picked, it is gone.
        assertEquals(late ? View.VISIBLE : View.GONE, cart.findViewById(R.id.buhuoTv).getVisibility());
        chooseTime(cart);
        assertTrue(text(cart, R.id.timeTv).startsWith(DAY.format(tomorrow.getTime()) + " 上午 周"));
        assertEquals(View.GONE, cart.findViewById(R.id.buhuoTv).getVisibility());
    }

    @Test
    public void j16PlaceOrder() {
        MainActivity main = openMain("caicai", R.id.orderLayout);
        // Two 小青菜 make the ¥6.00 total checked on the finish screen.
        addToCart(main, "小青菜", "2");
        pick(main, "购物车");
        CartActivity cart = next(main, CartActivity.class);
        chooseTime(cart);
        View pop = confirmOrder(cart);
        click(pop.findViewById(R.id.tv_add_order));
        assertEquals("请输入密码", lastToast());
        click(pop.findViewById(R.id.tv_forget_pwd));
        Intent forgot = opened(cart, ModifyPwActivity.class);
        // The forgot-password link opens ModifyPwActivity with MODIFY_PWD_TYPE set to 1.
        assertEquals(1, forgot.getIntExtra("MODIFY_PWD_TYPE", 0));

        pop = confirmOrder(cart);
        ((EditText) pop.findViewById(R.id.et_order_pwd)).setText("123123");
        int toasts = ShadowToast.shownToastCount();
        // Two taps in a row: the first is not settled, so the second comes while the first is
        // still running, and only one new toast is shown for both.
        pop.findViewById(R.id.tv_add_order).performClick();
        click(pop.findViewById(R.id.tv_add_order));
        assertEquals("支付密码错误", lastToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // A wrong password leaves the cart row stored.
        assertEquals(1, DaoFactory.getCartProductDao().findAll().size());
        pay(cart, "666666");
        OrderFinishActivity finish = next(cart, OrderFinishActivity.class);
        assertTrue(cart.isFinishing());
        assertTrue(DaoFactory.getCartProductDao().findAll().isEmpty());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The finish screen shows the default time (tomorrow, 上午) with two spaces between day and
        // half-day.
        assertEquals(DAY.format(tomorrow.getTime()) + "  上午", text(finish, R.id.timeTv));
        assertEquals("¥6.00", text(finish, R.id.totalPriceTv));
        assertEquals("上海市浦东新区张杨路100号", text(finish, R.id.addressTv));
        // Main's cart badge hides once the order empties the cart.
        assertEquals(View.GONE, main.findViewById(R.id.numTv).getVisibility());

        click(finish, R.id.orderManagerTv);
        Intent history = shadowOf(finish).peekNextStartedActivity();
        assertEquals("fragment_history", history.getStringExtra("tag"));
        MainActivity main2 = next(finish, MainActivity.class);
        // The new order's number is CC, then today in yyyyMMdd, then 9001.
        String number = "CC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "9001";
        assertNotNull(viewWithText(main2.getWindow().getDecorView(), "订单号：" + number));
        click(finish, R.id.backTv);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void orderChecks() {
        // The checks are met one by one, in the order the cart runs them: order right, time, empty
        // cart, zero quantity, off-sale row, and at last the confirm dialog.
        CartActivity cart = openCart(openMain("shitang", R.id.orderLayout));
        click(cart, R.id.orderTv);
        assertEquals("账户无下单权限", lastToast());

        // A second login as caicai opens Main at once, not the guide; the cast fails otherwise.
        MainActivity main = (MainActivity) login("caicai", "123456");
        cart = openCart(main);
        click(cart, R.id.orderTv);
        assertEquals("请选择收货时间", lastToast());
        assertEquals("请选择收货时间", text(cart, R.id.timeTv));
        chooseTime(cart);
        click(cart, R.id.orderTv);
        assertEquals("购物车不能为空", lastToast());

        offSaleRow();
        // A quantity of 0 is let into the cart, and the order step turns it down.
        addToCart(main, "小青菜", "0");
        cart = openCart(main);
        chooseTime(cart);
        click(cart, R.id.orderTv);
        assertEquals("商品数量不能为空", lastToast());
        typeIn(row(cart, "小青菜"), R.id.numEt, "3");
        click(cart, R.id.orderTv);
        assertEquals("请先删除失效菜品", lastToast());
        deleteRow(cart, "白萝卜");
        click(cart, R.id.orderTv);
        assertEquals("确认下单", dialogTitle());
    }

    private static CartActivity openCart(MainActivity main) {
        click(main, R.id.orderLayout);
        return next(main, CartActivity.class);
    }

    /** A cart row kept from an earlier visit, for the product that is off sale since. */
    private static void offSaleRow() {
        // This row is written straight to the store under id P14, with no trip through the order
        // page.
        CartProduct p = new CartProduct();
        p.setId("P14");
        p.setName("白萝卜");
        p.setProcessId("PV1");
        p.setProcessName("原样");
        p.setUnitId("UN1");
        p.setUnitName("斤");
        p.setPrice("1.20");
        p.setNum("2");
        DaoFactory.getCartProductDao().insert(p);
    }

    /** From the history page: the order's 再来一单, then the popup's choice. */
    private static CartActivity reorder(MainActivity main, String number, int choice) {
        // The history list is Main's recyclerView, and each order row carries its 再来一单 button as
        // bt1.
        View order = rowWithText(main.findViewById(R.id.recyclerView), "订单号：" + number);
        click(order.findViewById(R.id.bt1));
        click(popup().getContentView().findViewById(choice));
        return next(main, CartActivity.class);
    }

    private static RecyclerView rows(CartActivity cart) {
        return cart.findViewById(R.id.recyclerView);
    }

    /**
     * This takes the first row that shows the text, so names must differ between rows.
     */
    private static View row(CartActivity cart, String name) {
        return rowWithText(rows(cart), name);
    }

    private static String num(View row) {
        return ((EditText) row.findViewById(R.id.numEt)).getText().toString();
    }

    /** Focus first (it clears a quantity field), then the typed text. */
    private static void typeIn(View row, int id, String text) {
        EditText edit = row.findViewById(id);
        // This fails if the field can't take focus, for example when its row is not laid out; the
        // tall-screen qualifier avoids that.
        assertTrue(edit.requestFocus());
        edit.setText(text);
        settle();
    }

    private static void deleteRow(CartActivity cart, String name) {
        click(row(cart, name).findViewById(R.id.deleteIv));
        assertEquals("确认删除菜品", dialogTitle());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesTv));
    }

    /**
     * This is a linear scan of the stored rows and gives null when none has the id, which the
     * delete check relies on.
     */
    private static CartProduct stored(String id) {
        for (CartProduct p : DaoFactory.getCartProductDao().findAll()) {
            if (p.getId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Centre of the day's cell in the month shown (row 0 is the weekday header). */
    private static float[] cell(CalendarView calendar, Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index is the weekday offset of the 1st plus the day minus 1. For a month whose
        // 1st is a Wednesday (offset 3), day 10 gets index 12: column 5, and grid row 12/7+1 = 2
        // below the header.
        int index = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        float w = calendar.getWidth() / 7f;
        float h = calendar.getHeight() / 7f;
        // Seven equal rows of height h: the weekday header plus room for six weeks. The third
        // value is a radius of 0.4·min(w, h).
        return new float[]{w * (index % 7) + w / 2, h * (index / 7 + 1) + h / 2, Math.min(w, h) * 0.4f};
    }

    /** The colour of the day's mark, left of its number. */
    private static int colorOf(CalendarView calendar, Calendar day) {
        Bitmap bitmap = Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888);
        calendar.draw(new Canvas(bitmap));
        float[] c = cell(calendar, day);
        // The sample point is 0.8 radius left of the cell centre, on the day's mark.
        return bitmap.getPixel((int) (c[0] - c[2] * 0.8f), (int) c[1]);
    }

    private static void tap(CalendarView calendar, Calendar day) {
        float[] c = cell(calendar, day);
        // A DOWN and an UP at the same point with no MOVE between them make the calendar take a
        // tap on that day.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, c[0], c[1], 0));
        }
        settle();
    }
}
