/*
 * Shows the signed-in user's bill history as a month-grouped list, with pull-to-refresh and
 * load-more paging. initWidgets wires the adapter, the refresh and scroll listeners, and sends the
 * first request. getData sends the current page to GetBillTask; its callbacks merge the results
 * into dataList and call sortList, which rebuilds showList with a header entry before each new
 * month. page and isPullDownRefresh are shared between the listeners and getData: a refresh resets
 * page to 1, load-more increments it, and a failed load-more decrements it again.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.ConsumeAdapter;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.task.GetBillTask;
import com.jalritro.caicai.task.data.GetBillData;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConsumeActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.totalConsumeTv)
    TextView totalConsumeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_consume)
    RelativeLayout rlConsume;
    private ConsumeAdapter adapter;
    /**
     * Every bill received so far, in the order pages arrived; sortList reads from it.
     */
    private List<GetBillData.Bill> dataList = new ArrayList<>();
    /**
     * What the adapter displays: the bills plus inserted month header entries, rebuilt from
     * dataList by sortList.
     */
    private List<GetBillData.Bill> showList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Position of the last visible row, refreshed on each scroll and checked when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * True when the next response should replace dataList instead of appending to it.
     */
    private boolean isPullDownRefresh = true;
    /**
     * One-based page number sent to GetBillTask.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        ButterKnife.bind(this);
        initWidgets();
    }

    private void initWidgets() {
        titleTv.setText("账单");
        // The total comes from the cached login user's profile, not from the bill request, so
        // refreshing or paging the list never updates it.
        totalConsumeTv.setText("\u00A5" + LoginUser.getLoginUser().getPersonInfoData().getBillAmount());
        adapter = new ConsumeAdapter(showList);
        adapter.setClickListener(new ConsumeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions index showList, so header rows are ignored and only real bills open
                // the detail screen, passing their order id as the "id" extra.
                GetBillData.Bill bill = showList.get(position);
                if (!bill.isTitle()) {
                    Intent intent = new Intent(ConsumeActivity.this, SendDetailActivity.class);
                    intent.putExtra("id", bill.getOrderId());
                    startActivity(intent);
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.color_84c245);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isPullDownRefresh = true;
                getData();
            }
        });

        getData();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only after scrolling stops with the last row visible and more
                // than 8 rows shown, headers included; e.g. with 9 rows, lastVisibleItem 8
                // satisfies 8 + 1 == 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisibleItem + 1) == adapter.getItemCount() && adapter.getItemCount() > 8) {
                    refreshLayout.setRefreshing(true);
                    isPullDownRefresh = false;
                    page++;
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void getData() {
        // The mode is captured now because a later refresh or load-more can change
        // isPullDownRefresh before this request's callback runs.
        final boolean refresh = isPullDownRefresh;
        GetBillTask getBillTask = new GetBillTask(this);
        getBillTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetBillData>() {
            @Override
            public void successCallback(Result<GetBillData> result) {
                refreshLayout.setRefreshing(false);
                if (refresh) {
                    dataList.clear();
                }
                // On load-more the new page is appended, and sortList then regroups the whole
                // list, so headers are recomputed from scratch instead of patched.
                dataList.addAll(result.getValue().getList());
                sortList();
            }
        });

        getBillTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetBillData>() {
            @Override
            public void failCallback(Result<GetBillData> result) {
                refreshLayout.setRefreshing(false);
                if (!refresh) {
                    // Rolls back the increment made by load-more so the same page is requested
                    // again next time; a refresh has already set page to 1, so it needs no
                    // rollback.
                    page--;
                }
                ToastUtil.toast(result.getMessage());
            }
        });
        getBillTask.execute(String.valueOf(page));
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }

    private void sortList() {
        // Emits a header entry whenever a bill's year-month differs from the previous bill's; e.g.
        // bills in months A, A, B give header A, bill, bill, header B, bill. A month that appears
        // again after another month gets a second header, so grouping relies on dataList keeping
        // each month's bills together.
        showList.clear();

        String headerMonth = "";
        for (int i = 0; i < dataList.size(); i++) {
            // The first bill always gets a header, which also seeds headerMonth so the check below
            // matches it.
            if (i == 0) {
                GetBillData.Bill bill = new GetBillData.Bill();
                bill.setCreationTime(dataList.get(0).getCreationTime());
                bill.setTitle(true);
                showList.add(bill);
                headerMonth = getYearMonth(bill.getCreationTime());
            }

            GetBillData.Bill data = dataList.get(i);
            if (getYearMonth(data.getCreationTime()).equals(headerMonth)) {
                data.setTitle(false);
                showList.add(data);
            } else {
                GetBillData.Bill bill = new GetBillData.Bill();
                bill.setCreationTime(data.getCreationTime());
                bill.setTitle(true);
                showList.add(bill);
                //headerMonth与bill的年月保持一致
                headerMonth = getYearMonth(bill.getCreationTime());
                data.setTitle(false);
                showList.add(data);
            }
        }

        // With no bills, showList stays empty and rl_consume is shown instead.
        if(showList.size()==0){
            rlConsume.setVisibility(View.VISIBLE);
        }else{
            rlConsume.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    private String getYearMonth(long creationTime) {
        // Bills are compared by a year-month string, so two timestamps match whenever they fall in
        // the same month, whatever their day.
        return DateUtils.date2String(new Date(creationTime), "yyyy-MM");
    }
}
