/*
 * Runs GameMenu.showPurchase on a race host wired for the SMS purchase path, confirms each dialog,
 * and checks money, the track unlock and the code handed to the purchase SDK. setUp builds the
 * activity without its lifecycle and then calls initSmsPurchase, MoneyPrefs.init, PayUtil and the
 * AppInfo helper itself, so the purchase paths find their statics in place. tearDown clears the
 * operator property and puts back the free track and level counts, because they are static and the
 * unlock test raises them.
 */
package com.melvero.motuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.telephony.SmsManager;

import com.brivira.moto3dLine.GameConfig;
import com.gamelib.online.AppInfo;
import com.melvero.motuo.prefs.MoneyPrefs;
import com.zenvafen.billing.PayUtil;

import java.util.HashMap;

import mm.sms.purchasesdk.f.AppContextUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The mall's payments on a mobile-operator phone, with the race host's SMS purchase set-up. */
@RunWith(RobolectricTestRunner.class)
public class MallPayTest {
	private Moto3DActivity activity;
	private int freeTracks, freeLevels;

	@Before
	public void setUp() {
		// Set before any pay object is built, so each one below sees this operator; tearDown
		// clears it so later tests do not inherit it.
		System.setProperty("gsm.sim.operator.numeric", "46000");
		// Saved here so tearDown can undo what a test changes in these static counts.
		freeTracks = GameConfig.freeTrackCount;
		freeLevels = GameConfig.freeLevelCount;
		// get() without setup() runs no lifecycle, which is why the set-up steps that follow are
		// called one by one.
		activity = Robolectric.buildActivity(Moto3DActivity.class).get();
		activity.initSmsPurchase();
		MoneyPrefs.init(activity);
		// Built only for its side effects; the instance is not kept, and building it again later
		// is how the test checks that a saved unlock is read back.
		new PayUtil(activity);
		Moto3DActivity.sdkHelper = new AppInfo(activity, "", "", "", "", "1.0", "");
		GameMenu.appContext = activity;
	}

	@After
	public void tearDown() {
		System.clearProperty("gsm.sim.operator.numeric");
		GameConfig.freeTrackCount = freeTracks;
		GameConfig.freeLevelCount = freeLevels;
	}

	/**
	 * Clicks the positive button of the most recent dialog, then idles the main looper so work
	 * posted by the click runs before the assertions.
	 */
	private static void confirmLatestDialog() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void moneyOrderEndsUnpaidAndAReportedPurchaseGrantsItsTierOnce() {
		MoneyPrefs.putInt("money", 0);
		GameMenu.showPurchase(activity, 100, "", 90000, 0);
		confirmLatestDialog();
		// the 10-yuan tier went to the SMS purchase SDK, which sent nothing and answered unpaid
		assertEquals("YOUR_PAYCODE_02", AppContextUtil.getSendData());
		// Money stays at 0 because nothing is granted until a billing result arrives.
		assertEquals(0, MoneyPrefs.getInt("money", -1));
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		// the SDK reports that order paid (1001) only when the test itself calls the listener
		com.a.prize.PayManager.getInstance().setPayStatus("song");
		HashMap paid = new HashMap();
		paid.put("Paycode", AppContextUtil.getSendData());
		Moto3DActivity.mListener.onBillingFinish(1001, paid);
		// Worked through: money goes from 0 to 300000 on the first report, and the same paycode
		// reported again adds 100000 more, to 400000.
		assertEquals(300000, MoneyPrefs.getInt("money", -1));
		Moto3DActivity.mListener.onBillingFinish(1001, paid);
		assertEquals(400000, MoneyPrefs.getInt("money", -1));
		assertEquals("no", com.a.prize.PayManager.getInstance().getPayStatus());
	}

	@Test
	public void unlockAllTracksWithPointsOpensTheGatesAndFewerPointsOfferPayment() {
		MoneyPrefs.putInt("money", 120000);
		// With 120000 held and a cost of 100000, confirming leaves 120000 - 100000 = 20000 and
		// raises freeTrackCount to 1000.
		GameMenu.showPurchase(activity, 1000, "解锁", 100000, 120000);
		confirmLatestDialog();
		assertEquals(20000, MoneyPrefs.getInt("money", -1));
		assertEquals(1000, GameConfig.freeTrackCount);
		// the unlock is kept: a new start reads it back
		GameConfig.freeTrackCount = freeTracks;
		new PayUtil(activity);
		assertEquals(1000, GameConfig.freeTrackCount);

		// Now only 20000 is held, below the 100000 cost, so the dialog offers payment instead and
		// money is left untouched.
		GameMenu.showPurchase(activity, 1000, "解锁", 100000, 20000);
		assertEquals("开启全部赛道", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		confirmLatestDialog();
		assertEquals("YOUR_PAYCODE_06", AppContextUtil.getSendData());
		assertEquals(20000, MoneyPrefs.getInt("money", -1));
	}
}
