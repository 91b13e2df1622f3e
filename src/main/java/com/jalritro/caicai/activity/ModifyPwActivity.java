/*
 * Lets the user change a password after requesting a verification code. Tapping the get-code text
 * sends GetCheckTask and, on success, starts a 60-second countdown that keeps the text disabled
 * until it ends. Tapping confirm validates the two password fields and the code in a fixed order.
 * It then sends the new password and code through ModifyOrderPwTask when the intent passed
 * MODIFY_PWD_TYPE as 1, or through ModifyPwTask otherwise, and closes the screen on success. The
 * countdown runs on a Handler whose pending posts are removed on a restart and in onDestroy.
 */
package com.jalritro.caicai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.NoResultData;
import com.jalritro.caicai.task.GetCheckTask;
import com.jalritro.caicai.task.ModifyOrderPwTask;
import com.jalritro.caicai.task.ModifyPwTask;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.Validators;

public class ModifyPwActivity extends BaseActivity {


    @BindView(R.id.et)
    EditText newPwEt;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.et2)
    EditText confirmPwEt;
    @BindView(R.id.checkClearEt)
    EditText checkClearEt;
    @BindView(R.id.getCheckTv)
    TextView getCheckTv;


    /**
     * Seconds left in the resend countdown; only startTime and its runnable change it.
     */
    private int second;
    /**
     *  修改业务订单密码 ,普通为0
     */
    private int mModifyType = 0;
    /**
     * Intent extra key read in onCreate; when the extra is missing, the type defaults to 0, the
     * ordinary password.
     */
    public static final String MODIFY_PWD_TYPE = "MODIFY_PWD_TYPE";

    /**
     * Posts countdown ticks to the looper of the thread that creates the activity, which is the
     * main thread, so the ticks may update views.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_modify_pw);
        ButterKnife.bind(this);



        //获取上个页面传来的数据
        mModifyType = getIntent().getIntExtra(MODIFY_PWD_TYPE,0);

        initWidgets();
    }


    private void initWidgets() {
        titleTv.setText("修改密码");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("确定");
    }

    @OnClick({R.id.getCheckTv, R.id.backIv, R.id.rightTv})
    public void onClick(View view) {
        // One handler serves the three click-bound views, chosen by view id.
        switch (view.getId()) {
            case R.id.getCheckTv:
                GetCheckTask getCheckTask = new GetCheckTask(this);
                getCheckTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
                    @Override
                    public void successCallback(Result<NoResultData> result) {
                        startTime();
                    }
                });
                getCheckTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
                    @Override
                    public void failCallback(Result<NoResultData> result) {
                        ToastUtil.toast(result.getMessage());
                    }
                });
                // The countdown starts only after the code request succeeds; on failure the
                // get-code text stays enabled.
                getCheckTask.execute();
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.rightTv:

                // Checks stop at the first failure, each with its own toast, in this order: empty
                // fields, mismatch, empty code, non-alphanumeric characters, then a length under
                // 6. For example, "abc12" typed twice with a code passes the first four checks and
                // fails the length check.
                if (Validators.isEmpty(newPwEt.getText().toString()) || Validators.isEmpty(confirmPwEt.getText().toString())) {
                    ToastUtil.toast("密码不能为空");
                    return;
                }

                if (!newPwEt.getText().toString().equals(confirmPwEt.getText().toString())) {
                    ToastUtil.toast("请保持两次密码一致");
                    return;
                }


                if (Validators.isEmpty(checkClearEt.getText().toString())) {
                    ToastUtil.toast("验证码不能为空");
                    return;
                }

                // Only newPwEt is checked here and below. After the equality check, confirmPwEt
                // holds the same text.
                if(!Validators.isAlphanumeric(newPwEt.getText().toString())){
                    ToastUtil.toast("密码不能含有非法字符");
                    return;
                }

                if(newPwEt.getText().length() < 6){
                    ToastUtil.toast("密码长度至少为6");
                    return;
                }


                // Both branches send the same arguments, the new password then the code; only the
                // task differs.
                if(mModifyType == 1){
                    //保存
                    progressDialogShow();

                    ModifyOrderPwTask modifyOrderPwTask = new ModifyOrderPwTask(ModifyPwActivity.this);
                    modifyOrderPwTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
                        @Override
                        public void successCallback(Result<NoResultData> result) {
                            // The progress dialog shown before the request is dismissed in both
                            // callbacks so it never stays on screen.
                            progressDialogDismiss();
                            ToastUtil.toast("修改成功");
                            finish();
                        }
                    });
                    modifyOrderPwTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
                        @Override
                        public void failCallback(Result<NoResultData> result) {
                            //失败
                            progressDialogDismiss();
                            ToastUtil.toast(result.getMessage());
                        }
                    });
                    modifyOrderPwTask.execute(newPwEt.getText().toString(), checkClearEt.getText().toString());

                }else{
                    //保存
                    progressDialogShow();

                    ModifyPwTask modifyPwTask = new ModifyPwTask(ModifyPwActivity.this);
                    modifyPwTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
                        @Override
                        public void successCallback(Result<NoResultData> result) {
                            progressDialogDismiss();
                            ToastUtil.toast("修改成功");
                            finish();
                        }
                    });
                    modifyPwTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
                        @Override
                        public void failCallback(Result<NoResultData> result) {
                            //失败
                            progressDialogDismiss();
                            ToastUtil.toast(result.getMessage());
                        }
                    });
                    modifyPwTask.execute(newPwEt.getText().toString(), checkClearEt.getText().toString());
                }

                break;
        }
    }

    private void startTime() {
        // A countdown still running from an earlier request is dropped, so only one ticks.
        handler.removeCallbacksAndMessages(null);
        // Countdown trace: 60 is shown at once, and each 1000 ms post decrements the count and
        // shows 59, 58 and so on. When second reaches 0 the text resets and the view is
        // re-enabled, about 60 seconds after the start.
        second = 60;
        getCheckTv.setEnabled(false);
        getCheckTv.setText(second + " 秒重新发送");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                second--;
                getCheckTv.setText(second + " 秒重新发送");
                if (second > 0) {
                    // Reposting the same runnable keeps a single chain of ticks alive until the
                    // count reaches zero.
                    handler.postDelayed(this, 1000);
                } else {
                    getCheckTv.setText("重新获取");
                    getCheckTv.setEnabled(true);
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks first keeps the runnable from touching views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
