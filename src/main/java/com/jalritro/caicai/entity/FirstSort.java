/*
 * A top-level category with its SecondSort children and a selected flag; each SecondSort has its
 * own selected flag too, so a top category and a sub category are marked separately.
 */
package com.jalritro.caicai.entity;

import java.util.List;

/**
 * 一级分类实体
 */
public class FirstSort {
    private String id;
    private String name;
    private boolean selected;//是否选中
    private List<SecondSort> children;//二级分类

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<SecondSort> getChildren() {
        return children;
    }

    public void setChildren(List<SecondSort> children) {
        this.children = children;
    }
}
