/*
 * Generic holder for a response's integer code, message text and payload, filled and read through
 * plain getters and setters. T fixes the payload type.
 */
package com.galravex.lib.network.net.bean;

/**
 * 接口返回数据 {code, msg, data}
 */
public class ResponseBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
