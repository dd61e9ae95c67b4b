/*
 * Lazily created singleton around the shared GameClient. getInstance creates both and sets a
 * default endpoint, and registerCallbacks attaches the list, phone-submit and activity handlers.
 * init retargets the endpoint from a string resource and requests the activity list. getInstance
 * must run before submitPhoneInfo, init or registerCallbacks, because only it sets the client
 * field.
 */
package com.a.prize;

import android.content.Context;

import com.nortetra.GameClient;
import com.nortetra.pojo.activity.GameActivity;

import java.util.HashMap;

public final class GameActivityManager {
	private static GameActivityManager instance = null;
	/**
	 * Keyed by Integer activity type, filled by ActivityListCallback.
	 */
	HashMap activityMap = new HashMap();
	Context context;
	private static GameClient client;

	public static GameActivityManager getInstance() {

		if (instance == null) {
			instance = new GameActivityManager();
			client = GameClient.getInstance().run();
			client.setURL("http://203.0.113.10:85/client/index.jsp");
		}

		return instance;
	}

	/**
	 * Static, so it uses the client that getInstance created; a call before getInstance fails on
	 * the null client.
	 */
	public static void submitPhoneInfo(String cellphone, String imei, int os,
			String channelNo) {
		client.submitPhoneInfo(cellphone, imei, os, channelNo);
	}

	/**
	 * Returns null when no activity of that type has been delivered yet.
	 */
	public final GameActivity getActivity(int type) {
		return (GameActivity) activityMap.get(Integer.valueOf(type));
	}

	public final void init(Context context, String channelNo, int os,
			String cellphone, String imei) {
		this.context = context;
		// The server setting points the fixed address above at this machine before the first request.
		client.setURL("http://" + context.getString(com.melvero.motuo.R.string.server_host) + ":85/client/index.jsp");
		client.getAllActivityList(channelNo, cellphone, os, imei
				);
	}

	public final void registerCallbacks() {

		client.doAllActivityList(new ActivityListCallback(this));
		client.doSubmitPhoneInfo(new PhoneSubmitCallback(this));
		client.doGameActivity(new ActivityCallback(this));
	}
}
