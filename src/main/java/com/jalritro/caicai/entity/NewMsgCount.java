/*
 * Pairs a message type with its unread count, both plain ints that are 0 when unset.
 */
package com.jalritro.caicai.entity;

/**
 * 新消息条数实体
 */
public class NewMsgCount {
    private int value;//消息类型 1 2 3
    private int count;//未读条数

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
