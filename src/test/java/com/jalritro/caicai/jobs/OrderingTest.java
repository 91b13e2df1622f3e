/*
 * Drives the ordering screen of MainActivity under Robolectric, using helpers inherited from
 * AppTestBase to log in, tap views, move the clock and read back the shown text. Each test opens
 * Main from the guide's order tile as the same account, then checks one area: the two category
 * levels and the product list's paging, refresh, sorting and grid mode; adding to the cart and its
 * input checks; the product detail page; and search with its history. Row counts, names and prices
 * are exact values expected for this account's catalogue. The private helpers read an adapter's
 * item count and reach the ViewPager inside a carousel.
 */
package com.jalritro.caicai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.CartActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.SearchActivity;
import com.jalritro.caicai.activity.ShowImageActivity;
import com.jalritro.caicai.activity.VegetableDetailActivity;
import com.jalritro.caicai.adapter.OrderThird2Adater;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

public class OrderingTest extends AppTestBase {

    @Test
    public void browse() throws Exception {
        MainActivity main = openMain("caicai", R.id.orderLayout);
        RecyclerView first = main.findViewById(R.id.recyclerView1);
        RecyclerView second = main.findViewById(R.id.recyclerView2);
        RecyclerView products = main.findViewById(R.id.recyclerView3);
        // Five first-level categories, the recommendation entry first, and the product list opens
        // with a page of ten rows.
        assertEquals(5, rows(first));
        assertEquals("今日推荐", text(rowAt(first, 0), R.id.sortName));
        assertEquals(10, rows(products));
        // The cart count badge is hidden while nothing is in the cart.
        assertEquals(View.GONE, main.findViewById(R.id.numTv).getVisibility());
        // Picking a first-level category reveals the second level (four entries, the promotion
        // entry first) and narrows the products to six.
        click(viewWithText(first, "蔬菜"));
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("促销", text(rowAt(second, 0), R.id.sortName));
        assertEquals(4, rows(second));
        assertEquals(6, rows(products));
        // A second-level pick reloads a ten-row page; scrolling alone must not reach its end, and
        // an upward drag of 3000 pixels is what loads the next page, adding one row for 11.
        click(viewWithText(second, "叶菜类"));
        assertEquals(10, rows(products));
        unreachable(() -> scrollToEnd(products));
        drag(products, 0, -3000);
        assertEquals(11, rows(products));
        rowAt(products, 0); // back at the top, so the pull reaches the refresh layout
        // Pulling down on the refresh layout goes back to the first page of ten rows.
        drag(main.findViewById(R.id.refreshLayout), 0, 600);
        assertEquals(10, rows(products));
        click(main, R.id.tv_sort);
        // Sorting by newest listing puts 菜心 at the top.
        click(viewWithText(popup().getContentView(), "最新上架"));
        assertEquals("菜心", text(rowAt(products, 0), R.id.nameTv));
        // The right icon switches the product list to a grid with its own adapter while keeping
        // the same ten rows.
        click(main, R.id.rightIv);
        assertTrue(products.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(products.getAdapter() instanceof OrderThird2Adater);
        assertEquals(10, rows(products));
        viewWithText(first, "蔬菜").performClick(); // a clean reload in flight
        products.scrollBy(0, 3000);
        click(viewWithText(first, "粮油")); // the older reply is dropped
        // One row of 菜籽油 shows that the 粮油 result won over the 蔬菜 request, even though that
        // request started first and a scroll came in between.
        assertEquals(1, rows(products));
        assertEquals("菜籽油", text(rowAt(products, 0), R.id.nameTv));
    }

    @Test
    public void addToCart() {
        MainActivity main = openMain("caicai", R.id.orderLayout);
        RecyclerView products = main.findViewById(R.id.recyclerView3);
        // Tapping a row's cart icon opens the spec popup for that product.
        click(rowAt(products, 0).findViewById(R.id.iconIv));
        View pop = popup().getContentView();
        assertEquals("大白菜", text(pop, R.id.nameTv));
        // The box unit sets the unit price to ¥28.00; one tap on plus makes the quantity 2, so the
        // total is 2 × 28.00 = ¥56.00.
        click(viewWithText(pop.findViewById(R.id.unitRecView), "箱"));
        assertEquals("¥28.00/箱", text(pop, R.id.priceTv));
        click(pop.findViewById(R.id.addIv));
        assertEquals("合计：¥56.00", text(pop, R.id.totalPriceTv));
        click(pop.findViewById(R.id.btnTv));
        // The clock is moved past the popup's closing before the popup and Main are checked.
        advanceClock(500);
        assertFalse(popup().isShowing());
        assertEquals("¥56.00", text(main, R.id.totalPriceTv));
        // The badge counts cart lines, not units: two boxes make one line.
        assertEquals("1", text(main, R.id.numTv));
        assertEquals("已加入购物车", text(rowAt(products, 0), R.id.iconIv));
        // The photo opens a detail popup instead; adding from it leads to the spec popup, whose
        // confirm adds 小青菜 at ¥3.00, so the total becomes 56.00 + 3.00 = ¥59.00 over two lines.
        click(rowAt(products, 1).findViewById(R.id.photoIv));
        View detail = popup().getContentView();
        assertEquals("小青菜", text(detail, R.id.tv_name));
        assertEquals("¥3.00/斤", text(detail, R.id.tv_price));
        click(detail.findViewById(R.id.tv_add_cart));
        advanceClock(500);
        click(popup().getContentView().findViewById(R.id.btnTv));
        advanceClock(500);
        assertEquals("¥59.00", text(main, R.id.totalPriceTv));
        assertEquals("2", text(main, R.id.numTv));
    }

    @Test
    public void addToCartChecks() {
        MainActivity main = openMain("caicai", R.id.orderLayout);
        RecyclerView products = main.findViewById(R.id.recyclerView3);
        click(rowAt(products, 0).findViewById(R.id.iconIv));
        View pop = popup().getContentView();
        // Confirming before a unit is chosen is refused.
        click(pop.findViewById(R.id.btnTv));
        assertEquals("请选择规格", lastToast());
        click(viewWithText(pop.findViewById(R.id.unitRecView), "斤"));
        ((EditText) pop.findViewById(R.id.numTv)).setText(".");
        click(pop.findViewById(R.id.btnTv));
        assertEquals("数量不能为空", lastToast());
        // Clearing the recorded toasts makes the next assertion prove a new toast was shown rather
        // than reading the previous one.
        ShadowToast.reset();
        ((EditText) pop.findViewById(R.id.numTv)).setText("");
        click(pop.findViewById(R.id.btnTv));
        assertEquals("数量不能为空", lastToast());
        // Failed checks leave the popup open.
        assertTrue(popup().isShowing());
        click(pop.findViewById(R.id.closeIv));
        advanceClock(500);
        click(viewWithText(main.findViewById(R.id.recyclerView1), "粮油"));
        click(viewWithText(main.findViewById(R.id.recyclerView2), "调料"));
        // In 粮油 / 调料 the second product is refused with a data-error toast while the third opens
        // its popup normally, so one bad row does not block the others.
        click(rowAt(products, 1).findViewById(R.id.iconIv));
        assertEquals("商品数据错误", lastToast());
        click(rowAt(products, 2).findViewById(R.id.iconIv));
        assertEquals("白糖", text(popup().getContentView(), R.id.nameTv));
        // Nothing was added along the way, so the badge is still hidden.
        assertEquals(View.GONE, main.findViewById(R.id.numTv).getVisibility());
    }

    @Test
    public void productDetail() {
        MainActivity main = openMain("caicai", R.id.orderLayout);
        RecyclerView products = main.findViewById(R.id.recyclerView3);
        // Tapping the row itself, not its icons, opens the detail activity.
        click(rowAt(products, 0));
        VegetableDetailActivity detail = next(main, VegetableDetailActivity.class);
        assertEquals("大白菜", text(detail, R.id.nameTv));
        assertEquals("约2斤/颗", text(detail, R.id.specTv));
        assertEquals("¥1.50", text(detail, R.id.priceTv));
        assertEquals("/斤", text(detail, R.id.unitTv));
        // The description is loaded into the WebView as data and carries the product name as a
        // heading.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadData().data.contains("<h4>大白菜</h4>"));
        // This product has several pictures, so the carousel is used and the single-image view is
        // hidden; the carousel's first page opens a viewer paging through all three.
        assertEquals(View.GONE, detail.findViewById(R.id.vegetableIv2).getVisibility());
        assertEquals(R.mipmap.icon_order_add, iconOf(detail, R.id.cartIv));
        click(pager(detail, R.id.vegetableIv).getChildAt(0));
        ShowImageActivity viewer = next(detail, ShowImageActivity.class);
        assertEquals(3, pager(viewer, R.id.photoView).getAdapter().getCount());
        // Adding from the detail page turns its cart icon into the already-added variant and sets
        // the Main badge to 1.
        click(detail, R.id.cartIv);
        click(viewWithText(popup().getContentView().findViewById(R.id.unitRecView), "斤"));
        click(popup().getContentView().findViewById(R.id.btnTv));
        advanceClock(500);
        assertEquals(R.mipmap.icon_order_add_already, iconOf(detail, R.id.cartIv));
        assertEquals("1", text(main, R.id.numTv));
        pick(main, "购物车");
        CartActivity cart = next(main, CartActivity.class);
        // Deleting the line in the cart and confirming puts the still-open detail page's icon back
        // to the add state, so that page follows cart changes.
        click(cart, R.id.deleteIv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesTv));
        assertEquals(R.mipmap.icon_order_add, iconOf(detail, R.id.cartIv));
        // The second product has one picture, shown in the single-image view, which opens the
        // viewer in its single-image mode.
        click(rowAt(products, 1));
        VegetableDetailActivity single = next(main, VegetableDetailActivity.class);
        assertEquals(View.VISIBLE, single.findViewById(R.id.vegetableIv2).getVisibility());
        click(single, R.id.vegetableIv2);
        assertEquals(View.VISIBLE, next(single, ShowImageActivity.class).findViewById(R.id.imageIv).getVisibility());
    }

