/*
 * Requests a page of messages of a given type relative to a last-seen time. Three positional
 * parameters are read: lastTime, mode and type. The reply is parsed as GetMsgData, and code "1"
 * yields its nested result. Other codes fail the result with the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetMsgData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 消息列表
 */
public class GetMsgTask extends BaseTask<GetMsgData> {
	public GetMsgTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetMsgData> onHttpRequest(Object... parameter) {
		String lastTime = String.valueOf(parameter[0]);
		String mode = String.valueOf(parameter[1]);
		String type = String.valueOf(parameter[2]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("lastTime", lastTime);
		// When lastTime is "0", mode is left out of the request; any other value, such as "1520",
		// sends mode too. A null argument becomes "null" through String.valueOf and counts as
		// non-zero.
		if (!lastTime.equals("0")) {
			paramMap.put("mode", mode);
		}
		paramMap.put("type", type);
		Result<GetMsgData> result = postCommon("msg/getMsg.htm", paramMap);
		if (result.isSuccess()) {
			GetMsgData getMsgData = JSON.parseObject(result.getMessage(), GetMsgData.class);
			if (getMsgData.getCode().equals("1")) {
				GetMsgData getMsg = getMsgData.getResult();
				result.setValue(getMsg);
				result.setMessage(getMsgData.getMessage());
			} else {
				result.setMessage(getMsgData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
