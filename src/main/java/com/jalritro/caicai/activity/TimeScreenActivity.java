/*
 * Lets the user pick either a month of a year or a start/end day range, then broadcasts the choice
 * and closes. onCreate reads the year, month and range extras, builds a 4-column grid of twelve
 * months with the incoming month preselected, and prepares one shared date picker for both range
 * ends. onClick changes the year, toggles between month and day mode with dayMode, or sends the
 * result through UpdateReceiver. The selectingStart flag, set just before the picker opens,
 * decides which text view the picked date fills.
 */
package com.jalritro.caicai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.MonthAdapter;
import com.jalritro.caicai.entity.Month;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeScreenActivity extends BaseActivity {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.timeScreenIv)
    ImageView timeScreenIv;
    @BindView(R.id.monthView)
    View monthView;
    @BindView(R.id.dayView)
    View dayView;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.yearTv)
    TextView yearTv;
    @BindView(R.id.upTv)
    TextView upTv;
    @BindView(R.id.downTv)
    TextView downTv;
    @BindView(R.id.monthRecyclerView)
    RecyclerView monthRecyclerView;
    @BindView(R.id.monthLayout)
    LinearLayout monthLayout;
    @BindView(R.id.startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.startTimeLayout)
    RelativeLayout startTimeLayout;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.endTimeLayout)
    RelativeLayout endTimeLayout;
    @BindView(R.id.dayLayout)
    LinearLayout dayLayout;

    /**
     * False means month mode and true means day-range mode; it starts false and only the monthView
     * and dayView clicks change it.
     */
    private boolean dayMode;
    private TimePickerView pickerView;
    /**
     * Written by the start/end layout listeners right before show(), and read by onTimeSelect to
     * choose the target text view.
     */
    private boolean selectingStart;
    private List<Month> months;
    /**
     * Expected as a two-digit value such as "03", because it is compared with equals against the
     * Month values "01" to "12".
     */
    private String currentMonth;
    private MonthAdapter monthAdapter;
    private String currentYear;
    private String currentDay;
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_time_screen);
        ButterKnife.bind(this);

        // Any of these extras may be absent and then stay null; onClick later calls parseInt on
        // currentYear, which throws unless it holds digits.
        currentMonth = getIntent().getStringExtra("currentMonth");
        currentYear = getIntent().getStringExtra("currentYear");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        initWidgets();
    }

    private void initWidgets() {
        // Takes the characters at indices 8 and 9 of the current-date string.
        currentDay = DateUtils.currentDate2StringByDay().substring(8, 10);
        initTextView(yearTv, currentYear);
        initMonths();
        // With 4 columns, the twelve months fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        monthRecyclerView.setLayoutManager(layoutManager);
        monthAdapter = new MonthAdapter(this, months);
        monthRecyclerView.setAdapter(monthAdapter);

        initPickView();
    }

    /**
     * The month values are distinct, so at most one Month ends up selected; a null or unpadded
     * currentMonth such as "3" selects none.
     */
    private void initMonths() {
        months = new ArrayList<>();
        Month month1 = new Month();
        month1.setName("一月");
        month1.setValue("01");
        months.add(month1);

        Month month2 = new Month();
        month2.setName("二月");
        month2.setValue("02");
        months.add(month2);

        Month month3 = new Month();
        month3.setName("三月");
        month3.setValue("03");
        months.add(month3);

        Month month4 = new Month();
        month4.setName("四月");
        month4.setValue("04");
        months.add(month4);

        Month month5 = new Month();
        month5.setName("五月");
        month5.setValue("05");
        months.add(month5);

        Month month6 = new Month();
        month6.setName("六月");
        month6.setValue("06");
        months.add(month6);

        Month month7 = new Month();
        month7.setName("七月");
        month7.setValue("07");
        months.add(month7);

        Month month8 = new Month();
        month8.setName("八月");
        month8.setValue("08");
        months.add(month8);

        Month month9 = new Month();
        month9.setName("九月");
        month9.setValue("09");
        months.add(month9);

        Month month10 = new Month();
        month10.setName("十月");
        month10.setValue("10");
        months.add(month10);

        Month month11 = new Month();
        month11.setName("十一月");
        month11.setValue("11");
        months.add(month11);

        Month month12 = new Month();
        month12.setName("十二月");
        month12.setValue("12");
        months.add(month12);

        for (Month month : months) {
            if (month.getValue().equals(currentMonth)) {
                month.setSelected(true);
            }
        }
    }

    /**
     * Runs after ButterKnife.bind, so the listeners set here replace the binder's listeners on
     * startTimeLayout and endTimeLayout. Clicks on those two layouts therefore open the picker
     * instead of reaching onClick.
     */
    private void initPickView() {
        initTextView(startTimeTv, startTime);
        initTextView(endTimeTv, endTime);
        //时间选择器
        pickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker opens on today's date, does not wrap its wheels, and can be dismissed without
        // choosing.
        pickerView.setTime(new Date());
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        //时间选择后回调
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (selectingStart) {
                    initTextView(startTimeTv, DateUtils.date2StringByDay(date));
                } else {
                    initTextView(endTimeTv, DateUtils.date2StringByDay(date));
                }
            }
        });

        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectingStart = true;
                pickerView.show();
            }
        });
        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectingStart = false;
                pickerView.show();
            }
        });
    }


    /**
     * Ids with no case below (startTimeLayout, endTimeLayout) fall through the switch with no
     * effect.
     */
    @OnClick({R.id.backIv, R.id.rightTv, R.id.monthView, R.id.dayView, R.id.upTv, R.id.downTv,
            R.id.startTimeLayout, R.id.endTimeLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upTv:
                // parseInt(...) - 1 is computed as an int first, and only then does + "" turn it
                // into text, so the year is decremented rather than having "-1" appended.
                currentYear = Integer.parseInt(currentYear) - 1 + "";
                initTextView(yearTv, currentYear);
                break;
            case R.id.downTv:
                // The year only increases while it is below the first four characters of today's
                // date string, so the user cannot step past the current year.
                if (Integer.parseInt(currentYear) < Integer.parseInt(DateUtils
                        .currentDate2StringByDay().substring(0, 4)))
                    currentYear = Integer.parseInt(currentYear) + 1 + "";
                initTextView(yearTv, currentYear);
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.rightTv:
                if (!dayMode) {
                    // Month mode sends the year and the selected month's two-digit value joined by
                    // a hyphen, e.g. currentYear "Y" with March gives "Y-03".
                    UpdateReceiver.notifyReceiver(currentYear + "-" + monthAdapter.getSelected().getValue());
                    finish();
                } else {
                    // Day mode requires both ends to be filled; it then sends "start,end" joined
                    // by a comma, otherwise it shows a toast and stays open.
                    if (startTimeTv.getText().toString().length() > 0 &&
                            endTimeTv.getText().toString().length() > 0) {
                        UpdateReceiver.notifyReceiver(startTimeTv.getText().toString() +
                                "," + endTimeTv.getText().toString());
                        finish();
                    } else {
                        ToastUtil.toast("请选择日期");
                    }
                }
                break;
            // monthView and dayView switch the header image and show exactly one of monthLayout
            // and dayLayout.
            case R.id.monthView:
                dayMode = false;
                timeScreenIv.setImageResource(R.mipmap.icon_time_screen_left);
                monthLayout.setVisibility(View.VISIBLE);
                dayLayout.setVisibility(View.GONE);
                break;
            case R.id.dayView:
                dayMode = true;
                timeScreenIv.setImageResource(R.mipmap.icon_time_screen_right);
                monthLayout.setVisibility(View.GONE);
                dayLayout.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the picker is showing, Back closes only the picker and returns true so the activity
        // stays open; otherwise the default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && pickerView.isShowing()) {
            pickerView.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
