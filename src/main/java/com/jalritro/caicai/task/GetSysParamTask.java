/*
 * Reads one system parameter by key from common/getSysParam.htm. The key comes from parameter[0].
 * A successful reply is parsed as GetSysParamData, and code "1" makes its nested result the value.
 * Other codes mark the result failed, and the server's message is copied in both cases.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetSysParamData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 获取系统参数
 */
public class GetSysParamTask extends BaseTask<GetSysParamData> {
	public GetSysParamTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetSysParamData> onHttpRequest(Object... parameter) {
		// A null key is sent as the text "null" rather than being left out of the request.
		String key = String.valueOf(parameter[0]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("key", key);
		Result<GetSysParamData> result = postCommon("common/getSysParam.htm", paramMap);
		if (result.isSuccess()) {
			GetSysParamData getSysParamData = JSON.parseObject(result.getMessage(), GetSysParamData.class);
			if (getSysParamData.getCode().equals("1")) {
				GetSysParamData getSysParam = getSysParamData.getResult();
				result.setValue(getSysParam);
				result.setMessage(getSysParamData.getMessage());
			} else {
				result.setMessage(getSysParamData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
