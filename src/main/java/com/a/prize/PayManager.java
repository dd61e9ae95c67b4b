package com.a.prize;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.melvero.motuo.MyApplication;
import com.sdk.core.prize.ActivityConfig;

/**
 * 充值大回馈: state of the recharge-bonus campaign; "song" while a charge earns triple coins,
 * "no" once the bonus has been taken.
 */
public final class PayManager {
	private static PayManager instance;
	/** True while the phone-number prize dialog may submit. */
	public static boolean ready = false;
	/** OS code handed to the activity SDK with a phone number. */
	public static int sdkVersion = 1;
	public ActivityConfig activityConfig;
	public BuyDialog buyDialog;
	/**
	 * Starts as "no", so no bonus is pending until setPayStatus changes it.
	 */
	private String payStatus = "no";

	/**
	 * Created on first call; every later call returns that same instance.
	 */
	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	public final String getPayStatus() {
		return payStatus;
	}

	public final void setPayStatus(String status) {
		payStatus = status;
	}

	/** Shows a short toast on the main thread; SDK callbacks may come from any thread. */
	public static void showToast(final String text) {
		// A Handler on the main looper lets callers on threads without a looper show the toast.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
