/*
 * One candidate word of a dictation result, its text in w.
 */
package com.jalritro.caicai.entity.xunfei;

/**
 * 讯飞听写结果：一个候选
 */
public class Cw {
    private String w;//文字

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }
}
