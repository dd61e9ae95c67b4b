/*
 * Shows one line of text over a decoded background, with a back image. Both the back image and the
 * Back key leave through GameConfig.exitToMain, which may reopen the room list, car select or
 * ranking. The line comes from text(), so a subclass can change it.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;

/**
 * Events screen opened from the room menu.
 */
public class Activities extends Activity {
	Context context = this;
	SharedPreferences prefs;
	LinearLayout rootLayout;
	/**
	 * The listener is given this activity so that it can call goBack.
	 */
	View.OnClickListener clickListener = new ActivitiesClickListener(this);

	final void goBack() {
		GameConfig.exitToMain(this);
	}

	/** The line the screen shows; the settings and customer-service screens show theirs. */
	String text() {
		return "暂无活动.";
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities);
		// Registering with MyApplication lets its exit() close this screen together with the
		// others.
		MyApplication.getInstance().addActivity(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = getSharedPreferences("Moto3DActivity", MODE_PRIVATE);
		rootLayout = (LinearLayout) findViewById(R.id.online_activities_bg);
		rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(context, R.drawable.ui_setting_bg));
		((TextView) findViewById(R.id.online_activities_text)).setText(text());
		findViewById(R.id.login_back).setOnClickListener(clickListener);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			// Returning true consumes Back, so the default handling does not run as well as
			// exitToMain's own finish.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the decodeBitmapDrawable call in onCreate that set rootLayout's background.
		changeAcc.recycle(rootLayout);
	}
}
