/*
 * Loads the permission flags of the logged-in identity: an empty form goes through postCommon. On
 * code "1" the reply's inner result becomes the value and its message is kept; other codes fail
 * with that message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetAuthOperateData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 获取账户权限
 */
public class GetAuthOperateTask extends BaseTask<GetAuthOperateData> {

    public GetAuthOperateTask(Context context) {
        super(context);
    }

    //POST user/getAuthOperate.htm
    //无参数，返回登录身份的五个权限

    @Override
    protected Result<GetAuthOperateData> onHttpRequest(Object... params) {
        HashMap<String,String> paramMap = new HashMap<String, String>();

        Result<GetAuthOperateData> result = postCommon("user/getAuthOperate.htm", paramMap);
        if (result.isSuccess()) {
            // The whole body is parsed as GetAuthOperateData, whose result holds the flags object
            // passed on as value.
            GetAuthOperateData data = JSON.parseObject(result.getMessage(), GetAuthOperateData.class);
            if (data.getCode().equals("1")) {
                result.setValue(data.getResult());
                result.setMessage(data.getMessage());
            } else {
                result.setMessage(data.getMessage());
                result.setSuccess(false);
            }
        }
        return result;
    }
}
