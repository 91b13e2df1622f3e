/*
 * Posts a new payment password with an SMS code to the pay-password endpoint. A "1" code stores
 * the parsed envelope as the value, and any other code fails with the server message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.NoResultData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 修改订单支付密码
 */
public class ModifyOrderPwTask extends BaseTask<NoResultData> {

    public ModifyOrderPwTask(Context context) {
        super(context);
    }

    //POST common/passport/changePayPassword.htm
    //请求参数：
    //String password;//新的密码
    //String smsCode;//短信验证码

    @Override
    protected Result<NoResultData> onHttpRequest(Object... params) {
        // Arguments are read by position, password then SMS code; fewer than two throws
        // ArrayIndexOutOfBoundsException, and a null one is sent as the text "null".
        String password = String.valueOf(params[0]);
        String smsCode = String.valueOf(params[1]);

        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("password", password);
        paramMap.put("smsCode", smsCode);
        // The type value is the same one ModifyPwTask sends, and it is added to every request
        // whatever the arguments.
        paramMap.put("type", "CHANGE_PASSWORD");

        Result<NoResultData> result = postCommon("common/passport/changePayPassword.htm", paramMap);
        if (result.isSuccess()) {
            NoResultData noResultData = JSON.parseObject(result.getMessage(), NoResultData.class);
            if (noResultData.getCode().equals("1")) {
                result.setValue(noResultData);
            } else {
                result.setMessage(noResultData.getMessage());
                result.setSuccess(false);
            }
        }
        return result;
    }
}
