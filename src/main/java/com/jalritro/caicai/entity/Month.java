/*
 * One selectable month: name is displayed, value carries the two-digit form, and selected marks
 * the current choice.
 */
package com.jalritro.caicai.entity;

/**
 * 月份实体
 */
public class Month {
    private String name;//显示名称
    private String value;//两位月份
    private boolean selected;//是否选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
