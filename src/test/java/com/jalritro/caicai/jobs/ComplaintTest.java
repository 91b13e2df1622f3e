/*
 * Drives the complaint page, which is reached from Main's order tile, in Robolectric. The main
 * test fills all five picture slots, alternating between the camera answer and the gallery answer,
 * and checks which slot and add-label views show after each one. It then dials both phone rows
 * through their confirm dialog, submits text and compares the content and the comma-joined picture
 * list that StubServer.lastFeedback reports. Two shorter tests cover an empty submission and
 * opening Main with the review tag. The complaintPage and page helpers let every test reach the
 * same page.
 */
package com.jalritro.caicai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.fragment.OrderFragment;
import com.jalritro.caicai.fragment.ReviewFragment;
import com.jalritro.caicai.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ComplaintTest extends AppTestBase {
    /**
     * SLOTS[i] is the i-th picture slot and COLORS[i] is the colour answered for it, so the loop
     * can check that each slot shows its own picture.
     */
    private static final int[] SLOTS = {R.id.addPicIv, R.id.addPicIv2, R.id.addPicIv3, R.id.addPicIv4, R.id.addPicIv5};
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA};

    @Test
    public void j28Complaint() throws Exception {
        MainActivity main = complaintPage();
        View page = page(main);
        // Before any picture is added, only the first slot is offered.
        assertEquals(View.GONE, page.findViewById(R.id.addPicIv2).getVisibility());
        StringBuilder pics = new StringBuilder();
        // Even slots are answered with 拍照 and odd slots with 从相册获取, so both sources are used.
        for (int slot = 0; slot < 5; slot++) {
            click(page.findViewById(SLOTS[slot]));
            answerPicture(main, slot % 2 == 0 ? "拍照" : "从相册获取", COLORS[slot]);
            // The lambda needs an effectively final copy of the loop variable.
            int at = slot;
            waitUntil("slot " + slot, () -> shows(page.findViewById(SLOTS[at]), COLORS[at]));
            // Filling slot k must reveal slot k+1; Math.min caps the index at 4, so the last pass
            // rechecks slot 4 itself.
            assertEquals(View.VISIBLE, page.findViewById(SLOTS[Math.min(slot + 1, 4)]).getVisibility());
            // The add label stays visible after slots 0 to 2 are filled and is gone once four or
            // five pictures are in.
            assertEquals(slot < 3 ? View.VISIBLE : View.GONE, page.findViewById(R.id.addPicTv).getVisibility());
            // The expected pics value lists the upload files file_1 to file_5 in slot order,
            // joined by commas with none in front.
            pics.append(slot == 0 ? "" : ",").append("http://upload.example/files/file_").append(slot + 1).append(".jpg");
        }
        call(main, page.findViewById(R.id.keFuPhoneLayout), "客服电话：400-800-1234");
        call(main, page.findViewById(R.id.yeWuPhoneLayout), "业务员电话：13900000001");
        ((EditText) page.findViewById(R.id.et)).setText("送来的白菜有烂叶");
        click(page.findViewById(R.id.rightTv));
        assertEquals("投诉完成", lastToast());
        // A successful submission replaces the content with the OrderFragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentLayout) instanceof OrderFragment);
        // The feedback is parsed with fastjson so its content and pics fields can be read.
        JSONObject stored = JSON.parseObject(StubServer.lastFeedback());
        assertEquals("送来的白菜有烂叶", stored.getString("content"));
        assertEquals(pics.toString(), stored.getString("pics"));
    }

    @Test
    public void j28EmptyComplaint() {
        MainActivity main = complaintPage();
        click(page(main).findViewById(R.id.rightTv));
        assertEquals("投诉内容不能为空", lastToast());
        // An empty submission leaves the complaint page as the view of the current content
        // fragment.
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

    private static MainActivity complaintPage() {
        MainActivity main = openMain("caicai", R.id.orderLayout);
        click(main, R.id.complaintTv);
        return main;
    }

    private static View page(MainActivity main) {
        // Looks up the page as the content shown under the complaint fragment tag.
        return page(main, MainActivity.FRAGMENT_COMPLAIN);
    }

    /** Taps the phone row and the dialog's 呼叫: the call goes to the number after the row's label. */
    private static void call(MainActivity main, View row, String shown) {
        // The row is tapped through its label text, so the label must read exactly as shown.
        click(viewWithText(row, shown));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(shown, ((TextView) dialog.findViewById(R.id.titleTv)).getText());
        assertEquals("呼叫", ((TextView) dialog.findViewById(R.id.yesTv)).getText());
        click(dialog.findViewById(R.id.yesTv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        // The number is everything after the full-width colon, so "业务员电话：13900000001" must give
        // "tel:13900000001".
        assertEquals("tel:" + shown.substring(shown.indexOf('：') + 1), intent.getData().toString());
        // Pressing 呼叫 must also dismiss the dialog.
        assertFalse(dialog.isShowing());
    }
}
