/*
 * Generic three-field reply; OrderCreateTask reads its status, message and payload through these
 * getters.
 */
package com.valnonor.sdk.domain;

/**
 * 通用返回：a 状态（"1" 成功），b 提示信息，c 数据（如订单号、订单状态）
 */
public class ABCResult {
    private String a;
    private String b;
    private String c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
