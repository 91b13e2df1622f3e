/*
 * One stored keyword; SearchHistoryDao saves and reads only this name.
 */
package com.jalritro.caicai.entity;

/**
 * 搜索历史实体
 */
public class SearchHistoryData {
    private String name;//搜索关键字

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
