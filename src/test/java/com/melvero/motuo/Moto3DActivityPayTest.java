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

/** Job 5: the race host's pay set-up, pause and resume with every operator type. */
@RunWith(RobolectricTestRunner.class)
public class Moto3DActivityPayTest {
	@After
	public void tearDown() {
		System.clearProperty("gsm.sim.operator.numeric");
	}

	@Test
	public void paySetUpPauseAndResumeRunWithEveryOperatorType() {
		// no SIM, mobile, unicom, telecom
		String[] operators = { "", "46000", "46001", "46003" };
		for (int type = 0; type < operators.length; type++) {
			System.setProperty("gsm.sim.operator.numeric", operators[type]);
			PayUtil.instance = null;
			com.app.pay.PayManager.instance = null;
			MessageHandler.received = false;

			ActivityController<Moto3DActivity> controller = Robolectric.buildActivity(Moto3DActivity.class).setup();
			Moto3DActivity activity = controller.get();
			controller.pause().resume().pause().resume();

			// the SMS purchase SDK is set up for every operator and its licence check answers
			assertTrue(MessageHandler.received);
			assertNotNull(Moto3DActivity.mListener);
			if (type == 1) {
				assertSame(activity, PayUtil.instance.activity);
			} else {
				assertNull(PayUtil.instance);
			}
			if (type == 2) {
				assertTrue(com.app.pay.PayManager.createOrderUrl.startsWith("http://127.0.0.1:80/"));
			} else {
				assertNull(com.app.pay.PayManager.instance);
			}
			controller.pause().stop().destroy();
		}
	}
}
