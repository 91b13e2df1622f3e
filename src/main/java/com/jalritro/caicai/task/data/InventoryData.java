package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 盘点: every order of the counted bill, in the order-detail shape. Travels in an Intent.
 */
public class InventoryData extends BaseData<InventoryData> implements Serializable {
    private List<GetOrderDetailData> list;

    public List<GetOrderDetailData> getList() {
        return list;
    }

    public void setList(List<GetOrderDetailData> list) {
        this.list = list;
    }
}
