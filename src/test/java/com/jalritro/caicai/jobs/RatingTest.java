/*
 * Tests evaluating past orders from the history page: writing an evaluation with text, stars and
 * pictures, refusing incomplete stars, and showing a finished evaluation read-only.
 * history(daysAgo) logs in, opens the history and narrows it to one day, and row finds an order's
 * row by its number so its buttons can be tapped. Input typed on one product must survive row
 * recycling in the evaluation list, and the last product row carries several numbered rating bars
 * instead of one. Pictures are added through the first row's add slot, and thumbnails are awaited
 * until the image library has drawn them.
 */
package com.jalritro.caicai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.EvaluateAcitvity;
import com.jalritro.caicai.activity.EvaluateFinishActivity;
import com.jalritro.caicai.activity.MainActivity;

import org.junit.Test;

public class RatingTest extends AppTestBase {

    @Test
    public void rateOrderWithPictures() throws Exception {
        MainActivity main = history(5);
        // The order's first button opens the evaluation screen with one row per product, four
        // here.
        click(row(main, "CC202600001002").findViewById(R.id.bt1));
        EvaluateAcitvity rate = next(main, EvaluateAcitvity.class);
        RecyclerView rows = rate.findViewById(R.id.recyclerView);
        assertEquals(4, rows.getAdapter().getItemCount());
        ((TextView) rowAt(rows, 0).findViewById(R.id.et)).setText("很好");
        ((RatingBar) rowAt(rows, 0).findViewById(R.id.ratingBar)).setRating(4);
        // The first row's views, recycled for the second product and back, as scrolling does.
        RecyclerView.ViewHolder recycled = rows.findViewHolderForAdapterPosition(0);
        // Binding the same holder to position 1 must show that row's own empty text and default 5
        // stars, and binding it back restores 很好, so the adapter keeps each row's input by
        // position rather than in the views.
        rows.getAdapter().bindViewHolder(recycled, 1);
        assertEquals("", text(recycled.itemView, R.id.et));
        assertEquals(5, (int) ((RatingBar) recycled.itemView.findViewById(R.id.ratingBar)).getRating());
        ((TextView) recycled.itemView.findViewById(R.id.et)).setText("一般");
        rows.getAdapter().bindViewHolder(recycled, 0);
        assertEquals("很好", text(recycled.itemView, R.id.et));
        // Rebinding every row and settling puts the real views back before pictures are added.
        rows.getAdapter().notifyDataSetChanged();
        settle();
        for (int i = 0; i < 5; i++) {
            // Five pictures alternate between camera and album sources.
            addPicture(rate, i % 2 == 0 ? "拍照" : "从相册获取");
        }
        RecyclerView pics = rowAt(rows, 0).findViewById(R.id.recyclerView);
        // All five land in the first row's picture list, and each thumbnail is awaited until the
        // image library has drawn it.
        assertEquals(5, pics.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            ImageView thumbnail = pics.getChildAt(i).findViewById(R.id.addPicIv);
            waitUntil("thumbnail " + i, () -> thumbnail.getDrawable() instanceof GlideDrawable);
        }
        ((RatingBar) rowAt(rows, 3).findViewById(R.id.ratingBar2)).setRating(3);
        click(rate, R.id.rightTv);
        assertEquals("评价完成", lastToast());
        assertTrue(rate.isFinishing());
        // After success the order's history row is marked as evaluated.
        assertEquals("(已评价)", text(row(main, "CC202600001002"), R.id.statusTv));
    }

    @Test
    public void everyStarIsNeeded() {
        MainActivity main = history(5);
        // The row's nextLayout also opens the evaluation screen for an order not yet evaluated.
        click(row(main, "CC202600001002").findViewById(R.id.nextLayout));
        EvaluateAcitvity rate = next(main, EvaluateAcitvity.class);
        RecyclerView rows = rate.findViewById(R.id.recyclerView);
        RatingBar star = rowAt(rows, 0).findViewById(R.id.ratingBar);
        // Zero stars on any bar, first on the first row's bar and then on row 3's first bar, is
        // refused with the same toast and keeps the screen open.
        star.setRating(0);
        click(rate, R.id.rightTv);
        assertEquals("请完善所有评分", lastToast());
        star.setRating(2);
        ((RatingBar) rowAt(rows, 3).findViewById(R.id.ratingBar1)).setRating(0);
        click(rate, R.id.rightTv);
        assertEquals("请完善所有评分", lastToast());
        assertFalse(rate.isFinishing());
    }

    @Test
    public void ratedOrderReadOnly() {
        // Order 1001, 19 days back, is already evaluated, so its row opens the read-only page.
        MainActivity main = history(19);
        click(row(main, "CC202600001001").findViewById(R.id.nextLayout));
        EvaluateFinishActivity done = next(main, EvaluateFinishActivity.class);
        assertEquals("订单总价：￥100.00", text(done, R.id.totalPriceTv));
        RecyclerView rows = done.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = rowAt(rows, 0);
        assertStars(first, R.id.ratingBar, 5);
        assertEquals("很新鲜", text(first, R.id.et));
        // The stored text is shown but the field is disabled.
        assertFalse(first.findViewById(R.id.et).isEnabled());
        ImageView picture = ((RecyclerView) first.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.addPicIv);
        waitUntil("the picture", () -> picture.getDrawable() instanceof GlideDrawable);
        View second = rowAt(rows, 1);
        assertStars(second, R.id.ratingBar, 4);
        assertEquals("肥瘦正好", text(second, R.id.et));
        // A product without pictures hides the picture area.
        assertEquals(View.GONE, second.findViewById(R.id.picLayout).getVisibility());
        View last = rowAt(rows, 2);
        assertStars(last, R.id.ratingBar1, 5);
        assertStars(last, R.id.ratingBar2, 4);
        assertStars(last, R.id.ratingBar3, 5);

        pickDays(main, -1, -1); // O1012's product has no stored evaluation
        click(row(main, "CC202600001012").findViewById(R.id.nextLayout));
        done = next(main, EvaluateFinishActivity.class);
        // With no stored evaluation the picture area is hidden as well.
        assertEquals(View.GONE, rowAt(done.findViewById(R.id.recyclerView), 0).findViewById(R.id.picLayout).getVisibility());
    }

    private static void assertStars(View row, int id, int stars) {
        RatingBar bar = row.findViewById(id);
        // The cast drops any half star, so 4.5 would pass as 4; isIndicator shows the bar can't be
        // changed.
        assertEquals(stars, (int) bar.getRating());
        assertTrue(bar.isIndicator());
    }

    /** Logs in, opens the history and filters it to the one day {@code daysAgo} before today. */
    private static MainActivity history(int daysAgo) {
        MainActivity main = openMain("caicai", R.id.historyLayout);
        // Both ends of the range are the same day, given as a negative offset from today.
        pickDays(main, -daysAgo, -daysAgo);
        return main;
    }

    /** The history row of the order with this number. */
    private static View row(MainActivity main, String number) {
        // Matches the full label text, so the number must be exact.
        return rowWithText(page(main, MainActivity.FRAGMENT_HISTORY), "订单号：" + number);
    }

    /** Taps the first row's add slot, picks the source and answers its intent with a picture. */
    private static void addPicture(EvaluateAcitvity rate, String source) throws Exception {
        RecyclerView pics = rowAt(rate.findViewById(R.id.recyclerView), 0).findViewById(R.id.recyclerView);
        // The add slot is taken to be the last child laid out in the picture list.
        click(pics.getChildAt(pics.getChildCount() - 1).findViewById(R.id.addPicIv));
        answerPicture(rate, source, Color.BLUE);
    }
}
