/*
 * Fetches one page of orders filtered by status and time range. Four positional parameters are
 * posted to order/getOrders.htm. The reply is parsed as GetOrdersData. Code "1" puts its nested
 * result in as the value, and other codes mark the result failed with the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetOrdersData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

public class GetOrdersTask extends BaseTask<GetOrdersData> {
	public GetOrdersTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetOrdersData> onHttpRequest(Object... parameter) {
		// Parameter order is page, status, startTime, endTime. All four are always sent, so a null
		// argument goes out as the text "null".
		String page = String.valueOf(parameter[0]);
		String status = String.valueOf(parameter[1]);
		String startTime = String.valueOf(parameter[2]);
		String endTime = String.valueOf(parameter[3]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("page", page);
		paramMap.put("status", status);
		paramMap.put("startTime", startTime);
		paramMap.put("endTime", endTime);
		Result<GetOrdersData> result = postCommon("order/getOrders.htm", paramMap);
		if (result.isSuccess()) {
			GetOrdersData getOrdersData = JSON.parseObject(result.getMessage(), GetOrdersData.class);
			if (getOrdersData.getCode().equals("1")) {
				result.setValue(getOrdersData.getResult());
				result.setMessage(getOrdersData.getMessage());
			} else {
				result.setMessage(getOrdersData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
