/*
 * Asks which days between two times have orders. parameter[0] and parameter[1] are sent as
 * startTime and endTime to order/getOrderDays.htm. The reply is parsed as GetOrderDaysData; on
 * code "1" its nested result and message go into the result, otherwise success is cleared and the
 * server message is kept.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetOrderDaysData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

//日期内有订单的天
public class GetOrderDaysTask extends BaseTask<GetOrderDaysData> {
	public GetOrderDaysTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetOrderDaysData> onHttpRequest(Object... parameter) {
		// The same start and end pair used by GetOrderAmountTask works here, since both send
		// identical keys.
		String startTime = String.valueOf(parameter[0]);
		String endTime = String.valueOf(parameter[1]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("startTime", startTime);
		paramMap.put("endTime", endTime);
		Result<GetOrderDaysData> result = postCommon("order/getOrderDays.htm", paramMap);
		if (result.isSuccess()) {
			GetOrderDaysData getOrderDaysData = JSON.parseObject(result.getMessage(), GetOrderDaysData.class);
			if (getOrderDaysData.getCode().equals("1")) {
				result.setValue(getOrderDaysData.getResult());
				result.setMessage(getOrderDaysData.getMessage());
			} else {
				result.setMessage(getOrderDaysData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
