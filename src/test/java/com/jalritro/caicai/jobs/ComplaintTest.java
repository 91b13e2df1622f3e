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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.fragment.OrderFragment;
import com.jalritro.caicai.fragment.ReviewFragment;
import com.jalritro.caicai.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ComplaintTest extends AppTestBase {
    private static final int[] SLOTS = {R.id.addPicIv, R.id.addPicIv2, R.id.addPicIv3, R.id.addPicIv4, R.id.addPicIv5};
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA};

    @Test
    public void j28Complaint() throws Exception {
        MainActivity main = complaintPage();
        View page = page(main);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        assertEquals(View.GONE, page.findViewById(R.id.addPicIv2).getVisibility());
        StringBuilder pics = new StringBuilder();
        for (int slot = 0; slot < 5; slot++) {
            addPicture(main, page.findViewById(SLOTS[slot]), slot % 2 == 0 ? "拍照" : "从相册获取", COLORS[slot]);
            int at = slot;
            waitUntil("slot " + slot, () -> near(shown(page.findViewById(SLOTS[at])), COLORS[at]));
            assertEquals(View.VISIBLE, page.findViewById(SLOTS[Math.min(slot + 1, 4)]).getVisibility());
            assertEquals(slot < 3 ? View.VISIBLE : View.GONE, page.findViewById(R.id.addPicTv).getVisibility());
            pics.append(slot == 0 ? "" : ",").append("http://upload.example/files/file_").append(slot + 1).append(".jpg");
        }
        call(main, page.findViewById(R.id.keFuPhoneLayout), "客服电话：400-800-1234");
        call(main, page.findViewById(R.id.yeWuPhoneLayout), "业务员电话：13900000001");
        ((EditText) page.findViewById(R.id.et)).setText("送来的白菜有烂叶");
        click(page.findViewById(R.id.rightTv));
        assertEquals("投诉完成", lastToast());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentLayout) instanceof OrderFragment);
        JSONObject stored = JSON.parseObject(StubServer.lastFeedback());
        assertEquals("送来的白菜有烂叶", stored.getString("content"));
        assertEquals(pics.toString(), stored.getString("pics"));
    }

    @Test
    public void j28EmptyComplaint() {
        MainActivity main = complaintPage();
        click(page(main).findViewById(R.id.rightTv));
        assertEquals("投诉内容不能为空", lastToast());
        assertEquals(page(main), main.getSupportFragmentManager().findFragmentById(R.id.contentLayout).getView());
    }

    @Test
    public void j29Review() {
        Activity guide = login("caicai", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(guide, MainActivity.class).putExtra("tag", MainActivity.FRAGMENT_REVIEW)).setup().get();
        settle();
        ReviewFragment review = (ReviewFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_REVIEW);
        assertEquals("点评", ((TextView) review.getView().findViewById(R.id.titleTv)).getText());
    }

    private MainActivity complaintPage() {
        Activity guide = login("caicai", "123456");
        click(guide, R.id.orderLayout);
        MainActivity main = next(guide, MainActivity.class);
        click(main, R.id.complaintTv);
        return main;
    }

    private static View page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_COMPLAIN).getView();
    }

    /** Taps the phone row and the dialog's 呼叫: the call goes to the number the row shows. */
    private static void call(MainActivity main, View row, String shown) {
        click(viewWithText(row, shown));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(shown, ((TextView) dialog.findViewById(R.id.titleTv)).getText());
        assertEquals("呼叫", ((TextView) dialog.findViewById(R.id.yesTv)).getText());
        click(dialog.findViewById(R.id.yesTv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:" + shown, intent.getData().toString());
        assertFalse(dialog.isShowing());
    }

    /** Taps the slot, picks the source and answers its intent with a picture of one colour. */
    private static void addPicture(MainActivity main, View slot, String source, int color) throws Exception {
        click(slot);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        int at = "拍照".equals(source) ? 0 : 1;
        assertEquals(source, list.getItemAtPosition(at));
        list.performItemClick(list.getChildAt(at), at, at);
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent answer = null;
        File file;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            file = new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        } else {
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            file = new File(main.getCacheDir(), "album.png");
            answer = new Intent().setData(Uri.fromFile(file));
        }
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, answer);
        settle();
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

    /** The colour at the centre of what the view shows. */
    private static int shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }

    private static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 40
                && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }
}
