package com.jalritro.caicai.entity;

/**
 * 校验下单产品接口请求实体
 */
public class CheckProduct {

    /**
     * The dish, processing option and unit ids together name the cart row to be checked, so
     * all three are sent as strings.
     */
    private String productId;  //菜品id
    private String propertyValId; //加工属性id
    private String unitId;   //计量单元id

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
}
