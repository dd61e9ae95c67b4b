/*
 * Process-wide singleton holding the app context, the single MessageListener, the
 * ConnectionManager, the cached user account and many static flags and constants. Its constructor
 * reads the server host setting, creates the connection manager and a MessageDispatcher, then
 * starts IpConfigLoader on a new thread to fill in host, port and appId. Password recovery sends
 * its request from a RequestTask thread, and the reply comes back through messageHandler to
 * PasswordRecoveryHandler, which writes into passwordInput.
 */
package com.a.textfilter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

import com.game.response.GameRequests;
import com.melvero.motuo.R;

public final class GlobalConfig {
	public static String defaultCode = "12114";
	public static String customerServicePhone = "7*12客服电话：010-55500000";
	public static String networkErrorMessage = "网络连接失败,请检查网络设置或稍后再试。"
			+ customerServicePhone;

	public static long minIntervalMs = 200;
	public Context appContext;
	private MessageListener listener;
	public boolean enabled = true;
	public boolean paused = false;
	ConnectionManager connectionManager;
	public static boolean busy = false;
	public static int connectStage = 0;
	public static int retryCount = 0;
	public static boolean loading = false;
	public static boolean autoRetry = true;
	public static boolean autoReconnect = true;
	// 用户信息
	UserInfo accountInfo;
	public static GlobalConfig instance;
	/** The server setting (R.string.server_host); it replaces every fixed host of the client. */
	public static String serverHost;

	/**
	 * A second construction throws; instance is set before IpConfigLoader starts because that
	 * loader reads it through getInstance.
	 */
	public GlobalConfig(Context context) {
		if (instance != null) {
			throw new RuntimeException("GlobalCfg 已经初始化！");
		}
		this.appContext = context;
		instance = this;
		serverHost = context.getResources().getString(R.string.server_host);
		connectionManager = new ConnectionManager();
		connectionManager.host = serverHost;
		dispatcher = new MessageDispatcher();
		new Thread(new IpConfigLoader(this)).start();
	}

	public static MessageDispatcher dispatcher = null;

	public static GlobalConfig getInstance() {
		return instance;
	}

	public final ConnectionManager getConnectionManager() {
		return connectionManager;
	}

	/**
	 * Replaces the stored context and listener, and resets the dispatcher's retry counter when a
	 * dispatcher exists.
	 */
	public final void attach(Context context, MessageListener l) {
		this.appContext = context;
		this.listener = l;
		if (dispatcher != null)
			dispatcher.retryCount = 0;
	}

	protected synchronized final JSONObject parseJson(String data) {
		JSONObject jsonData = null;
		if (data != null) {
			try {
				jsonData = new JSONObject(data);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return jsonData;
	}

	public static long lastRequestTime;

	Handler messageHandler = new PasswordRecoveryHandler(this);

	public EditText passwordInput;

	/**
	 * An empty id only shows a toast; lastRequestTime is static and is updated only when a request
	 * is really sent, so refused clicks do not extend the wait.
	 */
	public final void recoverPassword(EditText id, EditText password,
			Context context) {
		this.passwordInput = password;
		String endString = id.getText().toString();
		if (endString == null || endString.equals("")) {
			Toast.makeText(appContext,
					"请在小奥号输入框内输入您要找回的小奥号.", Toast.LENGTH_LONG)
					.show();
			return;
		}
		long now = System.currentTimeMillis();
		// 两次找回请求之间至少间隔 30 秒
		if (now - lastRequestTime < 30000L) {
			Toast.makeText(appContext, "您操作过于频繁，请稍候再试。", Toast.LENGTH_LONG)
					.show();
		} else {
			lastRequestTime = now;
			String id1 = DeviceIdProvider.getDeviceId(appContext);
			String key = AppUtils.md5(id.getText().toString() + id1);
			String url = "http://www.baidu.com" + "/getpwd.jsp?uid=" + id.getText().toString()
					+ "&deviceid=" + id1 + "&key=" + key;
			url = url.replace("www.baidu.com", serverHost + ":" + connectionManager.appId);
			RequestTask task = new RequestTask(this, url);
			new Thread(task).start();
			Toast.makeText(appContext, "请求已发出,请等待服务器响应.",
					Toast.LENGTH_LONG).show();
		}
	}

	public final void removeListener(MessageListener l) {
		if (this.listener == l)
			this.listener = null;
	}

	public final Context getContext() {
		return appContext;
	}

	/**
	 * Loads the account from UserInfoStore on first use and keeps it; newAccount replaces it with
	 * an empty one.
	 */
	public synchronized final UserInfo getAccount() {
		if (accountInfo == null) {
			accountInfo = new UserInfoStore().getUserInfo();
		}
		return accountInfo;
	}

	public synchronized final UserInfo newAccount() {
		accountInfo = new UserInfo();
		return accountInfo;
	}

	/**
	 * Clears the store first; when visible is false, a copy with an empty uname is saved, so the
	 * in-memory account keeps its name.
	 */
	public final void saveAccount() {
		UserInfoStore store = new UserInfoStore();
		store.clearUserInfo();
		if (accountInfo.visible) {
			store.saveUserInfo(accountInfo);
		} else {
			UserInfo hidenInfo = accountInfo.copy();
			hidenInfo.uname = "";
			store.saveUserInfo(hidenInfo);
		}
	}

	public static String defaultPhone = "255000000";
	public static String supportPhone = "01055500000";
	public static String backupPhone = "18600000000";
	public static boolean ready = false;
	public static long lastOpenTime = 0;
	public static int versionCode = 2;
	public static String appTag = "xo" + versionCode;

	/**
	 * Unlike release, it also clears instance, so the constructor may run again and getInstance
	 * returns null to a running IpConfigLoader.
	 */
	public void destroy() {
		Log.v(logTag, "onDestory");
		instance = null;
		connectionManager.stopConnection(true);
		GameRequests.clearListener();
	}

	public void release() {
		connectionManager.stopConnection(true);
		GameRequests.clearListener();
	}

	private String logTag = "GlobalCfg";
	private String buildDate = "2013-06-7 17:00";

	public MessageListener getListener() {
		return listener;
	}
}
