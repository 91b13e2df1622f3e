/*
 * Tests the messages page that is opened from Main's drawer. The first test checks the three
 * category dots and the drawer's message icon, the notice list's paging, pull and listener
 * refreshes, its right button, and that reading every category clears all markers. The second test
 * taps messages whose LinkActivity page calls the bu bridge, and checks which product or order
 * screen that call opens. The main field is set by messages() and read by open and drawerIcon, so
 * messages() must run first in each test.
 */
package com.jalritro.caicai.jobs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class MessagesTest extends AppTestBase {
    private MainActivity main;

    @Test
    public void readPageRefreshAndClear() {
        View page = messages();
        // There is one unread dot per category.
        int[] dots = {R.id.imageIv1, R.id.imageIv2, R.id.imageIv3};
        for (int dot : dots) {
            assertEquals(View.VISIBLE, page.findViewById(dot).getVisibility());
        }
        // Before anything is read, the drawer shows the badged message icon.
        assertTrue(drawerIcon(R.mipmap.icon_nav_message_num));

        MessageListActivity list = open(page, "通知公告");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Opening the list alone does not clear its dot.
        assertEquals(View.VISIBLE, page.findViewById(R.id.imageIv1).getVisibility());
        scrollToEnd(rows);
        // Scrolling to the end loads the next page: 10 rows become 12.
        assertEquals(12, rows.getAdapter().getItemCount());
        SwipeRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        rows.scrollBy(0, -3000);
        settle();
        assertEquals(10, rows.getAdapter().getItemCount());
        scrollToEnd(rows);
        // The notice dot goes only once the list has been scrolled to its last row.
        assertEquals(View.GONE, page.findViewById(R.id.imageIv1).getVisibility());
        rows.scrollToPosition(0);
        settle();
        // From the top, a 390-pixel downward drag refreshes the list back to 10 rows.
        drag(list.findViewById(R.id.refreshLayout), 0, 390);
        assertEquals(10, rows.getAdapter().getItemCount());
        click(list, R.id.rightTv);
        // rightTv finishes the list; when it is opened again, only 2 notices remain.
        assertTrue(list.isFinishing());
        list = open(page, "通知公告");
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(list, R.id.backIv);

        click(open(page, "今日优惠"), R.id.backIv);
        click(open(page, "订单消息"), R.id.backIv);
        for (int dot : dots) {
            assertEquals(View.GONE, page.findViewById(dot).getVisibility());
        }
        // With all three categories read, pointIv also hides and the drawer icon returns to the
        // plain one.
        assertEquals(View.GONE, page.findViewById(R.id.pointIv).getVisibility());
        assertTrue(drawerIcon(R.mipmap.icon_nav_message));
    }

    @Test
    public void linksOpenProductAndOrder() throws Exception {
        View page = messages();
        MessageListActivity list = open(page, "今日优惠");
        LinkActivity link = pressPageButton(list, "今日特价：大白菜", "http://api.example/pages/product.htm?productId=P01");
        assertEquals("P01", opened(link, VegetableDetailActivity.class).getStringExtra("id"));
        list = open(page, "订单消息");
        link = pressPageButton(list, "订单待评价", "http://api.example/pages/order.htm?orderId=O1002&passportId=PP1001");
        assertEquals("O1002", opened(link, EvaluateAcitvity.class).getStringExtra("id"));
    }

    /** Logs in, opens Main from the guide's order tile and picks 消息通知 in its drawer. */
    private View messages() {
        main = openMain("caicai", R.id.orderLayout);
        pick(main, "消息通知");
        // Picking the item must also close the drawer.
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerVisible(Gravity.START));
        return page(main, MainActivity.FRAGMENT_MESSAGE);
    }

    private MessageListActivity open(View page, String title) {
        click(viewWithText(page, title));
        MessageListActivity list = next(main, MessageListActivity.class);
        assertEquals(title, text(list, R.id.titleTv));
        return list;
    }

    private boolean drawerIcon(int res) {
        // Menu item 4 is the drawer's message entry. The icons are compared by constant state
        // because getIcon and getDrawable return separate Drawable objects.
        return ((NavigationView) main.findViewById(R.id.nvMenu)).getMenu().getItem(4).getIcon().getConstantState()
                == main.getResources().getDrawable(res, null).getConstantState();
    }

    /**
     * Taps the message, checks the page LinkActivity loads, and calls the bridge as that page's
     * button would; returns the LinkActivity.
     */
    private static LinkActivity pressPageButton(MessageListActivity list, String title, String link) throws Exception {
        click(viewWithText(list.findViewById(R.id.recyclerView), title));
        LinkActivity linkScreen = next(list, LinkActivity.class);
        WebView web = linkScreen.findViewById(R.id.webView);
        // The web view must have loaded exactly the message's link.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // The page is fetched again through the link, so its script can be searched.
        String html = new String(new URL(link).openStream().readAllBytes(), UTF_8);
        // Captures the first window.bu.call('name', 'arg') call: the name is word characters, and
        // the argument is taken lazily up to the closing quote and parenthesis.
        Matcher call = Pattern.compile("window\\.bu\\.call\\('(\\w+)', '(.*?)'\\)").matcher(html);
        assertTrue(call.find());
        ((BUWebView.BuJsInterface) shadowOf(web).getJavascriptInterface("bu")).call(call.group(1), call.group(2));
        // Settling lets the bridge call start the next activity before it is checked.
        settle();
        return linkScreen;
    }
}
