/*
 * Holds one product as parsed from the detail reply: its names, master picture and picture list,
 * price entries, HTML detail text, and the panDian, num and price values. It is Serializable so it
 * can travel in an Intent, which also needs Pic and Price to be Serializable at runtime, or
 * writing the extra throws.
 */
package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;
import com.jalritro.caicai.entity.Pic;
import com.jalritro.caicai.entity.Price;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情: one product with its pictures, prices and HTML detail. Travels in an Intent.
 */
public class GetProductDetailData extends BaseData<GetProductDetailData> implements Serializable {
    private String id;

    private String name;

    private String specifications;

    /**
     * The master picture's address.
     */
    private String pic;

    private List<Pic> pics;

    private List<Price> prices;

    /**
     * HTML markup, so it needs a WebView such as BUWebView rather than plain text display.
     */
    private String detail;

    /**
     * A boolean, so it is false when the reply has no such key.
     */
    private boolean panDian;

    /**
     * Kept as text, like price.
     */
    private String num;

    /**
     * A single price text, separate from the prices list; PriceUtil.setPrice formats it for
     * display.
     */
    private String price;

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

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public void setPrices(List<Price> prices) {
        this.prices = prices;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isPanDian() {
        return panDian;
    }

    public void setPanDian(boolean panDian) {
        this.panDian = panDian;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
