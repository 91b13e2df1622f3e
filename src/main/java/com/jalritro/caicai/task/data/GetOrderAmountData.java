package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;

/**
 * 日期内订单总额: the sum of the identity's order totals in the range, as text.
 */
public class GetOrderAmountData extends BaseData<GetOrderAmountData> {
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
