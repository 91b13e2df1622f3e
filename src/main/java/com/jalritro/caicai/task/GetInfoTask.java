/*
 * Fetches user information by posting an empty parameter map to user/getInfo.htm. A successful
 * transport result is parsed as PersonInfo. On code "1" its nested result becomes the value and
 * the server message is copied over. On any other code the server message is kept and success is
 * cleared, so callers must check isSuccess before reading the value.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.PersonInfo;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 获取用户信息
 */
public class GetInfoTask extends BaseTask<PersonInfo> {
	public GetInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Result<PersonInfo> onHttpRequest(Object... parameter) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		Result<PersonInfo> result = postCommon("user/getInfo.htm", paramMap);
		if (result.isSuccess()) {
			PersonInfo getInfoData = JSON.parseObject(result.getMessage(), PersonInfo.class);
			if (getInfoData.getCode().equals("1")) {
				PersonInfo getInfo = getInfoData.getResult();
				result.setValue(getInfo);
				result.setMessage(getInfoData.getMessage());
			} else {
				result.setMessage(getInfoData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
