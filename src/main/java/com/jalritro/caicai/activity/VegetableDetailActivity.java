/*
 * Shows one product's details: it fetches them by the id passed in the launching Intent, then
 * fills the picture area, name, spec, price, HTML description and the add-to-cart button. onCreate
 * binds the views, registers an UpdateReceiver that re-checks the cart icon, reads the id and
 * calls initWidgets. initWidgets configures the WebView and the image sizes before running
 * updateIv and the network request in initData. Picture taps open ShowImageActivity, and in the
 * carousel case it returns a position that onActivityResult uses to move the carousel. The
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.dao.DaoFactory;
import com.jalritro.caicai.entity.CartProduct;
import com.jalritro.caicai.entity.Pic;
import com.jalritro.caicai.entity.Vegetables;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.GetProductDetailTask;
import com.jalritro.caicai.task.data.GetProductDetailData;
import com.jalritro.caicai.utils.PopWindowUtils;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.jalritro.caicai.widgets.CarouselLayout;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.Validators;
import com.valratro.bigdog.lib.widgets.carouse.core.DGImageItem;

import java.util.ArrayList;
import java.util.List;

public class VegetableDetailActivity extends BaseActivity{

    @BindView(R.id.backIv)
    ImageView            backIv;
    @BindView(R.id.nameTv)
    TextView             nameTv;
    @BindView(R.id.specTv)
    TextView             specTv;
    @BindView(R.id.priceTv)
    TextView             priceTv;
    @BindView(R.id.cartIv)
    ImageView            cartIv;
    @BindView(R.id.unitTv)
    TextView             unitTv;
    @BindView(R.id.mainLayout)
    RelativeLayout       mainLayout;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.vegetableIv)
    CarouselLayout       vegetableIv;
    @BindView(R.id.vegetableIv2)
    ImageView          vegetableIv2;
    /**
     * Product id from the "id" Intent extra; it is sent to GetProductDetailTask and compared
     * against cart rows in updateIv.
     */
    private String             id;
    private UpdateReceiver     receiver;
    /**
     * Running index for non-master carousel pictures; it starts at 0 and is only ever incremented.
     */
    private int picPosition = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setImage(this);
        setContentView(R.layout.activity_vegetable_detail);
        ButterKnife.bind(this);

        // Each aliResult callback re-runs updateIv and ignores the result text.
        receiver = new UpdateReceiver() {
            @Override public void aliResult(String result) {
                updateIv();
            }
        };
        receiver.register();
        // The id must be read before initWidgets, because updateIv calls id.equals on it.
        id = getIntent().getStringExtra("id");
        initWidgets();
    }

    private void initWidgets() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Both picture views get a height equal to the display width, and setLayoutParams is
        // called again so the changed params take effect.
        vegetableIv.getLayoutParams().height = getWindowManager().getDefaultDisplay().getWidth();
        vegetableIv.setLayoutParams(vegetableIv.getLayoutParams());
        vegetableIv2.getLayoutParams().height = getWindowManager().getDefaultDisplay().getWidth();
        vegetableIv2.setLayoutParams(vegetableIv2.getLayoutParams());
        // The cart icon is set from local storage before the detail request starts, so it does not
        // wait for the network.
        updateIv();
        initData();
    }

    private void initData() {
        // The dialog is dismissed in both the success and the fail callbacks.
        progressDialogShow();
        GetProductDetailTask task = new GetProductDetailTask(this);
        task.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetProductDetailData>() {
            @Override public void successCallback(Result<GetProductDetailData> result) {
                progressDialogDismiss();
                final GetProductDetailData data = result.getValue();
                // More than one picture uses the carousel and hides the single ImageView. Zero
                // pictures, one picture or a null list use the single ImageView instead.
                if(data.getPics()!=null&&data.getPics().size()>1){
                    vegetableIv2.setVisibility(View.GONE);
                    vegetableIv.setVisibility(View.VISIBLE);
                    // The first carousel item is the main picture from getPic, and tapping it
                    // opens the viewer at position 0.
                    DGImageItem  displayableItem = new DGImageItem(data.getPic(), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            //查看
                            Intent intent = new Intent(VegetableDetailActivity.this, ShowImageActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("data", data);
                            intent.putExtras(b);
                            intent.putExtra("position",0);
                            // Started for a result so onActivityResult can move the carousel to
                            // where the viewer was left.
                            startActivityForResult(intent, 0);
                        }
                    });
                    final List<DGImageItem> list = new ArrayList<>();
                    list.add(displayableItem);
                    // Only pictures whose isMaster is the string "false" are appended, each with
                    // the next position. Example: pics [master, A, B] with A and B non-master,
                    // starting from picPosition 0, give the list [main at 0, A at 1, B at 2].
                    for (Pic pic : data.getPics()) {
                        if(pic.getIsMaster().equals("false")){
                            picPosition++;
                            // Copied into a final local so each listener keeps its own position
                            // rather than the field's later value.
                            final int position = picPosition;
                            DGImageItem displayableItem1 = new DGImageItem(pic.getPic(), new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    //查看
                                    Intent intent = new Intent(VegetableDetailActivity.this, ShowImageActivity.class);
                                    Bundle b = new Bundle();
                                    b.putSerializable("data", data);
                                    intent.putExtras(b);
                                    intent.putExtra("position",position);
                                    startActivityForResult(intent, 0);
                                }
                            });
                            list.add(displayableItem1);
                        }
                    }
                    vegetableIv.setPosition(0);
                    vegetableIv.loadImageAndShow(list);
                }else {
                    vegetableIv2.setVisibility(View.VISIBLE);
                    vegetableIv.setVisibility(View.GONE);
                    initImageViewDefault(vegetableIv2, data.getPic(), R.mipmap.icon_defult);
                    vegetableIv2.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            //查看
                            Intent intent = new Intent(VegetableDetailActivity.this, ShowImageActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("data", data);
                            intent.putExtras(b);
                            // Plain startActivity here, because with a single image there is no
                            // carousel position to return.
                            startActivity(intent);
                        }
                    });
                }
                initTextView(nameTv, data.getName());
                initTextView(specTv, data.getSpecifications());
                // Only the first price entry is shown.
                if (data.getPrices() != null && data.getPrices().size() > 0) {
                    initTextView(priceTv, PriceUtil.setPrice(data.getPrices().get(0).getPrice()));
                    // The "/unit" suffix is added unless PriceUtil's formatted text is the literal
                    // 时价, which is then shown alone.
                    if (!PriceUtil.setPrice(data.getPrices().get(0).getPrice()).equals("时价")) {
                        initTextView(unitTv, "/" + data.getPrices().get(0).getUnit().getName());
                    }
                }
                // An empty detail leaves the WebView untouched.
                if (!Validators.isEmpty(data.getDetail())) {
                    localHtmlZh(data.getDetail());
                }
                // The cart listener is installed only after a successful fetch, so taps before
                // that do nothing.
                cartIv.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The popup is given a Vegetables object built from the response fields.
                        // Without a price list, an error toast is shown instead.
                        Vegetables vegetables = new Vegetables();
                        vegetables.setName(data.getName());
                        vegetables.setId(data.getId());
                        vegetables.setPanDian(data.isPanDian());
                        vegetables.setNum(data.getNum());
                        vegetables.setDetail(data.getDetail());
                        vegetables.setPic(data.getPic());
                        vegetables.setPrice(data.getPrice());
                        vegetables.setPrices(data.getPrices());
                        if (vegetables.getPrices() != null && vegetables.getPrices().size() > 0) {
                            PopWindowUtils.showAddPopWindow(VegetableDetailActivity.this, mainLayout, vegetables);
                        } else {
                            ToastUtil.toast("商品数据错误");
                        }
                    }
                });
            }
        });
        task.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetProductDetailData>() {
            @Override public void failCallback(Result<GetProductDetailData> result) {
                progressDialogDismiss();
                ToastUtil.toast(result.getMessage());
            }
        });
        task.execute(id);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the carousel path starts the viewer for a result. The "result" extra holds the
        // position as a decimal string, and it is applied only while the carousel is showing.
        if(resultCode== RESULT_OK){
            String result = data.getExtras().getString("result");
            if(vegetableIv.getVisibility()==View.VISIBLE){
                vegetableIv.gotoPosition(Integer.parseInt(result));
            }
        }

    }

    /**
     * Only backIv is routed here, through the listener attached at bind time, and it closes the
     * screen.
     */
    @OnClick(R.id.backIv) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the "already added" icon if any cart row has this id, and otherwise the plain icon.
     */
    private void updateIv() {
        List<CartProduct> cartProducts = DaoFactory.getCartProductDao().findAll();
        if (cartProducts != null) {
            // The icon is reset to the plain image first. The loop returns on the first row whose
            // id matches, so a later non-matching row cannot overwrite the already-added icon.
            cartIv.setImageResource(R.mipmap.icon_order_add);
            for (CartProduct cartProduct : DaoFactory.getCartProductDao().findAll()) {
                if(id.equals(cartProduct.getId())){
                    cartIv.setImageResource(R.mipmap.icon_order_add_already);
                    return;
                }else {
                    cartIv.setImageResource(R.mipmap.icon_order_add);
                }
            }
        }else {
            cartIv.setImageResource(R.mipmap.icon_order_add);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with receiver.register in onCreate so the receiver does not outlive this screen.
        receiver.unRegister();
    }

    private void localHtmlZh(String body) {
        // A null encoding means the body is not treated as base64, and the charset in the MIME
        // type decides how the text is read.
        try {
            // WebView加载web资源
            webView.loadData(body, "text/html;charset=UTF-8", null);
        } catch (Exception e) {
            // Load errors are only printed, so the rest of the screen stays usable.
            e.printStackTrace();
        }
    }
}
