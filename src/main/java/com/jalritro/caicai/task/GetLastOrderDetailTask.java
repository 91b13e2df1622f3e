/*
 * Loads the most recent order's detail by posting an empty map to order/getLastOrderDetail.htm.
 * The reply is parsed as GetOrderDetailData. Code "1" stores its nested result and message; any
 * other code turns the result into a failure with the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetOrderDetailData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * Returns the same GetOrderDetailData type as GetOrderDetailTask, so one display path can handle
 * either reply.
 */
public class GetLastOrderDetailTask extends BaseTask<GetOrderDetailData> {
	public GetLastOrderDetailTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetOrderDetailData> onHttpRequest(Object... parameter) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		Result<GetOrderDetailData> result = postCommon("order/getLastOrderDetail.htm", paramMap);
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
