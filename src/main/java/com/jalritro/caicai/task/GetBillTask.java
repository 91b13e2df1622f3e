/*
 * Fetches one page of bills with the login token. params[0] is the page number, converted with
 * String.valueOf, so an Integer 2 is sent as "2". On code "1" the inner result, a GetBillData with
 * the list, becomes the value; other codes fail with the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetBillData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 获取消费账单
 */
public class GetBillTask extends BaseTask<GetBillData> {

    public GetBillTask(Context context) {
        super(context);
    }

    //POST user/getBill.htm
    //请求参数：
    //page;//页码

    @Override
    protected Result<GetBillData> onHttpRequest(Object... params) {
        String page = String.valueOf(params[0]);

        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("page", page);

        Result<GetBillData> result = postCommon("user/getBill.htm", paramMap);
        if (result.isSuccess()) {
            GetBillData data = JSON.parseObject(result.getMessage(), GetBillData.class);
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
