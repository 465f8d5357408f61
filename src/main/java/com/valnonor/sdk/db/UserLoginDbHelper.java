/*
 * Creates the userlogin table on first use and, on a version bump, adds the logintime column to a
 * table built without it.
 */
package com.valnonor.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */
public class UserLoginDbHelper extends SQLiteOpenHelper {

	public UserLoginDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, null, version);
	}

	/**
	 * 第一次创建数据库时调用该方法，创建对应的表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists userlogin("
				+ "_id integer primary key autoincrement,"
				+ "username TEXT,logintime TEXT,"
				+ "password TEXT)");
	}

	/**
	 * 升级数据库时会调用该方法
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Rows that already exist get the default 0 for logintime, while rows from insertUser
		// supply their own value.
		db.execSQL("ALTER TABLE userlogin ADD COLUMN logintime TEXT DEFAULT 0");
	}
}
