package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;
import com.jalritro.caicai.entity.Vegetables;

import java.util.List;

/**
 * 搜索商品: one page of products whose name holds the keyword.
 */
public class SearchProductsData extends BaseData<SearchProductsData> {
    private List<Vegetables> list;

    public List<Vegetables> getList() {
        return list;
    }

    public void setList(List<Vegetables> list) {
        this.list = list;
    }
}
