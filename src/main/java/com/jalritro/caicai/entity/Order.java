/*
 * One past order with its number, status code, delivery time, total price and the list of items,
 * each item carrying dish name, picture, specifications, processing choice and count.
 */
package com.jalritro.caicai.entity;

import java.util.List;

/**
 * 历史订单实体
 */
public class Order {
    private String id;
    private String number;//订单号
    /**
     * Plain int, so 0, the value of an unset field, is not among the listed states.
     */
    private int status;//1 确认中 2 配货中 3 已出库 4 待评价 5 已评价
    /**
     * A long, so new java.util.Date(deliveryTime) gives the moment directly.
     */
    private long deliveryTime;//配送时间，毫秒
    /**
     * Kept as text, as is each item's count.
     */
    private String totalPrice;
    private List<Product> products;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * 订单中的菜品
     */
    public static class Product {
        private String name;
        private String pic;
        private String specifications;//规格
        /**
         * Reuses the Process entity: id and name plus a selected flag that starts false.
         */
        private Process propertyVal;//加工属性
        /**
         * Text like CartProduct.num, not a number.
         */
        private String count;//数量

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

        public Process getPropertyVal() {
            return propertyVal;
        }

        public void setPropertyVal(Process propertyVal) {
            this.propertyVal = propertyVal;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
