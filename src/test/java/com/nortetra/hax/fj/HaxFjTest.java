package com.nortetra.hax.fj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nortetra.CsRankingManager;
import com.nortetra.pojo.SignUpInfo;
import com.nortetra.pojo.UserGamePoint;
import com.nortetra.pojo.activity.GameActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Ranking client job: HaxFj's calls against the GameClient stand-in, whose answers come from what was
 * submitted; and a manager's main as a program.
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
	public void callsReachTheirCallbacksWithComputedResults() throws Exception {
		HaxFj hax = client();
		hax.loginGame("hax-mac-1", "I9100");
		assertTrue((Long) reply() > 0);

		hax.submitNormalPoint(500);
		assertTrue(((String) reply()).contains("500"));
		hax.submitMatchPoint(7, 300);
		assertEquals(1, reply());

		hax.showNormalRanking();
		Object[] normal = (Object[]) reply();
		assertEquals("1", normal[0]);
		assertEquals(hax.getUser().getUserId(), ((UserGamePoint) normal[1]).getUserId());
		assertEquals(500, ((UserGamePoint) normal[1]).getPoint());
		assertEquals(1, ((List<?>) normal[2]).size());
		assertEquals(1, ((List<?>) normal[3]).size());

		hax.showMatchRanking(7);
		List<UserGamePoint> match = (List<UserGamePoint>) reply();
		assertEquals(300, match.get(0).getPoint());

		hax.changeNickName("Rider7");
		assertEquals(1, reply());
		assertEquals("Rider7", hax.getUser().getNickname());

		hax.getActivity("hax-mac-1");
		assertFalse(((List<GameActivity>) reply()).isEmpty());

		hax.signUp("hax-mac-1");
		SignUpInfo first = (SignUpInfo) reply();
		hax.signUp("hax-mac-1");
		SignUpInfo again = (SignUpInfo) reply();
		assertTrue(first.isGetGift());
		assertFalse(again.isGetGift());
		assertEquals(first.getTotalNum(), again.getTotalNum());

		hax.loginOut();
		assertNull(hax.getUser());
	}

	@Test
	public void aSecondPlayerMovesTheFirstDownAndTheirSubmissionsOrderTheRanking() throws Exception {
		HaxFj hax = client();
		hax.loginGame("hax-mac-2", "I9100");
		reply();
		hax.submitMatchPoint(8, 100);
		assertEquals(1, reply());
		hax.loginOut();
		hax = client();
		hax.loginGame("hax-mac-3", "I9100");
		reply();
		hax.submitMatchPoint(8, 250);
		assertEquals(1, reply());
		hax.submitMatchPoint(8, 50); // a lower score keeps the best one
		assertEquals(1, reply());
		hax.showMatchRanking(8);
		List<UserGamePoint> match = (List<UserGamePoint>) reply();
		assertEquals(250, match.get(0).getPoint());
		assertEquals(100, match.get(1).getPoint());
		hax.loginOut();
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

	@Test
	public void csManagerMainLogsInAndShowsItsRanking() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			CsRankingManager.main(new String[0]);
			Thread.sleep(500);
		} finally {
			System.setOut(out);
		}
		String printed = buf.toString("UTF-8");
		assertTrue(printed, printed.contains("登陆成功"));
		assertTrue(printed, printed.contains("matchPlace==0"));
	}
}
