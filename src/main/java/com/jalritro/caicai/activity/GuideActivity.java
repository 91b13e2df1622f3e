/*
 * Shows the guide screen of shortcut tiles and runs a chain of background tasks that decides which
 * tiles work. onCreate checks for an app update and starts confirmBuyer. Its success starts
 * serChannelID, whose success starts getPersonInfo, whose success fetches the account's permission
 * flags. Any failure is only logged and ends the chain. The history, scan, cart and review tiles
 * get listeners only at the end of the chain. The order tile and the left image are wired by
 * ButterKnife when the activity binds.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.NoResultData;
import com.jalritro.caicai.entity.PersonInfo;
import com.jalritro.caicai.task.ConfirmBuyerTask;
import com.jalritro.caicai.task.GetAuthOperateTask;
import com.jalritro.caicai.task.GetInfoTask;
import com.jalritro.caicai.task.SetChannelIdTask;
import com.jalritro.caicai.task.data.GetAuthOperateData;
import com.jalritro.caicai.utils.LogUtil;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.jalritro.caicai.utils.UpdateAppManager;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.leftIv)
    ImageView leftIv;
    @BindView(R.id.orderLayout)
    RelativeLayout orderLayout;
    @BindView(R.id.historyLayout)
    RelativeLayout historyLayout;
    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;
    @BindView(R.id.cartLayout)
    RelativeLayout cartLayout;
    @BindView(R.id.reviewLayout)
    RelativeLayout reviewLayout;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通知栏颜色
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_guide);
        // Must follow setContentView, since binding looks up views in the layout that was just
        // set.
        ButterKnife.bind(this);
        checkVersion();
        confirmBuyer();

    }

    /**
     * Both ids open MainActivity on the order fragment and close this screen.
     */
    @OnClick({R.id.leftIv, R.id.orderLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftIv:
                // 回到订单页
                Intent it = new Intent(GuideActivity.this, MainActivity.class);
                it.putExtra("tag", MainActivity.FRAGMENT_ORDER);
                // Only the leftIv path adds the show extra; MainActivity decides what it means.
                it.putExtra("show", true);
                // Calling finish after startActivity takes the guide off the back stack, so
                // pressing back from MainActivity does not return here.
                startActivity(it);
                finish();
                break;
            case R.id.orderLayout:
                // 回到订单页
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                intent.putExtra("tag", MainActivity.FRAGMENT_ORDER);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Third link of the chain; it runs two requests in sequence, and the second is created only
     * inside the first one's success callback.
     */
    private void getPersonInfo() {
        GetInfoTask getInfoTask = new GetInfoTask(this);
        getInfoTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<PersonInfo>() {
            @Override
            public void successCallback(Result<PersonInfo> result) {
                // Stored on the shared LoginUser and written to file before the permission
                // request, so later screens can read it.
                final PersonInfo personInfo = result.getValue();

                LoginUser.getLoginUser().setPersonInfoData(personInfo);
                LoginUser.saveToFile();

                GetAuthOperateTask getAuthOperateTask = new GetAuthOperateTask(GuideActivity.this);
                getAuthOperateTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetAuthOperateData>() {
                    @Override
                    public void successCallback(Result<GetAuthOperateData> result) {
                        // Copies each permission flag onto LoginUser and saves it; the tile
                        // listeners below read these flags when clicked, not now.
                        LoginUser.getLoginUser().setIs_can_inventory(result.getValue().IS_CAN_INVENTORY());
                        LoginUser.getLoginUser().setIs_can_history(result.getValue().IS_CAN_HISTORY());
                        LoginUser.getLoginUser().setIs_show_price(result.getValue().IS_SHOW_PRICE());
                        LoginUser.getLoginUser().setIs_can_buy(result.getValue().IS_CAN_BUY());
                        LoginUser.getLoginUser().setIs_visit_detail(result.getValue().IS_VISIT_DETAIL());
                        LoginUser.saveToFile();

                        // 显示入口
                        historyLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag is read at click time, so a later change to LoginUser
                                // takes effect without registering the listener again.
                                if (LoginUser.getLoginUser().is_can_history()) {
                                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                                    intent.putExtra("tag", MainActivity.FRAGMENT_HISTORY);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtil.toast("账户缺少相关权限");
                                }

                            }
                        });
                        // The scan tile opens ScanActivity without closing this screen, gated by
                        // the inventory flag.
                        scanLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (LoginUser.getLoginUser().is_can_inventory()) {
                                    startActivity(new Intent(GuideActivity.this, ScanActivity.class));
                                } else {
                                    ToastUtil.toast("账户缺少相关权限");
                                }

                            }
                        });
                        // The cart tile has no permission check and passes review=false, while the
                        // review tile opens the same activity with review=true.
                        cartLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent1 = new Intent(GuideActivity.this, CartActivity.class);
                                intent1.putExtra("review", false);
                                startActivity(intent1);
                            }
                        });
                        reviewLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Review needs stored person info; when none has been saved, the
                                // no-purchase-records toast is shown instead.
                                if (LoginUser.getLoginUser().getPersonInfoData() != null) {
                                    Intent intent3 = new Intent(GuideActivity.this, CartActivity.class);
                                    intent3.putExtra("review", true);
                                    startActivity(intent3);
                                } else {
                                    ToastUtil.toast("新用户暂无采购记录");
                                }

                            }
                        });
                    }
                });
                getAuthOperateTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetAuthOperateData>() {
                    @Override
                    public void failCallback(Result<GetAuthOperateData> result) {
                        // Failure only logs, so the four tiles keep no listener.
                        LogUtil.debug(result.getMessage());
                    }
                });
                getAuthOperateTask.execute();
            }
        });
        getInfoTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<PersonInfo>() {
            @Override
            public void failCallback(Result<PersonInfo> result) {
                LogUtil.debug(result.getMessage());
            }
        });
        getInfoTask.execute();
    }

    /**
     * First link of the chain; it sends the passport id, the platform string ANDROID and the
     * channel id from LoginUser.
     */
    private void confirmBuyer() {
        ConfirmBuyerTask confirmBuyerTask = new ConfirmBuyerTask(this);
        confirmBuyerTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
            @Override
            public void successCallback(Result<NoResultData> result) {
                serChannelID();
            }
        });
        confirmBuyerTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
            @Override
            public void failCallback(Result<NoResultData> result) {
                LogUtil.debug(result.getMessage());
            }
        });
        confirmBuyerTask.execute(LoginUser.getLoginUser().getPassportId(), "ANDROID", LoginUser.getLoginUser().getChannelId());
    }

    /**
     * Second link; it sends the same three arguments as confirmBuyer and starts getPersonInfo on
     * success.
     */
    private void serChannelID() {
        SetChannelIdTask setChannelIdTask = new SetChannelIdTask(this);
        setChannelIdTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
            @Override
            public void successCallback(Result<NoResultData> result) {
                getPersonInfo();
            }
        });
        setChannelIdTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
            @Override
            public void failCallback(Result<NoResultData> result) {
                LogUtil.debug(result.getMessage());
            }
        });
        setChannelIdTask.execute(LoginUser.getLoginUser().getPassportId(), "ANDROID", LoginUser.getLoginUser().getChannelId());
    }

    /**
     * Runs apart from the task chain; what happens with the update information is decided inside
     * UpdateAppManager.
     */
    private void checkVersion() {
        UpdateAppManager updateAppManager = new UpdateAppManager(this);
        updateAppManager.getUpdateMsg();
    }
}
