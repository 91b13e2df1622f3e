/*
 * Fetches new-message counts since lastTime and copies them into the shared LoginUser before
 * returning them. After a code "1" reply, each NewMsgCount entry with value 1, 2 or 3 writes its
 * count as text into the matching message slot, and other values are skipped. LoginUser is then
 * saved to file, and the nested data becomes the value.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.NewMsgCount;
import com.jalritro.caicai.task.data.GetNewMsgCountData;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;
import java.util.List;

/**
 * 消息条数
 */
public class GetNewMsgCountTask extends BaseTask<GetNewMsgCountData> {
	public GetNewMsgCountTask(Context context) {
		super(context);
	}

	@Override
	protected Result<GetNewMsgCountData> onHttpRequest(Object... parameter) {
		String lastTime = String.valueOf(parameter[0]);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("lastTime", lastTime);
		Result<GetNewMsgCountData> result = postCommon("msg/getNewMsgCount.htm", paramMap);
		if (result.isSuccess()) {
			GetNewMsgCountData getNewMsgCountData = JSON.parseObject(result.getMessage(), GetNewMsgCountData.class);
			if (getNewMsgCountData.getCode().equals("1")) {
				GetNewMsgCountData getNewMsgCount = getNewMsgCountData.getResult();
				List<NewMsgCount> newsList = getNewMsgCount.getList();
				// For example, an entry with value 2 and count 5 sets message2 to "5". If two
				// entries share a value, the later one overwrites the earlier.
				for (NewMsgCount newMsgCount : newsList) {
					if (newMsgCount.getValue() == 1) {
						LoginUser.getLoginUser().setMessage1(newMsgCount.getCount() + "");
					} else if (newMsgCount.getValue() == 2) {
						LoginUser.getLoginUser().setMessage2(newMsgCount.getCount() + "");
					} else if (newMsgCount.getValue() == 3) {
						LoginUser.getLoginUser().setMessage3(newMsgCount.getCount() + "");
					}
				}
				// Saving runs once after the loop, so all slot updates from this reply are
				// persisted together, and only on code "1".
				LoginUser.saveToFile();
				result.setValue(getNewMsgCount);
				result.setMessage(getNewMsgCountData.getMessage());
			} else {
				result.setMessage(getNewMsgCountData.getMessage());
				result.setSuccess(false);
			}
		}
		return result;
	}
}
