/*
 * Response data for the bill list: fastjson fills list through setList, and each entry is a Bill
 * with order id, order number, bill text and creation time.
 */
package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;

import java.util.List;

/**
 * 账单: one page of the identity's orders as bills, newest first.
 */
public class GetBillData extends BaseData<GetBillData> {
    /**
     * Null when the reply has no list key, so readers must check before iterating.
     */
    private List<Bill> list;

    public List<Bill> getList() {
        return list;
    }

    public void setList(List<Bill> list) {
        this.list = list;
    }

    /**
     * One bill. title is not sent by the server: ConsumeActivity sets it to mark its month header
     * rows.
     */
    public static class Bill {
        private String orderId;

        private String orderNumber;

        private String bill;

        private long creationTime;

        /**
         * Parsed rows always start as false here, so only rows the screen marks itself act as
         * headers.
         */
        private boolean title;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getBill() {
            return bill;
        }

        public void setBill(String bill) {
            this.bill = bill;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

        public boolean isTitle() {
            return title;
        }

        public void setTitle(boolean title) {
            this.title = title;
        }
    }
}
