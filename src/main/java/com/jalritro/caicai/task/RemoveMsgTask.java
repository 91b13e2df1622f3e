/*
 * Deletes messages by posting their ids, with the same request and response handling as
 * ReadMsgTask but a different endpoint.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.NoResultData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 删除消息
 */
public class RemoveMsgTask extends BaseTask<NoResultData> {

    public RemoveMsgTask(Context context) {
        super(context);
    }

    //POST /msg/removeMsg.htm
    //参数ids

    @Override
    protected Result<NoResultData> onHttpRequest(Object... params) {
        // A null ids argument becomes the text "null".
        String ids = String.valueOf(params[0]);
        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("ids", ids);
        // A failed result from postCommon skips parsing and is returned as is. After parsing, only
        // code "1" counts as success, and the server message is kept for any other code.
        Result<NoResultData> result = postCommon("msg/removeMsg.htm", paramMap);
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
