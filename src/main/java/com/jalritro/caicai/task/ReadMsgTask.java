/*
 * Marks messages as read by posting their ids as one string. A "1" code stores the parsed envelope
 * as the value, and other codes fail with the server message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.NoResultData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 设置消息为已读
 */
public class ReadMsgTask extends BaseTask<NoResultData> {

    public ReadMsgTask(Context context) {
        super(context);
    }

    //POST /msg/readMsg.htm
    //参数ids

    @Override
    protected Result<NoResultData> onHttpRequest(Object... params) {
        // The ids argument is passed through as given, so joining several ids into one string is
        // up to the caller.
        String ids = String.valueOf(params[0]);
        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("ids", ids);
        Result<NoResultData> result = postCommon("msg/readMsg.htm", paramMap);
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
