/*
 * Plain holder of a status code and body text; both keep their defaults, 0 and null, until set.
 */
package com.valratro.bigapple.lib.http;

/**
 * HTTP 应答：状态码和应答正文
 */
public class BPResponse {

    private int statusCode;
    private String resultStr;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }
}
