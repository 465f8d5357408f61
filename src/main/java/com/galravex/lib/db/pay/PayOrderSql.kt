/*
 * Stores payment orders in the pay_order table of the shared GmDatabaseHelper database and reads
 * them back as PayOrderBean objects. insert and delete pass their values as bound SQL arguments.
 * query rebuilds one list from a full table scan. Each call fetches the writable database again
 * and skips the SQL when that reference is null.
 */
package com.galravex.lib.db.pay

import android.util.Log
import com.galravex.lib.db.GmDatabaseHelper
import java.util.Arrays

object PayOrderSql {
    /**
     * query clears this list, refills it and returns it. A list returned by an earlier query
     * therefore changes when query runs again.
     */
    private val payOrderBean: MutableList<PayOrderBean> = ArrayList()
    private const val TAG = "GMPAY"

    /**
     * 插入 order, time, prodid, price
     */
    fun insert(orderId: String, time: String, prodId: String, price: String) {
        val db = GmDatabaseHelper.writableDatabase
        // The order column is in brackets because order is an SQL keyword. The four values bind in
        // the same order as the column list.
        db?.execSQL(
            "insert into pay_order ([order], time, prodid, price) values(?, ?, ?, ?)", arrayOf<Any>(
                orderId, time, prodId, price
            )
        )
        Log.d(TAG, "insert success order:$orderId prodid$prodId")
    }

    /**
     * 通过order删除
     */
    fun delete(orderId: String) {
        val db = GmDatabaseHelper.writableDatabase
        // Removes every row whose order equals orderId, including duplicates. An unknown id
        // removes nothing.
        db?.execSQL(" delete from pay_order where [order] = ?", arrayOf(orderId))
        Log.d(TAG, "delete success:$orderId")
    }

    /**
     * 查询所有的订单
     */
    fun query(): List<PayOrderBean> {
        val db = GmDatabaseHelper.writableDatabase
        payOrderBean.clear()
        val cursor = db?.rawQuery("select * from pay_order", null)
        Log.d(TAG, "query: name" + Arrays.toString(cursor?.columnNames))
        val hasData = cursor?.moveToFirst()
        // On an empty table moveToFirst is false, so the loop is skipped and the cleared, empty
        // list is returned.
        if (hasData!!) {
            do {
                // 遍历Cursor对象，取出数据
                val order = cursor!!.getString(cursor.getColumnIndex("order"))
                val time = cursor.getString(cursor.getColumnIndex("time"))
                val price = cursor.getString(cursor.getColumnIndex("price"))
                // A table with no prodid column gives index -1, so each row gets "0" instead of a
                // lookup at a bad index.
                val prodid: String = if (-1 == cursor.getColumnIndex("prodid")) {
                    "0"
                } else {
                    cursor.getString(cursor.getColumnIndex("prodid"))
                }
                // The bean takes price before prodid and time last, which is a different order
                // from insert's parameters.
                payOrderBean.add(PayOrderBean(order, price, prodid, time))
                Log.d(
                    TAG,
                    "order$order time$time prodid$prodid price$price "
                )
            } while (cursor.moveToNext())
        }
        cursor?.close()
        Log.d(TAG, "query success")
        return payOrderBean
    }
}
