/*
 * Lets the user rate each product of one order, plus service, speed and packing, and submits the
 * ratings. onCreate reads the order id, registers a receiver that hands picture results to the
 * adapter, and builds the list. initDatas loads the order details through GetOrderDetailTask and
 * fills datas with one row per product and one closing row for the overall ratings. Tapping
 * rightTv checks that no rating is zero, packs datas into EvaluateProduct entries and three star
 * strings, and sends them through EvaluateTask. The receiver is unregistered in onDestroy.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.EvaluateAdapter;
import com.jalritro.caicai.entity.Evaluate;
import com.jalritro.caicai.entity.EvaluateItem;
import com.jalritro.caicai.entity.EvaluateProduct;
import com.jalritro.caicai.entity.NoResultData;
import com.jalritro.caicai.model.EvaluateModel;
import com.jalritro.caicai.receiver.UpdateEvaluateReceiver;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.EvaluateTask;
import com.jalritro.caicai.task.GetOrderDetailTask;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EvaluateAcitvity extends BaseActivity {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.receiveTimeTv)
    TextView receiveTimeTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.orderTimeTv)
    TextView orderTimeTv;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.sendTimeTv)
    TextView sendTimeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Order id from the launching intent's "id" extra, used both to load the details and to submit
     * the evaluation.
     */
    private String id;
    /**
     * After a successful load: product rows of type TYPE_NORMAL followed by one TYPE_LAST row
     * holding the order-level ratings.
     */
    private List<EvaluateItem> datas;
    private EvaluateAdapter adapter;
    /**
     * Set only through setEvaluateModel; onActivityResult forwards every result to it.
     */
    private EvaluateModel evaluateModel;
    private UpdateEvaluateReceiver evaluateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_evaluate_acitvity);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        // Picture results arrive as a string plus a list position and are passed to the adapter
        // for that row.
        evaluateReceiver = new UpdateEvaluateReceiver() {
            @Override
            public void aliResult(String pics, int position) {
                adapter.setPics(pics, position);
            }
        };
        evaluateReceiver.register();
        initWidgets();
    }

    private void initWidgets() {
        initTextView(titleTv, "评价订单");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("确认评价");
        // initDatas creates datas synchronously, before the adapter is built from it below; the
        // loaded rows are added later in the task callback, which then notifies the adapter.
        initDatas();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EvaluateAdapter(this, datas);
        recyclerView.setAdapter(adapter);
    }

    private void initDatas() {
        datas = new ArrayList<>();
        progressDialogShow();
        GetOrderDetailTask getOrderDetailTask = new GetOrderDetailTask(this);
        getOrderDetailTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetOrderDetailData>() {
            @Override
            public void successCallback(Result<GetOrderDetailData> result) {
                progressDialogDismiss();
                GetOrderDetailData getOrderDetailData = result.getValue();
                //设置顶部时间
                receiveTimeTv.setText("收货时间：" + DateUtils.date2StringByDay(new Date(getOrderDetailData.getConfirmTime())));
                orderTimeTv.setText("下单时间：" + DateUtils.date2StringByDay(new Date(getOrderDetailData.getCreationTime())));
                sendTimeTv.setText("发货时间：" + DateUtils.date2StringByDay(new Date(getOrderDetailData.getDeliveryTime())));
                totalPriceTv.setText("订单总价：" + PriceUtil.setPrice(getOrderDetailData.getTotalPrice()));
                // typeTv is set only when payType is "1"; any other value leaves the layout's
                // existing text in place.
                if(getOrderDetailData.getPayType().equals("1")){
                    typeTv.setText("货到付款");
                }
                //添加资源
                for (GetOrderDetailData.Product product : getOrderDetailData.getProducts()) {
                    EvaluateItem evaluateItem = new EvaluateItem();
                    Evaluate evaluate = new Evaluate();
                    // Every product starts at 5 stars, so validation on submit fails only where a
                    // rating has been changed to 0.
                    evaluate.setStar(5);
                    product.setEvaluate(evaluate);
                    evaluateItem.setProduct(product);
                    evaluateItem.setType(EvaluateItem.TYPE_NORMAL);
                    datas.add(evaluateItem);
                }
                // A single TYPE_LAST row follows all the products, with service, speed and packing
                // each defaulting to 5 stars.
                EvaluateItem evaluateItem = new EvaluateItem();
                GetOrderDetailData.Evaluate evaluate = new GetOrderDetailData.Evaluate();
                evaluate.setServiceStar(5);
                evaluate.setSpeedStar(5);
                evaluate.setPackingStar(5);
                evaluateItem.setEvaluate(evaluate);
                evaluateItem.setType(EvaluateItem.TYPE_LAST);

                datas.add(evaluateItem);
                adapter.notifyDataSetChanged();
            }
        });

        getOrderDetailTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetOrderDetailData>() {
            @Override
            public void failCallback(Result<GetOrderDetailData> result) {
                progressDialogDismiss();
                ToastUtil.toast(result.getMessage());
            }
        });
        getOrderDetailTask.execute(id);
    }

    @OnClick({R.id.backIv, R.id.rightTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.rightTv:
                // Validation stops at the first row with a zero rating; e.g. one product rated 0
                // shows the toast and nothing is sent.
                boolean isNext = true;
                //验证是否输入全
                for (EvaluateItem evaluateItem : datas) {
                    if (evaluateItem.getType() == EvaluateItem.TYPE_NORMAL) {
                        if (evaluateItem.getProduct().getEvaluate().getStar() == 0) {
                            ToastUtil.toast("请完善所有评分");
                            isNext = false;
                            break;
                        }
                    } else {
                        // A non-product row needs an Evaluate whose packing, service and speed
                        // ratings are all nonzero.
                        if (evaluateItem.getEvaluate() == null || evaluateItem.getEvaluate().getPackingStar() == 0
                                || evaluateItem.getEvaluate().getServiceStar() == 0
                                || evaluateItem.getEvaluate().getSpeedStar() == 0) {
                            ToastUtil.toast("请完善所有评分");
                            isNext = false;
                            break;
                        }
                    }
                }
                if (isNext) {
                    progressDialogShow();
                    EvaluateTask evaluateTask = new EvaluateTask(this);
                    evaluateTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
                        @Override
                        public void successCallback(Result<NoResultData> result) {
                            progressDialogDismiss();
                            ToastUtil.toast("评价完成");
                            finish();
                            // After the screen finishes, UpdateReceiver is notified with no
                            // payload.
                            UpdateReceiver.notifyReceiver(null);


                        }
                    });
                    evaluateTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
                        @Override
                        public void failCallback(Result<NoResultData> result) {
                            progressDialogDismiss();
                            ToastUtil.toast(result.getMessage());
                        }
                    });
                    List<EvaluateProduct> products = new ArrayList<>();

                    // These stay empty strings unless a non-product row is found; if there were
                    // several such rows, the last one's values would be sent.
                    String packingStar = "";
                    String speedStar = "";
                    String serviceStar = "";
                    //封装所有数据
                    for (EvaluateItem evaluateItem : datas) {
                        if (evaluateItem.getType() == EvaluateItem.TYPE_NORMAL) {
                            EvaluateProduct evaluateProduct = new EvaluateProduct();
                            evaluateProduct.setOrderProductId(evaluateItem.getProduct().getOrderProductId());
                            // Star counts are sent as strings, so 4 becomes "4".
                            evaluateProduct.setStar("" + evaluateItem.getProduct().getEvaluate().getStar());
                            evaluateProduct.setContent(evaluateItem.getProduct().getEvaluate().getContent());
                            String pics = evaluateItem.getProduct().getEvaluate().getPics();
                            // Every "-1," substring is removed from the picture list before it is
                            // sent.
                            pics = pics.replace("-1,","");
                            evaluateProduct.setPics(pics);
                            products.add(evaluateProduct);
                        } else {
                            packingStar = evaluateItem.getEvaluate().getPackingStar() + "";
                            speedStar = evaluateItem.getEvaluate().getSpeedStar() + "";
                            serviceStar = evaluateItem.getEvaluate().getServiceStar() + "";
                        }
                    }

                    evaluateTask.execute(id, packingStar, speedStar, serviceStar, products);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        evaluateModel.onActivityResult(requestCode, resultCode, data);
    }

    public EvaluateModel getEvaluateModel() {
        return evaluateModel;
    }

    public void setEvaluateModel(EvaluateModel evaluateModel) {
        this.evaluateModel = evaluateModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so its callback stops reaching the
        // adapter once the screen is gone.
        evaluateReceiver.unRegister();
    }
}
