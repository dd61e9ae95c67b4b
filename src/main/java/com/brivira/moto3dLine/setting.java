package com.brivira.moto3dLine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;

/**
 * Settings screen opened from the room menu.
 */
public class setting extends Activity {
	Context context = this;
	SharedPreferences prefs;
	LinearLayout rootLayout;
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			goBack();
		}
	};

	final void goBack() {
		GameConfig.exitToMain(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		MyApplication.getInstance().addActivity(this);
		getWindow().addFlags(128);
		prefs = getSharedPreferences("Moto3DActivity", 0);
		rootLayout = (LinearLayout) findViewById(R.id.online_setting_bg);
		rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(context, R.drawable.ui_setting_bg));
		((TextView) findViewById(R.id.online_setting_text)).setText(getString(R.string.app_name));
		findViewById(R.id.login_back).setOnClickListener(clickListener);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		super.onDestroy();
		changeAcc.recycle(rootLayout);
	}
}
