/*
 * Shows the logged-in account's id, nickname and face, and stores two verify settings in the
 * Moto3DActivity preferences. onCreate reads everything from GlobalConfig's account, so the client
 * must already exist. Face, nickname, password and back clicks go to one ActivityHolder, the
 * radios to VerifyRadioListener. Nickname changes go through showNicknameDialog, whose confirm
 * listener gets the entered text, and nicknameCallback, a NickNameProcessor wrapping
 * NicknameResultCallback. A client message closes the popup and shows login's network error
 * dialog.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;
import com.a.textfilter.MessageListener;
import com.a.textfilter.UserInfo;
import com.game.response.NickNameProcessor;
import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;

import java.util.HashMap;

/**
 * Player info: nickname, face, password and the two verify options of the logged-in account.
 */
public class player_info extends Activity implements MessageListener {
	/**
	 * Shares reg's array, so a face index means the same image on both screens.
	 */
	static int[] faceIds = reg.faceIds;

	Context context = this;
	SharedPreferences prefs;
	LinearLayout rootLayout;
	TextView nicknameText;
	String nickname;
	int selectedFace;
	/**
	 * 0 for a guest, 1 for an account login, taken from GameConfig.guestMode at creation.
	 */
	int guestFlag;
	LoadingScreen popup = new LoadingScreen();
	ItemFilter nicknameCallback;
	View.OnClickListener clickListener = new ActivityHolder(this);

	/** Group 0 is "yanzheng" (friend requests need a check), group 1 "jieshou" (messages taken). */
	final void setVerifyOption(int group, int choice) {
		// Any group but 0 writes jieshou; commit writes before returning.
		prefs.edit().putInt(group == 0 ? "yanzheng" : "jieshou", choice).commit();
	}

	final void showNicknameDialog() {
		EditText edit = new EditText(this);
		new AlertDialog.Builder(this)
				.setTitle("修改昵称")
				.setView(edit)
				.setPositiveButton("确定", new NicknameConfirmListener(this, edit))
				.setNegativeButton("取消", new KeepDialogOpenListener(this))
				.create()
				.show();
	}

	final void goBack() {
		GameConfig.exitToMain(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_info);
		MyApplication.getInstance().addActivity(this);
		prefs = getSharedPreferences("Moto3DActivity", MODE_PRIVATE);
		GlobalConfig.getInstance().attach(this, this);
		nicknameCallback = new NickNameProcessor(new NicknameResultCallback(this), this);
		rootLayout = (LinearLayout) findViewById(R.id.player_info_bg);
		rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(this, R.drawable.online_login_bg));

		UserInfo account = GlobalConfig.getInstance().getAccount();
		nickname = account.uname;
		selectedFace = account.imgIndex;
		guestFlag = GameConfig.guestMode ? 0 : 1;
		((TextView) findViewById(R.id.player_uid)).setText("小奥号:" + account.uid);
		nicknameText = (TextView) findViewById(R.id.player_nickname);
		nicknameText.setText(Html.fromHtml("<u>昵称:" + nickname + "</u>"));
		ImageView faceImage = (ImageView) findViewById(R.id.reg_uface);
		// An index outside the array leaves the layout's own image in place.
		if (selectedFace >= 0 && selectedFace < faceIds.length) {
			faceImage.setImageDrawable(changeAcc.decodeBitmapDrawable(this, faceIds[selectedFace]));
		}
		faceImage.setOnClickListener(clickListener);
		nicknameText.setOnClickListener(clickListener);
		findViewById(R.id.player_pwd).setOnClickListener(clickListener);
		findViewById(R.id.login_back).setOnClickListener(clickListener);

		VerifyRadioListener radioListener = new VerifyRadioListener(this);
		int[] radios = { R.id.radio_yanzheng1, R.id.radio_yanzheng2, R.id.radio_jieshou1, R.id.radio_jieshou2 };
		// Both keys default to 0, so the first radio of each pair starts checked.
		int[] chosen = { prefs.getInt("yanzheng", 0), prefs.getInt("jieshou", 0) };
		for (int i = 0; i < radios.length; i++) {
			RadioButton radio = (RadioButton) findViewById(radios[i]);
			// Radios come in pairs: i / 2 picks the group and i % 2 the choice, so i = 3 is group
			// 1 choice 1, checked when jieshou is 1.
			radio.setChecked(chosen[i / 2] == i % 2);
			radio.setOnClickListener(radioListener);
		}
	}

	public void onMessage(String type) {
		popup.dismiss();
		login.showNetworkError(this, type);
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
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
