/*
 * Lists products, either all of them or those in one category, page by page. page and categoryId
 * are required, and sort is optional. The request goes to product/getProducts.htm and the reply is
 * parsed as GetRecommendData. Code "1" yields the nested result; other codes fail the result with
 * the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetRecommendData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 全部产品或分类产品
 */
public class GetProductsTask extends BaseTask<GetRecommendData> {
	public GetProductsTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetRecommendData> onHttpRequest(Object... parameter) {
		String page = String.valueOf(parameter[0]);
		String categoryId = String.valueOf(parameter[1]);
		String sort = "";
		// sort is used only when exactly three parameters are passed. With two or four parameters
		// it stays an empty string, and any fourth argument is ignored.
		if (parameter.length == 3) {
			sort = String.valueOf(parameter[2]);
		}
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("page", page);
		paramMap.put("categoryId", categoryId);
		paramMap.put("sort", sort);
		Result<GetRecommendData> result = postCommon("product/getProducts.htm", paramMap);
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
