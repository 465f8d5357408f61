/*
 * Mutable record of order, price, prodid and time, all stored as strings.
 */
package com.galravex.lib.db.pay

class PayOrderBean(var order: String, var price: String, var prodid: String, var time: String)
