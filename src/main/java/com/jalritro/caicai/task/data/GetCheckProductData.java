package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;
import com.jalritro.caicai.entity.CheckProduct;

import java.util.List;

/**
 * 校验下单产品: the cart rows whose product, process or unit is no longer valid.
 */
public class GetCheckProductData extends BaseData<GetCheckProductData> {
    private List<CheckProduct> list;

    public List<CheckProduct> getList() {
        return list;
    }

    public void setList(List<CheckProduct> list) {
        this.list = list;
    }
}
