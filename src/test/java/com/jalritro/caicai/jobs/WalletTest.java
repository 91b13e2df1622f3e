/*
 * Checks the wallet page of MainActivity, its points log (WalletIntegralActivity) and its
 * consumption bills (ConsumeActivity), including paging by drag. A failed load must change
 * nothing, and a second account must show the empty-list placeholders. Expected dates are derived
 * from LocalDate.now(), so the month headers and weekdays match whatever day the test runs.
 */
package com.jalritro.caicai.jobs;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.ConsumeActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.SendDetailActivity;
import com.jalritro.caicai.activity.WalletIntegralActivity;

import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Test;

public class WalletTest extends AppTestBase {

    @Test
    public void j27Wallet() throws Exception {
        MainActivity main = wallet(openMain("caicai", R.id.orderLayout));
        View wallet = page(main, MainActivity.FRAGMENT_WALLET);
        // texts() puts a '|' after every field, the last one included. The month is written
        // without a leading zero, as getMonthValue returns it.
        assertEquals("¥623.80|¥20000.00|250|" + LocalDate.now().getMonthValue() + "月份|" + LocalDate.now().getDayOfMonth() + "|",
                texts(wallet, R.id.useTv, R.id.totalTv, R.id.jifenTv, R.id.monthTv, R.id.dayTv));

        click(wallet.findViewById(R.id.scoreLayout));
        WalletIntegralActivity points = next(main, WalletIntegralActivity.class);
        RecyclerView list = points.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("积分兑换|" + LocalDate.now().minusDays(1) + " 20:00|-50|",
                texts(list.getChildAt(0), R.id.remarkTv, R.id.timeTv, R.id.pointsTv));
        // Paging while the server is unreachable must append nothing, so the count stays 10.
        failingDrag(list);
        assertEquals(10, list.getAdapter().getItemCount());
        // The second page adds 3 entries, giving 13. The empty-list view stays hidden because the
        // list has items.
        drag(list, 0, -3000);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(View.GONE, points.findViewById(R.id.rl_wall_visibility).getVisibility());

        click(wallet.findViewById(R.id.consumeLayout));
        ConsumeActivity bills = next(main, ConsumeActivity.class);
        list = bills.findViewById(R.id.recyclerView);
        assertEquals("¥823.30", text(bills, R.id.totalConsumeTv));
        // Ten bills of the first page, each given as days ago, plus one header per month.
        // Yesterday and the day before fall in different months only on the 2nd of a month, which
        // gives 12 rows instead of 11.
        assertEquals(withHeaders(1, 1, 1, 1, 2, 2, 2, 2, 2, 2), list.getAdapter().getItemCount());
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Child 0 is the month header, shown as YearMonth's yyyy-MM text.
        assertEquals(YearMonth.from(yesterday) + "|", texts(list.getChildAt(0), R.id.monthTv));
        // DayOfWeek runs Monday 1 to Sunday 7, and % 7 turns Sunday into 0. Sunday then picks 日
        // and Monday picks 一.
        assertEquals("星期" + "日一二三四五六".charAt(yesterday.getDayOfWeek().getValue() % 7) + "|20:00|¥145.00|订单号:CC202600001005|",
                texts(list.getChildAt(1), R.id.weekTv, R.id.timeTv, R.id.moneyTv, R.id.orderNumberTv));
        click(list.getChildAt(1));
        SendDetailActivity detail = next(bills, SendDetailActivity.class);
        // A bill opens the order by its id ("O1005"), while the row shows the order number.
        assertEquals("O1005", detail.getIntent().getStringExtra("id"));
        assertEquals("订单总价：¥145.00", text(detail, R.id.totalPriceTv));
        failingDrag(list);
        drag(list, 0, -3000);
        // The second page adds bills from 6 and 20 days ago. withHeaders adds a header whenever
        // one of them starts a new month.
        assertEquals(withHeaders(1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 6, 20), list.getAdapter().getItemCount());
        assertEquals(View.GONE, bills.findViewById(R.id.rl_consume).getVisibility());

        main = wallet((MainActivity) login("shitang", "123456"));
        wallet = page(main, MainActivity.FRAGMENT_WALLET);
        // An account with no orders and no points log shows zero money and points.
        assertEquals("¥0.00|0|", texts(wallet, R.id.useTv, R.id.jifenTv));
        click(wallet.findViewById(R.id.scoreLayout));
        // The empty points log shows rl_wall_visibility, unlike the first account's list.
        assertEquals(View.VISIBLE, next(main, WalletIntegralActivity.class).findViewById(R.id.rl_wall_visibility).getVisibility());
        click(wallet.findViewById(R.id.consumeLayout));
        assertEquals(View.VISIBLE, next(main, ConsumeActivity.class).findViewById(R.id.rl_consume).getVisibility());
    }

    /** Scrolls to load more while the server can't be reached. */
    private void failingDrag(RecyclerView list) throws Exception {
        unreachable(() -> drag(list, 0, -3000));
    }

    /** Opens the wallet from the drawer header's money (a second login goes straight to Main). */
    private static MainActivity wallet(MainActivity main) {
        // The money text sits in the drawer's first header view, not in the menu.
        click(((NavigationView) main.findViewById(R.id.nvMenu)).getHeaderView(0).findViewById(R.id.moneyTv));
        return main;
    }

    /** Rows for bills made so many days ago, newest first, with a header row before each new month. */
    private static int withHeaders(int... daysAgo) {
        // Every bill is one row, and each month change adds a header. Because last starts as null,
        // the first bill always adds one. Example: withHeaders(1, 2) on the 10th gives 2 + 1 = 3
        // rows, and on the 2nd gives 2 + 2 = 4.
        int rows = daysAgo.length;
        YearMonth last = null;
        for (int days : daysAgo) {
            YearMonth month = YearMonth.from(LocalDate.now().minusDays(days));
            rows += month.equals(last) ? 0 : 1;
            last = month;
        }
        return rows;
    }

    /**
     * Each id must name a TextView under root; its text is appended followed by '|'.
     */
    private static String texts(View root, int... ids) {
        StringBuilder joined = new StringBuilder();
        for (int id : ids) {
            joined.append(((TextView) root.findViewById(id)).getText()).append('|');
        }
        return joined.toString();
    }
}
