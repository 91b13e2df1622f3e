/*
 * Shows a paged list of point records with pull-to-refresh and load-more. init wires the
 * RecyclerView and SwipeRefreshLayout and fetches page 1. A refresh resets page to 1, while
 * scrolling to the last item when more than 8 are shown fetches the next page. Each
 * GetWalletIntegraTask success merges into dataList, and sortList copies that into showList, the
 * list the adapter was built with, then toggles the empty view. A failed load-more steps page
 * back.
 */
package com.jalritro.caicai.activity;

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

import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.WalletIntegralAdapter;
import com.jalritro.caicai.task.GetWalletIntegraTask;
import com.jalritro.caicai.task.data.GetWalletIntegraData;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.ArrayList;
import java.util.List;

public class WalletIntegralActivity extends BaseActivity{

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private WalletIntegralAdapter walletIntegralAdapter;
    @BindView(R.id.rl_wall_visibility)
    RelativeLayout rlWallVisibility;

    /**
     * Page number sent to GetWalletIntegraTask; it starts at 1 and is advanced before a load-more
     * request.
     */
    private int page = 1;
    /**
     * All records loaded so far across pages; it is cleared only on a refresh.
     */
    List<GetWalletIntegraData.IntegerData> dataList = new ArrayList<>();
    /**
     * Refilled in place by sortList rather than replaced, so it stays the same object that was
     * passed to the adapter.
     */
    private List<GetWalletIntegraData.IntegerData> showList = new ArrayList<>();
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_integral);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        ButterKnife.bind(this);
        init();
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        titleTv.setText("积分记录");
        walletIntegralAdapter = new WalletIntegralAdapter(showList);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(walletIntegralAdapter);
        refreshLayout.setColorSchemeResources(R.color.color_84c245);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Pull-to-refresh restarts from the first page.
                page =1;
                initdata(true);
            }
        });
        initdata(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Load-more fires only when scrolling stops with the last adapter item visible and
            // more than 8 items present. Example: with 5 records nothing happens; with 10 records
            // and item 9 visible, page goes from 1 to 2.
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == walletIntegralAdapter.getItemCount()
                        && walletIntegralAdapter.getItemCount()>8) {
                    refreshLayout.setRefreshing(true);
                    page ++;
                    initdata(false);
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // lastVisibleItem is updated on every scroll so the idle check uses the latest
                // position.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }
    /**
     * Declared after init but assigned in it; the scroll listener reads it to find the last
     * visible row.
     */
    private LinearLayoutManager layoutManager;
    private int lastVisibleItem;

    private void initdata(final boolean refresh) {
        GetWalletIntegraTask task = new GetWalletIntegraTask(this);
        task.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetWalletIntegraData>() {
            @Override public void successCallback(Result<GetWalletIntegraData> result) {
                refreshLayout.setRefreshing(false);
                // A refresh replaces earlier pages, while a load-more appends to them.
                if(refresh){
                    dataList.clear();
                }
                dataList.addAll(result.getValue().getList());
                sortList(refresh);
            }
        });
        task.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetWalletIntegraData>() {
            @Override public void failCallback(Result<GetWalletIntegraData> result) {
                refreshLayout.setRefreshing(false);
                // Undoes the page++ of a failed load-more so the next attempt asks for the same
                // page. A refresh has already set page to 1.
                if (!refresh) {
                    page--;
                }
                ToastUtil.toast(result.getMessage());
            }
        });
        task.execute(String.valueOf(page));
    }

    private void sortList(boolean refresh) {
        showList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            showList.add(dataList.get(i));
        }
        // The empty placeholder shows only when no records were loaded.
        if(showList.size()==0){
            rlWallVisibility.setVisibility(View.VISIBLE);
        }else {
            rlWallVisibility.setVisibility(View.GONE);
        }
        walletIntegralAdapter.notifyDataSetChanged();
    }
}
