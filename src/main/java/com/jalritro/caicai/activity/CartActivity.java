/*
 * Shows the shopping cart kept by the cart-product DAO, lets the user pick a receive time, and
 * places the order. Intent extras decide whether the cart is shown as stored or first rebuilt from
 * a past order, either by replacing it or by merging quantities. After that the total is
 * recomputed and the server is asked which items to flag through setSx. Ordering needs buy
 * permission, a chosen time, non-zero quantities and no flagged items, then a confirm dialog and a
 * password popup before PlaceOrderTask runs. Every async task reports through success/fail
 * callbacks that hide the progress dialog where one was shown and toast failure messages.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.CartAdapter;
import com.jalritro.caicai.dao.DaoFactory;
import com.jalritro.caicai.entity.CartProduct;
import com.jalritro.caicai.entity.CheckProduct;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.NoResultData;
import com.jalritro.caicai.entity.Product;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.GetCheckProductTask;
import com.jalritro.caicai.task.GetLastOrderDetailTask;
import com.jalritro.caicai.task.GetOrderDetailTask;
import com.jalritro.caicai.task.GetPassportHolidaysTask;
import com.jalritro.caicai.task.GetSysParamTask;
import com.jalritro.caicai.task.PlaceOrderTask;
import com.jalritro.caicai.task.data.GetCheckProductData;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.jalritro.caicai.task.data.GetPassportHolidaysData;
import com.jalritro.caicai.task.data.GetSysParamData;
import com.jalritro.caicai.utils.PopWindowUtils;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.SoftKeyBoardListener;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.jalritro.caicai.views.CallPhoneDialog;
import com.jalritro.caicai.views.OrderPwd;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.DateUtils;
import com.valratro.bigapple.lib.utils.Validators;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The BindView fields are filled by ButterKnife.bind in onCreate, so nothing may touch them before
 * that call.
 */
