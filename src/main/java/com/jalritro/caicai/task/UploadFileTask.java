/*
 * Uploads one file as the "file" part, with an optional bucket field, calling BPHttpUtils directly
 * rather than the BaseTask post helpers. It then builds its own Result from the parsed reply: code
 * "1" makes the whole reply the value, otherwise the result fails with the server message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jalritro.caicai.entity.UploadData;
import com.jalritro.caicai.utils.LogUtil;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.http.BPHttpUtils;
import com.valratro.bigapple.lib.http.BPResponse;
import com.valratro.bigapple.lib.utils.Validators;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传文件
 */
public class UploadFileTask extends BaseTask<UploadData> {

    public UploadFileTask(Context context) {
        super(context);
        // Turns the progress dialog off for this task.
        setShowProgressDialog(false);
    }

    @Override
    protected Result<UploadData> onHttpRequest(Object... params) {
        File file = (File) params[0];
        // The bucket is optional: with a single argument it is null, and it is added to the form
        // fields only when Validators.isEmpty reports it non-empty.
        String bucket = params.length > 1 ? (String) params[1] : null;

        Map<String,String> paramMap = new HashMap<String, String>();
        Map<String,File> fileMap = new HashMap<String, File>();
        fileMap.put("file", file);
        if (!Validators.isEmpty(bucket)) {
            paramMap.put("bucket", bucket);
        }
        BPResponse response = BPHttpUtils.upload("http://upload.example/common/file/upload.htm", fileMap, paramMap);
        String resultStr = response.getResultStr();
        LogUtil.debug(resultStr + "-----------");

        UploadData baseData = JSONObject.parseObject(resultStr, UploadData.class);
        // A fresh Result is built here because no helper supplied one, so success is set
        // explicitly on both branches.
        Result<UploadData> result = new Result<UploadData>();
        if (baseData.getCode().equals("1")) {
            result.setSuccess(true);
            result.setValue(baseData);
        } else {
            result.setSuccess(false);
            result.setMessage(baseData.getMessage());
        }
        return result;
    }
}
