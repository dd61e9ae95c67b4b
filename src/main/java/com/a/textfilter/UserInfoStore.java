/*
 * Keeps one user's profile in the myinfo table through a DatabaseHelper, opening and closing the
 * database on every call. getUserInfo reads the first row, saveUserInfo inserts or updates the row
 * with the same uid inside a transaction, and clearUserInfo deletes every row.
 */
package com.a.textfilter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class UserInfoStore
{
  private DatabaseHelper dbHelper = new DatabaseHelper();

  public final UserInfo getUserInfo()
  {
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getReadableDatabase();

    // Columns map by position and not by name: uname fills nickname, sex fills status, headidx
    // fills score and upwd fills uname, the same pairing that saveUserInfo writes back.
    Cursor localCursor = localSQLiteDatabase.rawQuery("select uid,uname,sex,headidx,upwd,uiv,gold from myinfo", null);

    UserInfo localUserInfo = new UserInfo();
    // An empty table returns the new UserInfo untouched.
    if (localCursor.moveToNext())
    {
      localUserInfo.uid = localCursor.getInt(0);
      localUserInfo.nickname =  localCursor.getString(1);
      localUserInfo.status = localCursor.getInt(2);
      localUserInfo.score = localCursor.getInt(3);
      localUserInfo.uname = localCursor.getString(4);
      localUserInfo.uiv = localCursor.getString(5);
      localUserInfo.gold = localCursor.getInt(6);
    }
    localCursor.close();
    localSQLiteDatabase.close();

    return localUserInfo;
  }

  public final boolean saveUserInfo(UserInfo userInfo)
  {
    boolean saved = true;
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();

    localSQLiteDatabase.beginTransaction();
    try
    {
      Cursor localCursor = localSQLiteDatabase.rawQuery("select * from myinfo where uid=?", new String[] { "" + userInfo.uid });

      String existingId = null;
      // Any matching row sets existingId, so the update branch is taken whenever the uid already exists.
      while (localCursor.moveToNext())
      {
        existingId = localCursor.getString(0);
      }
      localCursor.close();
      if (existingId != null)

        localSQLiteDatabase.execSQL("update myinfo set uid=?,uname=?,sex=?,headidx=?,upwd=?,uiv=?,gold=? where uid=?", new String[] { "" + userInfo.uid, userInfo.nickname, "" + userInfo.status, "" + userInfo.score, userInfo.uname, userInfo.uiv, "" + userInfo.gold, "" + userInfo.uid });
      else
        localSQLiteDatabase.execSQL("insert into myinfo (uid,uname,sex,headidx,upwd,uiv,gold) values(?,?,?,?,?,?,?)", new String[] { "" + userInfo.uid, userInfo.nickname, "" + userInfo.status, "" + userInfo.score, userInfo.uname, userInfo.uiv, "" + userInfo.gold });
      
      localSQLiteDatabase.setTransactionSuccessful();
    }
    catch (Exception e)
    {
      saved = false;
      e.printStackTrace();
    }
    // Unless setTransactionSuccessful was reached, endTransaction rolls back, so a failed save
    // leaves the table as it was and returns false.
    localSQLiteDatabase.endTransaction();
    localSQLiteDatabase.close();
    return saved;
  }

  public final void clearUserInfo()
  {
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();
    // Runs without a transaction; afterwards getUserInfo returns an untouched new UserInfo.
    localSQLiteDatabase.execSQL("delete from myinfo");
    localSQLiteDatabase.close();
  }
}
