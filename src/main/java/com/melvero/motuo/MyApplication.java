package com.melvero.motuo;

import android.app.Activity;
import android.app.Application;

import com.brivira.moto3dLine.CmccLogo;
import com.gamelib.online.AppInfo;

import java.util.ArrayList;

/**
 * The application: creates the app info the payment set-up is given, and keeps the open activities so
 * that leaving the game closes them all.
 */
public class MyApplication extends Application {
	private static MyApplication instance;
	private ArrayList<Activity> activities = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	public void onCreate() {
		super.onCreate();
		// Null until onCreate runs; activities rely on it being set first.
		instance = this;
		CmccLogo.callback = new AppInfo(this, CmccLogo.gameName, CmccLogo.vendorName, CmccLogo.channelId,
				CmccLogo.contactPhone, CmccLogo.versionName, CmccLogo.extraParam);
	}

	public void addActivity(Activity activity) {
		// An activity that registers again is not added twice.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/** Finishes every activity that was added and ends the process's screens. */
	public void exit() {
		for (Activity activity : activities) {
			// Activities already finishing are skipped, so finish is not called twice.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Drops the references so finished activities are not kept.
		activities.clear();
	}
}
