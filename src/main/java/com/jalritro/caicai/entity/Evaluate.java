package com.jalritro.caicai.entity;

import java.io.Serializable;

/**
 * 菜品评价实体
 */
public class Evaluate implements Serializable {
    private int star;//评分
    private String content;//评价内容
    /** "-1" is the add-picture slot (EvaluatePicAdapter); uploaded paths are appended after commas. */
    private String pics = "-1";//图片地址，逗号分隔

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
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
