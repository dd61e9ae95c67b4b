package com.app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.gamelib.online.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.billing.BillingServer;

/** Shop order: the order request goes to the billing stand-in through the server setting and ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
	@Test
	public void shopOrderReachesTheBillingStandInAndEndsUnpaid() throws Exception {
		// Started before PayManager is built, so the order request has somewhere to go.
		BillingServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Building it sets PayManager.instance, which the next line uses.
		new PayManager(activity, new AppInfo(activity, "", "", "", "", "1.0", ""));

		PayManager.instance.startPurchase("130219104001", "7", "10", "百金", "singleGame", "cash");
		// The response toast is posted to the main looper and shows only after idle.
		shadowOf(Looper.getMainLooper()).idle();

		// the stand-in's order page answers with no order id, only its message
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		// The reply carries no order id, so orderId stays null.
		assertNull(PayManager.instance.orderId);
	}
}
