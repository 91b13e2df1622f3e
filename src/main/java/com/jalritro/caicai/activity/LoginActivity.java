/*
 * Takes a username and password, logs in with a background LoginTask, and chooses the next screen
 * from the result and a stored first-run flag. onCreate fills in the last login name from
 * LoginUser and starts an advert request. On success, an account whose list has more than one
 * entry on first run goes to ChoseUserActivity. Otherwise a first run goes to GuideActivity and
 * later runs go to MainActivity, and then the first-run flag is cleared.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.Advert;
import com.jalritro.caicai.entity.LoginData;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.task.AdvertTask;
import com.jalritro.caicai.task.LoginTask;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.sharepreference.BPPreferences;

/**
 *         登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.loginBtn)
    TextView loginBtn;
    @BindView(R.id.pwEt)
    EditText pwEt;
    @BindView(R.id.usernameEt)
    EditText usernameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // 设置Android下沉式状态栏（状态栏背景图）
        StatusBarUtils.setImage(this);
        // Fills in the stored login name, so when one is stored only the password must be typed
        // again.
        usernameEt.setText(LoginUser.getLoginUser().getLoginName());
        loadAdvert();
    }

    @OnClick(R.id.loginBtn)
    public void onClick() {
        // check非空
        String username = usernameEt.getText().toString();
        String password = pwEt.getText().toString();
        // Only length is checked, so a password made of spaces passes and is sent; an empty field
        // shows a toast and sends nothing.
        if (username.length() > 0 && password.length() > 0) {
            // The dialog is dismissed in both callbacks, on success and on failure.
            progressDialogShow();
            LoginTask loginTask = new LoginTask(this);
            loginTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<LoginData>() {
                @Override
                public void successCallback(Result<LoginData> loginDataResult) {
                    progressDialogDismiss();

                    LoginData loginData = loginDataResult.getValue().getResult();

                    BPPreferences preferences = BPPreferences.instance();
                    // Defaults to true when the key was never written, so the very first login
                    // counts as a first run.
                    boolean isFirstIn = preferences.getBoolean("isFirstIn", true);
                    // Example: a list of 2 entries on first run goes to ChoseUserActivity, and
                    // isFirstIn stays true because this branch does not write it; 1 entry on first
                    // run goes to GuideActivity.
                    if (loginData.getList().size() > 1 && isFirstIn) { // 账户有多个身份，且是第一次加载app
                        // 跳转到选择用户页面
                        Intent intent = new Intent(LoginActivity.this, ChoseUserActivity.class);
                        Bundle b = new Bundle();
                        // The login result goes into the bundle as a Serializable under loginData,
                        // for ChoseUserActivity to read.
                        b.putSerializable("loginData", loginDataResult.getValue().getResult());
                        intent.putExtras(b);//传递数据
                        startActivity(intent);
                        finish();

                    } else {
                        if (isFirstIn) { // 第一次进入app，跳转到引导页
                            // 跳转到引导页
                            Intent intent = new Intent(LoginActivity.this, GuideActivity.class);
                            startActivity(intent);
                            finish();
                        } else { // 直接跳转到mainActivity
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        // Written only in the else branch, after either the guide or the main
                        // screen has been started.
                        preferences.putBoolean("isFirstIn", false);
                    }
                    finish();
                }
            });
            loginTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<LoginData>() {
                @Override
                public void failCallback(Result<LoginData> result) {
                    progressDialogDismiss();
                    // The task's message is shown as it is.
                    ToastUtil.toast(result.getMessage());
                }
            });
            loginTask.execute(username, password);
        } else {
            ToastUtil.toast("账户名密码不能为空");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadAdvert() {
        AdvertTask advertTask = new AdvertTask(this);
        advertTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<Advert>() {
            @Override
            public void successCallback(Result<Advert> result) {
            }
        });
        advertTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<Advert>() {
            @Override
            public void failCallback(Result<Advert> result) {
                // Only failure has a visible effect here; success leaves the screen unchanged.
                ToastUtil.toast(result.getMessage());
            }
        });
        advertTask.execute();
    }
}
