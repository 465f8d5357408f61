/*
 * Keeps one SQLite database, "xqhy_sdk_database" at schema version 6, with four tables, and brings
 * older installs up to that schema. On a fresh install onCreate builds all four tables. On an
 * upgrade, onUpgrade picks a step by the target version, and each step first runs the step before
 * it, so every missing step runs in order. All create statements use "if not exists", so running
 * one again on an existing table does nothing.
 */
package com.galravex.lib.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.galravex.lib.SDKContextHolder

/**
 * The application context is read when the object is first used.
 */
object GmDatabaseHelper : SQLiteOpenHelper(
    SDKContextHolder.getApplicationContext(),
    "xqhy_sdk_database", null, 6
) {

    /**
     * "order" is an SQL keyword, so that column name needs the brackets.
     */
    private const val createPayOrder =
        " create table if not exists pay_order (id integer primary key autoincrement," +
                "[order] text," +
                "time text," +
                "price text," +
                "prodid text" + ")"

    private const val createStatistics =
        "create table if not exists log_statis (id integer primary key autoincrement," +
                "info text" + ")"
    private const val createTrackLog =
        "create table if not exists track_log (id integer primary key autoincrement," +
                "paramJson text" + ")"
    private const val createPasswordLogin = " create table if not exists PasswordLogin (id integer primary key autoincrement," +
            "account text,password text,time integer" + ")"

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(createPayOrder)
        db?.execSQL(createPasswordLogin)
        db?.execSQL(createStatistics)
        db?.execSQL(createTrackLog)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        Log.d("GMPAY", "oldVersion: $oldVersion   newVersion：$newVersion")
        // Only target versions 2 to 6 do anything. For example, going from 3 to 6 runs onUpgrade6,
        // which runs 5, 4, 3 and 2 in turn. The checks for <=1, <=2 and <=3 are false. The check
        // for <=4 creates track_log, and the check for <=5 repeats it with no effect and then
        // creates PasswordLogin.
        when (newVersion) {
            2 -> onUpgrade2(db, oldVersion)
            3 -> onUpgrade3(db, oldVersion)
            4 -> onUpgrade4(db, oldVersion)
            5 -> onUpgrade5(db, oldVersion)
            6 -> onUpgrade6(db, oldVersion)
        }
    }

    private fun onUpgrade2(db: SQLiteDatabase?, oldVersion: Int) {
        if (oldVersion <= 1) {
            db?.execSQL(createStatistics)
        }
    }

    private fun onUpgrade3(db: SQLiteDatabase?, oldVersion: Int) {
        onUpgrade2(db, oldVersion)
        if (oldVersion <= 2) {
            db?.execSQL(createPayOrder)
        }
    }

    private fun onUpgrade4(db: SQLiteDatabase?, oldVersion: Int) {
        onUpgrade3(db, oldVersion)
        if (oldVersion <= 3) {
            // getColumnIndex returns -1 when prodid is missing, so the column is added only to
            // pay_order tables that lack it. A null index means db was null.
            val cursor: Cursor? =
                db?.query("pay_order", null, null, null, null, null, null, null)
            val columnIndex = cursor?.getColumnIndex("prodid")
            cursor?.close()
            if (null != columnIndex && -1 == columnIndex) {
                db?.execSQL("ALTER TABLE pay_order ADD COLUMN prodid text DEFAULT 0")
                Log.d("GMPAY", "Successfully added field ")
            }
        }
    }

    private fun onUpgrade5(db: SQLiteDatabase?, oldVersion: Int) {
        onUpgrade4(db, oldVersion)
        if (oldVersion <= 4) {
            db?.execSQL(createTrackLog)
        }
    }

    private fun onUpgrade6(db: SQLiteDatabase?, oldVersion: Int) {
        onUpgrade5(db, oldVersion)
        if (oldVersion <= 5) {
            db?.execSQL(createTrackLog)
            db?.execSQL(createPasswordLogin)
        }
    }

    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // The default Android behaviour throws SQLiteException, so a downgrade fails.
        super.onDowngrade(db, oldVersion, newVersion)
    }
}
