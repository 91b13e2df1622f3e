/*
 * Requests holiday data for one month from user/getPassportHolidays.htm. The month comes from
 * parameter[0] and is sent as yearMonth. A successful reply is parsed as GetPassportHolidaysData.
 * Code "1" stores its nested result and message, while other codes clear success and keep the
 * server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetPassportHolidaysData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

public class GetPassportHolidaysTask extends BaseTask<GetPassportHolidaysData> {
	public GetPassportHolidaysTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetPassportHolidaysData> onHttpRequest(Object... parameter) {
		// The yearMonth text is sent unchanged, so its format is set entirely by the caller.
		String yearMonth = String.valueOf(parameter[0]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("yearMonth", yearMonth);
		Result<GetPassportHolidaysData> result = postCommon("user/getPassportHolidays.htm", paramMap);
		if (result.isSuccess()) {
			GetPassportHolidaysData getPassportHolidaysData = JSON.parseObject(result.getMessage(), GetPassportHolidaysData.class);
			if (getPassportHolidaysData.getCode().equals("1")) {
				result.setValue(getPassportHolidaysData.getResult());
				result.setMessage(getPassportHolidaysData.getMessage());
			} else {
				result.setMessage(getPassportHolidaysData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