    @Test
    public void search() {
        MainActivity main = openMain("caicai", R.id.orderLayout);
        click(main, R.id.searchLayout);
        SearchActivity search = next(main, SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.resultRv);
        RecyclerView history = search.findViewById(R.id.recyclerView);
        // An empty query is refused with a toast.
        click(search, R.id.searchTv);
        assertEquals("搜索内容不能为空", lastToast());
        search(search, "菜");
        // The first page holds ten results; scrolling to the end loads the other two for 12.
        assertEquals(10, rows(results));
        scrollToEnd(results);
        assertEquals(12, rows(results));
        // Searching again and scrolling back up before settling must still end at a fresh first
        // page of ten.
        search.findViewById(R.id.searchTv).performClick();
        results.scrollBy(0, -3000);
        settle();
        assertEquals(10, rows(results));
        click(rowAt(results, 1).findViewById(R.id.iconIv));
        click(popup().getContentView().findViewById(R.id.btnTv));
        advanceClock(500);
        // The added mark shows on a search result row too.
        assertEquals("已加入购物车", text(rowAt(results, 1), R.id.iconIv));
        click(search, R.id.videoIv);
        Dialog voice = ShadowDialog.getLatestDialog();
        // The voice dialog's text field is taken as the first child beside its confirm button;
        // confirming puts that text into the search box and runs the search.
        View ok = viewWithText(voice.getWindow().getDecorView(), "确定");
        ((EditText) ((ViewGroup) ok.getParent()).getChildAt(0)).setText("土豆");
        click(ok);
        assertEquals("土豆", text(search, R.id.searchEt));
        assertEquals(1, rows(results));
        // Five searches with no match each give the empty-result toast.
        for (int i = 1; i <= 5; i++) {
            search(search, "无" + i);
            assertEquals("暂无搜索相关菜品", lastToast());
        }
        // The history panel then shows six entries with 土豆 first; tapping it reruns that search,
        // and the delete icon empties the history.
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchRl).getVisibility());
        assertEquals(6, rows(history));
        assertEquals("土豆", text(rowAt(history, 0), R.id.nameTv));
        click(rowAt(history, 0));
        assertEquals(1, rows(results));
        assertEquals("土豆", text(rowAt(results, 0), R.id.nameTv));
        click(search, R.id.deleteIv);
        assertEquals(0, rows(history));
    }

    private static void search(SearchActivity search, String words) {
        type(search, R.id.searchEt, words);
        click(search, R.id.searchTv);
    }

    private static int rows(RecyclerView list) {
        // Counts adapter items, including rows not laid out on screen; a list without an adapter
        // throws.
        return list.getAdapter().getItemCount();
    }

    /** The ViewPager inside a CarouselLayout. */
    private static ViewPager pager(Activity activity, int id) {
        // Assumes the ViewPager is the carousel's first child; anything else fails the cast.
        return (ViewPager) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }
}
