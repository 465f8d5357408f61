package com.valnonor.sdk.domain;

/**
 * 验证码、实名认证的返回：code 1 成功，msg 错误信息，data 提示文字
 */
public class ResultCode {
    public int code;
    public String msg;
    public String data;
}
