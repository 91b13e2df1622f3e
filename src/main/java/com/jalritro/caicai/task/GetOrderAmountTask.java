/*
 * Asks the server for the total order amount between two times. The start and end values come from
 * parameter[0] and parameter[1] and are posted to order/getOrderAmount.htm. A code "1" reply
 * supplies the nested GetOrderAmountData as the value. Any other code marks the result failed with
 * the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetOrderAmountData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

//日期内订单总额
public class GetOrderAmountTask extends BaseTask<GetOrderAmountData> {
	public GetOrderAmountTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetOrderAmountData> onHttpRequest(Object... parameter) {
		// Both bounds are sent as String.valueOf text, so their format is whatever the caller
		// passes in.
		String startTime = String.valueOf(parameter[0]);
		String endTime = String.valueOf(parameter[1]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("startTime", startTime);
		paramMap.put("endTime", endTime);
		Result<GetOrderAmountData> result = postCommon("order/getOrderAmount.htm", paramMap);
		if (result.isSuccess()) {
			GetOrderAmountData getOrderAmountData = JSON.parseObject(result.getMessage(), GetOrderAmountData.class);
			if (getOrderAmountData.getCode().equals("1")) {
				result.setValue(getOrderAmountData.getResult());
				result.setMessage(getOrderAmountData.getMessage());
			} else {
				result.setMessage(getOrderAmountData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
