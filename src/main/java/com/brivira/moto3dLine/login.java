package com.brivira.moto3dLine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.MessageListener;
import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;

import java.util.HashMap;

/**
 * Online login: account and password, guest, forgotten password, registration and the saved
 * accounts. Entering it switches the game to online mode and brings up the online client.
 */
public class login extends Activity implements MessageListener {
	Context context = this;
	SharedPreferences prefs;
	LinearLayout rootLayout;
	EditText uidText;
	EditText pwdText;
	LoadingScreen popup = new LoadingScreen();
	/**
	 * This is built before onCreate fills uidText and pwdText. It reads them only when clicked.
	 */
	View.OnClickListener clickListener = new LoginClickListener(this);

	/** A lost connection: the only way on is back to index, which drops the client. */
	static void showNetworkError(Context context, String msg) {
		// The dialog is not cancelable, so its button is the only way out.
		new AlertDialog.Builder(context)
				.setTitle("网络错误")
				.setMessage(msg)
				.setPositiveButton("确定", new IndexRedirectListener(context))
				.setOnKeyListener(new SearchKeyBlocker())
				.setCancelable(false)
				.create()
				.show();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		MyApplication.getInstance().addActivity(this);
		prefs = getSharedPreferences("Moto3DActivity", MODE_PRIVATE);
		// Online mode is switched on before the client is made or attached.
		GameConfig.onlineMode = 1;
		// IndexRedirectListener destroys the client, so it is made again when none is left.
		if (GlobalConfig.getInstance() == null) {
			new GlobalConfig(getApplicationContext());
		}
		// Passing this as the listener sends connection errors to onMessage while this screen is
		// up.
		GlobalConfig.getInstance().attach(this, this);

		rootLayout = (LinearLayout) findViewById(R.id.login_bg);
		rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(this, R.drawable.online_login_bg));
		uidText = (EditText) findViewById(R.id.login_uid);
		pwdText = (EditText) findViewById(R.id.login_pwd);
		// An account picked on changeAcc comes back here.
		if (getIntent().getStringExtra("uid") != null) {
			// Only an account passed in the "uid" extra fills the field. Otherwise the field is
			// left as laid out.
			uidText.setText(getIntent().getStringExtra("uid"));
		}
		findViewById(R.id.login_ok).setOnClickListener(clickListener);
		findViewById(R.id.login_guest).setOnClickListener(clickListener);
		findViewById(R.id.login_reg).setOnClickListener(clickListener);
		findViewById(R.id.login_forget).setOnClickListener(clickListener);
		findViewById(R.id.login_change).setOnClickListener(clickListener);
		findViewById(R.id.login_back).setOnClickListener(clickListener);
	}

	public void onMessage(String type) {
		// The login popup is closed first, so it does not sit behind the error dialog.
		popup.dismiss();
		showNetworkError(this, type);
	}

	public void onMessageData(String type, HashMap data) {
	}

	protected void onDestroy() {
		super.onDestroy();
		popup.dismiss();
		changeAcc.recycle(rootLayout);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key only closes this screen and opens no other.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
