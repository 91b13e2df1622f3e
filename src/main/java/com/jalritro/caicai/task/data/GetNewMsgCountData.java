/*
 * Holds one NewMsgCount per message type, filled by fastjson through setList; the list stays null
 * when the reply omits it.
 */
package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;
import com.jalritro.caicai.entity.NewMsgCount;

import java.util.List;

/**
 * 消息条数: the unread count of each message type.
 */
public class GetNewMsgCountData extends BaseData<GetNewMsgCountData> {
    private List<NewMsgCount> list;

    public List<NewMsgCount> getList() {
        return list;
    }

    public void setList(List<NewMsgCount> list) {
        this.list = list;
    }
}
