/*
 * Shows one category of messages in a pull-to-refresh list with paged loading, and lets the user
 * clear the whole category. The intent's title chooses the category number passed to GetMsgTask.
 * initDatas fetches a page after lastTime and appends it to datas, then moves lastTime to the last
 * item's creation time. It then marks every loaded message read and, once that succeeds, fetches
 * the unread count and notifies UpdateNewMessageReceiver. A swipe refresh resets lastTime to "0"
 * and clears the list, and scrolling to the bottom of a list longer than 8 items fetches the next
 * page.
 */
package com.jalritro.caicai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.MessageListAdapter;
import com.jalritro.caicai.entity.MessageBean;
import com.jalritro.caicai.entity.NoResultData;
import com.jalritro.caicai.receiver.UpdateNewMessageReceiver;
import com.jalritro.caicai.task.GetMsgTask;
import com.jalritro.caicai.task.GetNewMsgCountTask;
import com.jalritro.caicai.task.ReadMsgTask;
import com.jalritro.caicai.task.RemoveMsgTask;
import com.jalritro.caicai.task.data.GetMsgData;
import com.jalritro.caicai.task.data.GetNewMsgCountData;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private String title;
    /**
     * Category sent to the server: 1, 2 or 3 depending on the title, and 0 when the title matches
     * none of them.
     */
    private int type;
    private List<MessageBean> datas;
    private MessageListAdapter adapter;
    /**
     * Adapter position of the last visible row; it is updated on every scroll and read when
     * scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Paging cursor passed to GetMsgTask: "0" starts from the beginning, and after a load it holds
     * the creation time of the last loaded message.
     */
    private String lastTime = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_message_list);
        // Binding must follow setContentView so the annotated views exist; initWidgets relies on
        // them.
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");

        // Exact string comparisons on the title, so the fetched category depends on the caller
        // passing one of these three titles.
        if (title.equals("通知公告")) {
            type = 1;
        } else if (title.equals("今日优惠")) {
            type = 2;
        } else if (title.equals("订单消息")) {
            type = 3;
        }

        initWidgets();
    }

    private void initWidgets() {
        titleTv.setText(title);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("清空");
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoveMsgTask removeMsgTask = new RemoveMsgTask(MessageListActivity.this);
                removeMsgTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
                    @Override
                    public void successCallback(Result<NoResultData> result) {
                        MessageListActivity.this.finish();
                    }
                });
                removeMsgTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
                    @Override
                    public void failCallback(Result<NoResultData> result) {
                        ToastUtil.toast(result.getMessage());
                    }
                });
                // Builds a comma-terminated id list from every loaded message, e.g. ids 3 and 7
                // give "3,7,"; with nothing loaded the parameter is "".
                String param = "";
                for (MessageBean messageBean : datas) {
                    param += messageBean.getId() + ",";
                }
                removeMsgTask.execute(param);
            }
        });
        // datas is handed to the adapter, and each later change to it is followed by
        // notifyDataSetChanged.
        datas = new ArrayList<>();
        adapter = new MessageListAdapter(this, datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.color_84c245);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor before initDatas(true) makes the refresh fetch the first
                // page again rather than the page after the last item.
                lastTime = "0";
                initDatas(true);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only once the user stops at the final row: with 10 items and a last
                // visible position of 9, 9 + 1 equals 10 and the next page is requested; with 8 or
                // fewer items nothing is loaded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (adapter.getItemCount() > 8) {
                        // The spinner is shown by hand here because this load was not started by a
                        // swipe; both task callbacks hide it again.
                        refreshLayout.setRefreshing(true);
                        initDatas(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        initDatas(true);
    }

    //获取数据
    private void initDatas(final boolean refresh) {
        // A refresh empties the list before the request, so the success callback's addAll fills it
        // from scratch; a load-more keeps the existing rows and appends to them.
        if (refresh) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        GetMsgTask getMsgTask = new GetMsgTask(this);
        getMsgTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetMsgData>() {
            @Override
            public void successCallback(Result<GetMsgData> result) {
                refreshLayout.setRefreshing(false);
                GetMsgData getMsgData = result.getValue();
                datas.addAll(getMsgData.getList());
                adapter.notifyDataSetChanged();

                if (datas.size() > 0) {
                    recyclerView.setBackgroundResource(R.color.color_F2F1EF);
                    // The new cursor is the last item's creation time, so the next load-more
                    // continues after it.
                    lastTime = "" + datas.get(datas.size() - 1).getCreationTime();
                    ReadMsgTask readMsgTask = new ReadMsgTask(MessageListActivity.this);
                    readMsgTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
                        @Override
                        public void successCallback(Result<NoResultData> result) {
                            GetNewMsgCountTask getNewMsgCountTask = new GetNewMsgCountTask(MessageListActivity.this);
                            getNewMsgCountTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetNewMsgCountData>() {
                                @Override
                                public void successCallback(Result<GetNewMsgCountData> result) {
                                    UpdateNewMessageReceiver.notifyReceiver(null);
                                }
                            });
                            getNewMsgCountTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetNewMsgCountData>() {
                                @Override
                                public void failCallback(Result<GetNewMsgCountData> result) {
                                    ToastUtil.toast(result.getMessage());
                                }
                            });
                            // Runs only after the read request succeeds, so the unread count is
                            // fetched after the messages have been marked read.
                            getNewMsgCountTask.execute("-1");
                        }
                    });
                    readMsgTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
                        @Override
                        public void failCallback(Result<NoResultData> result) {
                            ToastUtil.toast(result.getMessage());
                        }
                    });

                    // The read request covers every message in datas, including earlier pages, not
                    // only the page just received.
                    String param = "";
                    for (MessageBean messageBean : datas) {
                        param += messageBean.getId() + ",";
                    }
                    readMsgTask.execute(param);
                }else {
                    recyclerView.setBackgroundResource(R.color.color_F2F1EF);
                }
            }
        });
        getMsgTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetMsgData>() {
            @Override
            public void failCallback(Result<GetMsgData> result) {
                refreshLayout.setRefreshing(false);
                ToastUtil.toast(result.getMessage());
            }
        });
        // Sends the cursor, the literal "gt" and the category; lastTime must already reflect
        // either the refresh or the previous page.
        getMsgTask.execute(lastTime, "gt", type);
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        finish();
    }

}
