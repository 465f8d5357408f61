package com.galravex.statistics.bean

/**
 * Payment statistics record that adds order id, amount, payment channel, product id and product
 * name to the fields of BaseStatisBean; all five are nullable and start as null.
 */
open class PayStatisBean : BaseStatisBean() {
    /**
     * 订单号
     */
    var order_id: String? = null

    /**
     * 金额
     */
    var amount: Int? = null

    /**
     * 支付渠道
     */
    var channel: String? = null

    /**
     * 商品id
     */
    var prodid: String? = null

    /**
     * 商品名称
     */
    var prod_name: String? = null
}
