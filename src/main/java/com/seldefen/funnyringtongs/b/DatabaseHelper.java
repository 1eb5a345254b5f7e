/*
 * Opens or creates ringtones.db through SQLiteOpenHelper at version 1 and creates the single
 * favourite table when the file is first made.
 */
package com.seldefen.funnyringtongs.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*
 * 数据库帮助工具
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "ringtones.db";	//数据库名称
	/**
	 * SQLiteOpenHelper calls onCreate only when the file does not exist yet.
	 */
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// FavouriteDb inserts by position, so the table keeps exactly these three columns.
		db.execSQL("CREATE TABLE favourite(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, musicId INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
