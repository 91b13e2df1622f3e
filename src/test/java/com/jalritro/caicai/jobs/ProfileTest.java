package com.jalritro.caicai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.CartActivity;
import com.jalritro.caicai.activity.ExplainActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.ModifyPwActivity;
import com.jalritro.caicai.activity.OrderFinishActivity;
import com.jalritro.caicai.activity.PersonInfoActivity;
import com.jalritro.caicai.activity.TimeActivity;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestBase {
    private MainActivity main;

    /** Logs in, opens Main from the guide's order tile and the profile from the drawer's avatar. */
    private PersonInfoActivity profile() {
        Activity guide = login("caicai", "123456");
        click(guide, R.id.orderLayout);
        main = next(guide, MainActivity.class);
        click(headerAvatar());
        return next(main, PersonInfoActivity.class);
    }

    private ImageView headerAvatar() {
        return ((NavigationView) main.findViewById(R.id.nvMenu)).getHeaderView(0).findViewById(R.id.avatarIv);
    }

    /** The colour at the centre of what the view shows. */
    private static int shown(ImageView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 40
                && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    /** A small one-colour picture written as a JPEG file, as a camera or gallery leaves it. */
    private static File picture(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    /** The platform's media scanner, absent here: a camera intent's file Uri stays as it is. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Taps the profile's avatar and the dialog's row; returns the intent it started for a result. */
    private static Intent choose(PersonInfoActivity person, String row) {
        click(person, R.id.avatarIv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        int position = row.equals(list.getItemAtPosition(0)) ? 0 : 1;
        assertEquals(row, list.getItemAtPosition(position));
        list.performItemClick(list.getChildAt(position), position, position);
        assertFalse(dialog.isShowing());
        return shadowOf(person).getNextStartedActivityForResult().intent;
    }

    /** Answers the picture intent; waits for the upload and both avatars to show the colour. */
    private void answer(PersonInfoActivity person, Intent started, Intent data, int color) {
        ShadowToast.reset();
        shadowOf(person).receiveResult(started, Activity.RESULT_OK, data);
        waitUntil("the upload", () -> "上传头像成功".equals(lastToast()));
        waitUntil("the avatars", () -> near(shown(person.findViewById(R.id.avatarIv)), color)
                && near(shown(headerAvatar()), color));
    }

    private static ModifyPwActivity modifyPw(Activity from, View row, int type) {
        click(row);
        ModifyPwActivity modify = next(from, ModifyPwActivity.class);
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
        assertEquals("60 秒重新发送", text(modify, R.id.getCheckTv));
        assertFalse(modify.findViewById(R.id.getCheckTv).isEnabled());
        advanceClock(1000);
        assertEquals("59 秒重新发送", text(modify, R.id.getCheckTv));
        advanceClock(59000);
        assertEquals("重新获取", text(modify, R.id.getCheckTv));
        assertTrue(modify.findViewById(R.id.getCheckTv).isEnabled());
        submit(modify, password, password, StubServer.lastSmsCode());
        assertEquals("修改成功", lastToast());
        assertTrue(modify.isFinishing());
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Adds a product from the order page, opens the cart, takes TimeActivity's default day and confirms the order. */
    private static CartActivity orderFromCart(MainActivity main, String product) {
        RecyclerView list = main.findViewById(R.id.recyclerView3);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, product, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                click(list.getChildAt(i).findViewById(R.id.iconIv));
                break;
            }
        }
        click(popup().findViewById(R.id.btnTv));
        click(main, R.id.orderLayout);
        CartActivity cart = next(main, CartActivity.class);
        click(cart, R.id.timeLayout);
        TimeActivity time = next(cart, TimeActivity.class);
        click(time, R.id.rightTv);
        ShadowActivity.IntentForResult request = shadowOf(cart).getNextStartedActivityForResult();
        shadowOf(cart).receiveResult(request.intent, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        confirm(cart);
        return cart;
    }

    private static void confirm(CartActivity cart) {
        click(cart, R.id.orderTv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesTv));
    }

    @Test
    public void profileAndAvatar() throws Exception {
        PersonInfoActivity person = profile();
        assertEquals("caicai", text(person, R.id.usernameTv));
        assertEquals("上海市浦东新区张杨路100号", text(person, R.id.addressTv));
        ImageView avatar = person.findViewById(R.id.avatarIv);
        waitUntil("the avatar", () -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.icon_defult);

        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        Intent camera = choose(person, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(output.getPath()), Color.RED);
        answer(person, camera, null, Color.RED);
        assertEquals("http://upload.example/files/avatar_1.jpg", LoginUser.getLoginUser().getPersonInfoData().getAvatar());

        Intent album = choose(person, "从相册获取");
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File chosen = picture(new File(person.getCacheDir(), "chosen.jpg"), Color.BLUE);
        answer(person, album, new Intent().setData(Uri.fromFile(chosen)), Color.BLUE);

        // A new Main draws the avatar that the stand-in's getInfo now answers.
        main = (MainActivity) login("caicai", "123456");
        waitUntil("the new drawer avatar", () -> near(shown(headerAvatar()), Color.BLUE));
    }

    @Test
    public void helpPage() {
        PersonInfoActivity person = profile();
        click(person, R.id.ExplainLayout);
        ExplainActivity explain = next(person, ExplainActivity.class);
        assertEquals("使用说明", text(explain, R.id.titleTv));
        assertEquals("file:///android_asset/caicai-help.html",
                shadowOf((WebView) explain.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void passwords() {
        PersonInfoActivity person = profile();
        change(modifyPw(person, person.findViewById(R.id.nodifyPwLayout), 0), "abc123");
        change(modifyPw(person, person.findViewById(R.id.nodifyOrderPwLayout), 1), "888888");

        main = (MainActivity) login("caicai", "abc123");
        CartActivity cart = orderFromCart(main, "小青菜");
        modifyPw(cart, popup().findViewById(R.id.tv_forget_pwd), 1);
        confirm(cart);
        ((EditText) popup().findViewById(R.id.et_order_pwd)).setText("888888");
        click(popup().findViewById(R.id.tv_add_order));
        next(cart, OrderFinishActivity.class);
    }

    @Test
    public void passwordChecks() {
        PersonInfoActivity person = profile();
        ModifyPwActivity modify = modifyPw(person, person.findViewById(R.id.nodifyPwLayout), 0);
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
        assertFalse(modify.isFinishing());
    }
}
