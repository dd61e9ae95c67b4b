package com.zenvafen.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melvero.motuo.R;
import com.melvero.motuo.prefs.MoneyPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.billing.BillingServer;

/** Job 3: a charge the billing stand-in refuses is queued in SQLite and retried. */
@RunWith(RobolectricTestRunner.class)
public class ChargeManagerTest {
	private SettingStore store;
	private String url;

	@Before
	public void setUp() throws Exception {
		BillingServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MoneyPrefs.init(activity);
		new PayUtil(activity);
		store = new SettingStore(activity);
		url = "http://" + activity.getString(R.string.server_host) + "/charge?code=" + System.nanoTime();
	}

	/** Waits until the charge was sent count times and its refusal was stored. */
	private void waitForQueued(int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while ((requestsFor(url) < count || !url.equals(store.getValue("chargelist")))
				&& System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
	}

	private static int requestsFor(String url) {
		int n = 0;
		synchronized (BillingServer.requests) {
			for (String r : BillingServer.requests) {
				if (url.endsWith(r)) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void refusedChargeIsQueuedAndRetried() throws Exception {
		ChargeManager manager = new ChargeManager();
		manager.charge(url, true);
		waitForQueued(1);
		assertEquals(1, requestsFor(url));
		assertEquals(url, store.getValue("chargelist"));

		manager.processChargeList();
		waitForQueued(2);
		assertEquals(2, requestsFor(url));
		assertEquals(url, store.getValue("chargelist"));
	}

	@Test
	public void emptyOrSeparatorOnlyQueueDoesNotFail() {
		ChargeManager manager = new ChargeManager();
		manager.processChargeList();
		store.setValue("chargelist", ";");
		manager.processChargeList();
		assertEquals("", store.getValue("chargelist"));
		assertTrue(manager.pendingCount == 0);
	}
}
