/*
 * Game-side payment helper kept as a static singleton: the constructor registers itself in
 * instance, which other billing classes use to reach the Activity. orderProduct maps a price
 * string to a pay code and starts an order, shengxiao credits money, items or track unlocks for a
 * price, and showUnlockDialog offers to spend in-game money on unlocking all tracks. Rewards are
 * stored through MoneyPrefs and mirrored into the GameConfig counts.
 */
package com.zenvafen.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.sdk.core.prize.ActivityConfig;
import com.a.prize.PayManager;
import com.a.textfilter.AppUtils;
import com.melvero.motuo.Moto3DActivity;
import com.brivira.moto3dLine.GameConfig;
import com.melvero.motuo.prefs.MoneyPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

public final class PayUtil {

	public static String token, appName, channel;

	public static PayUtil instance;

	public Activity activity;

	public PayUtil(Activity activity) {
		this.activity = activity;
		// A later construction replaces the instance that ChargeManager, ChargeTask and
		// SettingDbHelper read.
		instance = this;
		// the track gates read the unlock that was saved under these keys
		GameConfig.freeLevelCount = MoneyPrefs.getInt("unlockedtracks", GameConfig.freeLevelCount);
		GameConfig.freeTrackCount = MoneyPrefs.getInt("unlockedsolotracks", GameConfig.freeTrackCount);
	}

	String extra;
	String mark;
	MessageHandler handler;
	String resultText = "";
	String errorText = "";
	long lastTime = 0;
	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, that is thirty minutes.
	 */
	long interval = 30 * 60 * 1000;
	public String gameName = "3D暴力摩托";

	String checkUrl = "http://www.baidu.com";
	/**
	 * In milliseconds: 7 * 1000 = 7000.
	 */
	int timeout = 7 * 1000;
	String pingUrl = "http://www.baidu.com";
	public String title;

