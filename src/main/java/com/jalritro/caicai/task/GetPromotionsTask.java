/*
 * Lists promotional products page by page for a category and sort order, using the same
 * GetRecommendData reply type as product listings. All three parameters are posted to
 * product/getPromotions.htm. Code "1" stores the nested result. Any other code marks the result
 * failed with the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetRecommendData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

public class GetPromotionsTask extends BaseTask<GetRecommendData> {

	public GetPromotionsTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetRecommendData> onHttpRequest(Object... parameter) {
		String page = String.valueOf(parameter[0]);
		String categoryId = String.valueOf(parameter[1]);
		// Unlike GetProductsTask, sort is required here. Passing fewer than three parameters
		// throws ArrayIndexOutOfBoundsException.
		String sort = String.valueOf(parameter[2]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("page", page);
		paramMap.put("categoryId", categoryId);
		paramMap.put("sort", sort);
		Log.e("UUU", sort + "==========");
		Result<GetRecommendData> result = postCommon("product/getPromotions.htm", paramMap);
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
