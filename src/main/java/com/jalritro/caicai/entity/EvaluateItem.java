/*
 * Pairs one product from an order's detail data with its evaluation and a type tag, TYPE_NORMAL or
 * TYPE_LAST per the field's comment, marking whether the entry is an ordinary one or the final
 * one.
 */
package com.jalritro.caicai.entity;

import com.jalritro.caicai.task.data.GetOrderDetailData;

/**
 * 评价条目实体
 */
public class EvaluateItem {
    public static final int TYPE_NORMAL=1;

    public static final int TYPE_LAST=2;


    private GetOrderDetailData.Product product;

    private GetOrderDetailData.Evaluate evaluate;

    private int type;//1 普通条目 2 最后一条

    public GetOrderDetailData.Product getProduct() {
        return product;
    }

    public void setProduct(GetOrderDetailData.Product product) {
        this.product = product;
    }

    public GetOrderDetailData.Evaluate getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(GetOrderDetailData.Evaluate evaluate) {
        this.evaluate = evaluate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
