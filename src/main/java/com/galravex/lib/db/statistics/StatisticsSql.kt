/*
 * Keeps statistics log strings in the log_statis table of the shared GmDatabaseHelper database.
 * insert adds one info row and delete empties the whole table. query reads every row into
 * StatisticsBean objects held in one reused list.
 */
package com.galravex.lib.db.statistics

import android.util.Log
import com.galravex.lib.db.GmDatabaseHelper

object StatisticsSql {
    /**
     * Each query clears this list and returns the list itself, so results from an earlier query
     * are overwritten.
     */
    private val statisticsBean: MutableList<StatisticsBean> = ArrayList()
    private const val TAG = "GMSTATISTICS"


    /**
     * 插入 info
     */
    fun insert(info: String) {
        val db = GmDatabaseHelper.writableDatabase
        db?.execSQL(
            "insert into log_statis (info) values(?)", arrayOf<Any>(
                info
            )
        )
        Log.d(TAG, "Statistics insert success")
    }


    /**
     * 删除
     */
    fun delete() {
        val db = GmDatabaseHelper.writableDatabase
        // There is no WHERE clause, so all stored statistics are removed at once.
        db?.execSQL("delete from log_statis")
        Log.d(TAG, "Statistics delete success")
    }

    /**
     * 查询所有的统计信息
     */
    fun query(): List<StatisticsBean> {
        val db = GmDatabaseHelper.writableDatabase
        statisticsBean.clear()
        val cursor = db?.rawQuery("select * from log_statis", null)
        val hasData = cursor?.moveToFirst()
        // An empty table makes moveToFirst false, and query then returns an empty list.
        if (hasData!!) {
            do {
                // 遍历Cursor对象，取出数据
                val info = cursor!!.getString(cursor.getColumnIndex("info"))
                statisticsBean.add(StatisticsBean(info))
                Log.d(TAG, "info:$info")
            } while (cursor.moveToNext())
        }
        cursor?.close()
        Log.d(TAG, "Statistics query success")
        return statisticsBean
    }
}
