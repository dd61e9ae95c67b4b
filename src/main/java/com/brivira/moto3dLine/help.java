/*
 * Shows the help screen. It loads the layout, registers with the application's activity list,
 * keeps the screen on and decodes a bitmap background for the root layout. The back and tech
 * images share one click listener. The back key goes to the main screen through
 * GameConfig.exitToMain. onDestroy recycles the background bitmap and asks for a garbage
 * collection.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;

import dalvik.system.VMRuntime;

public class help extends Activity {
    View.OnClickListener clickListener;
    LinearLayout rootLayout;
    ImageView techImage;

    public help() {
        // The constructor creates the listener so it exists before onCreate attaches it to both
        // images.
        this.clickListener = new HelpClickListener(this);
    }

	protected final void goBack() {
		GameConfig.exitToMain(this);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
        MyApplication.getInstance().addActivity(this);
		// setTargetHeapUtilization is a Dalvik runtime call, asking the heap to stay about
		// three-quarters full before it grows.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		rootLayout = (LinearLayout)findViewById(R.id.online_record_bg);
        rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(this, R.drawable.ui_setting_bg));
		techImage = (ImageView)findViewById(R.id.tech);
		ImageView backImage = (ImageView)findViewById(R.id.login_back);

		backImage.setOnClickListener(clickListener);
		techImage.setOnClickListener(clickListener);
	}
	
	protected void onDestroy(){
		super.onDestroy();
		// rootLayout is assigned in onCreate, so the recycle depends on onCreate having run.
		changeAcc.recycle(rootLayout);
		System.gc();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			GameConfig.exitToMain(this);
			// Returning true consumes the back key, so the default finish does not run and
			// exitToMain alone decides where to go.
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	protected void onPause() {
		super.onPause();
	}
	
	protected void onResume() {
		super.onResume();
	}
}
