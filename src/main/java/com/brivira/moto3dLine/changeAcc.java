/*
 * Account-switch screen: it lists the accounts saved in the "uList" preference and returns to
 * login with the picked account number. Static helpers decode and release bitmaps and save
 * per-account records and online prop counts. uList is one string of comma-ended entries, each
 * account#nick#score#gold#golden; onCreate reads only the text before the first '#', and
 * saveUserRecord rewrites the whole string. Row and back-button clicks go to
 * ChangeAccClickListener.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;
import com.game.data.GameData;
import com.game.data.ItemInfo;

import java.util.ArrayList;

public class changeAcc extends Activity {
	/**
	 * Last list built by saveUserRecord, held here before it is written back to preferences.
	 */
	String uList = "";
	LinearLayout rootLayout;

	/** The saved accounts, one row each; a row's tag is its account number. */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changeacc);
		MyApplication.getInstance().addActivity(this);
		View.OnClickListener listener = new ChangeAccClickListener(this);
		rootLayout = (LinearLayout) findViewById(R.id.changeacc_bg);
		// The background bitmap set here is recycled in onDestroy through recycle(rootLayout).
		rootLayout.setBackgroundDrawable(decodeBitmapDrawable(this, R.drawable.online_login_bg));
		LinearLayout list = (LinearLayout) findViewById(R.id.changeacc_list);
		// An empty or missing uList splits to one empty entry, which the length check skips.
		String[] entries = getSharedPreferences("Moto3DActivity", MODE_PRIVATE).getString("uList", "").split(",");
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].length() > 0) {
				TextView row = new TextView(this);
				// For the entry "7#a#1#2#3", both the tag and the shown number are "7".
				row.setTag(entries[i].split("#")[0]);
				row.setText("小奥号:" + row.getTag());
				row.setTextSize(24);
				row.setOnClickListener(listener);
				list.addView(row);
			}
		}
		findViewById(R.id.login_back).setOnClickListener(listener);
	}

	/** Back to login, with the picked account number filled in (null: none picked). */
	final void goBack(String uid) {
		// The screen finishes before login starts; the extra is put even when uid is null.
		finish();
		Intent intent = new Intent();
		intent.setClass(this, login.class);
		intent.putExtra("uid", uid);
		startActivity(intent);
	}

	protected void onDestroy() {
		super.onDestroy();
		recycle(rootLayout);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static BitmapDrawable decodeBitmapDrawable(Context con, int img) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel against four for ARGB_8888, and inScaled false keeps
		// the resource's own pixel size.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inScaled = false;
		options.inSampleSize = 1;
		options.inPurgeable = true;
		options.inJustDecodeBounds = false;
		options.inInputShareable = true;
		Bitmap bitmap = BitmapFactory.decodeResource(con.getResources(), img, options);
		// large images are decoded again at half size
		if ((bitmap.getWidth() >= 400) && (bitmap.getHeight() >= 200)) {
			// Example: an 800x480 image is decoded at full size and then again as 400x240; a
			// 640x160 image stays full size because its height is under 200.
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeResource(con.getResources(), img, options);
		}

		return new BitmapDrawable(con.getResources(), bitmap);
	}
	
	public static void saveOnlineNums(Context con){
		SharedPreferences gamepreferences = con.getSharedPreferences(
				"Moto3DActivity", Context.MODE_PRIVATE);

		ArrayList propList = GameData.getInstance().getPropList();
		// Each prop whose code matches one of the first four propCodes has its owned count
		// committed under the matching key. Props that match none write nothing, and keys for
		// props missing from the list keep their old values.
		for (int i = 0; i < propList.size(); i++) {
			if (((ItemInfo) propList.get(i)).code
					.equals(GameConfig.propCodes[0])) {
				gamepreferences.edit()
						.putInt("boost_online_num",
								((ItemInfo) propList.get(i)).owned)
						.commit();
			}
			if (((ItemInfo) propList.get(i)).code
					.equals(GameConfig.propCodes[1])) {
				gamepreferences.edit()
						.putInt("miss_online_num",
								((ItemInfo) propList.get(i)).owned)
						.commit();
			}
			if (((ItemInfo) propList.get(i)).code
					.equals(GameConfig.propCodes[2])) {
				gamepreferences.edit()
						.putInt("miss2_online_num",
								((ItemInfo) propList.get(i)).owned)
						.commit();
			}
			if (((ItemInfo) propList.get(i)).code
					.equals(GameConfig.propCodes[3])) {
				gamepreferences.edit()
						.putInt("mines_online_num",
								((ItemInfo) propList.get(i)).owned)
						.commit();
			}
		}
	}

	public static void releaseImageView(ImageView img) {
		// Both drawables are read before the view is cleared, so their bitmaps can still be
		// recycled after detaching; a drawable that is not a BitmapDrawable makes the cast throw.
		BitmapDrawable background = (BitmapDrawable) img.getBackground();
		BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
		img.setBackgroundResource(0);
		img.setImageResource(0);
		if (background != null) {
			background.setCallback(null);
			background.getBitmap().recycle();
		}

		if (drawable != null) {
			drawable.setCallback(null);
			drawable.getBitmap().recycle();
		}
	}

	/**
	 * 加载加载中图片
	 */
	public static BitmapDrawable loadLoadingDrawable(Context con,int img) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inScaled = false;
		options.inSampleSize = 1;
		options.inPurgeable = true;
		options.inJustDecodeBounds = false;
		options.inInputShareable = true;
		// Decodes load_load with the same options as decodeBitmapDrawable, but with no half-size
		// second pass.
		Bitmap bitmap = BitmapFactory.decodeResource(con.getResources(),
				R.drawable.load_load, options);
		return new BitmapDrawable(con.getResources(), bitmap);
	}

	public static void recycle(View v) {
		if (v != null) {
			BitmapDrawable background = (BitmapDrawable) v.getBackground();
			v.setBackgroundResource(0);
			if (background != null) {
				background.setCallback(null);
				background.getBitmap().recycle();
			}
		}

		System.gc();
	}

	public final void saveUserRecord(String account, String nick, Context con,
			int score, int gold, int golden) {
		SharedPreferences gamepreferences = con.getSharedPreferences(
				"Moto3DActivity", Context.MODE_PRIVATE);
		String ullist = gamepreferences.getString("uList", "");
		// The leading commas line the search up with the start of an entry, so account 9 matches
		// "9#..." but not "19#...".
		if (GameConfig.contains("," + ullist, "," + account + "#")) {
			String[] entries = ullist.split(",");
			String saveList = account + "#" + nick + "#";
			String noChangeList = "";
			// Example: uList "7#a#1#2#3,9#b#4#5#6," with account 9, nick c and values 10, 20, 30
			// gives "9#c#10#20#30,7#a#1#2#3,"; the updated entry moves to the front and the others
			// keep their order.
			for (int i = 0; i < entries.length; i++) {
				if (entries[i].startsWith(account + "#")) {
					entries[i].split("#");
					saveList = saveList + score + "#" + gold + "#" + golden
							+ ",";
				} else {
					noChangeList = noChangeList + entries[i] + ",";
				}
			}

			this.uList = saveList + noChangeList;
		} else {
			// A new account's entry goes in front of the old list.
			this.uList = account + "#" + nick + "#" + score + "#" + gold + "#"
					+ golden + "," + ullist;
		}

		gamepreferences.edit().putString("uList", this.uList).commit();
	}
}
