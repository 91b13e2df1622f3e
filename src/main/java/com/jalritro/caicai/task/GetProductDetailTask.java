/*
 * Fetches one product's detail by id. parameter[0] is sent as productId to
 * product/getProductDetail.htm. The reply is parsed as GetProductDetailData, and code "1" makes
 * its nested result the value. Any other code fails the result, and the server's message is copied
 * in either case.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetProductDetailData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 产品详情信息
 */
public class GetProductDetailTask extends BaseTask<GetProductDetailData> {
	public GetProductDetailTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetProductDetailData> onHttpRequest(Object... parameter) {
		// String.valueOf accepts any object, so a numeric id such as 7 is sent as "7".
		String productId = String.valueOf(parameter[0]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("productId", productId);
		Result<GetProductDetailData> result = postCommon("product/getProductDetail.htm", paramMap);
		if (result.isSuccess()) {
			GetProductDetailData getProductDetailData = JSON.parseObject(result.getMessage(), GetProductDetailData.class);
			if (getProductDetailData.getCode().equals("1")) {
				GetProductDetailData getProductDetail = getProductDetailData.getResult();
				result.setValue(getProductDetail);
				result.setMessage(getProductDetailData.getMessage());
			} else {
				result.setMessage(getProductDetailData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
