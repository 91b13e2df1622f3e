/*
 * A dish with id, name, picture, specifications, detail, processing name, price and count as text,
 * a stocktake flag and a list of Price entries.
 */
package com.jalritro.caicai.entity;

import java.util.List;

/**
 * 菜品实体
 */
public class Vegetables {
    private String id;
    private String name;
    private String pic;//图片
    private String specifications;//规格
    private String detail;//详情
    /**
     * Only the name of the processing option, not a Process object with an id.
     */
    private String propertyName;//加工属性名称
    private String price;
    /**
     * Text like the cart's num, not a number.
     */
    private String num;
    private boolean panDian;//是否已盘点
    /**
     * Separate from the single price field: a dish may carry several Price entries, while price
     * holds one text value.
     */
    private List<Price> prices;//价格列表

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

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPanDian(boolean panDian) {
        this.panDian = panDian;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public void setPrices(List<Price> prices) {
        this.prices = prices;
    }
}
