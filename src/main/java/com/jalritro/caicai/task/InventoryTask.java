/*
 * Posts a scanned code to the inventory endpoint and unwraps the response envelope. A "1" code
 * yields the nested result as the value, plus the server message. Any other code turns the result
 * into a failure that carries the server message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.InventoryData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 入库
 */
public class InventoryTask extends BaseTask<InventoryData> {

    public InventoryTask(Context context) {
        super(context);
    }

    //POST   order/inventory.htm
    //请求参数：qrCode

    @Override
    protected Result<InventoryData> onHttpRequest(Object... params) {
        // String.valueOf turns a null argument into the text "null" rather than throwing, so a
        // missing code is sent as that text.
        String qrCode = String.valueOf(params[0]);
        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("qrCode", qrCode);
        Result<InventoryData> result = postCommon("order/inventory.htm", paramMap);
        if (result.isSuccess()) {
            InventoryData inventoryData = JSON.parseObject(result.getMessage(), InventoryData.class);
            if (inventoryData.getCode().equals("1")) {
                InventoryData resultData = inventoryData.getResult();
                result.setValue(resultData);
                result.setMessage(inventoryData.getMessage());
            } else {
                result.setMessage(inventoryData.getMessage());
                result.setSuccess(false);
            }
        }
        return result;
    }
}
