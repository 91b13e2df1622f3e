/*
 * Fetches a page of recommended products in a given sort order. parameter[0] and parameter[1] are
 * sent as page and sort to product/getRecommends.htm. The reply is parsed as GetRecommendData, the
 * same type used by the product and promotion list tasks. Code "1" gives the nested result; other
 * codes fail the result with the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetRecommendData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 推荐产品
 */
public class GetRecommendTask extends BaseTask<GetRecommendData> {
	public GetRecommendTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetRecommendData> onHttpRequest(Object... parameter) {
		String page = String.valueOf(parameter[0]);
		String sort = String.valueOf(parameter[1]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("page", page);
		paramMap.put("sort", sort);
		Result<GetRecommendData> result = postCommon("product/getRecommends.htm", paramMap);
		if (result.isSuccess()) {
			GetRecommendData getRecommendData = JSON.parseObject(result.getMessage(), GetRecommendData.class);
			if (getRecommendData.getCode().equals("1")) {
				GetRecommendData getRecommend = getRecommendData.getResult();
				result.setValue(getRecommend);
				result.setMessage(getRecommendData.getMessage());
			} else {
				result.setMessage(getRecommendData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
