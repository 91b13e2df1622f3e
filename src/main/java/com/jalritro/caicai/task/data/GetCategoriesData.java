/*
 * Holds the category list that fastjson fills through setList; GetCategoriesTask passes this
 * object to its success callback as the value.
 */
package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;
import com.jalritro.caicai.entity.FirstSort;

import java.util.List;

/**
 * 商品分类: the first-level categories with their children.
 */
public class GetCategoriesData extends BaseData<GetCategoriesData> {
    private List<FirstSort> list;

    public List<FirstSort> getList() {
        return list;
    }

    public void setList(List<FirstSort> list) {
        this.list = list;
    }
}
