/*
 * Runs a product search screen with a stored history list and a paged result list. A term can be
 * typed, picked from history or spoken. It becomes currentKey, is saved to the history store if
 * new, and starts getSearchResult, which runs a background task for the current page and appends
 * the returned items. The history panel (searchRl) and the result panel (refreshLayout) take turns
 * being visible: results show the result panel, while an empty first page or an emptied text box
 * brings back the history panel. A receiver registered in onCreate and unregistered in onDestroy
 * redraws the result rows on its callback.
 */
package com.jalritro.caicai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.OrderThirdAdapter;
import com.jalritro.caicai.adapter.SearchAdapter;
import com.jalritro.caicai.dao.DaoFactory;
import com.jalritro.caicai.entity.SearchHistoryData;
import com.jalritro.caicai.entity.Vegetables;
import com.jalritro.caicai.entity.xunfei.Cw;
import com.jalritro.caicai.entity.xunfei.Sentence;
import com.jalritro.caicai.entity.xunfei.Ws;
import com.jalritro.caicai.model.OnItemClickListener;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.SearchProductsTask;
import com.jalritro.caicai.task.data.SearchProductsData;
import com.jalritro.caicai.utils.JsonUtil;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.ContextUtils;
import com.valratro.bigapple.lib.utils.Validators;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.searchIv)
    ImageView searchIv;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.deleteIv)
    ImageView deleteIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchRl)
    RelativeLayout searchRl;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.resultRv)
    RecyclerView resultRv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.videoIv)
    ImageView videoIv;

    /**
     * History rows loaded from the search-history store. SearchAdapter holds this same list
     * object, so it is cleared and refilled in place and never replaced.
     */
    private List<SearchHistoryData> datas;
    private SearchAdapter adapter;
    private OrderThirdAdapter thirdAdapter;
    /**
     * Result rows shared with OrderThirdAdapter. Each page is appended to this list, and a reset
     * empties it.
     */
    private List<Vegetables> vegetables;
    private LinearLayoutManager layoutManager2;
    /**
     * Page number sent to the search task. It is 1 for a new query and goes up by one for each
     * scroll-to-end load.
     */
    private int page = 1;
    /**
     * Index of the last visible row in resultRv. It is updated on every scroll and read when
     * scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Term of the last submitted query. Refresh and paging reuse it, so they keep searching that
     * term even if the text box has changed since.
     */
    private String currentKey;
    private UpdateReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_search);
        // Must run before initWidgets, which uses the bound fields.
        ButterKnife.bind(this);

        initWidgets();
        // The callback only redraws the existing result rows and fetches nothing. thirdAdapter has
        // already been created by initWidgets before the receiver is registered.
        receiver = new UpdateReceiver() {
            @Override
            public void aliResult(String result) {
                thirdAdapter.notifyDataSetChanged();
            }
        };
        receiver.register();
    }

    private void initWidgets() {
        datas = new ArrayList<>();
        datas.addAll(DaoFactory.getSearchHistoryDao().findAll());

        ContextUtils.showSoftInput(searchEt);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                page = 1;
                currentKey = datas.get(position).getName();
                searchEt.setText(currentKey);
                getSearchResult(true);
            }
        });

        vegetables = new ArrayList<>();
        layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        resultRv.setLayoutManager(layoutManager2);
        thirdAdapter = new OrderThirdAdapter(this, vegetables, mainLayout);
        resultRv.setAdapter(thirdAdapter);
        refreshLayout.setColorSchemeResources(R.color.color_84c245);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts the current term from the first page.
                page = 1;
                getSearchResult(true);
            }
        });

        resultRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped, the last row is visible and
                // the list has more than eight rows. Example: with 10 rows, lastVisibleItem 9
                // gives 9 + 1 == 10, so page goes from 1 to 2 and the page 2 rows are appended. A
                // list of eight rows or fewer never pages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == thirdAdapter.getItemCount() && thirdAdapter.getItemCount()
                        > 8) {
                    // The spinner is shown by hand here, and both task callbacks hide it again.
                    refreshLayout.setRefreshing(true);
                    page++;
                    getSearchResult(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager2.findLastVisibleItemPosition();
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the text, including after setText from a history
                // pick or from speech.
                searchEt.setSelection(searchEt.getText().toString().length());
                // Emptying the box clears the results and switches back to the history panel.
                if (Validators.isEmpty(searchEt.getText().toString())) {
                    vegetables.clear();
                    thirdAdapter.notifyDataSetChanged();
                    searchRl.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.backIv, R.id.searchTv, R.id.videoIv, R.id.deleteIv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the history both in memory and in the store.
            case R.id.deleteIv:
                datas.clear();
                DaoFactory.getSearchHistoryDao().deleteAll();
                adapter.notifyDataSetChanged();
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.videoIv:
                // Resetting the counter lets the new speech dialog apply its first result.
                resultCount = 1;
                beginIoc();
                break;
            case R.id.searchTv:
                // An empty box only shows a toast and runs no search.
                if (searchEt.getText().length() > 0) {
                    // A term already in history is not inserted again, but the search still runs.
                    SearchHistoryData existing = DaoFactory.getSearchHistoryDao().find(searchEt.getText()
                            .toString());
                    if (existing == null) {
                        SearchHistoryData data = new SearchHistoryData();
                        data.setName(searchEt.getText().toString());
                        DaoFactory.getSearchHistoryDao().insert(data);

                        // The size check uses the list as it was before the insert. If it held
                        // more than five names, its first entry is deleted from the store.
                        // Example: six stored names plus the new one make seven, and removing the
                        // first leaves six after the reload.
                        if (!(datas == null || datas.size() <= 0)) {
                            if (datas.size() > 5) {
                                DaoFactory.getSearchHistoryDao().delete(datas.get(0).getName());
                            }
                        }
                        // Reloads from the store so the list shows both the insert and any
                        // deletion.
                        datas.clear();
                        datas.addAll(DaoFactory.getSearchHistoryDao().findAll());
                        adapter.notifyDataSetChanged();
                    }
                    currentKey = searchEt.getText().toString();
                    getSearchResult(true);
                } else {
                    ToastUtil.toast("搜索内容不能为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     *
     * @param reset  reset为true时刷新状态或者重新搜索状态
     */
    private void getSearchResult(boolean reset) {
        // The rows are cleared at once, and the adapter is told so before any layout.
        if (reset) {
            vegetables.clear();
            thirdAdapter.notifyDataSetChanged();
            page = 1;
        }
        // A new task is built for each request and is given page and currentKey.
        final SearchProductsTask searchProductsTask = new SearchProductsTask(this);
        searchProductsTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<SearchProductsData>
                () {
            @Override
            public void successCallback(Result<SearchProductsData> result) {
                // Every success stops the spinner first, whether or not any items came back.
                refreshLayout.setRefreshing(false);
                SearchProductsData data = result.getValue();
                // Any non-empty page shows the result panel and adds its items after the rows
                // already loaded.
                if (data.getList() != null && data.getList().size() > 0) {
                    searchRl.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                    vegetables.addAll(data.getList());
                    thirdAdapter.notifyDataSetChanged();
                } else {
                    // An empty page 1 means nothing matched, so the history panel returns. An
                    // empty later page leaves the loaded rows as they are.
                    if (page == 1) {
                        vegetables.clear();
                        thirdAdapter.notifyDataSetChanged();
                        ToastUtil.toast("暂无搜索相关菜品");
                        searchRl.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        searchProductsTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<SearchProductsData>() {
            @Override
            public void failCallback(Result<SearchProductsData> result) {
                // On failure the spinner stops and the task's message is shown, while the rows and
                // page keep their current values.
                refreshLayout.setRefreshing(false);
                ToastUtil.toast(result.getMessage());
            }
        });
        searchProductsTask.execute(page, currentKey);
    }

    /**
     * Counts onResult calls for the current speech dialog. The listener acts only while it equals
     * 1, and the videoIv click sets it to 1 before each dialog opens.
     */
    private int resultCount;

    public void beginIoc() {
        /**
         * 讯飞
         */
        RecognizerDialog mDialog = new RecognizerDialog(this, new InitListener() {
            @Override
            public void onInit(int code) {

            }
        });

        // Asks the recognizer for Mandarin Chinese.
        mDialog.setParameter("language", "zh_cn");//设置语言
        mDialog.setParameter("accent", "mandarin");//设置语言区域

        mDialog.setListener(new RecognizerDialogListener() {

            // These fields belong to the listener object, so their values persist across calls
            // made to the same dialog.
            List<String> chineseWordList = new ArrayList<>();//识别的文字集合
            String combinedText = "";//最后的拼接后的文字结果

            String wordsTitle = "分词结果：";

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {

                // Only the first result is applied. Every call still increments resultCount, so
                // later results from the same dialog are ignored.
                if (resultCount == 1) {
                    String jsonObg = recognizerResult.getResultString();
                    Sentence sentence = JsonUtil.Json2T(jsonObg, Sentence.class);

                    // Appends every non-empty candidate word of every segment, not only the first
                    // one. Example: segments whose words are "a", "b" and "。" give "ab。".
                    List<Ws> segments = sentence.getWs();//取出多段结果集
                    for (Ws segment : segments) {
                        List<Cw> candidates = segment.getCw();//取出每一段中的结果
                        for (Cw candidate : candidates) {
                            String chineseWord = candidate.getW();
                            if (!Validators.isEmpty(chineseWord)) {
                                chineseWordList.add(chineseWord);

                                combinedText = combinedText + chineseWord;
                            }
                        }
                    }
                    // Removes the full-width full stop, so the example becomes "ab".
                    String lastStr = combinedText.replace("。", "");
                    // setText triggers the text watcher, which moves the cursor to the end.
                    // Non-empty text leaves the panels unchanged until the search returns.
                    searchEt.setText(lastStr);

                    // Repeats the searchTv steps of saving to history and searching, using the
                    // recognized text. If nothing is left after stripping, no search runs.
                    if (searchEt.getText().toString().length() > 0) {
                        SearchHistoryData existing = DaoFactory.getSearchHistoryDao().find(searchEt
                                .getText().toString());
                        if (existing == null) {
                            SearchHistoryData data = new SearchHistoryData();
                            data.setName(searchEt.getText().toString());
                            DaoFactory.getSearchHistoryDao().insert(data);

                            if (!(datas == null || datas.size() <= 0)) {
                                if (datas.size() > 5) {
                                    DaoFactory.getSearchHistoryDao().delete(datas.get(0).getName());
                                }
                            }
                            datas.clear();
                            datas.addAll(DaoFactory.getSearchHistoryDao().findAll());
                            adapter.notifyDataSetChanged();
                        }
                        currentKey = searchEt.getText().toString();
                        getSearchResult(true);
                    }
                }
                resultCount++;
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });

        // Results come back through the listener set above.
        mDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in onCreate.
        receiver.unRegister();
    }
}
