/*
 * Holds one cart line as CartProductDao stores it: id, processId and unitId together identify the
 * line, and name, pic, price, num, the process and unit names, specifications and remark are
 * copied to table columns. Every value except sx is text.
 */
package com.jalritro.caicai.entity;

/**
 * 购物车菜品实体
 */
public class CartProduct {
    private String id;//菜品id
    private String name;
    private String pic;
    private String price;
    /**
     * Not a column of cart_product: CartProductDao neither writes nor reads detail, userId or
     * deliveryTime, so they do not survive a save and reload.
     */
    private String detail;
    /**
     * Kept as text; CartProductDao.updateById changes only this value of a stored line.
     */
    private String num;//数量
    /**
     * Part of the line key with id and unitId, so a lookup must pass the same processId that was
     * inserted.
     */
    private String processId;//加工属性id
    private String processName;
    private String unitId;//计量单元id
    private String unitName;
    private String specifications;//规格
    private String userId;
    private String remark;//备注
    private String deliveryTime;
    /**
     * Not stored either, so rows read back start with false.
     */
    private boolean sx;//是否失效

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public boolean isSx() {
        return sx;
    }

    public void setSx(boolean sx) {
        this.sx = sx;
    }
}
