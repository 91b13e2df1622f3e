/*
 * Carries one ordered item's review for submission, with every value a String: the score is text
 * here, unlike the int star of Evaluate, and the pictures travel as one comma-separated string.
 */
package com.jalritro.caicai.entity;

/**
 * 提交评价的菜品实体
 */
public class EvaluateProduct {
    private String orderProductId;//订单菜品id
    private String star;//评分
    private String content;//评价内容
    private String pics;//图片地址，逗号分隔

    public String getOrderProductId() {
        return orderProductId;
    }

    public void setOrderProductId(String orderProductId) {
        this.orderProductId = orderProductId;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
