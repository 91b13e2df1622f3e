/*
 * One dictated sentence, as its words in order, each a Ws of candidates.
 */
package com.jalritro.caicai.entity.xunfei;

import java.util.List;

/**
 * 讯飞听写结果：一句
 */
public class Sentence {
    private List<Ws> ws;//分词列表

    public List<Ws> getWs() {
        return ws;
    }

    public void setWs(List<Ws> ws) {
        this.ws = ws;
    }
}
