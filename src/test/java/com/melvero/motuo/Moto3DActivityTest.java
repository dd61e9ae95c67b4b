/*
 * Starts Moto3DActivity offline and checks the first-launch values it writes into MoneyPrefs and
 * GameConfig.stateMap, then shows that a second start keeps values changed since. The second test
 * queues item records in the GameData singleton and has processPurchases apply them to the static
 * PlayerState.racers and empty the list. PlayerState and GameData are static state, so each test
 * sets the fields it reads before acting.
 */
package com.melvero.motuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivira.moto3dLine.GameConfig;
import com.game.data.GameData;
import com.game.data.Record;
import com.melvero.motuo.prefs.MoneyPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The race host's offline start and the item records of an online race. */
@RunWith(RobolectricTestRunner.class)
public class Moto3DActivityTest {
	@Test
	public void opensOfflineSeedsTheFirstLaunchOnceAndRunsItsLifecycle() {
		GameConfig.onlineMode = 0;
		// setup() runs create, start and resume; the loading overlay is still up right after.
		ActivityController<Moto3DActivity> first = Robolectric.buildActivity(Moto3DActivity.class).setup();
		assertTrue(first.get().loadingScreen.isShowing());
		assertEquals("0", ((String[]) GameConfig.stateMap.get("gamein"))[0]);
		assertEquals(10000, MoneyPrefs.getInt("money", -1));
		assertEquals(22, MoneyPrefs.getInt("sdunlock", -1));
		assertEquals(1000, MoneyPrefs.getInt("sdunlock2", -1));
		assertEquals(1, MoneyPrefs.getInt("car0", -1));
		// Runs the whole lifecycle down to destroy, after which the overlay must no longer be
		// showing.
		first.pause().resume().pause().stop().destroy();
		assertFalse(first.get().loadingScreen.isShowing());

		// Values that differ from the seeds: if the second start seeded again, money would return
		// to 10000 and sdunlock to 22.
		MoneyPrefs.putInt("money", 4321);
		MoneyPrefs.putInt("sdunlock", 3);
		Robolectric.buildActivity(Moto3DActivity.class).setup();
		assertEquals(4321, MoneyPrefs.getInt("money", -1));
		assertEquals(3, MoneyPrefs.getInt("sdunlock", -1));
	}

	/**
	 * speed 5 lets a stop show as a fall to 0, slot 7 lets the copy into the spare model be
	 * checked, and two separate Model objects let the swap be seen by identity.
	 */
	private static PlayerState.Racer racer() {
		PlayerState.Racer r = new PlayerState.Racer();
		r.speed = 5f;
		r.slot = 7;
		r.modelId = 3;
		r.activeModel = new PlayerState.Model();
		r.spareModel = new PlayerState.Model();
		return r;
	}

	/**
	 * Queues one record naming an item and a racer index in the shared list that processPurchases
	 * reads.
	 */
	private static void record(String item, int index) {
		Record r = new Record();
		r.text = item;
		r.index = index;
		GameData.getInstance().getRecordList().add(r);
	}

	@Test
	public void itemRecordsOfOtherRacersAreAppliedOnce() {
		Moto3DActivity activity = Robolectric.buildActivity(Moto3DActivity.class).setup().get();
		PlayerState.racers = new PlayerState.Racer[] { racer(), racer() };
		PlayerState.raceStage = 1;
		record(GameConfig.itemNames[1], 0);
		record(GameConfig.itemNames[3], 0);
		activity.processPurchases();

		// the missile stops the one other racer; the third item swaps the hit racer's model
		assertTrue(PlayerState.racers[1].stopped);
		assertEquals(0f, PlayerState.racers[1].speed, 0f);
		PlayerState.Racer hit = PlayerState.racers[0];
		assertTrue(hit.modelSwapped);
		// Compared with == because the swap must point activeModel at the same spare object.
		assertTrue(hit.activeModel == hit.spareModel);
		assertEquals(7, hit.spareModel.slot);
		assertEquals(-0.4f, hit.spareModel.velocityZ, 0f);
		assertTrue(GameData.getInstance().getRecordList().isEmpty());
	}
}
