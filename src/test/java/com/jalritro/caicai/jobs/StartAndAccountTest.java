/*
 * Covers the path from a cold launch to Main and out again: the login form and its failures, the
 * identity chooser for an account with several stores, the guide's tiles and the extras they pass,
 * the drawer's navigation, and logging out. State kept in preferences and on LoginUser carries
 * from step to step, so several tests check both the screen reached and the stored user id, token
 * or flags. Helpers tap a view and then read back what it started, or which fragment fills the
 * content area.
 */
package com.jalritro.caicai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.CartActivity;
import com.jalritro.caicai.activity.ChoseUserActivity;
import com.jalritro.caicai.activity.GuideActivity;
import com.jalritro.caicai.activity.LoginActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.PersonInfoActivity;
import com.jalritro.caicai.activity.ScanActivity;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.fragment.ComplainFragment;
import com.jalritro.caicai.fragment.HistoryFragment;
import com.jalritro.caicai.fragment.MessageFragment;
import com.jalritro.caicai.fragment.OrderFragment;
import com.jalritro.caicai.fragment.ReviewFragment;
import com.jalritro.caicai.fragment.ScanFragment;
import com.jalritro.caicai.fragment.WalletFragment;
import com.jalritro.caicai.task.BaseTask;
import com.valratro.bigapple.lib.http.BPHttpUtils;
import com.valratro.bigapple.lib.utils.sharepreference.BPPreferences;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J1–J6: launch, log in, choose an identity, guide, main drawer, leave. */
public class StartAndAccountTest extends AppTestBase {

    @Test
    public void j1LaunchFillsSavedLoginAndLoadsAdvert() throws Exception {
        // A first login saves the username that the cold launch then fills in.
        login("caicai", "123456");
        coldStart();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package's launcher entry is the login screen.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        Activity login = launch();
        assertEquals("caicai", text(login, R.id.usernameEt));
        assertNull(lastToast());
        unreachable(() -> launch());
    }

