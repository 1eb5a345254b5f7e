/*
 * Stores favourite ringtones as rows of a SQLite table named favourite, behind one shared
 * instance. The first getInstance call opens a writable database that every later call reuses.
 * getFavourites turns each row back into a Ringtone, while isFavourite and removeFavourite match
 * rows on both name and musicId. addFavourite inserts without checking for an existing row, so
 * callers check isFavourite first to avoid duplicate rows.
 */
package com.seldefen.funnyringtongs.b;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldefen.funnyringtongs.c.Ringtone;

import java.util.ArrayList;
import java.util.List;

/*
 * 收藏列表数据库
 */
public class FavouriteDb {
	/**
	 * Created on the first getInstance call, so only the Context passed then is used and later
	 * contexts are ignored.
	 */
	private static FavouriteDb instance = null;
	private DatabaseHelper helper;			//	数据库帮助工具
	private SQLiteDatabase db;				//  数据库操作对象
	
	/**
	 * 构造方法
	 * @param context	上下文对象
	 */
	private FavouriteDb(Context context) {
		this.helper = new DatabaseHelper(context);
		// The database is opened once here and stays open for the life of the instance, since no
		// method here closes it.
		this.db = helper.getWritableDatabase();
	}
	
	/**
	 * 得到FavouriteDb实例
	 * @param context 上下文对象
	 * @return FavouriteDb实例
	 */
	public static FavouriteDb getInstance(Context context) {
		if (instance == null) {
			instance = new FavouriteDb(context);
		}
		return instance;
	}
	
	/**
	 *  得到收藏列表
	 * @return 收藏列表(Array)
	 */
	public List getFavourites() {
		List list = new ArrayList();
		Cursor cursor = db.rawQuery("SELECT * FROM favourite", null);
		while (cursor.moveToNext()) {
			Ringtone ringtone = new Ringtone();
			ringtone.name = cursor.getString(cursor.getColumnIndex("name"));
			ringtone.resId = cursor.getInt(cursor.getColumnIndex("musicId"));
			list.add(ringtone);
		}
		cursor.close();
		return list;
	}
	
	/**
	 *  添加收藏
	 * @param ringtone Ringtone对象
	 */
	public void addFavourite(Ringtone ringtone) {
		db.beginTransaction();	//开始事务
		try {
			// With no column list, the three values fill the table's columns in order: null first,
			// then name, then resId.
			db.execSQL("INSERT INTO favourite VALUES(null, ?, ?)", new Object[] {
					ringtone.name, ringtone.resId });
			db.setTransactionSuccessful();	//设置事务处理成功，不设置会自动回滚不提交
		} finally {
			db.endTransaction();	//处理完成
		}
	}
	
	/**
	 *  判断是否已收藏
	 * @param ringtone Ringtone对象
	 * @return  true: 已收藏 false:没收藏
	 */
	public boolean isFavourite(Ringtone ringtone) {
		String[] selectionArgs = { ringtone.name, String.valueOf(ringtone.resId) };
		Cursor cursor = db.rawQuery("SELECT * FROM favourite WHERE name=? AND musicId=?", selectionArgs);
		
		boolean found = cursor.moveToNext();
		cursor.close();
		return found;
	}
	
	/**
	 * 从列表中移除Ringtone
	 * @param ringtone Ringtone对象
	 */
	public void removeFavourite(Ringtone ringtone) {
		String[] selectionArgs = { ringtone.name, String.valueOf(ringtone.resId) };
		Cursor cursor = db.rawQuery("DELETE FROM favourite WHERE name=? AND musicId=?", selectionArgs);
		// 移动游标以执行删除语句
		while (cursor.moveToNext()) {
			
		}
		cursor.close();
	}
}
