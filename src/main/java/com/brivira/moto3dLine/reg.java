/*
 * Builds the registration screen: the face image and the back and create buttons all report to
 * RegClickListener. The face chosen in the popup is held in selectedFace, which stays -1 until
 * selectFace runs, and highlightFace marks it among faceViews. Leaving by back button or back key
 * always closes this screen and starts login again.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;

/**
 * Registration: nickname, password twice and a face picked in the selectface_pop popup.
 */
public class reg extends Activity {
	/** The ten faces, in the order of face0..face9 and of the server's image index. */
	static int[] faceIds = { R.drawable.face0, R.drawable.face1, R.drawable.face2, R.drawable.face3,
			R.drawable.face4, R.drawable.face5, R.drawable.face6, R.drawable.face7, R.drawable.face8,
			R.drawable.face9 };

	Context context = this;
	SharedPreferences prefs;
	LinearLayout rootLayout;
	ImageView faceImage;
	EditText unameText;
	EditText upassText;
	EditText upass2Text;
	LinearLayout face0, face1, face2, face3, face4, face5, face6, face7, face8, face9;
	/**
	 * Not set in onCreate; selectFace passes it to highlightFace, which walks it, so it must be
	 * filled before a face is chosen.
	 */
	LinearLayout[] faceViews;
	int selectedFace = -1;
	LoadingScreen popup = new LoadingScreen();
	View.OnClickListener clickListener = new RegClickListener(this);

	/** Marks face n in the popup as the chosen one. */
	static void highlightFace(LinearLayout[] views, int n) {
		for (int i = 0; i < views.length; i++) {
			// Only view n gets the highlight colour and every other view is cleared, so an n
			// outside the range clears all of them.
			views[i].setBackgroundColor(i == n ? 0xffffcc00 : Color.TRANSPARENT);
		}
	}

	final void selectFace(int n) {
		selectedFace = n;
		highlightFace(faceViews, n);
	}

	final void goBack() {
		// Finish comes before starting login; the intent carries no uid extra, so login's account
		// field keeps its layout text.
		finish();
		Intent intent = new Intent();
		intent.setClass(this, login.class);
		startActivity(intent);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg);
		MyApplication.getInstance().addActivity(this);
		prefs = getSharedPreferences("Moto3DActivity", MODE_PRIVATE);
		rootLayout = (LinearLayout) findViewById(R.id.reg_bg);
		rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(this, R.drawable.online_login_bg));
		faceImage = (ImageView) findViewById(R.id.reg_uface);
		faceImage.setOnClickListener(clickListener);
		findViewById(R.id.login_back).setOnClickListener(clickListener);
		findViewById(R.id.reg_sex_creat).setOnClickListener(clickListener);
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
