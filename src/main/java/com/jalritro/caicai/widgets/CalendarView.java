/*
 * Draws one month as a seven-column grid. Row 0 holds the weekday names, Sunday first, and day n
 * sits in cell firstOffset()+n-1, counted row by row from row 1. The month field always points at
 * day 1 of the shown month, which firstOffset and dayOf rely on. onDraw colours each day by
 * precedence (selected, then dates2, then dates1). onTouchEvent maps a tap back to a day with the
 * same cell arithmetic, stores it in selectedDate and passes it to the listener.
 */
package com.jalritro.caicai.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valratro.bigapple.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A month grid: a row of weekday names, then six rows of seven days starting on Sunday. Past
 * order days (setDates1) and future order days (setDates2) are marked in their own colours, and
 * the tapped day is highlighted and passed to the OnItemClickListener.
 */
public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * One header row plus six week rows; the largest need is an offset of 6 plus 31 days, which is
     * 37 cells and fits within six rows of seven.
     */
    private static final int ROWS = 7;

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_WEEK = Color.parseColor("#999999");
    private static final int COLOR_DATES1 = Color.parseColor("#BDBDBD");
    private static final int COLOR_DATES2 = Color.parseColor("#4CAF50");
    private static final int COLOR_SELECTED = Color.parseColor("#FF9800");

    /** Any day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    private Date selectedDate;
    private List<Date> dates1 = new ArrayList<>();
    private List<Date> dates2 = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        super(context);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Pins the first of the month so that DAY_OF_WEEK gives the weekday of day 1, which
        // firstOffset needs.
        month.set(Calendar.DAY_OF_MONTH, 1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp converted to pixels, so the text follows the user's font scale.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Called with the tapped day.
     */
    public interface OnItemClickListener {
        void OnItemClick(Date date);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the month of the date.
     */
    public void setCurDate(Date date) {
        month.setTime(date);
        // Resets to day 1 for the same reason as init.
        month.set(Calendar.DAY_OF_MONTH, 1);
        invalidate();
    }

    /**
     * The month shown, as "yyyy年M月".
     */
    public String getYearAndmonth() {
        return month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月";
    }

    /**
     * Shows the previous month.
     */
    public void clickLeftMonth() {
        month.add(Calendar.MONTH, -1);
        invalidate();
    }

    /**
     * Shows the next month.
     */
    public void clickRightMonth() {
        month.add(Calendar.MONTH, 1);
        invalidate();
    }

    /**
     * Past order days.
     */
    public void setDates1(List<Date> dates1) {
        // Kept as given; it must not be null, because onDraw loops over it.
        this.dates1 = dates1;
        invalidate();
    }

    /**
     * Future order days.
     */
    public void setDates2(List<Date> dates2) {
        this.dates2 = dates2;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height defaults to six sevenths of the width: 700 px wide gives 600 px, so seven rows
        // make cells of 100 by about 86 px.
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec));
    }

    /** Cells before day 1 in the first week row. */
    private int firstOffset() {
        // SUNDAY is 1, so a month that starts on a Wednesday (4) gets 3 empty cells.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private Date dayOf(int day) {
        // Works on a clone so that month stays on day 1.
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        // Truncated to the start of the day so it compares equal to other day starts.
        return DateUtils.getStartDate(c.getTime());
    }

    private static boolean sameDay(Date a, Date b) {
        return DateUtils.getStartDate(a).equals(DateUtils.getStartDate(b));
    }

    private static boolean contains(List<Date> dates, Date date) {
        for (Date d : dates) {
            if (sameDay(d, date)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) ROWS;
        // ascent is negative, so this is about minus half the text height; subtracting it from a y
        // centres the text vertically on that y.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        // Circles span 80% of the smaller side of a cell.
        float radius = Math.min(cellW, cellH) * 0.4f;

        textPaint.setColor(COLOR_WEEK);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * i + cellW / 2, cellH / 2 - textOffset, textPaint);
        }

        int offset = firstOffset();
        int maxDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= maxDay; day++) {
            int index = offset + day - 1;
            float cx = cellW * (index % 7) + cellW / 2;
            // Adding 1 skips the header row: with offset 3, day 5 has index 7 and lands in column
            // 0 of row 2.
            float cy = cellH * (index / 7 + 1) + cellH / 2;
            Date date = dayOf(day);
            int textColor = COLOR_TEXT;
            Integer fill = null;
            // A day in both lists shows the dates2 colour, because dates2 is checked before
            // dates1.
            if (selectedDate != null && sameDay(selectedDate, date)) {
                fill = COLOR_SELECTED;
            } else if (contains(dates2, date)) {
                fill = COLOR_DATES2;
            } else if (contains(dates1, date)) {
                fill = COLOR_DATES1;
            }
            if (fill != null) {
                markPaint.setColor(fill);
                canvas.drawCircle(cx, cy, radius, markPaint);
                // Text on any filled circle is white.
                textColor = Color.WHITE;
            }
            textPaint.setColor(textColor);
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming DOWN is needed so the view receives the later UP.
                return true;
            case MotionEvent.ACTION_UP:
                int col = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / (getHeight() / (float) ROWS));
                if (row < 1 || row >= ROWS || col < 0 || col > 6) {
                    return true;
                }
                // This reverses the drawing index: row 2, column 0 with offset 3 gives 7 + 0 - 3 +
                // 1 = 5.
                int day = (row - 1) * 7 + col - firstOffset() + 1;
                // Taps on blank cells before day 1 or after the last day give a number outside the
                // month and are ignored.
                if (day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    selectedDate = dayOf(day);
                    invalidate();
                    // A listener must be set before the first tap on a day, because it is called
                    // without a null check.
                    onItemClickListener.OnItemClick(selectedDate);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
