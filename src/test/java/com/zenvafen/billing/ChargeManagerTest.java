/*
 * Drives ChargeManager against the BillingServer started in setUp, which refuses each charge. It
 * watches the "chargelist" value that SettingStore keeps, a ';'-separated queue of refused URLs.
 * processChargeList resends the queue, and an entry refused again goes behind the rest. Empty and
 * separator-only queues are processed without error.
 */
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

/** A charge the billing stand-in refuses is queued in SQLite and retried. */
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
		// System.nanoTime makes each run's URLs unique, so entries left in the store by an earlier
		// test cannot match the expected queue.
		url = "http://" + activity.getString(R.string.server_host) + "/charge?code=" + System.nanoTime();
	}

	/** Waits until the queue holds queue. */
	private void waitForQueue(String queue) throws InterruptedException {
		// The queue changes asynchronously, so it is polled every 50 ms for up to 10 s. The final
		// assert then shows the last value seen.
		long end = System.currentTimeMillis() + 10000;
		while (!queue.equals(store.getValue("chargelist")) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertEquals(queue, store.getValue("chargelist"));
	}

	@Test
	public void refusedChargeIsQueuedAndRetried() throws Exception {
		ChargeManager manager = new ChargeManager();
		manager.charge(url + "1", true);
		waitForQueue(url + "1");
		manager.charge(url + "2", true);
		// A second refused charge is appended after the first, joined by ';'.
		waitForQueue(url + "1;" + url + "2");

		// the first is sent again, refused again and queued behind the second
		manager.processChargeList();
		waitForQueue(url + "2;" + url + "1");
	}

	@Test
	public void emptyOrSeparatorOnlyQueueDoesNotFail() {
		ChargeManager manager = new ChargeManager();
		manager.processChargeList();
		// A lone separator holds no entries, so processing it leaves an empty string and
		// pendingCount at 0.
		store.setValue("chargelist", ";");
		manager.processChargeList();
		assertEquals("", store.getValue("chargelist"));
		assertTrue(manager.pendingCount == 0);
	}
}
