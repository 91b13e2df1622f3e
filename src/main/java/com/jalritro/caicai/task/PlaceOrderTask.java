/*
 * Submits an order made of a payment password, a delivery time and a product list, flattening the
 * list into one form field. A "1" response code stores the parsed envelope as the value, and any
 * other code fails with the server message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.NoResultData;
import com.jalritro.caicai.entity.Product;
import com.jalritro.caicai.utils.JsonUtil;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下单
 */
public class PlaceOrderTask extends BaseTask<NoResultData> {

    public PlaceOrderTask(Context context) {
        super(context);
    }

    //POST  order/placeOrder.htm
    //请求参数：
    //payPassword:  支付密码
    //deliveryTime:     配送时间
    //products

    @Override
    protected Result<NoResultData> onHttpRequest(Object... params) {
        String payPassword = String.valueOf(params[0]);
        String deliveryTime = String.valueOf(params[1]);
        // The cast is unchecked: the third argument must be an ArrayList, and elements that are
        // not Product only fail later, when the list is read.
        List<Product> products = (ArrayList<Product>) params[2];

        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("payPassword", payPassword);
        paramMap.put("deliveryTime", deliveryTime);
        // Products travel as a single serialized string because the parameter map holds only
        // String values.
        paramMap.put("products", JsonUtil.list2JsonSerial(products));

        Result<NoResultData> result = postCommon("order/placeOrder.htm", paramMap);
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
