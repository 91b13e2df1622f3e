/*
 * Checks the profile screen reached from the drawer's avatar: its fields, avatar uploads from the
 * camera and the album, the help page, and changes to both the login and the order password. The
 * field main holds the MainActivity of the latest login and is what headerAvatar reads, so
 * profile() or a later login has to set it before the drawer avatar is checked. The helpers chain
 * together: modifyPw opens the change screen and checks its type extra, submit fills the three
 * fields and presses the right button, and change runs the SMS countdown before a successful
 * submit. passwordChecks walks the validation messages in the order the screen reports them.
 */
package com.jalritro.caicai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.CartActivity;
import com.jalritro.caicai.activity.ExplainActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.ModifyPwActivity;
import com.jalritro.caicai.activity.OrderFinishActivity;
import com.jalritro.caicai.activity.PersonInfoActivity;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestBase {
    /**
     * Replaced on each login inside a test, so the drawer checks look at the newest Main.
     */
    private MainActivity main;

    /** Logs in, opens Main from the guide's order tile and the profile from the drawer's avatar. */
    private PersonInfoActivity profile() {
        main = openMain("caicai", R.id.orderLayout);
        click(headerAvatar());
        return next(main, PersonInfoActivity.class);
    }

    private ImageView headerAvatar() {
        // The avatar sits in the NavigationView's first header view, not in Main's own layout.
        return ((NavigationView) main.findViewById(R.id.nvMenu)).getHeaderView(0).findViewById(R.id.avatarIv);
    }

    /** Takes a picture for the avatar; waits for the upload and both avatars to show the colour. */
    private void newAvatar(PersonInfoActivity person, String source, int color) throws Exception {
        // Earlier toasts are cleared so the upload wait matches only this upload's toast.
        ShadowToast.reset();
        click(person, R.id.avatarIv);
        answerPicture(person, source, color);
        waitUntil("the upload", () -> "上传头像成功".equals(lastToast()));
        // Both the profile's avatar and the drawer's must show the colour, so the change has to
        // reach Main as well.
        waitUntil("the avatars", () -> shows(person.findViewById(R.id.avatarIv), color) && shows(headerAvatar(), color));
    }

    private static ModifyPwActivity modifyPw(Activity from, View row, int type) {
        click(row);
        ModifyPwActivity modify = next(from, ModifyPwActivity.class);
        // A missing extra reads as 0, the same as the login-password type, so only type 1 is told
        // apart from an absent extra.
        assertEquals(type, modify.getIntent().getIntExtra(ModifyPwActivity.MODIFY_PWD_TYPE, 0));
        return modify;
    }

    private static void submit(ModifyPwActivity modify, String password, String password2, String code) {
        type(modify, R.id.et, password);
        type(modify, R.id.et2, password2);
        type(modify, R.id.checkClearEt, code);
        click(modify, R.id.rightTv);
    }

    /** Asks for the SMS code, watches the countdown run out, then changes the password. */
    private static void change(ModifyPwActivity modify, String password) {
        click(modify, R.id.getCheckTv);
        // The countdown starts at 60 and ticks once a second with the button disabled; after 1000
        // + 59000 ms, 60 seconds in all, it offers a resend and is enabled again.
        assertEquals("60 秒重新发送", text(modify, R.id.getCheckTv));
        assertFalse(modify.findViewById(R.id.getCheckTv).isEnabled());
        advanceClock(1000);
        assertEquals("59 秒重新发送", text(modify, R.id.getCheckTv));
        advanceClock(59000);
        assertEquals("重新获取", text(modify, R.id.getCheckTv));
        assertTrue(modify.findViewById(R.id.getCheckTv).isEnabled());
        // The code is the last SMS code StubServer recorded, and the same password goes into both
        // fields.
        submit(modify, password, password, StubServer.lastSmsCode());
        assertEquals("修改成功", lastToast());
        assertTrue(modify.isFinishing());
    }

    @Test
    public void profileAndAvatar() throws Exception {
        PersonInfoActivity person = profile();
        assertEquals("caicai", text(person, R.id.usernameTv));
        assertEquals("上海市浦东新区张杨路100号", text(person, R.id.addressTv));
        ImageView avatar = person.findViewById(R.id.avatarIv);
        // Waits until the avatar is drawn from something other than the default resource, meaning
        // the stored avatar has loaded.
        waitUntil("the avatar", () -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.icon_defult);

        newAvatar(person, "拍照", Color.RED);
        // The first upload's address is stored on the logged-in user's profile data.
        assertEquals("http://upload.example/files/avatar_1.jpg", LoginUser.getLoginUser().getPersonInfoData().getAvatar());

        newAvatar(person, "从相册获取", Color.BLUE);

        // A new Main draws the avatar that the stand-in's getInfo now answers.
        main = (MainActivity) login("caicai", "123456");
        waitUntil("the new drawer avatar", () -> shows(headerAvatar(), Color.BLUE));
    }

    @Test
    public void helpPage() throws IOException {
        PersonInfoActivity person = profile();
        click(person, R.id.ExplainLayout);
        ExplainActivity explain = next(person, ExplainActivity.class);
        assertEquals("使用说明", text(explain, R.id.titleTv));
        assertEquals("file:///android_asset/caicai-help.html",
                shadowOf((WebView) explain.findViewById(R.id.webView)).getLastLoadedUrl());
        // The page comes from the app's own assets.
        try (InputStream page = explain.getAssets().open("caicai-help.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<html"));
        }
    }

    @Test
    public void passwords() {
        PersonInfoActivity person = profile();
        // Type 0 changes the login password and type 1 the order password, one after the other.
        change(modifyPw(person, person.findViewById(R.id.nodifyPwLayout), 0), "abc123");
        change(modifyPw(person, person.findViewById(R.id.nodifyOrderPwLayout), 1), "888888");

        // Logging in with the new password proves it took effect; the new order password then pays
        // for a real order.
        main = (MainActivity) login("caicai", "abc123");
        addToCart(main, "小青菜", null);
        click(main, R.id.orderLayout);
        CartActivity cart = next(main, CartActivity.class);
        chooseTime(cart);
        // The forgot-password link on the confirm popup opens the order-password change; that
        // screen is only checked, and payment still goes through with 888888.
        modifyPw(cart, confirmOrder(cart).findViewById(R.id.tv_forget_pwd), 1);
        pay(cart, "888888");
        next(cart, OrderFinishActivity.class);
    }

    @Test
    public void passwordChecks() {
        PersonInfoActivity person = profile();
        ModifyPwActivity modify = modifyPw(person, person.findViewById(R.id.nodifyPwLayout), 0);
        // Each row is password, confirmation, code and expected toast; each row clears the
        // previous row's error so the next check is reached, which fixes their order: empty,
        // mismatch, empty code, illegal character, length under 6, wrong code.
        String[][] steps = {
                {"", "", "", "密码不能为空"},
                {"abc123", "abc124", "", "请保持两次密码一致"},
                {"abc123", "abc123", "", "验证码不能为空"},
                {"abc_123", "abc_123", "123456", "密码不能含有非法字符"},
                {"abc12", "abc12", "123456", "密码长度至少为6"},
                {"abc123", "abc123", "000000", "验证码错误"}};
        for (String[] step : steps) {
            submit(modify, step[0], step[1], step[2]);
            assertEquals(step[3], lastToast());
        }
        // No failing submit finishes the screen.
        assertFalse(modify.isFinishing());
    }
}
