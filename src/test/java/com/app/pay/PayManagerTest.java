package com.app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

/** Job 4, shop order: the order request goes to the billing stand-in through the server setting and ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
	@Test
	public void shopOrderReachesTheBillingStandInAndEndsUnpaid() throws Exception {
		BillingServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		new PayManager(activity, new AppInfo(activity, "", "", "", "", "1.0", ""));
		int before = BillingServer.requests.size();

		PayManager.instance.startPurchase("130219104001", "7", "10", "百金", "singleGame", "cash");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(before + 1, BillingServer.requests.size());
		String request = BillingServer.requests.get(before);
		assertTrue(request, request.startsWith("/aoy_wo/callback_client_create_order.jsp?uid=7&serviceid=130219104001&"));
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		assertNull(PayManager.instance.orderId);
	}
}
