/*
 * Shows four order lists, one per order status, in a swipeable tab host under a header with the
 * order total for the chosen date range. Each list has its own data list, adapter, RecyclerView,
 * refresh layout, page number and last-visible position, and initDatas picks among them by status.
 * Tab switches and pull-downs reload a list from scratch, while scrolling to the end of a list
 * with more than 8 rows appends the next page. Two receivers registered in onCreate and
 * unregistered in onDestroy react to range changes and message changes. A per-status refresh
 * counter lets request callbacks discard outdated replies.
 */
package com.jalritro.caicai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.TimeScreenActivity;
import com.jalritro.caicai.adapter.HistoryOrderAdapter;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.Order;
import com.jalritro.caicai.receiver.UpdateNewMessageReceiver;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.GetOrderAmountTask;
import com.jalritro.caicai.task.GetOrdersTask;
import com.jalritro.caicai.task.data.GetOrderAmountData;
import com.jalritro.caicai.task.data.GetOrdersData;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.DateUtils;
import com.valratro.bigapple.lib.utils.Validators;
import com.valratro.bigapple.lib.utils.display.DisplayUtils;
import com.valratro.bigappleui.lib.view.tab.sw.BUDefaultTabHost;
import com.valratro.bigappleui.lib.view.tab.sw.BUSwTabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Order-history screen with four tabbed order lists that share one date range and one order-total
 * header. Tab index 0..3 maps to order status -1, 1, 3, 4, and it is the status, not the tab
 * index, that currentStatus, initDatas and the order request use.
 */
