/*
 * Fetches the startup advert through the plain post with an empty form, then unwraps the JSON
 * envelope in the body. Code "1" makes the inner result the value and keeps the server message;
 * any other code turns the HTTP success into a failure carrying that message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.Advert;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 启动广告
 */
public class AdvertTask extends BaseTask<Advert> {

    public AdvertTask(Context context) {
        super(context);
    }

    //POST common/advert.htm
    //无参数，登录前调用，不带 token

    @Override
    protected Result<Advert> onHttpRequest(Object... params) {
        HashMap<String,String> paramMap = new HashMap<String, String>();
        Result<Advert> result = post("common/advert.htm", paramMap);
        if (result.isSuccess()) {
            Advert advert = JSON.parseObject(result.getMessage(), Advert.class);
            if (advert.getCode().equals("1")) {
                result.setValue(advert.getResult());
                result.setMessage(advert.getMessage());
            } else {
                result.setMessage(advert.getMessage());
                result.setSuccess(false);
            }
        }
        return result;
    }
}
