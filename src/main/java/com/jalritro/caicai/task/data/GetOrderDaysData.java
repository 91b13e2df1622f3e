package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;

/**
 * 下单日期: the days with orders in the range, as "yyyy-MM-dd" joined with commas.
 */
public class GetOrderDaysData extends BaseData<GetOrderDaysData> {
    private String days;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
