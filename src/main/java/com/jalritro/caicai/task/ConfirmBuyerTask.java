/*
 * Confirms the buyer identity for a passport, also sending the device os name and push channel id.
 * The three params must come in the order passportId, os, channelId, and each goes through
 * String.valueOf. Code "1" in the reply succeeds with NoResultData as value; other codes fail with
 * the server's message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.NoResultData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 确认采购身份
 */
public class ConfirmBuyerTask extends BaseTask<NoResultData> {

    public ConfirmBuyerTask(Context context) {
        super(context);
    }

    //POST common/passport/confirmBuyer.htm
    //参数
    //passportId:       passportId
    //os：ANDROID
    //channelId：       推送channelId

    @Override
    protected Result<NoResultData> onHttpRequest(Object... params) {
        String passportId = String.valueOf(params[0]);
        String os = String.valueOf(params[1]);
        String channelId = String.valueOf(params[2]);

        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("passportId", passportId);
        paramMap.put("os", os);
        paramMap.put("channelId", channelId);

        // postCommon also adds the current login's token and userId to the form.
        Result<NoResultData> result = postCommon("common/passport/confirmBuyer.htm", paramMap);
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
