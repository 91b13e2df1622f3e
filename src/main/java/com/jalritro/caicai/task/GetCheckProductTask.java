/*
 * Sends a list of products to the server for checking before an order is placed. The list is
 * serialized into one JSON string under "products" and posted through the inherited postCommon. If
 * the transport result reports success, its message is parsed as GetCheckProductData. Code "1"
 * puts the nested result in as the value. Any other code marks the result failed and carries the
 * server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.CheckProduct;
import com.jalritro.caicai.task.data.GetCheckProductData;
import com.jalritro.caicai.utils.JsonUtil;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 校验下单产品
 */
public class GetCheckProductTask extends BaseTask<GetCheckProductData> {
	public GetCheckProductTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetCheckProductData> onHttpRequest(Object... parameter) {
		// parameter[0] must be an ArrayList of CheckProduct, or this cast throws
		// ClassCastException before any request is made.
		List<CheckProduct> products = (ArrayList<CheckProduct>) parameter[0];
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("products", JsonUtil.list2JsonSerial(products));
		Result<GetCheckProductData> result = postCommon("product/checkProduct.htm", paramMap);
		if (result.isSuccess()) {
			GetCheckProductData getCheckProductData = JSON.parseObject(result.getMessage(), GetCheckProductData.class);
			if (getCheckProductData.getCode().equals("1")) {
				GetCheckProductData getCheckProduct = getCheckProductData.getResult();
				result.setValue(getCheckProduct);
				result.setMessage(getCheckProductData.getMessage());
			} else {
				result.setMessage(getCheckProductData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
