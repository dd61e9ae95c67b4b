package com.melvero.motuo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvafen.billing.MessageHandler;
import com.zenvafen.billing.PayUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The race host's pay set-up, pause and resume by operator type. */
@RunWith(RobolectricTestRunner.class)
public class Moto3DActivityPayTest {
	@After
	public void tearDown() {
		System.clearProperty("gsm.sim.operator.numeric");
	}

	@Test
	public void paySetUpPauseAndResumeRunWithMobileAndUnicom() {
		// mobile and unicom set up their own pay helpers; telecom only outside SDKs
		String[] operators = { "46000", "46001" };
		for (String operator : operators) {
			boolean mobile = operator.equals("46000");
			System.setProperty("gsm.sim.operator.numeric", operator);
			// The static helpers and the handler flag are cleared each round, so the previous
			// operator's set-up cannot satisfy these asserts.
			PayUtil.instance = null;
			com.app.pay.PayManager.instance = null;
			MessageHandler.received = false;

			ActivityController<Moto3DActivity> controller = Robolectric.buildActivity(Moto3DActivity.class).setup();
			Moto3DActivity activity = controller.get();
			// Two pause/resume rounds run the pay helpers' pause and resume twice on the same
			// activity.
			controller.pause().resume().pause().resume();

			// the SMS purchase SDK is set up and its licence check answers
			assertTrue(MessageHandler.received);
			assertNotNull(Moto3DActivity.mListener);
			if (mobile) {
				assertSame(activity, PayUtil.instance.activity);
				assertNull(com.app.pay.PayManager.instance);
			} else {
				assertNull(PayUtil.instance);
				// For unicom, PayUtil stays null and the other pay manager is set up, with its
				// order URL on the local host.
				assertTrue(com.app.pay.PayManager.createOrderUrl.startsWith("http://127.0.0.1:80/"));
			}
			// The activity is destroyed before the next operator, so each round starts a fresh
			// host.
			controller.pause().stop().destroy();
		}
	}
}
