/*
 * Holds one page of MessageBean entries that fastjson fills through setList; the list stays null
 * if the reply has no list key.
 */
package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;
import com.jalritro.caicai.entity.MessageBean;

import java.util.List;

/**
 * 消息列表: one page of messages of one type.
 */
public class GetMsgData extends BaseData<GetMsgData> {
    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list;
    }

    public void setList(List<MessageBean> list) {
        this.list = list;
    }
}
