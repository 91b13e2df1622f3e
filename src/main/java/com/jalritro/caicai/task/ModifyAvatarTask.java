/*
 * Posts a new avatar value and reports success only when the response code is "1", storing the
 * parsed envelope as the value. Other codes fail with the server message, and a failed result from
 * postCommon is returned untouched.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.NoResultData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;

/**
 * 修改用户头像
 */
public class ModifyAvatarTask extends BaseTask<NoResultData> {

    public ModifyAvatarTask(Context context) {
        super(context);
    }

    //POST  user/modifyAvatar.htm
    //参数String avatar//图片地址

    @Override
    protected Result<NoResultData> onHttpRequest(Object... params) {
        String avatar = String.valueOf(params[0]);
        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("avatar", avatar);
        Result<NoResultData> result = postCommon("user/modifyAvatar.htm", paramMap);
        if (result.isSuccess()) {
            NoResultData noResultData = JSON.parseObject(result.getMessage(), NoResultData.class);
            if (noResultData.getCode().equals("1")) {
                // On success the message is left as the response text that was just parsed, since
                // only the failure branch overwrites it.
                result.setValue(noResultData);
            } else {
                result.setMessage(noResultData.getMessage());
                result.setSuccess(false);
            }
        }
        return result;
    }
}
