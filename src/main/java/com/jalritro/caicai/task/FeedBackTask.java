/*
 * Posts a complaint text and its picture list with the login token. Code "1" in the reply means
 * success with NoResultData as value; any other code is a failure carrying the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.NoResultData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 投诉
 */
public class FeedBackTask extends BaseTask<NoResultData> {

    public FeedBackTask(Context context) {
        super(context);
    }

    //POST user/feedBack.htm
    //请求参数：
    //content;//投诉内容
    //pics;//图片地址，逗号分隔，可为空

    @Override
    protected Result<NoResultData> onHttpRequest(Object... params) {
        String content = String.valueOf(params[0]);
        // To send no pictures pass an empty string, since String.valueOf turns a null into the
        // text null.
        String pics = String.valueOf(params[1]);

        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("content", content);
        paramMap.put("pics", pics);

        Result<NoResultData> result = postCommon("user/feedBack.htm", paramMap);
        if (result.isSuccess()) {
            NoResultData noResultData = JSON.parseObject(result.getMessage(), NoResultData.class);
            if (noResultData.getCode().equals("1")) {
                result.setValue(noResultData);
            } else {
                result.setMessage(noResultData.getMessage());
                result.setSuccess(false);
            }
        }
        return result;
    }
}
