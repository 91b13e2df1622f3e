/*
 * One word of a dictated sentence, held as its list of Cw candidates.
 */
package com.jalritro.caicai.entity.xunfei;

import java.util.List;

/**
 * 讯飞听写结果：一个词
 */
public class Ws {
    private List<Cw> cw;//候选列表

    public List<Cw> getCw() {
        return cw;
    }

    public void setCw(List<Cw> cw) {
        this.cw = cw;
    }
}
