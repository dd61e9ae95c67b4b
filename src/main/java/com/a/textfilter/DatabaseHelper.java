/*
 * Defines the local SQLite schema for the file xogame.db at version 6, using the context from
 * GlobalConfig. onCreate builds six tables, each with IF NOT EXISTS. onUpgrade rebuilds the schema
 * by dropping four of those tables and calling onCreate again.
 */
package com.a.textfilter;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper() {
		super(GlobalConfig.getInstance().getContext(), "xogame.db", null, 6);
	}

	public final void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE IF NOT EXISTS setting (id integer primary key autoincrement, key varchar(100), value varchar(100))");
		database.execSQL("CREATE TABLE IF NOT EXISTS myinfo(id integer primary key autoincrement, uid integer, uname varchar(30), sex integer, headidx integer,upwd varchar(30),uiv varchar(40), gold varchar(40))");
		database.execSQL("CREATE TABLE IF NOT EXISTS downloadfile (id integer primary key autoincrement, downpath varchar(100), threadcount INTEGER, length INTEGER)");
		database.execSQL("CREATE TABLE IF NOT EXISTS downloadthread (id integer primary key autoincrement, downpath varchar(100), threadid INTEGER, startPos INTEGER, length INTEGER, downlength INTEGER)");
		database.execSQL("CREATE TABLE IF NOT EXISTS lobbyinfo (appid varchar(20))");
		database.execSQL("create table if not exists gameplay (id integer primary key autoincrement,gameid varchar(10))");
	}

	/**
	 * Runs when the stored version is below 6. Rows in setting, myinfo, downloadfile and
	 * downloadthread are lost, while lobbyinfo and gameplay are not dropped and keep their rows,
	 * since the IF NOT EXISTS in onCreate leaves them in place.
	 */
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS setting");
		database.execSQL("DROP TABLE IF EXISTS myinfo");
		database.execSQL("DROP TABLE IF EXISTS downloadfile");
		database.execSQL("DROP TABLE IF EXISTS downloadthread");
		this.onCreate(database);
	}
}
