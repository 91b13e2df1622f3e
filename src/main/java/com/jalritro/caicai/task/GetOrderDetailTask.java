/*
 * Loads one order's detail by id. parameter[0] is sent as orderId to order/getOrderDetail.htm. A
 * successful reply is parsed as GetOrderDetailData. Code "1" yields its nested result, and any
 * other code fails the result with the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

public class GetOrderDetailTask extends BaseTask<GetOrderDetailData> {
	public GetOrderDetailTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetOrderDetailData> onHttpRequest(Object... parameter) {
		// Any object is accepted and turned into text, so a numeric id like 42 is sent as "42".
		String orderId = String.valueOf(parameter[0]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("orderId", orderId);
		Result<GetOrderDetailData> result = postCommon("order/getOrderDetail.htm", paramMap);
		if (result.isSuccess()) {
			GetOrderDetailData getOrderDetailData = JSON.parseObject(result.getMessage(), GetOrderDetailData.class);
			if (getOrderDetailData.getCode().equals("1")) {
				result.setValue(getOrderDetailData.getResult());
				result.setMessage(getOrderDetailData.getMessage());
			} else {
				result.setMessage(getOrderDetailData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
