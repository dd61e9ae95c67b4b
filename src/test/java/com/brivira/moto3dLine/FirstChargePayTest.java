package com.brivira.moto3dLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import com.a.textfilter.AppUtils;
import com.a.textfilter.GlobalConfig;
import com.melvero.motuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The room list's first-charge pack pays by telecom and unicom and ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class FirstChargePayTest {
	@After
	public void tearDown() {
		// Clears the client, any progress dialog and the operator property, so later tests start
		// from none of them.
		GlobalConfig.getInstance().destroy();
		AppUtils.dismissProgressDialog();
		System.clearProperty("gsm.sim.operator.numeric");
	}

	private static String payWithOperator(String operator) {
		// Set before the click, because the route is chosen when the button is tapped.
		System.setProperty("gsm.sim.operator.numeric", operator);
		// Reset so that a null result means this click raised no toast.
		ShadowToast.reset();
		selectChangci.payDialog.findViewById(R.id.changci_pay_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void firstChargePackRoutesByOperatorAndEndsUnpaid() {
		// the room list opens after login, which set up the client; it offers the pack once
		new GlobalConfig(RuntimeEnvironment.getApplication());
		// payDialog is static. It is cleared so this activity builds its own.
		selectChangci.payDialog = null;
		Robolectric.buildActivity(selectChangci.class).setup();

		// mobile is paid in the online screens' test; telecom pays through its SDK helper
		assertEquals("购买失败！", payWithOperator("46003"));
		// unicom orders over the game connection and waits for its answer
		new com.app.pay.PayManager(RuntimeEnvironment.getApplication(), CmccLogo.callback);
		// Unicom shows no toast. It opens a progress dialog and waits.
		assertNull(payWithOperator("46001"));
		assertEquals("请求数据...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
	}
}