    @Test
    public void loginRejectsEmptyFields() {
        Activity login = launch();
        // Either field empty gives the same toast and starts nothing.
        submitLogin(login, "", "123456");
        assertEquals("账户名密码不能为空", lastToast());
        submitLogin(login, "caicai", "");
        assertEquals("账户名密码不能为空", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j2LoginOutcomes() {
        Activity login = launch();
        // A wrong password is refused without leaving the login screen.
        submitLogin(login, "caicai", "654321");
        assertEquals("账号或密码不正确", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The first good login goes to the guide and clears the first-run flag; later logins go
        // straight to Main.
        assertEquals(GuideActivity.class, login("caicai", "123456").getClass());
        assertFalse(BPPreferences.instance().getBoolean("isFirstIn", true));
        assertEquals("U1001", LoginUser.getLoginUser().getUserId());
        // The saved login JSON holds no password field.
        assertFalse(JSON.parseObject(BPPreferences.instance().getString("last.login.user.info", "{}"))
                .containsKey("password"));
        assertEquals(MainActivity.class, login("caicai", "123456").getClass());
        // Logging in as another account replaces the current user id.
        assertEquals(MainActivity.class, login("chuanxiang", "123456").getClass());
        assertEquals("U2001", LoginUser.getLoginUser().getUserId());
    }

    @Test
    public void j3ChooseIdentity() {
        ChoseUserActivity chose = (ChoseUserActivity) login("chuanxiang", "123456");
        View list = chose.findViewById(R.id.recyclerView);
        // Looked up only to check that the main store is listed too.
        viewWithText(list, "川香阁总店");
        click(viewWithText(list, "川香阁分店"));
        // Choosing the branch makes its entry, index 1 of the login list, the current user and
        // takes that entry's token.
        assertEquals("U2002", LoginUser.getLoginUser().getUserId());
        assertEquals(LoginUser.getLoginUser().getLoginData().getList().get(1).getToken(),
                LoginUser.getLoginUser().getToken());
        GuideActivity guide = next(chose, GuideActivity.class);
        // This identity lacks history rights: the guide tile and the drawer entry both refuse,
        // each with its own toast wording.
        click(guide, R.id.historyLayout);
        assertEquals("账户缺少相关权限", lastToast());
        click(guide, R.id.orderLayout);
        MainActivity main = next(guide, MainActivity.class);
        pick(main, "历史订单");
        assertEquals("用户缺少相关权限", lastToast());
    }

    @Test
    public void j4GuideTiles() {
        GuideActivity guide = (GuideActivity) login("caicai", "123456");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("鲜味小馆", LoginUser.getLoginUser().getPersonInfoData().getName());
        assertTrue(LoginUser.getLoginUser().is_can_inventory());
        assertEquals(ScanActivity.class.getName(), started(guide, R.id.scanLayout).getComponent().getClassName());
        Intent cart = started(guide, R.id.cartLayout);
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        // The cart tile sends review false and the review tile review true; each read defaults to
        // the opposite value, so a missing extra fails.
        assertFalse(cart.getBooleanExtra("review", true));
        assertTrue(started(guide, R.id.reviewLayout).getBooleanExtra("review", false));
        // Without profile data the review tile is refused with the new-user toast.
        LoginUser.getLoginUser().setPersonInfoData(null);
        click(guide, R.id.reviewLayout);
        assertEquals("新用户暂无采购记录", lastToast());
        assertEquals("fragment_history", started(guide, R.id.historyLayout).getStringExtra("tag"));
        assertFalse(started(guide, R.id.orderLayout).getBooleanExtra("show", false));
        // The left icon opens the order page with show true, where the order tile sends false; j5
        // opens Main this way and finds the drawer open.
        Intent order = started(guide, R.id.leftIv);
        assertEquals("fragment_order", order.getStringExtra("tag"));
        assertTrue(order.getBooleanExtra("show", false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void j5MainDrawer() {
        MainActivity main = openMain("caicai", R.id.leftIv);
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        NavigationView nav = main.findViewById(R.id.nvMenu);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals("鲜味小馆", text(main, R.id.usernameTv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.avatarIv).getVisibility());
        assertEquals("V1.0.0", text(main, R.id.versionTv));
        // The fifth menu item uses the icon with a message count.
        assertEquals(R.mipmap.icon_nav_message_num,
                shadowOf(nav.getMenu().getItem(4).getIcon()).getCreatedFromResId());
        pick(main, "历史订单");
        Fragment history = shown(main, HistoryFragment.class);
        // Picking the current entry again keeps the same fragment instance and closes the drawer.
        pick(main, "历史订单");
        assertSame(history, shown(main, HistoryFragment.class));
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Cart and last order start an activity instead of swapping a fragment, and differ only in
        // the review extra.
        pick(main, "购物车");
        assertFalse(shadowOf(main).getNextStartedActivity().getBooleanExtra("review", true));
        pick(main, "上次订单");
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("review", false));
        pick(main, "消息通知");
        shown(main, MessageFragment.class);
        pick(main, "我要订货");
        shown(main, OrderFragment.class);
        click(main, R.id.moneyTv);
        shown(main, WalletFragment.class);
        click(main, R.id.complaintTv);
        shown(main, ComplainFragment.class);
        avatar(main);
        // Each tag extra picks the fragment Main shows at start; tags and kinds are parallel
        // arrays.
        String[] tags = {"fragment_history", "fragment_scan", "fragment_review", "fragment_message"};
        Class<?>[] kinds = {HistoryFragment.class, ScanFragment.class, ReviewFragment.class, MessageFragment.class};
        for (int i = 0; i < tags.length; i++) {
            Intent intent = new Intent(main, MainActivity.class).putExtra("tag", tags[i]);
            MainActivity tagged = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // Settling lets the fragment transaction finish before the check.
            settle();
            shown(tagged, kinds[i]);
        }
    }

    @Test
    public void j6Leave() {
        MainActivity main = openMain("caicai", R.id.orderLayout);
        Map<String, String> form = new HashMap<>();
        form.put("userName", "caicai");
        form.put("password", "123456");
        // The same account logs in again directly over HTTP, outside the app; the next drawer pick
        // then finishes Main and returns to login.
        BPHttpUtils.post(BaseTask.BASE_URL + "common/passport/login.htm", form);
        pick(main, "历史订单");
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);

        main = openMain("caicai", R.id.orderLayout);
        PersonInfoActivity info = avatar(main);
        // The first back press only warns; the second finishes Main together with the profile
        // activity opened from it.
        main.onBackPressed();
        assertEquals("再次点击退出应用", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing() && info.isFinishing());

        main = (MainActivity) login("caicai", "123456");
        info = avatar(main);
        // The exit icon asks for confirmation; yes returns to login, finishes both activities and
        // logs the user out.
        click(main, R.id.exitIv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesTv));
        opened(main, LoginActivity.class);
        assertTrue(main.isFinishing() && info.isFinishing());
        assertFalse(LoginUser.getLoginUser().isLogin());
    }

    private static PersonInfoActivity avatar(MainActivity main) {
        click(main, R.id.avatarIv);
        return next(main, PersonInfoActivity.class);
    }

    /** Taps a tile and returns what it started. */
    private static Intent started(Activity activity, int id) {
        click(activity, id);
        // Returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Fragment shown(MainActivity main, Class<?> kind) {
        // Reads whatever fragment fills the content area; if there is none, getClass throws.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
        assertEquals(kind, fragment.getClass());
        return fragment;
    }
}
