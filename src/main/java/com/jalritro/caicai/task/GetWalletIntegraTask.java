/*
 * Loads one page of the user's account log from user/getAccountLog.htm, with the page number taken
 * from parameter[0]. A successful reply is parsed as GetWalletIntegraData. Code "1" stores its
 * nested result and the server's message. Any other code keeps the message and clears success, so
 * the value stays unset.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetWalletIntegraData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 获取钱包积分
 */
public class GetWalletIntegraTask extends BaseTask<GetWalletIntegraData> {
	public GetWalletIntegraTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetWalletIntegraData> onHttpRequest(Object... parameter) {
		// The page is sent as text, so both 2 and "2" produce the same request.
		String page = String.valueOf(parameter[0]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("page", page);
		Result<GetWalletIntegraData> result = postCommon("user/getAccountLog.htm", paramMap);
		if (result.isSuccess()) {
			GetWalletIntegraData getWalletIntegraData = JSON.parseObject(result.getMessage(), GetWalletIntegraData.class);
			if (getWalletIntegraData.getCode().equals("1")) {
				GetWalletIntegraData getWalletIntegra = getWalletIntegraData.getResult();
				result.setValue(getWalletIntegra);
				result.setMessage(getWalletIntegraData.getMessage());
			} else {
				result.setMessage(getWalletIntegraData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
