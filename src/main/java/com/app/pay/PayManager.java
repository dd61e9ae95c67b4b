/*
 * Runs an in-app purchase around one shared instance and static state. The constructor records the
 * context and itself and points both server URLs at the configured host. startPurchase looks up
 * the product code in a fixed table, gathers device details, and either sends a request over the
 * game connection (gameType "netgame") or builds orderUrl and posts OrderRequestTask to its
 * handler. fetchOrder then parses the JSON reply, stores orderId and serviceId, and sends message
 * 100 to PayCallbackHandler. The constructor must run before any static method that reads
 * appContext.
 */
package com.app.pay;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.gamelib.online.AppInfo;
import com.a.prize.BuyDialog;
import com.a.textfilter.AppUtils;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.QueryStringParser;
import com.melvero.motuo.prefs.MoneyPrefs;
import com.brivira.moto3dLine.CmccLogo;
import com.melvero.motuo.R;
import com.sdk.core.prize.ActivityConfig;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PayManager {

	/**
	 * Set by every constructor call, so the latest PayManager wins; CashPurchaseHandler reaches
	 * purchases through this field.
	 */
	public static PayManager instance;

	public static AppInfo settings;

	public static Context appContext;
	
	public static String gameType;
	
	private static String price;

	private static long lastCallbackTime = 0;
	
	private static String companyName = "示例企业";

	private static String servicePhone = "000 000 0000";

	/**
	 * Holds the service id found by startPurchase; onPayResponse passes it to showPayResult.
	 */
	public static String payCode;
	
	static String chargeCode;
	
	static String userId;
	
	public static String extraInfo = "";

	/**
	 * Created on the constructing thread, so orderRunnable, and with it fetchOrder, runs on that
	 * thread's looper.
	 */
	final Handler handler;

	final Runnable orderRunnable;

	/**
	 * orderId and serviceId are written by fetchOrder just before message 100 is sent, and read by
	 * PayCallbackHandler.
	 */
	public String orderId;

	public String serviceId;

	String orderUrl;

	private Handler callbackHandler;

	final Handler purchaseHandler;

	public PayManager(Context context, AppInfo settings) {
		this.handler = new Handler();
		this.orderRunnable = new OrderRequestTask(this);
		this.callbackHandler = new PayCallbackHandler(this);
		this.purchaseHandler = new CashPurchaseHandler(this);
		appContext = context;
		PayManager.settings = settings;
		instance = this;
		// the order and coin-notice hosts are this machine's server setting
		String host = "//" + context.getString(R.string.server_host);
		addCoinUrl = addCoinUrl.replaceFirst("//[^:/]+", host);
		createOrderUrl = createOrderUrl.replaceFirst("//[^:/]+", host);

	}

	static String addCoinUrl	= "http://203.0.113.1:80/androidpay/addjh.jsp";
	/**
	 * Blocking GET that reports the device to addCoinUrl; appContext must already be set by the
	 * constructor.
	 */
	public static void notifyServer() {
		HttpClient httpClient = new DefaultHttpClient();
		// Connect and read timeouts for HttpClient, in milliseconds: 5 seconds each.
		httpClient.getParams().setParameter(
				"http.connection.timeout", 5000);
		httpClient.getParams().setParameter(
				"http.socket.timeout", 5000);
		String url = addCoinUrl
				+ "?appid="
				+ CmccLogo.appId
				+ "&imei="
				+ ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()
				+ "&imsi="
				+ ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()
				+ "&gamename=netmoto3d";
		HttpGet httpGet = new HttpGet(url);
		try {
			// The response body is not read, and failures are only printed, so callers get no
			// success or failure signal.
			httpClient.execute(httpGet).getEntity();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Marks the activity as joined by storing true under "isActivity" plus the activity id, and
	 * shows a toast; any exception is printed and swallowed.
	 */
	static void showRechargeSuccess(int count) {
		try {
			com.a.prize.PayManager.getInstance().setPayStatus("no");
			BuyDialog buyDialog = com.a.prize.PayManager.getInstance().buyDialog;
			MoneyPrefs.putBoolean("isActivity" + ActivityConfig.activityId, true);
			Toast.makeText(appContext,
					"恭喜,您参与本次充值大回馈成功,获得3倍充值金币并开启充值特权!",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only ok == 1 acts: it closes the progress dialog and shows the result for the reply's
	 * orderid with the stored payCode.
	 */
	public static void onPayResponse(QueryStringParser result) {
		int ok = result.getInt("ok");
		String msg = result.getString("msg");
		switch (ok) {
		case 1:
			AppUtils.dismissProgressDialog();
			showPayResult(appContext, result.getString("orderid"), payCode);
			break;
		}
	}

	public static void showPayResult(Context context, String orderId, String serviceId) {
	}

	/**
	 * Each row is {pay code, name, third value, price}; in every row the third value is 100 times
	 * the price. Lookups read only the code and price columns.
	 */
	static String[][] PRODUCTS = new String[][] {
			new String[] { "130219103543", "3D暴力摩托-50金5元", "500", "5" },
			new String[] { "130219103230", "3D暴力摩托-30金3元", "300", "3" },
			new String[] { "130219103814", "3D暴力摩托-80金8元", "800", "8" },
			new String[] { "130219104001", "3D暴力摩托-百金10元", "1000", "10" },
			new String[] { "130219103007", "3D暴力摩托-20金2元", "200", "2" },
			new String[] { "130219104223", "3D暴力摩托-150g15", "1500","15" },
			new String[] { "130219103353", "3D暴力摩托-40金4元", "400", "4" },
			new String[] { "130219104627", "3D暴力摩托-开启全部6元", "600", "6" },
			new String[] { "130219102804", "3D暴力摩托-1金0.1元", "10", "0.1" },
			new String[] { "130219103702", "3D暴力摩托-60金6元", "600", "6" },
			new String[] { "131224019916", "首充礼包", "10", "0.1" },
			};

	/**
	 * Works as a membership test: returns the code itself if a row matches, otherwise ""; for
	 * example "131224019916" returns itself.
	 */
	private static String findProductId(String productId) {
		for (int i = 0; i < PRODUCTS.length; i++)
			if (PRODUCTS[i][0].equals(productId))
				return PRODUCTS[i][0];
		return "";
	}

	/**
	 * Returns the price column of the first matching row, or "" for an unknown code.
	 */
	private static String findProductPrice(String productId) {
		for (int i = 0; i < PRODUCTS.length; i++)
			if (PRODUCTS[i][0].equals(productId))
				return PRODUCTS[i][3];
		return "";
	}

	/**
	 * Expects a JSON object whose "ok", "orderid" and "serviceid" values are arrays, and reads
	 * element 0 of each. JSON errors are caught inside, network errors outside.
	 */
	public final void fetchOrder(String url) {
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(
				"http.connection.timeout", 5000);
		httpClient.getParams().setParameter(
				"http.socket.timeout", 5000);

		HttpGet httpGet = new HttpGet(url);

		HttpEntity entity = null;
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			entity = httpResponse.getEntity();
			if (entity != null) {
				// EntityUtils decodes the body with the entity's charset, or ISO-8859-1 if none is
				// declared.
				String result = EntityUtils.toString(entity);
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray okArray = jsonObject.getJSONArray("ok");
					AppUtils.dismissProgressDialog();
					String ok = okArray.getString(0);
					if (ok.equals("1")) {
						 JSONArray orderIdArray =
						 jsonObject.getJSONArray("orderid");
						 JSONArray serviceIdArray =
						 jsonObject.getJSONArray("serviceid");
						 orderId = orderIdArray.getString(0);
						 serviceId = serviceIdArray.getString(0);
						 // Sending the message hands showPayResult to callbackHandler's thread
						 // instead of calling it here.
						 callbackHandler.sendEmptyMessage(100);
						 
					} else {
						// On any ok other than "1", the first "orderid" entry is shown as the
						// toast text.
						JSONArray msgArray = jsonObject.getJSONArray("orderid");
						Toast.makeText(appContext, msgArray.getString(0), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The finally block still runs after this return, so the connection manager is shut
			// down and the dialog closed on every path.
			return;
		} catch (Exception e) {
			AppUtils.dismissProgressDialog();
			e.printStackTrace();
		} finally {
			AppUtils.dismissProgressDialog();
			httpClient.getConnectionManager().shutdown();
		}
	}

	public final void startPurchase(String payCode, String userId, String price, 
			String payName, String gameType, String extraInfo) {
		
		chargeCode = payCode;
		PayManager.userId = userId;
		PayManager.gameType = gameType;
		// extraInfo is static, so this write is shared by every instance.
		this.extraInfo = extraInfo;
		
		// An unknown code leaves price as "".
		PayManager.price = findProductPrice(payCode);
		String gameCode = AppUtils.readAssetText(appContext, "premessable.txt");

		WifiInfo wifiInfo = ((WifiManager) appContext
				.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		String macAddress = "";
		// The MAC address falls back to "" when Wi-Fi reports none.
		if (wifiInfo.getMacAddress() == null) {
			macAddress = "";
		} else {
			macAddress = wifiInfo.getMacAddress();
		}
		String ipAddress = AppUtils.getLocalIpAddress();
		
		// An unknown code gives "", so the request carries an empty serviceid.
		String serviceId = findProductId(chargeCode);
		
		String imei = ((TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		String appVersion = AppInfo.getVersionName();

		PayManager.payCode = serviceId;

		// Values are joined as they are; only the ipaddress in the URL branch is encoded.
		String message = "225"
				     + "&uid=" + userId 
		             + "&serviceid=" + serviceId 
		             + "&channelid=" + gameCode 
				     + "&imei=" + imei
				     + "&appversion=" + appVersion 
				     + "&macaddress=" + macAddress
		             + "&gid=" + "41";
		// gameType must be non-null, or equals throws.
		if (gameType.equals("netgame")) {
			AppUtils.showProgressDialog(appContext, "请求数据...");
			GlobalConfig.getInstance().getConnectionManager().sendWithProcessor(message, null);
		} else {
			AppUtils.showProgressDialog(appContext, "请求数据...");
			orderUrl = createOrderUrl 
					   + "?uid=" + userId 
					   + "&serviceid=" + serviceId 
					   + "&channelid=" + gameCode
					   + "&imei=" + imei 
					   + "&appversion=" + appVersion 
					   + "&macaddress=" + macAddress
					   + "&gid=" + "41" + "&ipaddress=" + android.net.Uri.encode(ipAddress);
			
			try {
				// post only queues the task and returns; fetchOrder runs later on the handler's
				// looper.
				this.handler.post(this.orderRunnable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建订单接口
	 */
	public static String createOrderUrl = "http://203.0.113.2:80/aoy_wo/callback_client_create_order.jsp";
}