public class HistoryFragment extends BaseFragment{
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.tabLayout)
    BUSwTabHost tabLayout;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.pointIv)
    ImageView pointIv;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    /**
     * Rows shown by each list, in tab order; each is given to the adapter of the same number,
     * emptied by a refresh and appended to by every successful reply.
     */
    private List<Order> datas1;
    private List<Order> datas2;
    private List<Order> datas3;
    private List<Order> datas4;
    private HistoryOrderAdapter adapter1;
    private HistoryOrderAdapter adapter2;
    private HistoryOrderAdapter adapter3;
    private HistoryOrderAdapter adapter4;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;
    private RecyclerView recyclerView4;
    private SwipeRefreshLayout refreshLayout1;
    private SwipeRefreshLayout refreshLayout2;
    private SwipeRefreshLayout refreshLayout3;
    private SwipeRefreshLayout refreshLayout4;
    /**
     * Page number sent with each list's next request. It starts at 1, is set back to 1 by a tab
     * switch or pull-down, goes up by one before a load-more, and comes back down if that
     * load-more fails.
     */
    private int page1 = 1;
    private int page2 = 1;
    private int page3 = 1;
    private int page4 = 1;
    /** Counts each list's refreshes, keyed by status. */
    private final SparseIntArray refreshes = new SparseIntArray();
    private LinearLayoutManager layoutManager1;
    private LinearLayoutManager layoutManager2;
    private LinearLayoutManager layoutManager3;
    private LinearLayoutManager layoutManager4;
    /**
     * Adapter position of the last visible row of each list, stored on every scroll event and read
     * when scrolling stops to decide on a load-more.
     */
    private int lastVisibleItem1;
    private int lastVisibleItem2;
    private int lastVisibleItem3;
    private int lastVisibleItem4;
    private String currentYear;
    private String currentMonth;
    private String currentDay;
    /**
     * Range sent with both the order and total requests; set to the current month in
     * initFragmentWidgets and replaced when the update receiver delivers a new value.
     */
    private String startTime;
    private String endTime;
    private UpdateReceiver receiver;
    private UpdateNewMessageReceiver newMessageReceiver;
    /**
     * Status of the selected tab, not its index; the update receiver reloads only this list.
     */
    private int currentStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A 7-character value is taken as a year-month, any other non-empty value as two
        // comma-separated dates, and an empty value as a plain reload of the current range. In
        // every case the total and the current tab's list are requested again.
        receiver = new UpdateReceiver() {
            @Override
            public void aliResult(String time) {
                if (!Validators.isEmpty(time)){
                    if (time.length() == 7){
                        // A yyyy-MM value becomes the range from day 01 to day 31 of that month.
                        // Its characters 0-3 and 5-6 become the year and month later passed to the
                        // time filter screen.
                        startTime = time + "-01";
                        endTime = time + "-31";
                        currentYear = time.substring(0,4);
                        currentMonth = time.substring(5,7);

                        timeTv.setText(time + "订单总额");
                        getOrdersAmount(startTime,endTime);
                        initDatas(currentStatus,true);
                    }else {
                        // Any other value must hold at least two comma-separated parts, or
                        // times[1] throws ArrayIndexOutOfBoundsException; parts beyond the second
                        // are ignored.
                        String[] times = time.split(",");
                        startTime = times[0];
                        endTime = times[1];

                        // substring(5) drops the first five characters of each date, which for a
                        // yyyy-MM-dd value leaves MM-dd in the label.
                        timeTv.setText(startTime.substring(5,startTime.length()) + "至" + endTime.substring(5,endTime.length()) + "订单总额");
                        getOrdersAmount(startTime,endTime);
                        initDatas(currentStatus,true);
                    }
                }else{
                    //刷新订单列表
                    initDatas(currentStatus,true);
                    getOrdersAmount(startTime,endTime);
                }
            }
        };
        receiver.register();

        // Any message broadcast re-reads the logged-in user's message flags to show or hide
        // pointIv.
        newMessageReceiver = new UpdateNewMessageReceiver() {
            @Override
            public void aliResult(String str) {
                initNotice();
            }
        };
        newMessageReceiver.register();
    }

    @Override
    protected int initFragmentView() {
        // Layout resource this fragment supplies to BaseFragment through the override.
        return R.layout.fragment_history;
    }

    /**
     * Sets up the bound views in order: title bar, current-month range and total, then the four
     * lists. The data lists are created before initTabHost because it hands them to the adapters
     * and ends with an initDatas call that clears datas1.
     */
    @Override
    protected void initFragmentWidgets(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化设置
        backIv.setImageResource(R.mipmap.icon_menu);
        initTextView(titleTv,"历史订单");
        initTextView(rightTv,"时间筛选");
        rightTv.setVisibility(View.VISIBLE);

        // Each date string is cut at fixed offsets, which assumes a yyyy-MM-dd layout: 0-4 year,
        // 5-7 month, 8-10 day.
        currentYear  = DateUtils.currentDate2StringByDay().substring(0,4);
        currentMonth = DateUtils.currentDate2StringByDay().substring(5,7);
        currentDay   = DateUtils.currentDate2StringByDay().substring(8,10);

        // The first range is the current month, built the same way the update receiver builds a
        // chosen month.
        startTime = currentYear + "-" + currentMonth + "-01";
        endTime   = currentYear + "-" + currentMonth + "-31";

        timeTv.setText(currentYear + "-" + currentMonth + "订单总额");

        //初始化订单总额
        getOrdersAmount(startTime,endTime);

        //初始化datas
        datas1 = new ArrayList<>();
        datas2 = new ArrayList<>();
        datas3 = new ArrayList<>();
        datas4 = new ArrayList<>();

        //初始化TabHost
        initTabHost();
    }

    /**
     * 初始化TabHost
     */
    private void initTabHost(){
        //设置Tab字体
        TextView textView1 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.textview_tab,null);
        // Each tab label is a separately inflated TextView whose click jumps the tab host to its
        // own index. The indexes 0-3 match the order the tabs are added below.
        textView1.setText("全部");
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.gotoPosition(0);
            }
        });

        TextView textView2 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.textview_tab,null);
        textView2.setText("待发货");
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.gotoPosition(1);
            }
        });

        TextView textView3 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.textview_tab,null);
        textView3.setText("待收货");
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.gotoPosition(2);
            }
        });

        TextView textView4 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.textview_tab,null);
        textView4.setText("待评价");
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.gotoPosition(3);
            }
        });

        //设置列表
        refreshLayout1 = (SwipeRefreshLayout) LayoutInflater.from(getActivity()).inflate(R.layout.listview_order,null);
        refreshLayout2 = (SwipeRefreshLayout) LayoutInflater.from(getActivity()).inflate(R.layout.listview_order,null);
        refreshLayout3 = (SwipeRefreshLayout) LayoutInflater.from(getActivity()).inflate(R.layout.listview_order,null);
        refreshLayout4 = (SwipeRefreshLayout) LayoutInflater.from(getActivity()).inflate(R.layout.listview_order,null);

        // All four lists inflate the same layout, so each RecyclerView is looked up inside its own
        // refresh layout rather than in the fragment view.
        recyclerView1 = (RecyclerView) refreshLayout1.findViewById(R.id.recyclerView);
        recyclerView2 = (RecyclerView) refreshLayout2.findViewById(R.id.recyclerView);
        recyclerView3 = (RecyclerView) refreshLayout3.findViewById(R.id.recyclerView);
        recyclerView4 = (RecyclerView) refreshLayout4.findViewById(R.id.recyclerView);

        layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);

        layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(OrientationHelper.VERTICAL);

        layoutManager3 = new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(OrientationHelper.VERTICAL);

        layoutManager4 = new LinearLayoutManager(getActivity());
        layoutManager4.setOrientation(OrientationHelper.VERTICAL);

        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView3.setLayoutManager(layoutManager3);
        recyclerView4.setLayoutManager(layoutManager4);

        // Adapter N shows datasN. initDatas and its callbacks edit these lists directly and call
        // notifyDataSetChanged after each change.
        adapter1 = new HistoryOrderAdapter(getActivity(),datas1,mainLayout);
        adapter2 = new HistoryOrderAdapter(getActivity(),datas2,mainLayout);
        adapter3 = new HistoryOrderAdapter(getActivity(),datas3,mainLayout);
        adapter4 = new HistoryOrderAdapter(getActivity(),datas4,mainLayout);

        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);
        recyclerView3.setAdapter(adapter3);
        recyclerView4.setAdapter(adapter4);

        // The order of addTabAndContent sets the tab index: tab 0 holds refreshLayout1 and tab 3
        // holds refreshLayout4.
        tabLayout.addTabAndContent(textView1,refreshLayout1);
        tabLayout.addTabAndContent(textView2,refreshLayout2);
        tabLayout.addTabAndContent(textView3,refreshLayout3);
        tabLayout.addTabAndContent(textView4,refreshLayout4);

        // The indicator under the selected tab is a 60 dp wide line in color_84c245 inside a frame
        // padded 15 dp left and right and 1 dp top and bottom. Each dp value is passed through
        // DisplayUtils.getPxByDp and cast to an int size.
        tabLayout.setTabHost(new BUDefaultTabHost() {
            @Override
            public View getIndicator(Context context) {
                FrameLayout vLayout = new FrameLayout(getActivity());
                int padding = (int) DisplayUtils.getPxByDp(getActivity(), 15);
                int padding2 = (int) DisplayUtils.getPxByDp(getActivity(), 1);
                int lineWidth = (int) DisplayUtils.getPxByDp(getActivity(), 60);
                vLayout.setPadding(padding, padding2, padding, padding2);
                View line = new View(getActivity());
                line.setLayoutParams(new ViewGroup.LayoutParams(lineWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                line.setBackgroundColor(getResources().getColor(R.color.color_84c245));
                vLayout.addView(line);
                return vLayout;
            }
        });

        //初始化刷新和加载
        initRefresh();

        //设置分栏标题高度
        int height = (int) DisplayUtils.getPxByDp(getActivity(), 35);
        tabLayout.setTabsLayoutHeight(height);

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting any of the four tabs restarts its list at page 1 with a full reload.
                // It also records the tab's status so the update receiver reloads the right list;
                // other positions change nothing.
                switch (position){
                    case 0:
                        page1 = 1;
                        currentStatus = -1;
                        initDatas(currentStatus,true);
                        break;
                    case 1:
                        page2 = 1;
                        currentStatus = 1;
                        initDatas(currentStatus,true);
                        break;
                    case 2:
                        page3 = 1;
                        currentStatus = 3;
                        initDatas(currentStatus,true);
                        break;
                    case 3:
                        page4 = 1;
                        currentStatus = 4;
                        initDatas(currentStatus,true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // After setup the first list is loaded directly with status -1, and currentStatus is set
        // to match, so tab 0 has data on entry.
        tabLayout.initPosition(0);
        tabLayout.setup();
        currentStatus = -1;
        initDatas(currentStatus,true);
    }

    /**
     * 初始化数据
     *
     * @param status
     */
    private synchronized void initDatas(final int status, boolean isRefresh) {
        if (status == -1){
            if (isRefresh){
                datas1.clear();
                adapter1.notifyDataSetChanged();
            }
            refreshLayout1.setRefreshing(true);
        }else if (status == 1){
            if (isRefresh) {
                datas2.clear();
                adapter2.notifyDataSetChanged();
            }
            refreshLayout2.setRefreshing(true);
        }else if (status == 3){
            if (isRefresh) {
                datas3.clear();
                adapter3.notifyDataSetChanged();
            }
            refreshLayout3.setRefreshing(true);
        }else if (status == 4){
            if (isRefresh) {
                datas4.clear();
                adapter4.notifyDataSetChanged();
            }
            refreshLayout4.setRefreshing(true);
        }

        // Worked example for one status: SparseIntArray.get gives 0 for an unseen key, so a first
        // refresh stores and captures 1. A load-more then captures 1 without bumping. A second
        // refresh stores 2, so the load-more's late reply sees 1 != 2 and is ignored.
        if (isRefresh) {
            refreshes.put(status, refreshes.get(status) + 1);
        }
        final int refresh = refreshes.get(status);

        GetOrdersTask getOrdersTask = new GetOrdersTask(getActivity());
        // The callbacks use the status captured at call time, so a response lands in the list that
        // asked for it even if the tab changed in the meantime. A response to a request made
        // before that list's latest refresh is dropped.
        getOrdersTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetOrdersData>() {
            @Override
            public void successCallback(Result<GetOrdersData> result) {
                if (refresh != refreshes.get(status)) {
                    return;
                }
                // Rows are appended, not replaced. A refresh already emptied the list before its
                // request, and a load-more adds the next page under the rows already shown.
                if (status == -1) {
                    refreshLayout1.setRefreshing(false);
                    GetOrdersData getOrdersData = result.getValue();
                    datas1.addAll(getOrdersData.getList());
                    adapter1.notifyDataSetChanged();

                    // A list still empty after the append gets the placeholder image as its
                    // background; any rows switch it back to plain color_F2F1EF.
                    if (datas1.size() == 0) {
                        recyclerView1.setBackgroundResource(R.mipmap.icon_history_defult);
                    } else {
                        recyclerView1.setBackgroundResource(R.color.color_F2F1EF);
                    }
                }else if (status == 1){
                    refreshLayout2.setRefreshing(false);
                    GetOrdersData getOrdersData = result.getValue();
                    datas2.addAll(getOrdersData.getList());
                    adapter2.notifyDataSetChanged();

                    if (datas2.size() == 0) {
                        recyclerView2.setBackgroundResource(R.mipmap.icon_history_defult);
                    } else {
                        recyclerView2.setBackgroundResource(R.color.color_F2F1EF);
                    }
                }else if (status == 3){
                    refreshLayout3.setRefreshing(false);
                    GetOrdersData getOrdersData = result.getValue();
                    datas3.addAll(getOrdersData.getList());
                    adapter3.notifyDataSetChanged();

                    if (datas3.size() == 0) {
                        recyclerView3.setBackgroundResource(R.mipmap.icon_history_defult);
                    } else {
                        recyclerView3.setBackgroundResource(R.color.color_F2F1EF);
                    }
                }else if (status == 4){
                    refreshLayout4.setRefreshing(false);
                    GetOrdersData getOrdersData = result.getValue();
                    datas4.addAll(getOrdersData.getList());
                    adapter4.notifyDataSetChanged();

                    if (datas4.size() == 0) {
                        recyclerView4.setBackgroundResource(R.mipmap.icon_history_defult);
                    } else {
                        recyclerView4.setBackgroundResource(R.color.color_F2F1EF);
                    }
                }
            }
        });
        getOrdersTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetOrdersData>() {
            @Override
            public void failCallback(Result<GetOrdersData> result) {
                if (refresh != refreshes.get(status)) {
                    return;
                }
                if (status == -1) {
                    refreshLayout1.setRefreshing(false);
                    if (!isRefresh) {
                        page1--;
                    }
                }else if (status == 1){
                    refreshLayout2.setRefreshing(false);
                    if (!isRefresh) {
                        page2--;
                    }
                }else if (status == 3){
                    refreshLayout3.setRefreshing(false);
                    if (!isRefresh) {
                        page3--;
                    }
                }else if (status == 4){
                    refreshLayout4.setRefreshing(false);
                    if (!isRefresh) {
                        page4--;
                    }
                }
                // On failure the list keeps its current contents. The spinner stops, a load-more
                // gives its page back, and the server message is shown.
                ToastUtil.toast(result.getMessage());
            }
        });
        // The page sent is the list's own counter. Tab switches and pull-downs set it to 1 and
        // load-more raises it by one before calling here; the update receiver sends whatever value
        // it holds.
        if (status == -1) {
            getOrdersTask.execute(page1,status,startTime,endTime);
        }else if (status == 1){
            getOrdersTask.execute(page2,status,startTime,endTime);
        }else if (status == 3){
            getOrdersTask.execute(page3,status,startTime,endTime);
        }else if (status == 4){
            getOrdersTask.execute(page4,status,startTime,endTime);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the root view from BaseFragment
        // through HistoryFragment$$ViewBinder.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick({R.id.backIv, R.id.rightTv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back icon opens the host's drawer through showDraw. The host activity must be a
            // MainActivity, or the cast throws ClassCastException.
            case R.id.backIv:
                ((MainActivity) getActivity()).showDraw();
                break;
            case R.id.rightTv:
                // Opens the time filter screen and passes the year, month and range now shown as
                // extras.
                Intent intent = new Intent(getActivity(), TimeScreenActivity.class);
                intent.putExtra("currentYear",currentYear);
                intent.putExtra("currentMonth",currentMonth);
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message flags are checked again each time the fragment resumes, as well as on each
        // message broadcast.
        initNotice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the two register calls in onCreate, so neither receiver calls into this
        // fragment after it is destroyed.
        receiver.unRegister();
        newMessageReceiver.unRegister();
    }

    /**
     * 初始化刷新和加载数据
     */
    private void initRefresh(){
        //全部列表
        refreshLayout1.setColorSchemeResources(R.color.color_84c245);
        refreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down restarts the list at page 1, and initDatas clears it before the
                // request.
                page1 = 1;
                initDatas(-1,true);
            }
        });

        // Load-more rule: scrolling must stop with the last adapter row visible, and the list must
        // hold more than 8 rows. Then page1 goes up and the next page is appended. Example: 10
        // rows with last visible position 9 give 9 + 1 == 10 and 10 > 8, so page 2 is requested;
        // with 8 rows nothing is fetched.
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem1 + 1 == adapter1.getItemCount() && adapter1.getItemCount() > 8) {
                    refreshLayout1.setRefreshing(true);

                    page1 += 1;
                    initDatas(-1,false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored on every scroll because onScrollStateChanged only gets the new state and
                // has to read the position from here.
                lastVisibleItem1 = layoutManager1.findLastVisibleItemPosition();
            }
        });

        //待发货列表
        refreshLayout2.setColorSchemeResources(R.color.color_84c245);
        // Same pull-down reload as the first list, for status 1.
        refreshLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page2 = 1;
                initDatas(1,true);
            }
        });

        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same load-more rule as the first list, using page2 and status 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem2 + 1 == adapter2.getItemCount() && adapter2.getItemCount() > 8) {
                    refreshLayout2.setRefreshing(true);

                    page2 += 1;
                    initDatas(1,false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem2 = layoutManager2.findLastVisibleItemPosition();
            }
        });

        //待收货列表
        refreshLayout3.setColorSchemeResources(R.color.color_84c245);
        // Same pull-down reload as the first list, for status 3.
        refreshLayout3.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page3 = 1;
                initDatas(3,true);
            }
        });

        recyclerView3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same load-more rule as the first list, using page3 and status 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem3 + 1 == adapter3.getItemCount() && adapter3.getItemCount() > 8) {
                    refreshLayout3.setRefreshing(true);

                    page3 += 1;
                    initDatas(3,false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem3 = layoutManager3.findLastVisibleItemPosition();
            }
        });

        //待评价列表
        refreshLayout4.setColorSchemeResources(R.color.color_84c245);
        // Same pull-down reload as the first list, for status 4.
        refreshLayout4.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page4 = 1;
                initDatas(4,true);
            }
        });

        recyclerView4.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same load-more rule as the first list, using page4 and status 4.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem4 + 1 == adapter4.getItemCount() && adapter4.getItemCount() > 8) {
                    refreshLayout4.setRefreshing(true);

                    page4 += 1;
                    initDatas(4,false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem4 = layoutManager4.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 获取订单总额
     */
    private void getOrdersAmount(String startTime,String endTime){
        // Requests the order total for the given range and shows it through PriceUtil.setPrice;
        // the parameters shadow the fields of the same name.
        GetOrderAmountTask getOrderAmountTask = new GetOrderAmountTask(getActivity());
        getOrderAmountTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetOrderAmountData>() {
            @Override
            public void successCallback(Result<GetOrderAmountData> result) {
                // An amount that Validators.isEmpty reports as empty still overwrites the header,
                // with PriceUtil.setPrice applied to an empty string.
                if (!Validators.isEmpty(result.getValue().getAmount())){
                    //获取到订单总额，设置显示
                    totalPriceTv.setText(PriceUtil.setPrice(result.getValue().getAmount()));
                }else {
                    totalPriceTv.setText(PriceUtil.setPrice(""));
                }
            }
        });
        getOrderAmountTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetOrderAmountData>() {
            @Override
            public void failCallback(Result<GetOrderAmountData> result) {
                // On failure the previous total stays on screen and the server message is toasted.
                ToastUtil.toast(result.getMessage());
            }
        });

        getOrderAmountTask.execute(startTime,endTime);
    }

    /**
     * 初始化消息推送
     */
    private void initNotice(){
        // pointIv is hidden only when all three message flags of the logged-in user equal "0"; any
        // other value on any flag shows it.
        if (LoginUser.getLoginUser().getMessage1().equals("0")
                && LoginUser.getLoginUser().getMessage2().equals("0")
                    && LoginUser.getLoginUser().getMessage3().equals("0")){
            pointIv.setVisibility(View.GONE);
        }else {
            pointIv.setVisibility(View.VISIBLE);
        }
    }
}
