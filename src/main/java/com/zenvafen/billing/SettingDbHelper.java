/*
 * SQLite helper for a version-1 database that holds one key/value table named setting. The key
 * column is not unique, so keeping one row per key is left to SettingStore, and an upgrade drops
 * the table and loses every stored value. The no-argument constructor needs PayUtil.instance to be
 * set.
 */
package com.zenvafen.billing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SettingDbHelper extends SQLiteOpenHelper {
	
	public SettingDbHelper(Context context) {
		super(context, "itcast.db", null, 1);
	}
	
	public SettingDbHelper() {
		super(com.zenvafen.billing.PayUtil.instance.activity, "itcast.db", null, 1);
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS setting (id integer primary key autoincrement, key varchar(100), value varchar(100))");
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS setting");
		db.execSQL("CREATE TABLE IF NOT EXISTS setting (id integer primary key autoincrement, key varchar(100), value varchar(100))");
	}
}
