package com.brivira.moto3dLine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.textfilter.GlobalConfig;
import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;

/**
 * Customer service: shows the service phone line.
 */
public class kefu extends Activity {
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
		setContentView(R.layout.kefu);
		MyApplication.getInstance().addActivity(this);
		getWindow().addFlags(128);
		prefs = getSharedPreferences("Moto3DActivity", 0);
		rootLayout = (LinearLayout) findViewById(R.id.online_kefu_bg);
		rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(context, R.drawable.ui_setting_bg));
		((TextView) findViewById(R.id.online_kefu_text)).setText(GlobalConfig.customerServicePhone);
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
