/*
 * One line of an order to submit, all text: productId, propertyValId and unitId are the dish,
 * processing and unit ids that key a CartProduct line, under other names, with count and remark
 * beside them.
 */
package com.jalritro.caicai.entity;

/**
 * 下单菜品实体
 */
public class Product {
    private String productId;//菜品id
    private String propertyValId;//加工属性id
    private String unitId;//计量单元id
    /**
     * Text, like CartProduct.num.
     */
    private String count;//数量
    private String remark;//备注

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPropertyValId() {
        return propertyValId;
    }

    public void setPropertyValId(String propertyValId) {
        this.propertyValId = propertyValId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