public class CartActivity extends BaseActivity {
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.timeLayout)
    RelativeLayout timeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.totalPriceTv)
    TextView totalPriceTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.orderTv)
    TextView orderTv;

    @BindView(R.id.buhuoTv)
    TextView buhuoTv;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    private CartAdapter cartAdapter;
    /**
     * The items shown by the adapter. initDatas clears and refills this same list object instead
     * of assigning a new one. checkProduct and the flagged-item check before ordering read it,
     * while prices and order contents come from the DAO.
     */
    private List<CartProduct> datas;
    /**
     * receiveTime is the picked day plus " 00:00:00" or " 12:00:00", built in onActivityResult and
     * sent with the order. It stays null until a time is picked, and while null it blocks
     * ordering. rTime keeps the raw picker text.
     */
    private String receiveTime, rTime;
    /**
     * The window content root, used as the anchor for the order password popup.
     */
    private View rootView;
    //判断是否采购页进入，如果是采购页进入，再次采购数量叠加
    private boolean fugai, review;
    /**
     * The order id from the intent. When review is set, an empty id loads the last order instead
     * of a specific one.
     */
    private String id;
    //明天
    private String tomorrow;
    /**
     * The total from the latest non-empty updatePrice run, passed as text to the order finish
     * screen.
     */
    private double totalPirce;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_cart);
        // Binding must follow setContentView so the ids resolve in the inflated layout, and must
        // precede the keyboard listener, whose hide callback uses mainLayout.
        ButterKnife.bind(this);
        rootView = findViewById(android.R.id.content);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.i("Key", "show");
            }

            @Override
            public void keyBoardHide(int height) {
                Log.i("Key", "hide");
                // Focus moves to the root layout when the keyboard closes, so the previously
                // focused field loses focus.
                mainLayout.requestFocus();
            }
        });
        // These extras are read before initWidgets because initDatas branches on them.
        review = getIntent().getBooleanExtra("review", false);
        fugai = getIntent().getBooleanExtra("fugai", false);
        id = getIntent().getStringExtra("id");
        initWidgets();

    }

    private void initWidgets() {
        initTextView(titleTv, "购物车");
        datas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        cartAdapter = new CartAdapter(this, datas);
        recyclerView.setAdapter(cartAdapter);


        // The current moment plus 86,400,000 ms, formatted as a day string. It must be set before
        // getHolidays, whose request and callback both read it.
        tomorrow = DateUtils.date2StringByDay(new Date(getTodayTime() + 24 * 60 * 60 * 1000));
        initDatas();
        getHolidays();
        addressTv.setText("收货地址：" + LoginUser.getLoginUser().getPersonInfoData().getAddress());
    }

    /**
     * Fills the cart from one of three sources. If review is false, the stored cart is used. If
     * review is true and id is empty, the last order replaces the cart. If an id is given, that
     * order replaces the cart when fugai is set and is merged into it otherwise. Each path ends
     * with findAll, updatePrice and checkProduct, the remote paths inside their success callbacks.
     */
    private void initDatas() {
        // In the remote paths the list stays empty until the success callback refills it. On
        // failure or an empty result it stays empty, while the DAO keeps its rows.
        datas.clear();
        if (!review) {
            datas.addAll(DaoFactory.getCartProductDao().findAll());
            updatePrice();
            checkProduct();

        } else {
            if (Validators.isEmpty(id)) {
                progressDialogShow();
                GetLastOrderDetailTask getLastOrderDetailTask = new GetLastOrderDetailTask(this);
                getLastOrderDetailTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetOrderDetailData>() {
                    @Override
                    public void successCallback(Result<GetOrderDetailData> result) {
                        progressDialogDismiss();
                        GetOrderDetailData getOrderDetailData = result.getValue();
                        // Null data or an empty product list leaves the stored cart untouched and
                        // only shows a toast.
                        if (getOrderDetailData != null && getOrderDetailData.getProducts().size() != 0) {
                            // The stored cart is wiped first, so the result matches the previous
                            // order exactly.
                            DaoFactory.getCartProductDao().deleteAll();
                            List<GetOrderDetailData.Product> products = getOrderDetailData.getProducts();
                            for (GetOrderDetailData.Product product : products) {
                                CartProduct cartProduct = new CartProduct();
                                // The count is turned into text by string concatenation, whereas
                                // the by-id path formats it with PriceUtil.setNum.
                                cartProduct.setNum("" + product.getCount());
                                if (product.getPropertyVal() == null) {
                                    ToastUtil.toast("商品数据错误");
                                    // The break stops copying at the first product without a
                                    // property value. Products inserted before it stay in the DAO,
                                    // and the code after the loop still reloads and prices them.
                                    break;
                                }
                                cartProduct.setProcessName(product.getPropertyVal().getName());
                                cartProduct.setName(product.getName());
                                cartProduct.setPic(product.getPic());
                                if (product.getUnit() == null) {
                                    ToastUtil.toast("商品数据错误");
                                    break;
                                }
                                cartProduct.setUnitId(product.getUnit().getId());
                                cartProduct.setUnitName(product.getUnit().getName());
                                // The order-level delivery time is copied onto every cart item.
                                cartProduct.setDeliveryTime("" + getOrderDetailData.getDeliveryTime());
                                cartProduct.setId(product.getId());
                                cartProduct.setPrice(product.getPrice());
                                if (product.getPropertyVal() != null) {
                                    cartProduct.setProcessId(product.getPropertyVal().getId());
                                }
                                cartProduct.setSpecifications(product.getSpecifications());
                                cartProduct.setUserId(LoginUser.getLoginUser().getUserId());
                                DaoFactory.getCartProductDao().insert(cartProduct);
                            }
                            datas.addAll(DaoFactory.getCartProductDao().findAll());
                            updatePrice();
                            checkProduct();
                        } else {
                            ToastUtil.toast("暂无上次采购信息");
                        }
                    }
                });
                getLastOrderDetailTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetOrderDetailData>() {
                    @Override
                    public void failCallback(Result<GetOrderDetailData> result) {
                        progressDialogDismiss();
                        ToastUtil.toast(result.getMessage());
                    }
                });
                getLastOrderDetailTask.execute();

            } else {
                progressDialogShow();
                GetOrderDetailTask getOrderDetailTask = new GetOrderDetailTask(this);
                getOrderDetailTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetOrderDetailData>() {
                    @Override
                    public void successCallback(Result<GetOrderDetailData> result) {
                        progressDialogDismiss();
                        GetOrderDetailData getOrderDetailData = result.getValue();
                        if (getOrderDetailData != null && getOrderDetailData.getProducts().size() != 0) {
                            // With fugai the cart is replaced by the order. Without it, each
                            // product is merged into the existing cart below.
                            if (fugai) {
                                DaoFactory.getCartProductDao().deleteAll();
                            }
                            List<GetOrderDetailData.Product> products = getOrderDetailData.getProducts();
                            for (GetOrderDetailData.Product product : products) {
                                CartProduct cartProduct = new CartProduct();
                                cartProduct.setNum(PriceUtil.setNum(product.getCount()));
                                if (product.getPropertyVal() != null) {
                                    cartProduct.setProcessName(product.getPropertyVal().getName());
                                }
                                cartProduct.setName(product.getName());
                                cartProduct.setPic(product.getPic());
                                if (product.getUnit() == null) {
                                    ToastUtil.toast("商品数据错误");
                                    break;
                                }
                                cartProduct.setUnitId(product.getUnit().getId());
                                cartProduct.setUnitName(product.getUnit().getName());
                                cartProduct.setDeliveryTime("" + getOrderDetailData.getDeliveryTime());
                                cartProduct.setId(product.getId());
                                cartProduct.setPrice(product.getPrice());
                                if (product.getPropertyVal() == null) {
                                    ToastUtil.toast("商品数据错误");
                                    break;
                                }
                                cartProduct.setProcessId(product.getPropertyVal().getId());
                                cartProduct.setSpecifications(product.getSpecifications());
                                cartProduct.setUserId(LoginUser.getLoginUser().getUserId());
                                if (fugai) {
                                    DaoFactory.getCartProductDao().insert(cartProduct);
                                } else {
                                    // Existing rows are matched on product id, process id and unit
                                    // id together. For example, a stored "1.5" plus an incoming
                                    // "2" is written back as PriceUtil.setNum(3.5f).
                                    // Float.parseFloat throws if either quantity is not numeric.
                                    CartProduct oldCartProduct = DaoFactory.getCartProductDao().findById(cartProduct.getId(), cartProduct.getProcessId(), cartProduct.getUnitId());
                                    if (oldCartProduct != null) {
                                        DaoFactory.getCartProductDao().updateById(cartProduct.getId(), cartProduct.getProcessId(), cartProduct.getUnitId(), PriceUtil.setNum(Float.parseFloat(oldCartProduct.getNum()) + Float.parseFloat(cartProduct.getNum())));
                                    } else {
                                        DaoFactory.getCartProductDao().insert(cartProduct);
                                    }
                                }

                            }
                            datas.addAll(DaoFactory.getCartProductDao().findAll());
                            updatePrice();
                            checkProduct();
                        } else {
                            ToastUtil.toast("暂无采购信息");
                        }
                    }
                });
                getOrderDetailTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetOrderDetailData>() {
                    @Override
                    public void failCallback(Result<GetOrderDetailData> result) {
                        progressDialogDismiss();
                        ToastUtil.toast(result.getMessage());
                    }
                });
                // Unlike the last-order task, this one gets the order id as its parameter.
                getOrderDetailTask.execute(id);
            }


        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    //获取节假日
    private void getHolidays() {
        // Asks for holidays starting from tomorrow. If tomorrow is in the returned list, the
        // callback checks days 2 to 30 ahead and returns at the first one not listed. For example,
        // if tomorrow and the day after are holidays, i = 2 matches and the callback returns at i
        // = 3.
        final GetPassportHolidaysTask getPassportHolidaysTask = new GetPassportHolidaysTask(this);
        getPassportHolidaysTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetPassportHolidaysData>() {
            @Override
            public void successCallback(Result<GetPassportHolidaysData> result) {
                // The callback expects a non-null value and list. A null from the task would throw
                // here.
                List<GetPassportHolidaysData.DateBean> list = result.getValue().getList();
                boolean isHoliday = false;
                for (GetPassportHolidaysData.DateBean dateBean : list) {
                    if (dateBean.getDate().equals(tomorrow)) {
                        isHoliday = true;
                        break;
                    }
                }
                //明天是节假日时，向后查找第一个非节假日
                if (isHoliday) {
                    for (int i = 2; i < 31; i++) {
                        isHoliday = false;
                        for (GetPassportHolidaysData.DateBean dateBean : list) {
                            // The 24L keeps the product in long arithmetic. With int, i ×
                            // 86,400,000 passes 2,147,483,647 from i = 25 on.
                            if (dateBean.getDate().equals(DateUtils.date2StringByDay(new Date(getTodayTime() + i * 24L * 60 * 60 * 1000)))) {
                                isHoliday = true;
                                break;
                            }

                        }
                        if (!isHoliday) {
                            return;
                        }

                    }


                }
            }
        });

        getPassportHolidaysTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetPassportHolidaysData>() {
            @Override
            public void failCallback(Result<GetPassportHolidaysData> result) {
                ToastUtil.toast(result.getMessage());
            }
        });
        getPassportHolidaysTask.execute(tomorrow);
    }

    @OnClick({R.id.timeLayout, R.id.backIv, R.id.orderTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.orderTv:
                // The checks run in this order, and each failure toasts and returns before any
                // dialog opens.
                if (!LoginUser.getLoginUser().is_can_buy()) {
                    ToastUtil.toast("账户无下单权限");
                    return;
                }
                if (Validators.isEmpty(receiveTime)) {
                    ToastUtil.toast("请选择收货时间");
                    // The time row turns into a prompt in the highlight color. onActivityResult
                    // switches it back to black once a time is chosen.
                    timeTv.setText("请选择收货时间");
                    timeTv.setTextColor(getResources().getColor(R.color.color_FF4B00));
                    return;
                }
                if (DaoFactory.getCartProductDao().findAll() == null || DaoFactory.getCartProductDao().findAll().size() == 0) {
                    ToastUtil.toast("购物车不能为空");
                    return;
                }
                List<CartProduct> cartProducts = DaoFactory.getCartProductDao().findAll();
                boolean havenum = true;
                for (CartProduct cartProduct : cartProducts) {
                    //数量为空或为0的商品
                    if (Validators.isEmpty(cartProduct.getNum()) || Float.parseFloat(PriceUtil.setNum(Float.parseFloat(cartProduct.getNum()))) == 0) {
                        havenum = false;
                        break;
                    }
                }
                if (!havenum) {
                    ToastUtil.toast("商品数量不能为空");
                    return;
                }

                boolean haveSx = false;
                // This reads the flags set by checkProduct on datas. If that check has not
                // returned yet, no item is flagged and ordering continues.
                for (CartProduct cartProduct : datas) {
                    if (cartProduct.isSx()) {
                        haveSx = true;
                        break;
                    }
                }
                if (haveSx) {
                    ToastUtil.toast("请先删除失效菜品");
                    return;
                }


                // On "yes" the password popup opens and this dialog is dismissed. Submitting a
                // password calls addOrder with it.
                final CallPhoneDialog dialog = new CallPhoneDialog(this,
                        R.style.add_dialog, "确认下单");
                dialog.configChangYesNo("确定", "取消");
                dialog.configYesOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //验证二级密码
                        PopWindowUtils.showOrderPwdWindow(CartActivity.this, rootView, new OrderPwd.OnAddOrderListenter() {
                            @Override
                            public void onClick(String pwd) {
                                addOrder(pwd);
                            }
                        });
                        dialog.dismiss();
                    }
                });
                dialog.configTitle("确认下单", Color.parseColor("#008FD1"));
                dialog.show();
                break;
            case R.id.timeLayout:
                Intent intent = new Intent(this, TimeActivity.class);
                // Request code 1 is the case handled in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Builds the order from the DAO rows, not from datas, so unsaved adapter state is not sent.
     */
    private void addOrder(String pwd) {

        List<Product> products = new ArrayList<>();
        for (CartProduct cartProduct : DaoFactory.getCartProductDao().findAll()) {
            Product product = new Product();
            product.setCount(cartProduct.getNum());
            product.setUnitId(cartProduct.getUnitId());
            product.setPropertyValId(cartProduct.getProcessId());
            product.setProductId(cartProduct.getId());
            // Empty or null remarks are sent as "".
            if (Validators.isEmpty(cartProduct.getRemark())) {
                product.setRemark("");
            } else {
                product.setRemark(cartProduct.getRemark());
            }
            products.add(product);
        }

        progressDialogShow();
        PlaceOrderTask placeOrderTask = new PlaceOrderTask(this);
        placeOrderTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
            @Override
            public void successCallback(Result<NoResultData> result) {
                progressDialogDismiss();
                Intent intent1 = new Intent(CartActivity.this, OrderFinishActivity.class);
                // From index 11 on, receiveTime holds the time part. For example, "<day> 12:00:00"
                // yields "12:00:00" and gets the 下午 label. Any other time puts no "time" extra.
                String timePragrah = receiveTime.substring(11, receiveTime.length());
                if (timePragrah.trim().equals("00:00:00")) {
                    intent1.putExtra("time", receiveTime.substring(0, 11) + " 上午");
                } else if (timePragrah.trim().equals("12:00:00")) {
                    intent1.putExtra("time", receiveTime.substring(0, 11) + " 下午");
                }
                intent1.putExtra("totalPrice",""+totalPirce);
                startActivity(intent1);
                // After the finish screen starts, this activity closes, the stored cart is deleted
                // and the update receiver is notified with null.
                finish();
                DaoFactory.getCartProductDao().deleteAll();
                UpdateReceiver.notifyReceiver(null);
            }
        });
        placeOrderTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
            @Override
            public void failCallback(Result<NoResultData> result) {
                progressDialogDismiss();
                ToastUtil.toast(result.getMessage());
            }
        });
        // Parameters are passed as password, receive time, then product list.
        placeOrderTask.execute(pwd, receiveTime, products);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any result with non-null data is applied.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    String time = data.getStringExtra("time");
                    rTime = time;
                    // The first 11 characters are the 10-character day plus a space, and trim
                    // drops the space. A time without either marker leaves receiveTime at its
                    // previous value.
                    if (time.contains("上午")) {
                        receiveTime = time.substring(0, 11).trim() + " 00:00:00";
                    } else if (time.contains("下午")) {
                        receiveTime = time.substring(0, 11).trim() + " 12:00:00";
                    }
                    // Only a pick for today triggers the cutoff check in getSysParams. Other days
                    // hide buhuoTv directly.
                    String pickedDay = time.substring(0, 10);
                    String today = DateUtils.currentDate2StringByDay();
                    timeTv.setTextColor(getResources().getColor(R.color.dg_color_black));
                    initTextView(timeTv, time + " " + getWeek(DateUtils.string2Date(pickedDay)));
                    if (pickedDay.equals(today)) {
                        getSysParams();
                    } else {
                        buhuoTv.setVisibility(View.GONE);
                    }

                }
                break;
        }
    }

    /**
     * Sends the product id, process id and unit id of every item in datas. For each returned
     * triple, the first matching cart item gets setSx(true). The adapter is refreshed on every
     * success, even with no matches.
     */
    private void checkProduct() {
        GetCheckProductTask getCheckProductTask = new GetCheckProductTask(this);
        getCheckProductTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetCheckProductData>() {
            @Override
            public void successCallback(Result<GetCheckProductData> result) {
                GetCheckProductData checkProductData = result.getValue();
                if (checkProductData.getList() != null && checkProductData.getList().size() > 0) {
                    for (CheckProduct c : checkProductData.getList()) {

                        for (CartProduct cartProduct : datas) {
                            if (c.getProductId().equals(cartProduct.getId()) &&
                                    c.getPropertyValId().equals(cartProduct.getProcessId()) &&
                                    c.getUnitId().equals(cartProduct.getUnitId())) {
                                cartProduct.setSx(true);
                                break;
                            }
                        }
                    }
                }
                cartAdapter.notifyDataSetChanged();

            }
        });

        getCheckProductTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetCheckProductData>() {
            @Override
            public void failCallback(Result<GetCheckProductData> result) {
                ToastUtil.toast(result.getMessage());
            }
        });
        // The request is built from datas at call time, so datas must be filled before this runs,
        // as initDatas does.
        List<CheckProduct> products = new ArrayList<>();
        for (CartProduct cartProduct : datas) {
            CheckProduct checkProduct = new CheckProduct();
            checkProduct.setProductId(cartProduct.getId());
            checkProduct.setPropertyValId(cartProduct.getProcessId());
            checkProduct.setUnitId(cartProduct.getUnitId());
            products.add(checkProduct);
        }
        getCheckProductTask.execute(products);


    }

    /**
     * Recomputes the total from the DAO rather than from datas, also switching the list background
     * between the cart color and the empty-cart image.
     */
    public void updatePrice() {
        boolean haveTimePrice = false;
        List<CartProduct> cartProducts = DaoFactory.getCartProductDao().findAll();
        if (cartProducts != null && cartProducts.size() > 0) {
            recyclerView.setBackgroundResource(R.color.color_F2F1EF);
            float totalPrice = 0;
            for (CartProduct cartProduct : cartProducts) {
                float price = Float.parseFloat(cartProduct.getPrice());
                // Zero, negative and NaN prices all mark the cart as holding time-priced goods,
                // which adds the suffix to the total.
                if (!(price > 0)) {
                    haveTimePrice = true;
                }
                float num = Float.parseFloat(cartProduct.getNum());
                // The running total is formatted through PriceUtil.setNum and parsed back after
                // each item. For example, items 2 × 3.5 and 1 × 4 give setNum(7.0), then
                // setNum(7.0 + 4).
                totalPrice = Float.parseFloat(PriceUtil.setNum(num * price + totalPrice));
            }
            totalPirce=totalPrice;
            if (haveTimePrice) {
                totalPriceTv.setText(PriceUtil.setPrice(String.valueOf(totalPrice)) + "(不含时价物品)");
            } else {
                totalPriceTv.setText(PriceUtil.setPrice(String.valueOf(totalPrice)));
            }
        } else {
            // An empty cart shows PriceUtil.setPrice("") and the placeholder image, and leaves
            // totalPirce at its previous value.
            totalPriceTv.setText(PriceUtil.setPrice(""));
            recyclerView.setBackgroundResource(R.mipmap.icon_cart_defult);
        }

    }

    //获取最后订货时间
    private void getSysParams() {

        // Fetches the BUY_LAST_TIME parameter, a time of day. It is joined to today's date, and
        // buhuoTv is shown only if the current moment is already past it; otherwise it is hidden.
        GetSysParamTask getSysParamTask = new GetSysParamTask(this);
        getSysParamTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetSysParamData>() {
            @Override
            public void successCallback(Result<GetSysParamData> result) {

                Date deliveryTime = DateUtils.string2DateTime(DateUtils.currentDate2String());
                boolean isToday = false;
                // Compares the start of day of the current time, after a round trip through its
                // string form, with the start of day of a fresh Date.
                if (DateUtils.getStartDate(deliveryTime).getTime() == DateUtils.getStartDate(new Date()).getTime()) {
                    isToday = true;
                }
                String lastTime = result.getValue().getVal();
                if (isToday && new Date().after(DateUtils.string2Date(DateUtils.date2StringByDay(new Date()) + " " + lastTime))) {
                    buhuoTv.setVisibility(View.VISIBLE);
                } else {
                    buhuoTv.setVisibility(View.GONE);
                }
            }

        });

        getSysParamTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetSysParamData>() {
            @Override
            public void failCallback(Result<GetSysParamData> result) {
                ToastUtil.toast(result.getMessage());
            }
        });
        getSysParamTask.execute("BUY_LAST_TIME");

    }

    private String getWeek(Date date) {
        // DateUtils.getDayOfWeek values 1 to 7 map from 周日 through 周六. Any other value yields an
        // empty string.
        int week = DateUtils.getDayOfWeek(date);
        return week == 1 ? "周日" : week == 2 ? "周一" : week == 3 ? "周二" : week == 4 ? "周三" : week == 5 ? "周四" : week == 6 ? "周五" :
                week == 7 ? "周六" : "";
    }

    /**
     * Returns the present moment in epoch milliseconds, not midnight, so the day strings built
     * from it count from now.
     */
    private long getTodayTime() {
        //获取当前时间的时间戳
        return System.currentTimeMillis();
    }
}
