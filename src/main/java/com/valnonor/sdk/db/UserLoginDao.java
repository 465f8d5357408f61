/*
 * Stores accounts that have logged in, with name, password and login time, in a local SQLite table
 * behind one shared instance. Each method opens the database through the helper, runs one
 * statement, closes any cursor and then closes the database, so nothing is held open between
 * calls.
 */
package com.valnonor.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnonor.sdk.domain.ValnonorUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户登录数据库操作类
 */
public class UserLoginDao {

	private UserLoginDbHelper helper = null;
	/**
	 * Set on the first getInstance call; later calls ignore the context they pass.
	 */
	private static UserLoginDao instance = null;

	/**
	 * 
	 * @return 返回dao对象
	 */
	public static UserLoginDao getInstance(Context context) {
		if (instance == null)
			instance = new UserLoginDao(context);
		return instance;
	}
	
	/**
	 * 初始化
	 */
	private UserLoginDao(Context context) {
		// Schema version 2; an existing version 1 file makes the helper run its upgrade.
		helper = new UserLoginDbHelper(context, "userlogin.db", null, 2);
	}

	/**
	 * 取得所有登录过的用户，最近插入的在前
	 */
	public List<ValnonorUserInfo> getAllUsers() {
		// Stays null when the database is not open, so callers get null instead of an empty list.
		List<ValnonorUserInfo> infos = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		// 判断数据库是否已打开
		if( db.isOpen() ) {
			String user_sql = "select * from userlogin";
			Cursor cursor = db.rawQuery(user_sql, null);
			infos = new ArrayList<ValnonorUserInfo>();
			try {
				// Walks from the last row backwards, so rows A, B, C come out C, B, A; on an empty
				// table both moves fail and the list stays empty.
				if (cursor.moveToLast()) {
					ValnonorUserInfo info = new ValnonorUserInfo();
					String username = cursor.getString(cursor
							.getColumnIndex("username"));
					String password = cursor.getString(cursor.getColumnIndex("password"));
					String time = cursor.getString(cursor.getColumnIndex("logintime"));
					info.username = username;
					info.password = password;
					info.logintime = time;
					infos.add(info);
				}
			}catch (Exception e){

			}
			// If reading the last row throws, that row is left out, but the walk back still covers
			// the others.
			while (cursor.moveToPrevious()) {
				ValnonorUserInfo info = new ValnonorUserInfo();
				String username = cursor.getString(cursor
						.getColumnIndex("username"));
				String password = cursor.getString(cursor.getColumnIndex("password"));
				String time = cursor.getString(cursor.getColumnIndex("logintime"));
				info.username = username;
				info.password = password;
				info.logintime = time;
				infos.add(info);
			}
			cursor.close();
		}
		db.close();
		return infos;
	}

	/**
	 * 插入用户登录信息
	 */
	public void insertUser(String username, String password, String logintime) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// 判断数据库是否已打开
		if( db.isOpen() ) {
			String sql = "insert into userlogin(username,password,logintime) values(?,?,?)";
			// No check for an existing name, so one username can end up in several rows.
			db.execSQL(sql, new Object[] { username, password, logintime });
		}
		db.close();
	}

	/**
	 * 这个账号是否已经登录过？
	 */
	public boolean hasUser(String username) {
		boolean hasUser = false;
		SQLiteDatabase db = helper.getReadableDatabase();
		// 判断数据库是否已打开
		if( db.isOpen() ) {
			String sql = "select * from userlogin where username=?";
			Cursor cursor = db.rawQuery(sql, new String[] { username });
			// Any one matching row is enough for true.
			if (cursor.moveToNext()) {
				hasUser = true;
			}
			cursor.close();
		}
		db.close();
		return hasUser;
	}
	
	/**
	 * 得到上一次登录的用户名
	 * @return   ValnonorUserInfo
	 */
	public ValnonorUserInfo getLastUser() {
		// Returned even when the table is empty, with its fields unset, so this never returns
		// null; logintime is not read here.
		ValnonorUserInfo info = new ValnonorUserInfo();
		SQLiteDatabase db = helper.getReadableDatabase();
		// 判断数据库是否已打开
		if( db.isOpen() ) {
			String sql = "select * from  userlogin";
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.moveToLast()) {
				String username = cursor.getString(cursor.getColumnIndex("username"));
				String password = cursor.getString(cursor.getColumnIndex("password"));
				info.username = username;
				info.password = password;
			}
			cursor.close();
		}
		db.close();
		return info;
	}
	
	
	/**
	 * 删除登录用户
	 */
	public void deleteUser(String username) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// 判断数据库是否已打开
		if( db.isOpen() ) {
			String sql = "delete from userlogin where username=?";
			// Removes every row with this name, duplicates included.
			db.execSQL(sql, new String[] { username });
		}
		db.close();
	}
}
