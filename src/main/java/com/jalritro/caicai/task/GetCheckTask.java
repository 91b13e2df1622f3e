/*
 * Posts the fixed type CHANGE_PASSWORD to the SMS-code endpoint and ignores every caller
 * parameter. A successful reply with code "1" becomes the value; any other code fails the result
 * with the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.NoResultData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 获取验证码
 */
public class GetCheckTask extends BaseTask<NoResultData> {
	public GetCheckTask(Context context) {
		super(context);
	}

	@Override
	protected Result<NoResultData> onHttpRequest(Object... parameter) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("type", "CHANGE_PASSWORD");
		Result<NoResultData> result = postCommon("common/sms/sendSmsCodeToDefaultPhone.htm", paramMap);
		if (result.isSuccess()) {
			NoResultData noResultData = JSON.parseObject(result.getMessage(), NoResultData.class);
			if (noResultData.getCode().equals("1")) {
				// The whole parsed reply is the value, not a nested result, and the message is
				// left as the raw reply text instead of the server's message.
				result.setValue(noResultData);
			} else {
				result.setMessage(noResultData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
