/*
 * Keeps tracking JSON strings in the track_log table of the shared GmDatabaseHelper database.
 * insert stores one paramJson row. query returns every stored string as TrackLogEntity objects in
 * one reused list, and delete clears the table.
 */
package com.galravex.lib.db.track

import android.util.Log
import com.galravex.lib.db.GmDatabaseHelper

object TrackLogSql {
    /**
     * Each query clears and refills this list and returns it as is, so all callers share one list
     * instance.
     */
    private val trackLogEntity: MutableList<TrackLogEntity> = ArrayList()
    private const val TAG = "GMTRACK"


    /**
     * 插入 paramJson
     */
    fun insert(paramJson: String) {
        val db = GmDatabaseHelper.writableDatabase
        db?.execSQL(
            "insert into track_log (paramJson) values(?)", arrayOf<Any>(
                paramJson
            )
        )
        Log.d(TAG, "TrackLog insert success")
    }


    /**
     * 删除
     */
    fun delete() {
        val db = GmDatabaseHelper.writableDatabase
        // There is no WHERE clause, so every tracking row is removed.
        db?.execSQL("delete from track_log")
        Log.d(TAG, "TrackLog delete success")
        // Unlike the pay and statistics delete methods, this one also calls
        // GmDatabaseHelper.close() after the table is cleared.
        GmDatabaseHelper.close()
    }

    /**
     * 查询所有的埋点日志
     */
    fun query(): List<TrackLogEntity> {
        val db = GmDatabaseHelper.writableDatabase
        trackLogEntity.clear()
        val cursor = db?.rawQuery("select * from track_log", null)
        val hasData = cursor?.moveToFirst()
        if (hasData!!) {
            do {
                // 遍历Cursor对象，取出数据
                val info = cursor!!.getString(cursor.getColumnIndex("paramJson"))
                trackLogEntity.add(TrackLogEntity(info))
                Log.d(TAG, "info:$info")
            } while (cursor.moveToNext())
        }
        cursor?.close()
        Log.d(TAG, "TrackLog query success")
        return trackLogEntity
    }
}
