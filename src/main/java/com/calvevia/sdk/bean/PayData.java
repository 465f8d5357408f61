/*
 * Holds one payment order's details in a single shared instance: setData copies nine keys from a
 * raw map into string fields, and the getters return them. Missing, null or empty entries become
 * "0" instead of null, so after setData has run no getter returns null; before the first setData
 * every field is still null.
 */
package com.calvevia.sdk.bean;

import java.util.Map;

public class PayData {

    private static PayData payData;

    /**
     * 充值订单号
     */

    private String order;
    /**
     * 充值金额(元)
     */
    private String amount;
    /**
     * 区服ID
     */
    private String server_id;
    /**
     * 区服名称
     */
    private String server_name;
    /**
     * 角色ID
     */
    private String role_id;
    /**
     * 角色名称
     */
    private String role_name;
    /**
     * 商品ID
     */
    private String product_id;
    /**
     * 商品名称
     */
    private String product_name;
    /**
     * 角色等级
     */
    private String level;


    /**
     * Created lazily on the first call and reused afterwards, so every caller reads the fields
     * last written by setData.
     */
    public static PayData getInstance() {

        if (payData == null) {
            payData = new PayData();
        }
        return payData;
    }


    public void setData(Map payData) {
        order = safelyGet(payData, "order", "0");

        amount = safelyGet(payData, "amount", "0");

        server_id = safelyGet(payData, "server_id", "0");

        server_name = safelyGet(payData, "server_name", "0");

        role_id = safelyGet(payData, "role_id", "0");

        role_name = safelyGet(payData, "role_name", "0");

        product_id = safelyGet(payData, "product_id", "0");

        product_name = safelyGet(payData, "product_name", "0");

        level = safelyGet(payData, "level", "0");
    }

    @SuppressWarnings("all")
    private String safelyGet(Map payData, String key, String defaultValue) {
        // Any value is turned into text by concatenation, so a number 6 under "amount" yields "6".
        // A missing key gives "null" and falls back to the default. A failure such as a null map
        // is swallowed, which leaves the default in place.
        String value = "" + defaultValue;
        try {
            value = "" + payData.get(key);
            if (value.equals("") || value.equals("null")) {
                value = "" + defaultValue;
            }
        } catch (Exception e) {
        }
        return value;
    }


    public String getOrder() {
        return order;
    }

    public String getAmount() {
        return amount;
    }

    public String getServer_id() {

        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getLevel() {
        return level;
    }


}
