package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;
import com.jalritro.caicai.entity.Vegetables;

import java.util.List;

/**
 * 商品列表: one page of products (recommended, promoted or of one category).
 */
public class GetRecommendData extends BaseData<GetRecommendData> {
    private List<Vegetables> list;

    public List<Vegetables> getList() {
        return list;
    }

    public void setList(List<Vegetables> list) {
        this.list = list;
    }
}
