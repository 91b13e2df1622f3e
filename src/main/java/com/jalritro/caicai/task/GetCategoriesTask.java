/*
 * Loads the category tree with an empty form through postCommon. Code "1" makes the inner
 * GetCategoriesData the value and keeps the server's message; any other code fails with that
 * message. The callbacks set on the task then receive it on the main thread.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.task.data.GetCategoriesData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 获取菜品分类
 */
public class GetCategoriesTask extends BaseTask<GetCategoriesData> {

    public GetCategoriesTask(Context context) {
        super(context);
    }

    //POST product/getCategories.htm
    //无参数，返回一级分类及其二级分类

    @Override
    protected Result<GetCategoriesData> onHttpRequest(Object... params) {
        HashMap<String,String> paramMap = new HashMap<String, String>();

        Result<GetCategoriesData> result = postCommon("product/getCategories.htm", paramMap);
        if (result.isSuccess()) {
            GetCategoriesData data = JSON.parseObject(result.getMessage(), GetCategoriesData.class);
            if (data.getCode().equals("1")) {
                result.setValue(data.getResult());
                result.setMessage(data.getMessage());
            } else {
                result.setMessage(data.getMessage());
                result.setSuccess(false);
            }
        }
        return result;
    }
}
