/*
 * Searches products by page and keyword. On a "1" code the nested result becomes the value and the
 * server message is copied over; otherwise the result fails with that message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.SearchProductsData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 搜索菜市场
 */
public class SearchProductsTask extends BaseTask<SearchProductsData> {

    public SearchProductsTask(Context context) {
        super(context);
    }

    //POST   product/searchProducts.htm
    //请求参数：page，keyword

    @Override
    protected Result<SearchProductsData> onHttpRequest(Object... params) {
        // Both arguments are stringified with String.valueOf, so an int page such as 2 is sent as
        // "2" and a null keyword as "null".
        String page = String.valueOf(params[0]);
        String keyword = String.valueOf(params[1]);

        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("page", page);
        paramMap.put("keyword", keyword);
        Result<SearchProductsData> result = postCommon("product/searchProducts.htm", paramMap);
        if (result.isSuccess()) {
            SearchProductsData searchProductsData = JSON.parseObject(result.getMessage(), SearchProductsData.class);
            if (searchProductsData.getCode().equals("1")) {
                // The value is the nested result object, which has the same class as the envelope.
                SearchProductsData resultData = searchProductsData.getResult();
                result.setValue(resultData);
                result.setMessage(searchProductsData.getMessage());
            } else {
                result.setMessage(searchProductsData.getMessage());
                result.setSuccess(false);
            }
        }
        return result;
    }
}
