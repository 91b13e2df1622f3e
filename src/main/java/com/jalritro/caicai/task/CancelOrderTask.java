/*
 * Cancels one order: params[0] becomes the orderId string and is posted with the login token. A
 * reply with code "1" succeeds with the parsed NoResultData as value; any other code fails with
 * the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.NoResultData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 取消订单
 */
public class CancelOrderTask extends BaseTask<NoResultData> {

    public CancelOrderTask(Context context) {
        super(context);
    }

    //POST order/cancelOrder.htm
    //请求参数：
    //orderId;//订单id，只能取消状态1的订单

    @Override
    protected Result<NoResultData> onHttpRequest(Object... params) {
        // String.valueOf accepts any type, e.g. a Long 42 is sent as "42".
        String orderId = String.valueOf(params[0]);

        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("orderId", orderId);

        Result<NoResultData> result = postCommon("order/cancelOrder.htm", paramMap);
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
