/*
 * Checks what PayUtil grants when IAPListener reports a billing result, and what the point unlock
 * does when points are short. setUp builds a Moto3DActivity without running its lifecycle and
 * seeds 1000 money. It then creates PayUtil, which the tests reach through PayUtil.instance, and
 * installs an AppInfo as Moto3DActivity.sdkHelper. GameConfig's free track and level counts are
 * static, so they are saved when the test object is built and restored in tearDown.
 */
package com.zenvafen.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.a.textfilter.AppUtils;
import com.brivira.moto3dLine.GameConfig;
import com.gamelib.online.AppInfo;
import com.melvero.motuo.Moto3DActivity;
import com.melvero.motuo.prefs.MoneyPrefs;
import com.zentezo.demo.IAPHandler;
import com.zentezo.demo.IAPListener;

import java.util.HashMap;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The grant and unlock rules that the SMS purchase and the point unlock rest on. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {
	private Moto3DActivity activity;
	/**
	 * JUnit builds a new instance for each test, so these hold the values from before that test
	 * ran.
	 */
	private int freeTracks = GameConfig.freeTrackCount, freeLevels = GameConfig.freeLevelCount;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Moto3DActivity.class).get();
		MoneyPrefs.init(activity);
		MoneyPrefs.putInt("money", 1000);
		new PayUtil(activity);
		Moto3DActivity.sdkHelper = new AppInfo(activity, "", "", "", "", "1.0", "");
	}

	@After
	public void tearDown() {
		GameConfig.freeTrackCount = freeTracks;
		GameConfig.freeLevelCount = freeLevels;
	}

	/** The code that IAPListener takes as paid. */
	private static final int PAID = 1001;

	/**
	 * Passes a raw map holding only "Paycode" to onBillingFinish, through a new listener and
	 * handler on each call.
	 */
	private void reportBilling(int code, String paycode) {
		HashMap result = new HashMap();
		result.put("Paycode", paycode);
		new IAPListener(activity, new IAPHandler(activity)).onBillingFinish(code, result);
	}

	@Test
	public void sixYuanTierUnlocksAllTracksAndTwoYuanTierGivesThePack() {
		// Paycode 06 adds 1000 (1000 to 2000) and raises both free counts to 1000.
		reportBilling(PAID, "YOUR_PAYCODE_06");
		assertEquals(2000, MoneyPrefs.getInt("money", -1));
		assertEquals(1000, GameConfig.freeTrackCount);
		assertEquals(1000, GameConfig.freeLevelCount);

		// Paycode 07 adds 30000 (2000 to 32000), one boost and one mine, and stores today's date
		// as send_date.
		reportBilling(PAID, "YOUR_PAYCODE_07");
		assertEquals(32000, MoneyPrefs.getInt("money", -1));
		assertEquals(1, MoneyPrefs.getInt("boost_num", 0));
		assertEquals(1, MoneyPrefs.getInt("mines_num", 0));
		assertEquals(Integer.parseInt(AppUtils.getTodayDate(0)), MoneyPrefs.getInt("send_date", 0));
	}

	@Test
	public void unpaidOrUnknownOrdersGrantNothing() {
		// An unpaid 05 and a paid but unrecognised 08 both leave money at 1000.
		reportBilling(SMSPurchase.ORDER_UNPAID, "YOUR_PAYCODE_05");
		reportBilling(PAID, "YOUR_PAYCODE_08");
		assertEquals(1000, MoneyPrefs.getInt("money", -1));
	}

	@Test
	public void unlockWithTooFewPointsKeepsThemAndTheGates() {
		PayUtil.instance.showUnlockDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the click, so the toast exists before it
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		// 1000 points are too few: the points and the free track count stay as they were, and the
		// failure toast is shown.
		assertEquals(1000, MoneyPrefs.getInt("money", -1));
		assertEquals(freeTracks, GameConfig.freeTrackCount);
		assertEquals("赛道开启失败，训练分不足无法开启。", ShadowToast.getTextOfLatestToast());
	}
}
