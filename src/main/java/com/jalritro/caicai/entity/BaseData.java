/*
 * Generic reply wrapper; in this code Advert, LoginData, PersonInfo and UploadData pass their own
 * class as T, so getResult returns another object of that class.
 */
package com.jalritro.caicai.entity;

/**
 * 请求结果实体基类：code 为 "1" 时成功，message 为提示，result 为数据
 */
public class BaseData<T> {
    private String code;
    private String message;
    private T result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
