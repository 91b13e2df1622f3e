/*
 * Posts an order product id to the stock-out endpoint. A "1" response code stores the parsed
 * envelope as the value, and any other code fails with the server message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.NoResultData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 *  出库
 */
public class UnInventoryTask extends BaseTask<NoResultData> {

    public UnInventoryTask(Context context) {
        super(context);
    }

    //POST   order/unInventory.htm
    //请求参数：orderProductId

    @Override
    protected Result<NoResultData> onHttpRequest(Object... params) {
        // Unlike InventoryTask, which sends a scanned code and returns nested data, this sends an
        // order product id and returns only the envelope.
        String orderProductId = String.valueOf(params[0]);
        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("orderProductId", orderProductId);
        Result<NoResultData> result = postCommon("order/unInventory.htm", paramMap);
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
