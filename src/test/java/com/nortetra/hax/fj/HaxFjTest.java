package com.nortetra.hax.fj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nortetra.pojo.UserGamePoint;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Ranking client job: HaxFj's calls against the GameClient stand-in reach their callbacks.
 */
public class HaxFjTest {
	final LinkedBlockingQueue<Object> replies = new LinkedBlockingQueue<Object>();

	Object reply() throws InterruptedException {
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
		hax.setiShowNormalRanking((region, areaList, areaPlace, areaData, countryList, countryPlace,
				countryData) -> replies.add(new Object[] { countryPlace, countryData, countryList, areaList }));
		hax.setiShowMatchRanking((msg, list) -> replies.add(list));
		hax.setiChangeName(code -> replies.add(code));
		hax.setiGetActivity(list -> replies.add(list));
		hax.setiSignUp(info -> replies.add(info));
		hax.setiNetWorkError(code -> replies.add("error" + code));
		return hax;
	}

	@Test
	public void callsReachTheirCallbacksAndTheNormalRankingIsSplit() throws Exception {
		HaxFj hax = client();
		hax.loginGame("hax-mac-1", "I9100");
		reply();
		hax.submitNormalPoint(500);
		reply();
		hax.submitMatchPoint(7, 300);
		reply();

		// HaxFj splits the reply into the own rows, the country rows and, after the -1 row, the area rows
		hax.showNormalRanking();
		Object[] normal = (Object[]) reply();
		assertEquals("1", normal[0]);
		assertEquals(hax.getUser().getUserId(), ((UserGamePoint) normal[1]).getUserId());
		assertEquals(1, ((List<?>) normal[2]).size());
		assertEquals(1, ((List<?>) normal[3]).size());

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
		hax.loginGame("hax-mac-4", "I9100"); // no server: the message fails
		assertEquals("error1", reply());
		hax.setUrl("http://localhost:8081/GameServer/client/index.jsp");
	}
}
