/*
 * Holds one order as parsed from the server's reply: order-level times, total, pay type and
 * status, a list of Product rows that each carry their own rating, and an optional order rating of
 * three star scores. The class and both nested types are Serializable, so the whole object graph
 * can go into an Intent extra. Writing that extra also needs every field type it reaches,
 * including Process, Unit and the entity Evaluate, to be Serializable at runtime, or it throws.
 * InventoryData carries a list of these in the same shape.
 */
package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;
import com.jalritro.caicai.entity.Process;
import com.jalritro.caicai.entity.Unit;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情: one order with its times, total, pay type, status and product rows. Travels in an Intent.
 */
public class GetOrderDetailData extends BaseData<GetOrderDetailData> implements Serializable {
    /**
     * Times in epoch milliseconds: ordered, delivered, confirmed.
     */
    private long creationTime;

    /**
     * A long cannot be null, so a reply without this value leaves 0 here rather than a null.
     */
    private long deliveryTime;

    /**
     * Also 0 when the reply has no such value.
     */
    private long confirmTime;

    /**
     * Kept as the server's text; PriceUtil.setPrice turns text like "12.5" into "¥12.50", and
     * gives 时价 when the text is not a positive number.
     */
    private String totalPrice;

    /**
     * "1" is 货到付款.
     */
    private String payType;

    /**
     * 1 待发货, 2 and 3 待收货 (to count), 4 待评价, 5 rated.
     */
    private int status;

    /**
     * The bill id. InventoryData lists every order of one counted bill, and each Product row has a
     * saleoutRowId of its own under this bill.
     */
    private String saleoutBillId;

    /**
     * Null when the reply has no products array, so code that loops over it must check for null
     * first.
     */
    private List<Product> products;

    /**
     * The order's own rating; set once it is rated.
     */
    private Evaluate evaluate;

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSaleoutBillId() {
        return saleoutBillId;
    }

    public void setSaleoutBillId(String saleoutBillId) {
        this.saleoutBillId = saleoutBillId;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public Evaluate getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Evaluate evaluate) {
        this.evaluate = evaluate;
    }

    /**
     * One product row of the order.
     */
    public static class Product implements Serializable {
        /**
         * The product's id.
         */
        private String id;

        private String name;

        private String specifications;

        private String pic;

        /**
         * The process (加工属性); may be null.
         */
        private Process propertyVal;

        private Unit unit;

        /**
         * A float, so fractional quantities such as 2.5 fit; PriceUtil.setNum prints 2.5f as "2.5"
         * and 2.0f as "2".
         */
        private float count;

        /**
         * The unit price as text.
         */
        private String price;

        private String remark;

        /**
         * 1 once this row is counted (盘点成功).
         */
        private int status;

        private String saleoutRowId;

        /**
         * Distinct from id, which is the product's id, and from saleoutRowId; the three are not
         * interchangeable.
         */
        private String orderProductId;

        /**
         * This row's rating (star, content, pics).
         */
        private com.jalritro.caicai.entity.Evaluate evaluate;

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

        public float getCount() {
            return count;
        }

        public void setCount(float count) {
            this.count = count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSaleoutRowId() {
            return saleoutRowId;
        }

        public void setSaleoutRowId(String saleoutRowId) {
            this.saleoutRowId = saleoutRowId;
        }

        public String getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(String orderProductId) {
            this.orderProductId = orderProductId;
        }

        /**
         * Returns the entity Evaluate, not the nested GetOrderDetailData.Evaluate. The full name
         * is needed because the nested class of the same name would otherwise shadow it inside
         * this class.
         */
        public com.jalritro.caicai.entity.Evaluate getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(com.jalritro.caicai.entity.Evaluate evaluate) {
            this.evaluate = evaluate;
        }
    }

    /**
     * The order's packing, speed and service stars, 1 to 5.
     */
    public static class Evaluate implements Serializable {
        /**
         * An int defaults to 0 when the reply has no star value, which lies outside the 1 to 5
         * range.
         */
        private int packingStar;

        private int speedStar;

        private int serviceStar;

        public int getPackingStar() {
            return packingStar;
        }

        public void setPackingStar(int packingStar) {
            this.packingStar = packingStar;
        }

        public int getSpeedStar() {
            return speedStar;
        }

        public void setSpeedStar(int speedStar) {
            this.speedStar = speedStar;
        }

        public int getServiceStar() {
            return serviceStar;
        }

        public void setServiceStar(int serviceStar) {
            this.serviceStar = serviceStar;
        }
    }
}
