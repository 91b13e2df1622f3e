/*
 * Holds one price, kept as a string, for a given processing option and unit. Being Serializable,
 * it serializes only if any non-null Process and Unit it holds are serializable too.
 */
package com.jalritro.caicai.entity;

import java.io.Serializable;

/**
 * 商品价格实体
 */
public class Price implements Serializable {
    private String price;

    private Process propertyVal;

    private Unit unit;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Process getPropertyVal() {
        return propertyVal;
    }

    public void setPropertyVal(Process propertyVal) {
        this.propertyVal = propertyVal;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }
}
