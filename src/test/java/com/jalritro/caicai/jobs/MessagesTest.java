package com.jalritro.caicai.jobs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.EvaluateAcitvity;
import com.jalritro.caicai.activity.LinkActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.MessageListActivity;
import com.jalritro.caicai.activity.VegetableDetailActivity;
import com.jalritro.caicai.views.BUWebView;

import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class MessagesTest extends AppTestBase {
    private MainActivity main;

    @Test
    public void readPageRefreshAndClear() {
        View page = messages();
        int[] dots = {R.id.imageIv1, R.id.imageIv2, R.id.imageIv3};
        for (int dot : dots) {
            assertEquals(View.VISIBLE, page.findViewById(dot).getVisibility());
        }
        assertTrue(drawerIcon(R.mipmap.icon_nav_message_num));

        MessageListActivity list = open(page, "通知公告");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.imageIv1).getVisibility());
        rows.smoothScrollToPosition(9);
        frames(list, () -> rows.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, page.findViewById(R.id.imageIv1).getVisibility());
        pullToRefresh(list);
        assertEquals(10, rows.getAdapter().getItemCount());
        click(list, R.id.rightTv);
        assertTrue(list.isFinishing());
        list = open(page, "通知公告");
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(list, R.id.backIv);

        click(open(page, "今日优惠"), R.id.backIv);
        click(open(page, "订单消息"), R.id.backIv);
        for (int dot : dots) {
            assertEquals(View.GONE, page.findViewById(dot).getVisibility());
        }
        assertEquals(View.GONE, page.findViewById(R.id.pointIv).getVisibility());
        assertTrue(drawerIcon(R.mipmap.icon_nav_message));
    }

    @Test
    public void linksOpenProductAndOrder() throws Exception {
        View page = messages();
        MessageListActivity list = open(page, "今日优惠");
        Intent started = pressPageButton(list, "今日特价：大白菜", "http://api.example/pages/product.htm?productId=P01");
        assertEquals(VegetableDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("P01", started.getStringExtra("id"));
        list = open(page, "订单消息");
        started = pressPageButton(list, "订单待评价", "http://api.example/pages/order.htm?orderId=O1002&passportId=PP1001");
        assertEquals(EvaluateAcitvity.class.getName(), started.getComponent().getClassName());
        assertEquals("O1002", started.getStringExtra("id"));
    }

    /** Logs in, opens Main from the guide's order tile and picks 消息通知 in its drawer. */
    private View messages() {
        Activity guide = login("caicai", "123456");
        click(guide, R.id.orderLayout);
        main = next(guide, MainActivity.class);
        click(viewWithText(main.findViewById(R.id.nvMenu), "消息通知"));
        frames(main, () -> !((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerVisible(Gravity.START));
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MESSAGE).getView();
    }

    private MessageListActivity open(View page, String title) {
        click(viewWithText(page, title));
        MessageListActivity list = next(main, MessageListActivity.class);
        assertEquals(title, text(list, R.id.titleTv));
        return list;
    }

    private boolean drawerIcon(int res) {
        return ((NavigationView) main.findViewById(R.id.nvMenu)).getMenu().getItem(4).getIcon().getConstantState()
                == main.getResources().getDrawable(res, null).getConstantState();
    }

    /** Draws frames as the system would, frame time first (view animations move only when drawn), until done. */
    private static void frames(Activity activity, BooleanSupplier done) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(new Canvas(bitmap));
            advanceClock(20);
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Drags the list down from its top and lets go, as a pull to refresh. */
    private static void pullToRefresh(MessageListActivity list) {
        View refresh = list.findViewById(R.id.refreshLayout);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.scrollToPosition(0);
        settle();
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 400; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 400, 0));
        frames(list, () -> rows.getAdapter().getItemCount() == 10);
    }

    /**
     * Taps the message, checks the page LinkActivity loads, and calls the bridge as that page's
     * button would; returns the screen the call started.
     */
    private static Intent pressPageButton(MessageListActivity list, String title, String link) throws Exception {
        click(viewWithText(list.findViewById(R.id.recyclerView), title));
        LinkActivity linkScreen = next(list, LinkActivity.class);
        WebView web = linkScreen.findViewById(R.id.webView);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        String html = new String(new URL(link).openStream().readAllBytes(), UTF_8);
        Matcher call = Pattern.compile("window\\.bu\\.call\\('(\\w+)', '(.*?)'\\)").matcher(html);
        assertTrue(call.find());
        ((BUWebView.BuJsInterface) shadowOf(web).getJavascriptInterface("bu")).call(call.group(1), call.group(2));
        settle();
        return shadowOf(linkScreen).getNextStartedActivity();
    }
}
