/*
 * Mutable task outcome filled through setters; success starts false and message and value stay
 * null until set.
 */
package com.valratro.bigapple.lib.asynctask.helper;

/**
 * 异步任务结果：是否成功、消息、结果值
 */
public class Result<T> {

    private boolean success;
    private String message;
    private T value;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
