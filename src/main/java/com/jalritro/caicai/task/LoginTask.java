/*
 * Sends the credentials with a fixed role and OS. On a "1" code it records the login in the shared
 * LoginUser singleton, picking one account's token, user id and passport id, then persists it with
 * saveToFile. Unlike the other tasks here it calls post rather than postCommon. Any other code
 * becomes a failure with a fixed message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.LoginData;
import com.jalritro.caicai.entity.LoginUser;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginTask extends BaseTask<LoginData> {

    public LoginTask(Context context) {
        super(context);
    }

    //POST /common/passport/login.htm
    //请求参数：
    //password;//密码
    //roleType; --------固定值1
    //userName;//用户名
    //os;//操作系统ANDROID

    @Override
    protected Result<LoginData> onHttpRequest(Object... params) {
        String username = String.valueOf(params[0]);
        String password = String.valueOf(params[1]);

        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("userName", username);
        paramMap.put("password", password);
        paramMap.put("roleType", "1");
        paramMap.put("os", "ANDROID");

        Result<LoginData> result = post("common/passport/login.htm", paramMap);
        if (result.isSuccess()) {
            LoginData loginData = JSON.parseObject(result.getMessage(), LoginData.class);
            // The value is the whole parsed envelope, not its nested result, and it is set before
            // the code check, so even a rejected login carries it.
            result.setValue(loginData);
            result.setMessage(loginData.getMessage());
            if (loginData.getCode().equals("1")) {
                LoginData resultData = loginData.getResult();
                //成功登录，save login user info
                LoginUser loginUser;
                // Reusing the existing singleton keeps its previous user id, which the
                // multi-account branch below compares against.
                if (LoginUser.getLoginUser() != null) {
                    loginUser = LoginUser.getLoginUser();
                } else {
                    loginUser = new LoginUser();
                }

                loginUser.setLoginName(username);
                loginUser.setPassword(password);

                loginUser.setLoginData(resultData);
                // An empty list matches neither branch, so the token, user id and passport id left
                // from the earlier login stay in place.
                if (resultData.getList().size() == 1) {
                    loginUser.setToken(resultData.getList().get(0).getToken());
                    loginUser.setUserId(resultData.getList().get(0).getUserId());
                    loginUser.setPassportId(resultData.getList().get(0).getPassportId());
                } else if (resultData.getList().size() > 1) {
                    // 多个账号时，沿用之前登录用户的那个账号；没有则先用第一个
                    String lastUserId = loginUser.getUserId();
                    // Defaults to the first account, and the loop overrides it on a match. With
                    // accounts A and B and a previous user id of B, B's token and ids are kept;
                    // with no previous id or no match, A's stay.
                    loginUser.setToken(resultData.getList().get(0).getToken());
                    loginUser.setUserId(resultData.getList().get(0).getUserId());
                    loginUser.setPassportId(resultData.getList().get(0).getPassportId());
                    for (LoginData.LoginDataBean loginDataBean : resultData.getList()) {
                        if (loginDataBean.getUserId().equals(lastUserId)) {
                            loginUser.setToken(loginDataBean.getToken());
                            loginUser.setUserId(loginDataBean.getUserId());
                            loginUser.setPassportId(loginDataBean.getPassportId());
                            break;
                        }
                    }
                }
                loginUser.setLogin(true);

                LoginUser.setLoginUser(loginUser);
                LoginUser.saveToFile();
            } else {
                // Replaces the server's message with a fixed credential-error text whatever the
                // actual code was.
                result.setMessage("账号或密码不正确");
                result.setSuccess(false);
            }
        }
        return result;
    }
}