	/**
	 * Null becomes an empty string; the text is trimmed and URL-encoded as UTF-8, and it stays
	 * unencoded if UTF-8 is unsupported.
	 */
	private static String encode(String text) {
		if (text == null)
			text = "";
		try {
			text = URLEncoder.encode(text.trim(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return text;
	}

	private static String md5(String sourceString) {
		String resultString = null;
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		// Each char is cast to a byte, so only its low 8 bits are hashed and characters above 255
		// lose their high bits.
		char[] c = sourceString.toCharArray();
		byte[] b = new byte[c.length];
		for (int i = 0; i < c.length; i++) {
			b[i] = (byte) c[i];
		}
		byte[] md5b = messageDigest.digest(b);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < md5b.length; i++) {
			// Masking gives 0..255 and small values are zero-padded, so 0x0a prints as "0a" and
			// the result is 32 hex digits.
			int x = md5b[i] & 255;
			if (x < 16) {
				buffer.append("0");
			}
			buffer.append(Integer.toHexString(x));
		}
		resultString = buffer.toString();
		return resultString;
	}

	/**
	 * Credits the reward for a completed price string; at most one branch matches, and an unknown
	 * price changes nothing. The prices 4, 10, 15, 20 and 30 add price * 10000 money, tripled when
	 * the pay status is "song": "15" adds 150000, or 450000 when tripled. onChargeSuccess then
	 * sets the status to "no", so the triple applies once. A null price throws
	 * NullPointerException.
	 */
	public final void shengxiao(String mark, String orderId, String money,
			String activityId, String activityName, String channel) {
		Log.i("msg", "参数" + mark + "   " + orderId + "   " + money + "   "
				+ activityId + "   " + activityName + "   " + channel);
		if (money.equals("10")) {
			Log.i("msg", "pay 10");
			int addedMoney = 100000;
			if (PayManager.getInstance().getPayStatus().equals("song")) {
				addedMoney = 300000;
				instance.onChargeSuccess(2);
			}
			MoneyPrefs.putInt("money", MoneyPrefs.getInt(
					"money", 0) + addedMoney);

			Moto3DActivity.sdkHelper.report("paycash", "paycash", "10");
		}
		if (money.equals("15")) {
			Log.i("msg", "pay 15");
			int addedMoney = 150000;
			if (PayManager.getInstance().getPayStatus().equals("song")) {
				addedMoney = 450000;
				instance.onChargeSuccess(2);
			}
			MoneyPrefs.putInt("money", MoneyPrefs.getInt(
					"money", 0) + addedMoney);
			Moto3DActivity.sdkHelper.report("paycash", "paycash", "15");
		}
		if (money.equals("20")) {
			Log.i("msg", "pay 20");
			int addedMoney = 200000;
			if (PayManager.getInstance().getPayStatus().equals("song")) {
				addedMoney = 600000;
				instance.onChargeSuccess(2);
			}
			MoneyPrefs.putInt("money", MoneyPrefs.getInt(
					"money", 0) + addedMoney);
			Moto3DActivity.sdkHelper.report("paycash", "paycash", "20");
		}
		if (money.equals("30")) {
			Log.i("msg", "pay 30");
			int addedMoney = 300000;
			if (PayManager.getInstance().getPayStatus().equals("song")) {
				addedMoney = 900000;
				instance.onChargeSuccess(2);
			}
			MoneyPrefs.putInt("money", MoneyPrefs.getInt(
					"money", 0) + addedMoney);
			Moto3DActivity.sdkHelper.report("paycash", "paycash", "30");
		}
		// Unlocks all tracks by storing 1000 for both counts, and also adds 1000 money.
		if (money.equals("6")) {
			Log.i("msg", "pay 6");
			MoneyPrefs.putInt("unlockedtracks", 1000);
			MoneyPrefs.putInt("unlockedsolotracks", 1000);
			GameConfig.freeLevelCount = 1000;
			GameConfig.freeTrackCount = 1000;
			MoneyPrefs.putInt("money", MoneyPrefs.getInt(
					"money", 0) + 1000);
		}
		// Adds 30000 money and one of each of four items, then stores today's date from
		// AppUtils.getTodayDate(0) parsed as an int, which throws if that text is not numeric.
		if (money.equals("2")) {
			Log.i("msg", "pay 2");
			MoneyPrefs.putInt("money", MoneyPrefs.getInt(
					"money", 0) + 30000);
			MoneyPrefs.putInt("mines_num", MoneyPrefs.getInt(
					"mines_num", 0) + 1);
			MoneyPrefs.putInt("miss2_num", MoneyPrefs.getInt(
					"miss2_num", 0) + 1);
			MoneyPrefs.putInt("miss_num", MoneyPrefs.getInt(
					"miss_num", 0) + 1);
			MoneyPrefs.putInt("boost_num", MoneyPrefs.getInt(
					"boost_num", 0) + 1);
			MoneyPrefs.putInt("send_date",
					Integer.parseInt(AppUtils.getTodayDate(0)));

			Moto3DActivity.sdkHelper.report("cash_send", "cash_send", "2");

		}
		if (money.equals("4")) {
			Log.i("msg", "pay 4");
			int addedMoney = 40000;
			if (PayManager.getInstance().getPayStatus().equals("song")) {
				addedMoney = 120000;
				instance.onChargeSuccess(2);
			}
			MoneyPrefs.putInt("money", MoneyPrefs.getInt(
					"money", 0) + addedMoney);
			Moto3DActivity.sdkHelper.report("paycash", "paycash", "4");
		}
	}

	/**
	 * Only starts an order through Moto3DActivity with the pay code for the price; it credits
	 * nothing itself, and a price other than 2, 4, 6, 10, 15, 20 or 30 starts no order.
	 */
	public final void orderProduct(String mark, String orderId, String money,
			String activityId, String activityName, String channel) {
		if (money.equals("2")) {

			Moto3DActivity.order(Moto3DActivity.context,
					Moto3DActivity.mListener, "YOUR_PAYCODE_07");
		}
		if (money.equals("4")) {

			Moto3DActivity.order(Moto3DActivity.context,
					Moto3DActivity.mListener, "YOUR_PAYCODE_01");
		}
		if (money.equals("6")) {

			Moto3DActivity.order(Moto3DActivity.context,
					Moto3DActivity.mListener, "YOUR_PAYCODE_06");
		}
		if (money.equals("10")) {

			Moto3DActivity.order(Moto3DActivity.context,
					Moto3DActivity.mListener, "YOUR_PAYCODE_02");
		}
		if (money.equals("15")) {

			Moto3DActivity.order(Moto3DActivity.context,
					Moto3DActivity.mListener, "YOUR_PAYCODE_03");
		}
		if (money.equals("20")) {

			Moto3DActivity.order(Moto3DActivity.context,
					Moto3DActivity.mListener, "YOUR_PAYCODE_04");
		}
		if (money.equals("30")) {

			Moto3DActivity.order(Moto3DActivity.context,
					Moto3DActivity.mListener, "YOUR_PAYCODE_05");


		}

	}

	public final void onResult(final boolean success, String failId,
			String orderId, String channelId, int currency, String consumeCode,
			String md5, String extra2) {
	}

	/**
	 * Builds and shows a modal dialog quoting the current money balance; setCancelable(false)
	 * leaves only the two buttons to close it, and as an AlertDialog it must be shown from the UI
	 * thread.
	 */
	public final void showUnlockDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("全部赛道解锁");

		String message = "该赛道还没有开启，开启所有赛道，需要10万训练分兑换，您现在拥有【"
				+ MoneyPrefs.getInt("money", 0)
				+ "】训练分,是否立即兑换【开启所有赛道】道具?感谢支持正版!有您的支持我们将开发更优秀的游戏!";
		builder.setMessage(message);

		builder.setPositiveButton("立即开启", new ConfirmClickListener(this));
		builder.setNegativeButton("取消", new CancelClickListener(this));
		builder.setOnKeyListener(new BackKeyListener(this));
		builder.setCancelable(false);
		AlertDialog alert = builder.create();
		alert.show();
		Log.i("msg", "hehe a()");
	}

	/**
	 * Sets the pay status to "no" so the tripled bonus is not granted again, records participation
	 * under "isActivity" plus the activity id and shows a toast; any exception is only printed.
	 */
	final void onChargeSuccess(int type) {
		try {
			PayManager.getInstance().setPayStatus("no");
			ActivityConfig config = PayManager.getInstance().activityConfig;
			MoneyPrefs.putBoolean("isActivity" + ActivityConfig.activityId, true);
			Toast.makeText(this.activity,
					"恭喜,您参与本次充值大回馈成功,获得3倍充值金币并开启充值特权!",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
