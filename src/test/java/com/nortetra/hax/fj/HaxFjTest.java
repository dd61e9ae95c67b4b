/*
 * Calls each HaxFj request against a game server at localhost:8081 and waits for the matching
 * callback. client() points every callback at one blocking queue, and reply() takes the next
 * entry, so each call is followed by exactly one reply() in order. HaxFj is reached through
 * getInstance, so its URL and user carry between calls; the error test logs out, swaps the URL to
 * empty and back.
 */
package com.nortetra.hax.fj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nortetra.pojo.UserGamePoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * HaxFj's calls against the GameClient stand-in reach their callbacks.
 */
public class HaxFjTest {
	/**
	 * Callbacks can arrive off the test thread; the blocking queue hands each one over in arrival
	 * order.
	 */
	final LinkedBlockingQueue<Object> replies = new LinkedBlockingQueue<Object>();

	Object reply() throws InterruptedException {
		// poll gives null after five seconds with nothing queued, which becomes an AssertionError
		// so a missing callback fails the test.
		Object o = replies.poll(5, TimeUnit.SECONDS);
		if (o == null) {
			throw new AssertionError("no callback");
		}
		return o;
	}

	HaxFj client() {
		HaxFj hax = HaxFj.getInstance();
		hax.setUrl("http://localhost:8081/GameServer/client/index.jsp");
		hax.setiLoginGame(period -> replies.add(period));
		hax.setiNormalSubmitPoint(msg -> replies.add(msg));
		hax.setiMatchSubmitPoint(place -> replies.add(place));
		// Packs the ranking arguments in a fixed order (0 country place, 1 country own row, 2
		// country list, 3 area place, 4 area own row, 5 area list) that the assertions below
		// index.
		hax.setiShowNormalRanking((region, areaList, areaPlace, areaData, countryList, countryPlace,
				countryData) -> replies.add(new Object[] { countryPlace, countryData, countryList, areaPlace, areaData, areaList }));
		hax.setiShowMatchRanking((msg, list) -> replies.add(list));
		hax.setiChangeName(code -> replies.add(code));
		hax.setiGetActivity(list -> replies.add(list));
		hax.setiSignUp(info -> replies.add(info));
		hax.setiNetWorkError(code -> replies.add("error" + code));
		return hax;
	}

	/**
	 * Maps each ranking row to its user id; rows must be UserGamePoint or the cast throws.
	 */
	static List<Long> ids(Object rows) {
		List<Long> ids = new ArrayList<Long>();
		for (Object row : (List<?>) rows) {
			ids.add(((UserGamePoint) row).getUserId());
		}
		return ids;
	}

	@Test
	public void callsReachTheirCallbacksAndTheNormalRankingIsSplit() throws Exception {
		HaxFj hax = client();
		// two players of two regions: the country ranking holds both, the area ranking only the caller's region
		Locale before = Locale.getDefault();
		long other;
		// The default locale is restored in finally so a failing login cannot leave KOREA or
		// FRANCE set for later tests.
		try {
			Locale.setDefault(Locale.KOREA);
			hax.loginGame("hax-mac-2", "I9100");
			reply();
			other = hax.getUser().getUserId();
			hax.submitNormalPoint(900);
			reply();
			Locale.setDefault(Locale.FRANCE);
			hax.loginGame("hax-mac-1", "I9100");
			reply();
		} finally {
			Locale.setDefault(before);
		}
		long me = hax.getUser().getUserId();
		hax.submitNormalPoint(500);
		reply();
		hax.submitMatchPoint(7, 300);
		reply();

		// HaxFj splits the reply into the own rows, the country rows and, after the -1 row, the area rows
		hax.showNormalRanking();
		Object[] normal = (Object[]) reply();
		// Worked through: the other player scored 900 and this one 500, so the country list is
		// other then me with place 2, while the area list holds only this player, at place 1.
		assertEquals("2", normal[0]);
		assertEquals(me, ((UserGamePoint) normal[1]).getUserId());
		assertEquals(Arrays.asList(other, me), ids(normal[2]));
		assertEquals("1", normal[3]);
		assertEquals(me, ((UserGamePoint) normal[4]).getUserId());
		assertEquals(Arrays.asList(me), ids(normal[5]));

		hax.showMatchRanking(7);
		reply();
		hax.changeNickName("Rider7");
		assertEquals(1, reply());
		hax.getActivity("hax-mac-1");
		reply();
		hax.signUp("hax-mac-1");
		reply();
		hax.loginOut();
		assertNull(hax.getUser());
	}

	@Test
	public void failedAndDroppedMessagesAreReportedAsNetworkErrors() throws Exception {
		HaxFj hax = client();
		hax.loginGame("hax-mac-4", "I9100");
		reply();
		hax.loginOut();
		hax = client();
		hax.submitNormalPoint(10); // nobody logged in: the session is dropped
		assertEquals("error2", reply());
		hax.setUrl("");
		// An empty URL gives error1, unlike the error2 of the dropped session just above.
		hax.loginGame("hax-mac-4", "I9100"); // no server: the message fails
		assertEquals("error1", reply());
		hax.setUrl("http://localhost:8081/GameServer/client/index.jsp");
	}
}
