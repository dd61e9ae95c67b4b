/*
 * Reads and writes string settings in the setting table, opening and closing the database on every
 * call.
 */
package com.zenvafen.billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SettingStore {
	private SettingDbHelper dbHelper;

	public SettingStore(Context context) {
		dbHelper = new SettingDbHelper(context);
	}

	public SettingStore() {
		dbHelper = new SettingDbHelper();
	}

	public final String getValue(String key) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select value from setting where key=?", new String[] { key });
		String result = null;
		// If a key has several rows the last one read wins; a missing key returns null.
		while (cursor.moveToNext()) {
			result = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * Looks up the key and then updates or inserts within one transaction, so this method does not
	 * add a second row for a key that exists; the update changes every row with that key, and any
	 * exception returns false.
	 */
	public final boolean setValue(String key, String value) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			Cursor cursor = db.rawQuery("select value from setting where key=?",
					new String[] { key });
			String oldValue = null;
			while (cursor.moveToNext()) {
				oldValue = cursor.getString(0);
			}
			cursor.close();
			if (oldValue != null) {
				db.execSQL("update setting set value=? where key=?",
						new String[] { value, key });
			} else {
				db
						.execSQL("insert into setting (key,value) values(?,?)",
								new String[] { key, value });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Ending without setTransactionSuccessful rolls the change back; this runs even on the
			// early false return.
			db.endTransaction();
			db.close();
		}
		return true;
	}
}
