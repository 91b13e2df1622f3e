/*
 * Lets the user pick a delivery day and a morning or afternoon slot, then returns them to the
 * caller. onCreate binds views and reads an optional "cacheTime" to preselect a day. initWidgets
 * sets up the calendar, the default pick of tomorrow and the arrow listeners; then initDatas asks
 * GetOrderDaysTask for the order days of the year shown and splits them into past and upcoming
 * lists for the calendar. onClick handles the slot toggle, back, and the confirm text, which
 * checks the picked day against today and finishes with result code 1 and a "time" extra. amOrPM
 * is shared by onClick and amPm, which redraws the two slot icons.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.task.GetOrderDaysTask;
import com.jalritro.caicai.task.data.GetOrderDaysData;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.jalritro.caicai.widgets.CalendarView;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.DateUtils;
import com.valratro.bigapple.lib.utils.Validators;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeActivity extends BaseActivity {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.calendarCenter)
    TextView calendarCenter;
    @BindView(R.id.calendarLeft)
    ImageButton calendarLeft;
    @BindView(R.id.calendarRight)
    ImageButton calendarRight;
    @BindView(R.id.calendar)
    CalendarView calendar;
    @BindView(R.id.layout_calendar)
    RelativeLayout layoutCalendar;

    @BindView(R.id.amIv)
    ImageView amIv;
    @BindView(R.id.pmIv)
    ImageView pmIv;


    /**
     * Day strings from the last successful response, split on commas.
     */
    private String[] days;
    /**
     * Parsed days earlier than the current moment; dates2 holds the rest, and the two go to the
     * calendar's setDates1 and setDates2.
     */
    private List<Date> dates1;
    private List<Date> dates2;
    /**
     * Optional day string from the caller; when non-null it is parsed by DateUtils.string2Date and
     * becomes the calendar's current date.
     */
    private String cacheTime;
    /**
     * With endTime, the first and last day of the year in the calendar's header text when the
     * screen opened; the arrows do not change them, so only that year's order days are requested.
     */
    private String startTime;
    private String endTime;
    /**
     * Selected day as formatted by DateUtils.date2StringByDay; it starts as tomorrow and is
     * replaced on each calendar tap.
     */
    private String time;
    private static final int AM=1;
    private static final int PM=2;
    /**
     * Starts at AM, so the morning icon is highlighted when the screen opens.
     */
    private int amOrPM=AM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_time);
        ButterKnife.bind(this);
        cacheTime = getIntent().getStringExtra("cacheTime");
        initWidgets();
    }

    private void initWidgets() {
        titleTv.setText("收货时间");
        rightTv.setVisibility(View.VISIBLE);
        // Draws the slot icons for the default AM before any tap.
        amPm();

        if (cacheTime != null) {
            Date selectDate = DateUtils.string2Date(cacheTime);
            calendar.setCurDate(selectDate);
        }

        dates1 = new ArrayList<>();
        dates2 = new ArrayList<>();
        calendarCenter.setText(calendar.getYearAndmonth());
        // The first four characters of the header text are taken as the year and joined with fixed
        // month-day suffixes.
        startTime = calendar.getYearAndmonth().substring(0, 4) + "-01-01";
        endTime = calendar.getYearAndmonth().substring(0, 4) + "-12-31";
        // The default pick is tomorrow, so confirming without tapping a day passes the today
        // check.
        time = DateUtils.date2StringByDay(DateUtils.addDay(new Date(), 1));

        calendarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows only move the displayed month and refresh the header; they neither
                // change time nor fetch days again.
                calendar.clickLeftMonth();
                calendarCenter.setText(calendar.getYearAndmonth());
            }
        });
        calendarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.clickRightMonth();
                calendarCenter.setText(calendar.getYearAndmonth());
            }
        });
        calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(Date date) {
                // Only the day is stored here; the slot comes from amOrPM when the confirm text is
                // tapped.
                time = DateUtils.date2StringByDay(date);
            }
        });

        initDatas();
    }

    private void initDatas() {
        GetOrderDaysTask getOrderDaysTask = new GetOrderDaysTask(this);
        getOrderDaysTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetOrderDaysData>() {
            @Override
            public void successCallback(Result<GetOrderDaysData> result) {
                GetOrderDaysData getOrderDaysData = result.getValue();
                // When the days string is empty, nothing is passed to the calendar and both lists
                // stay empty.
                if (!Validators.isEmpty(getOrderDaysData.getDays())) {
                    days = getOrderDaysData.getDays().split(",");
                    for (String time : days) {
                        // Each entry is compared with the current instant: a day parsed to a
                        // moment before now goes to dates1, and one at or after now goes to
                        // dates2.
                        if ((DateUtils.string2Date(time).before(new Date(System.currentTimeMillis())))) {
                            dates1.add(DateUtils.string2Date(time));
                        } else {
                            dates2.add(DateUtils.string2Date(time));
                        }
                    }
                    calendar.setDates1(dates1);
                    calendar.setDates2(dates2);
                }

            }
        });
        getOrderDaysTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetOrderDaysData>() {
            @Override
            public void failCallback(Result<GetOrderDaysData> result) {
                ToastUtil.toast(result.getMessage());
            }
        });
        // startTime and endTime are passed as the task's two parameters, bounding the requested
        // range to one year.
        getOrderDaysTask.execute(startTime, endTime);
    }

    @OnClick({R.id.backIv, R.id.rightTv, R.id.amIv, R.id.pmIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.amIv:
                amOrPM=AM;
                amPm();
                break;
            case R.id.pmIv:
                amOrPM=PM;
                amPm();
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.rightTv:
                // Dashes are stripped so both days compare as integers; if both strings are
                // year-month-day, the digits keep calendar order, so the 5th of a month becomes a
                // number one less than the 6th.
                String pickedDay = time.replaceAll("-", "");
                String today = DateUtils.currentDate2StringByDay().replaceAll("-", "");
                // Only days strictly before today are rejected; picking today itself goes through.
                if (Integer.parseInt(pickedDay) < Integer.parseInt(today)) {
                    ToastUtil.toast("请选择今天以后的日期");
                    return;
                }else{
                    String picked;
                    if(amOrPM==AM){
                        // The slot label is appended to a copy of the stored time just before
                        // finishing, so the returned string carries both day and slot.
                        picked=time+" 上午";
                    }else if(amOrPM==PM){
                        picked=time+" 下午";
                    }else{
                        ToastUtil.toast("请选择时段");
                        return;
                    }

                    Intent mIntent = new Intent();
                    mIntent.putExtra("time", picked);
                    // Result code 1 is used rather than RESULT_OK (-1), so the caller must test
                    // for 1 to read the "time" extra.
                    setResult(1, mIntent);
                    finish();
                }
                break;
        }
    }

    /**
     * Shows the chosen slot green and the other white; a value other than AM or PM leaves both
     * icons as they were.
     */
    private void amPm(){
        if(amOrPM==AM){
           amIv.setImageResource(R.mipmap.icon_am_green);
            pmIv.setImageResource(R.mipmap.icon_pm_white);
        }else if(amOrPM==PM){
            amIv.setImageResource(R.mipmap.icon_am_white);
            pmIv.setImageResource(R.mipmap.icon_pm_green);
        }
    }

}
