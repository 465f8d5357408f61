/*
 * Saves, changes, removes and lists account/password/time rows in the PasswordLogin table made by
 * GmDatabaseHelper. Each call gets the helper's writable database and runs one statement with
 * bound arguments. insert does not check for an existing account, so the same account can end up
 * in several rows unless callers use update instead.
 */
package com.galravex.lib.db.login

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.galravex.lib.db.GmDatabaseHelper

object PasswordLoginSql {

    private const val TAG = "GMLOGIN"

    fun insert(passwordLoginBean: PasswordLoginBean) {
        val sqLiteDatabase: SQLiteDatabase? = GmDatabaseHelper.writableDatabase
        sqLiteDatabase?.execSQL(
            "insert into PasswordLogin (account, password, time) values(?, ?, ?)", arrayOf(
                passwordLoginBean.account, passwordLoginBean.password, passwordLoginBean.time
            )
        )
        Log.d(TAG, "PasswordLogin insert success")
    }

    /**
     * Returns true whenever execSQL does not throw, even when no row matched.
     */
    fun delete(account: String?): Boolean {
        val sqLiteDatabase: SQLiteDatabase? = GmDatabaseHelper.writableDatabase
        sqLiteDatabase?.execSQL("delete from PasswordLogin where account = ?", arrayOf(account))
        Log.d(TAG, "PasswordLogin delete success")
        return true
    }

    /**
     * Every row with a matching account gets the new password and time. If no row matches, nothing
     * changes.
     */
    fun update(passwordLoginBean: PasswordLoginBean) {
        val sqLiteDatabase: SQLiteDatabase? = GmDatabaseHelper.writableDatabase
        sqLiteDatabase?.execSQL(
            "update  PasswordLogin set password=?,time=? where account = ?",
            arrayOf(passwordLoginBean.password, passwordLoginBean.time, passwordLoginBean.account)
        )
        Log.d(TAG, "PasswordLogin update success")
    }

    fun query(): MutableList<PasswordLoginBean> {
        val sqLiteDatabase: SQLiteDatabase? = GmDatabaseHelper.writableDatabase
        val passwordLoginBean = arrayListOf<PasswordLoginBean>()
        val cursor: Cursor? = sqLiteDatabase?.rawQuery(
            "select * from PasswordLogin order by time desc",
            null
        )
        // moveToFirst is false for an empty table, so the result is then an empty list.
        if (cursor!!.moveToFirst()) {
            do {
                val account: String =
                    cursor.getString(cursor.getColumnIndex("account"))
                // Because of the order by in the query, the list comes back with the largest time
                // first.
                val time: Long = cursor.getLong(cursor.getColumnIndex("time"))
                val password = cursor.getString(cursor.getColumnIndex("password"))
                passwordLoginBean.add(PasswordLoginBean(account, password, time))
            } while (cursor.moveToNext())
        }
        cursor.close()
        Log.d(TAG, "PasswordLogin query success")
        return passwordLoginBean
    }
}
