/*
 * Drives a category-browsing screen with a product list and a cart summary. Categories from
 * GetCategoriesTask fill datas, shown as a horizontal strip. The selected category's children fill
 * datas2, shown as a six-column grid. Products from the recommend, promotions or products task
 * fill datas3, shown in recyclerView3 through either a list adapter or a two-column grid adapter.
 * currentBigCategory and currentSmallCategory pick the task, which receives page and
 * currentSortType. Refresh, category taps and sort choices reload from page 1, while scrolling to
 * the end fetches the next page. Cart totals and the message dot update on resume and from
 * receivers registered in onCreate.
 */
package com.jalritro.caicai.fragment;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.CartActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.activity.SearchActivity;
import com.jalritro.caicai.adapter.OrderFirstSortAdapter;
import com.jalritro.caicai.adapter.OrderSecondSortAdapter;
import com.jalritro.caicai.adapter.OrderThird2Adater;
import com.jalritro.caicai.adapter.OrderThirdAdapter;
import com.jalritro.caicai.dao.DaoFactory;
import com.jalritro.caicai.entity.CartProduct;
import com.jalritro.caicai.entity.FirstSort;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.SecondSort;
import com.jalritro.caicai.entity.Vegetables;
import com.jalritro.caicai.model.OnItemClickListener;
import com.jalritro.caicai.receiver.UpdateNewMessageReceiver;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.GetCategoriesTask;
import com.jalritro.caicai.task.GetProductsTask;
import com.jalritro.caicai.task.GetPromotionsTask;
import com.jalritro.caicai.task.GetRecommendTask;
import com.jalritro.caicai.task.data.GetCategoriesData;
import com.jalritro.caicai.task.data.GetRecommendData;
import com.jalritro.caicai.utils.PopWindowUtils;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.ToastUtil;
import com.jalritro.caicai.views.SortPop;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.leftIv)
    ImageView leftIv;
    @BindView(R.id.searchLayout)
    RelativeLayout searchLayout;
    @BindView(R.id.rightIv)
    ImageView rightIv;
    @BindView(R.id.cartIv)
    ImageView cartIv;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.orderTv)
    TextView orderTv;
    private OrderFirstSortAdapter firstSortAdapter;
    private OrderSecondSortAdapter secondSortAdapter;
    private OrderThirdAdapter thirdAdapter;
    private OrderThird2Adater third2Adapter;
    private List<FirstSort> datas;
    private List<SecondSort> datas2;
    private List<Vegetables> datas3;
    private LinearLayoutManager layoutManager2;
    private GridLayoutManager gridLayoutManager2;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * One-based page sent to the product tasks; clean reloads reset it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int page = 1;
    /** Counts the clean reloads, so a reply to a request made before the latest one is dropped. */
    private int cleans;
    /**
     * "-1" in both category fields means no category is chosen; together they pick recommend,
     * promotions or products as the data source.
     */
    private String currentBigCategory = "-1";
    private String currentSmallCategory = "-1";
    /**
     * Sort key passed to every product task; it starts empty and is replaced by the sort popup's
     * choice.
     */
    private String currentSortType = "";

    @BindView(R.id.numTv)
    TextView numTv;
    @BindView(R.id.orderLayout)
    RelativeLayout orderLayout;
    @BindView(R.id.id_ball)
    ImageView idBall;
    @BindView(R.id.pointIv)
    ImageView pointIv;
    @BindView(R.id.tv_sort)
    TextView sortTv1;
    /**
     * Adapter position of the last visible row, kept current by onScrolled from whichever layout
     * manager listMode says is active.
     */
    private int lastVisibleItem;

    /**
     * True while recyclerView3 uses thirdAdapter with layoutManager2; false while it uses
     * third2Adapter with gridLayoutManager2.
     */
    private boolean listMode;

    private UpdateReceiver receiver;
    private UpdateNewMessageReceiver newMessageReceiver;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;

    private SortPop.OnSortItemClickListener onSortItemClickListener;

    private OnCartChangeListener onCartChangeListener;

    @Override
    protected int initFragmentView() {
        return R.layout.fragment_order;
    }

    public void setOnCartChangeListener(OnCartChangeListener onCartChangeListener) {
        this.onCartChangeListener = onCartChangeListener;
    }

    @Override
    protected void initFragmentWidgets(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets up the category strip, the sub-category grid and the product list, then starts the
        // category request whose reply fills the strip.
        orderLayout.setVisibility(View.VISIBLE);
        datas = new ArrayList<>();
        datas2 = new ArrayList<>();
        datas3 = new ArrayList<>();

        refreshLayout.setColorSchemeResources(R.color.color_84c245);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and repeats the current source. For
                // example, big "5" with small "-1" reloads promotions, and big "5" with small "8"
                // reloads products.
                page = 1;
                if (currentBigCategory.equals("-1") && currentSmallCategory.equals("-1")) {
                    initRecommend(true);
                } else if (!currentBigCategory.equals("-1") && currentSmallCategory.equals("-1")) {
                    initPromotions(true);
                } else {
                    initProducts(true);
                }

            }
        });

        initDatas();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView1.setLayoutManager(layoutManager);
        firstSortAdapter = new OrderFirstSortAdapter(getActivity(), datas);
        recyclerView1.setAdapter(firstSortAdapter);
        // Six spans per row, so sub-category entries wrap after every sixth.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView2.setLayoutManager(gridLayoutManager);
        secondSortAdapter = new OrderSecondSortAdapter(getActivity(), datas2);
        recyclerView2.setAdapter(secondSortAdapter);

        layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager2.setAutoMeasureEnabled(true);
        recyclerView3.setLayoutManager(layoutManager2);
        // thirdAdapter and third2Adapter are both built on datas3, so clearing or adding to datas3
        // changes the data behind either view mode.
        thirdAdapter = new OrderThirdAdapter(getActivity(), datas3, mainLayout);
        recyclerView3.setAdapter(thirdAdapter);
        listMode = true;
        recyclerView3.setItemAnimator(new DefaultItemAnimator());
        gridLayoutManager2 = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager2.setAutoMeasureEnabled(true);
        // Created now but attached only when the rightIv click switches to grid mode.
        third2Adapter = new OrderThird2Adater(getActivity(), datas3, mainLayout);

        recyclerView3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires when scrolling stops with the last item showing and the list
                // holds more than eight items. For example, with 10 items it fires once position 9
                // is visible, asks for page + 1 and appends the reply.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == thirdAdapter.getItemCount() && thirdAdapter.getItemCount() > 8) {
                    refreshLayout.setRefreshing(true);
                    page++;
                    if (currentBigCategory.equals("-1") && currentSmallCategory.equals("-1")) {
                        initRecommend(false);
                    } else if (!currentBigCategory.equals("-1") && currentSmallCategory.equals("-1")) {
                        initPromotions(false);
                    } else {
                        initProducts(false);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listMode) {
                    // The position is read from the layout manager that matches listMode, because
                    // the other one is not attached to recyclerView3.
                    lastVisibleItem = layoutManager2.findLastVisibleItemPosition();
                } else {
                    lastVisibleItem = gridLayoutManager2.findLastVisibleItemPosition();
                }
            }
        });

        firstSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                page = 1;
                // The entry added by initFirst has no id and no children, so tapping it hides the
                // sub-category grid, clears both category ids and loads the recommend list.
                if (datas.get(position).getName().equals("今日推荐")) {
                    recyclerView2.setVisibility(View.GONE);
                    for (FirstSort firstSort : datas) {
                        if (firstSort.isSelected()) {
                            firstSort.setSelected(false);
                        }
                    }
                    datas.get(position).setSelected(true);
                    firstSortAdapter.notifyDataSetChanged();
                    currentBigCategory = "-1";
                    currentSmallCategory = "-1";
                    initRecommend(true);
                } else {
                    recyclerView2.setVisibility(View.VISIBLE);
                    for (FirstSort firstSort : datas) {
                        if (firstSort.isSelected()) {
                            firstSort.setSelected(false);
                        }
                    }
                    datas.get(position).setSelected(true);
                    firstSortAdapter.notifyDataSetChanged();
                    // Choosing a real category stores its id, clears the sub-category, and lets
                    // initSecond rebuild datas2 and load promotions for it.
                    currentBigCategory = datas.get(position).getId();
                    currentSmallCategory = "-1";
                    initSecond();
                }
            }
        });
        secondSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                page = 1;
                // Both special entries rebuild datas2 as the 促销 entry followed by the selected
                // category's children. 更多 also appends a trailing 收起 entry, while 收起 leaves it
                // out.
                if (datas2.get(position).getName().equals("更多")) {
                    int selectedPosition = 0;
                    boolean hasSelection = false;
                    // The index of the current selection is kept so it can be reapplied after the
                    // rebuild. Entry 0 is always 促销 and the children keep their order, so for
                    // example index 2 marks the same child again.
                    for (int j = 0; j < datas2.size(); j++) {
                        if (datas2.get(j).isSelected()) {
                            selectedPosition = j;
                            hasSelection = true;
                            break;
                        }
                    }
                    datas2.clear();
                    SecondSort secondSort1 = new SecondSort();
                    secondSort1.setName("促销");
                    datas2.add(secondSort1);

                    for (FirstSort firstSort : datas) {
                        if (firstSort.isSelected() && firstSort.getChildren() != null && firstSort.getChildren().size() > 0) {
                            for (SecondSort secondSort : firstSort.getChildren()) {
                                // Every child is deselected first, so only the restored index ends
                                // up selected.
                                secondSort.setSelected(false);
                            }
                            datas2.addAll(firstSort.getChildren());
                            if (hasSelection) {
                                datas2.get(selectedPosition).setSelected(true);
                            }
                            break;
                        }
                    }
                    SecondSort secondSort = new SecondSort();
                    secondSort.setName("收起");
                    datas2.add(secondSort);
                    secondSortAdapter.notifyDataSetChanged();
                } else if (datas2.get(position).getName().equals("收起")) {
                    int selectedPosition = 0;
                    boolean hasSelection = false;
                    for (int j = 0; j < datas2.size(); j++) {
                        if (datas2.get(j).isSelected()) {
                            selectedPosition = j;
                            hasSelection = true;
                            break;
                        }
                    }
                    datas2.clear();
                    SecondSort secondSort1 = new SecondSort();
                    secondSort1.setName("促销");
                    datas2.add(secondSort1);
                    for (FirstSort firstSort : datas) {
                        if (firstSort.isSelected() && firstSort.getChildren() != null && firstSort.getChildren().size() > 0) {
                            for (SecondSort secondSort : firstSort.getChildren()) {
                                secondSort.setSelected(false);
                            }
                            datas2.addAll(firstSort.getChildren());
                            if (hasSelection) {
                                datas2.get(selectedPosition).setSelected(true);
                            }
                            break;
                        }
                    }
                    secondSortAdapter.notifyDataSetChanged();
                } else {
                    for (SecondSort secondSort : datas2) {
                        if (secondSort.isSelected()) {
                            secondSort.setSelected(false);
                        }
                    }
                    datas2.get(position).setSelected(true);
                    secondSortAdapter.notifyDataSetChanged();
                    // 促销 loads promotions for the current big category, and any other entry loads
                    // products for that sub-category's id. Both start a clean reload from page 1.
                    if (datas2.get(position).getName().equals("促销")) {
                        currentSmallCategory = "-1";
                        initPromotions(true);
                    } else {
                        currentSmallCategory = datas2.get(position).getId();
                        initProducts(true);
                    }
                }
            }
        });
    }

    /**
     * Fetches the category tree once; success hands it to initFirst, and failure only shows the
     * message, leaving the strip empty.
     */
    private void initDatas() {
        GetCategoriesTask getCategoriesTask = new GetCategoriesTask(getActivity());
        getCategoriesTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetCategoriesData>() {
            @Override
            public void successCallback(Result<GetCategoriesData> result) {
                GetCategoriesData getCategoriesData = result.getValue();
                initFirst(getCategoriesData);
            }
        });
        getCategoriesTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetCategoriesData>() {
            @Override
            public void failCallback(Result<GetCategoriesData> result) {
                ToastUtil.toast(result.getMessage());
            }
        });
        getCategoriesTask.execute();
    }


    /**
     * Puts a synthetic, preselected first entry ahead of the server categories. Because of that
     * entry, position 0 always means the recommend source in the strip's click handler.
     */
    private void initFirst(GetCategoriesData getCategoriesData) {
        FirstSort firstSort = new FirstSort();
        firstSort.setName("今日推荐");
        datas.add(firstSort);
        recyclerView2.setVisibility(View.GONE);
        datas.get(0).setSelected(true);
        datas.addAll(getCategoriesData.getList());
        firstSortAdapter.notifyDataSetChanged();

        // 开启一次自动刷新已经数据加载
        refreshLayout.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before doing anything else, so the initial recommend
                // load runs after the first layout pass only and not on later passes.
                refreshLayout.getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                refreshLayout.setRefreshing(true);
                initRecommend(true);
            }
        });
    }

    /**
     * Rebuilds datas2 for the newly selected category and selects 促销 when that category has
     * children. It then always loads promotions, even when the category has no children and only
     * 促销 is listed.
     */
    private void initSecond() {
        datas2.clear();
        SecondSort secondSort1 = new SecondSort();
        secondSort1.setName("促销");
        datas2.add(secondSort1);
        for (FirstSort firstSort : datas) {
            if (firstSort.isSelected() && firstSort.getChildren() != null && firstSort.getChildren().size() > 0) {
                for (SecondSort secondSort : firstSort.getChildren()) {
                    secondSort.setSelected(false);
                }
                datas2.addAll(firstSort.getChildren());
                datas2.get(0).setSelected(true);
                break;
            }
        }
        secondSortAdapter.notifyDataSetChanged();
        initPromotions(true);
    }

    /**
     * With clean set, the list is emptied before the request so new results replace the old ones;
     * otherwise they are appended. page and currentSortType are read when the task runs. Replies
     * to requests made before the latest clean reload are dropped.
     */
    private void initRecommend(boolean clean) {
        if (clean) {
            datas3.clear();
            recyclerView3.getAdapter().notifyDataSetChanged();
            cleans++;
        }
        final int cleaned = cleans;
        refreshLayout.setRefreshing(true);
        GetRecommendTask getRecommendTask = new GetRecommendTask(getActivity());
        getRecommendTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetRecommendData>() {
            @Override
            public void successCallback(Result<GetRecommendData> result) {
                if (cleaned != cleans) {
                    return;
                }
                GetRecommendData getRecommendData = result.getValue();
                datas3.addAll(getRecommendData.getList());
                thirdAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                // An empty result after appending shows the empty-state image as the list
                // background; otherwise a plain colour is used.
                if (datas3.size() == 0) {
                    recyclerView3.setBackgroundResource(R.mipmap.icon_order_defult1);
                } else {
                    recyclerView3.setBackgroundResource(R.color.color_F2F1EF);

                }
            }
        });
        getRecommendTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetRecommendData>() {
            @Override
            public void failCallback(Result<GetRecommendData> result) {
                // Failure toasts, stops the spinner and gives a load-more's page back. If clean was
                // set, datas3 stays emptied.
                if (cleaned != cleans) {
                    return;
                }
                if (!clean) {
                    page--;
                }
                ToastUtil.toast(result.getMessage());
                refreshLayout.setRefreshing(false);
            }
        });
        // page and currentSortType are read at this call, so changing them later does not alter a
        // request already sent.
        getRecommendTask.execute(page, currentSortType);
    }

    /**
     * Same flow as initRecommend, including the cleans guard and page give-back, but the request
     * is scoped to currentBigCategory.
     */
    private void initPromotions(boolean clean) {
        if (clean) {
            datas3.clear();
            recyclerView3.getAdapter().notifyDataSetChanged();
            cleans++;
        }
        final int cleaned = cleans;
        refreshLayout.setRefreshing(true);
        GetPromotionsTask getPromotionsTask = new GetPromotionsTask(getActivity());
        getPromotionsTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetRecommendData>() {
            @Override
            public void successCallback(Result<GetRecommendData> result) {
                if (cleaned != cleans) {
                    return;
                }
                GetRecommendData getRecommendData = result.getValue();
                datas3.addAll(getRecommendData.getList());
                thirdAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                if (datas3.size() == 0) {
                    recyclerView3.setBackgroundResource(R.mipmap.icon_order_defult1);
                } else {
                    recyclerView3.setBackgroundResource(R.color.color_F2F1EF);

                }
            }
        });
        getPromotionsTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetRecommendData>() {
            @Override
            public void failCallback(Result<GetRecommendData> result) {
                if (cleaned != cleans) {
                    return;
                }
                // Only a load-more returns its page, so the next scroll retries the same page; a
                // clean load stays at page 1.
                if (!clean) {
                    page--;
                }
                ToastUtil.toast(result.getMessage());
                refreshLayout.setRefreshing(false);
            }
        });
        getPromotionsTask.execute(page, currentBigCategory, currentSortType);
    }

    /**
     * Same flow as initRecommend, including the cleans guard and page give-back, but the request
     * is scoped to currentSmallCategory.
     */
    private void initProducts(boolean clean) {
        if (clean) {
            datas3.clear();
            recyclerView3.getAdapter().notifyDataSetChanged();
            cleans++;
        }
        final int cleaned = cleans;
        refreshLayout.setRefreshing(true);
        GetProductsTask getProductsTask = new GetProductsTask(getActivity());
        getProductsTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetRecommendData>() {
            @Override
            public void successCallback(Result<GetRecommendData> result) {
                if (cleaned != cleans) {
                    return;
                }
                GetRecommendData getRecommendData = result.getValue();
                datas3.addAll(getRecommendData.getList());
                thirdAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                if (datas3.size() == 0) {
                    recyclerView3.setBackgroundResource(R.mipmap.icon_order_defult1);
                } else {
                    recyclerView3.setBackgroundResource(R.color.color_F2F1EF);

                }
            }
        });
        getProductsTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetRecommendData>() {
            @Override
            public void failCallback(Result<GetRecommendData> result) {
                if (cleaned != cleans) {
                    return;
                }
                if (!clean) {
                    page--;
                }
                ToastUtil.toast(result.getMessage());
                refreshLayout.setRefreshing(false);
            }
        });
        getProductsTask.execute(page, currentSmallCategory, currentSortType);
    }

    private void updataPrice() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both receivers are registered here and unregistered in onDestroy, so broadcasts can
        // update the price and message dot for the whole fragment lifetime.
        receiver = new UpdateReceiver() {
            @Override
            public void aliResult(String message) {
                updatePrice();
            }
        };
        receiver.register();
        newMessageReceiver = new UpdateNewMessageReceiver() {
            @Override
            public void aliResult(String message) {
                initNotice();
            }
        };
        newMessageReceiver.register();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the cart summary and the unread dot each time the fragment returns to the
        // front, since other screens can change both.
        updatePrice();
        initNotice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        receiver.unRegister();
        newMessageReceiver.unRegister();
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields and click handlers to rootView right after the base class inflates it.
        ButterKnife.bind(this, rootView);
        onSortItemClickListener = new SortPop.OnSortItemClickListener() {
            @Override
            public void onItemClick(String sorttype) {
                // A new sort choice is stored and the current source reloads cleanly from page 1
                // with it.
                page = 1;
                currentSortType = sorttype;
                if (currentBigCategory.equals("-1") && currentSmallCategory.equals("-1")) {
                    initRecommend(true);
                } else if (!currentBigCategory.equals("-1") && currentSmallCategory.equals("-1")) {
                    initPromotions(true);
                } else {
                    initProducts(true);
                }
            }
        };
        return rootView;
    }

    @OnClick({R.id.leftIv, R.id.searchLayout, R.id.rightIv, R.id.orderLayout, R.id.tv_sort})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rightIv:
                // Toggles recyclerView3 between the list adapter with layoutManager2 and the grid
                // adapter with gridLayoutManager2. listMode is flipped so onScrolled reads the
                // matching layout manager.
                if (listMode) {
                    recyclerView3.setAdapter(third2Adapter);
                    recyclerView3.setLayoutManager(gridLayoutManager2);
                    listMode = false;
                    rightIv.setImageResource(R.mipmap.icon_list);
                } else {
                    recyclerView3.setAdapter(thirdAdapter);
                    recyclerView3.setLayoutManager(layoutManager2);
                    listMode = true;
                    rightIv.setImageResource(R.mipmap.icon_grid);
                }


                break;
            case R.id.orderLayout:
                Intent intent = new Intent(getActivity(), CartActivity.class);
                // Opens the cart with the boolean extra "review" set to false.
                intent.putExtra("review", false);
                startActivity(intent);
                break;
            case R.id.leftIv:
                ((MainActivity) getActivity()).showDraw();
                break;
            case R.id.tv_sort:
                PopWindowUtils.showSortWindow(getActivity(), sortTv1, onSortItemClickListener);
                break;
            case R.id.iv_down:
                PopWindowUtils.showSortWindow(getActivity(), sortTv1, onSortItemClickListener);
                break;
            case R.id.searchLayout:
                Intent intents = new Intent(getActivity(), SearchActivity.class);
                startActivity(intents);
                break;
        }
    }

    /**
     * Reads every cart row from the DAO, sums price × num into the total and shows the row count
     * as a badge. Both price and num must parse as floats, or parseFloat throws
     * NumberFormatException. Any price of zero or less sets haveTimePrice, which adds a suffix to
     * the total. For example, rows (2.5, 2) and (0, 1) give a total of 5.0 with the suffix and a
     * badge of 2.
     */
    public void updatePrice() {
        List<CartProduct> cartProducts = DaoFactory.getCartProductDao().findAll();
        if (cartProducts != null && cartProducts.size() > 0) {
            float totalPrice = 0f;
            boolean haveTimePrice = false;
            for (CartProduct cartProduct : cartProducts) {
                float price = Float.parseFloat(cartProduct.getPrice());
                float num = Float.parseFloat(cartProduct.getNum());
                if (price > 0f) {

                } else {
                    haveTimePrice = true;
                }
                // A non-positive price still enters the sum. A price of 0 adds nothing, but a
                // negative price lowers the total.
                totalPrice = totalPrice + num * price;
                String priceText = cartProduct.getPrice();
                cartProduct.getSpecifications();
                int childCount = recyclerView3.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = recyclerView3.getChildAt(i);
                    if (childView instanceof TextView) {
                        TextView priceTv = (TextView) childView.findViewById(R.id.priceTv);
                        priceTv.setText(priceText);
                    }

                }

                thirdAdapter.notifyDataSetChanged();
                third2Adapter.notifyDataSetChanged();
            }
            // The list adapter receives the current cart rows once the loop has finished.
            thirdAdapter.setData(cartProducts);

            if (haveTimePrice) {
                totalPriceTv.setText(PriceUtil.setPrice(String.valueOf(totalPrice)) + "(不含时价物品)");
            } else {
                totalPriceTv.setText(PriceUtil.setPrice(String.valueOf(totalPrice)));
            }

            numTv.setVisibility(View.VISIBLE);
            numTv.setText(cartProducts.size() + "");
        } else {
            // With no cart rows, or a null result from findAll, the total is formatted from an
            // empty string and the badge is hidden.
            totalPriceTv.setText(PriceUtil.setPrice(""));
            numTv.setVisibility(View.GONE);
            thirdAdapter.notifyDataSetChanged();
            third2Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Animates idBall from the start point (sx, sy) for 3000 ms at a linear rate. ey, the display
     * height, is passed as the end value.
     */
    public void paowuxian(View view, float sx, float sy) {
        getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int ey = getActivity().getWindowManager().getDefaultDisplay().getHeight();

        TypeEvaluator<PointF> typeEvaluator = new TypeEvaluator<PointF>() {

            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                // The point depends only on fraction and the start point. For example, fraction
                // 1/3 gives (sx − 200, sy + 100) and fraction 1 gives (sx − 600, sy + 900): x
                // moves linearly while y grows with the square.
                PointF point = new PointF(sx, sy);
                point.x = sx - (200 * fraction * 3);
                point.y = (100 * (fraction * 3)) * (fraction * 3) + sy;
                return point;
            }
        };

        ValueAnimator valueAnimator = ValueAnimator.ofObject(typeEvaluator,
                new PointF(sx, sy), new PointF(0, ey));
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame moves idBall to the evaluated point.
                PointF animatedValue = (PointF) animation.getAnimatedValue();
                idBall.setX(animatedValue.x);
                idBall.setY(animatedValue.y);
            }
        });
    }

    public interface OnCartChangeListener {
        void onCartChanged(List<CartProduct> cartProducts);
    }

    /**
     * 刷新未读消息
     */
    private void initNotice() {
        // The dot is shown when any of the three message counts on the login user is a string
        // other than "0".
        if (!LoginUser.getLoginUser().getMessage1().equals("0") || !LoginUser.getLoginUser().getMessage2().equals("0") || !LoginUser.getLoginUser().getMessage3().equals("0")) {
            pointIv.setVisibility(View.VISIBLE);
        } else {
            pointIv.setVisibility(View.GONE);
        }
    }
}
