/*
 * Wraps one page of Order entities from the order list reply; list is null when the reply carries
 * no list.
 */
package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;
import com.jalritro.caicai.entity.Order;

import java.util.List;

/**
 * 订单列表: one page of orders.
 */
public class GetOrdersData extends BaseData<GetOrdersData> {
    private List<Order> list;

    public List<Order> getList() {
        return list;
    }

    public void setList(List<Order> list) {
        this.list = list;
    }
}
