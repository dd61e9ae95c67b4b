package com.nortetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The three ranking managers are programs of their own: each main prints its result from the client's replies.
 */
public class RankingManagersTest {
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream console;

	@Before
	public void capture() {
		console = System.out;
		// Autoflush is on, so text printed from the mains' threads reaches the buffer at once.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(console);
		// The captured output is replayed to the real console, so it stays visible after the test.
		System.out.print(out);
	}

	/** What the program has printed once it holds text, or after 5 s. */
	String printed(String text) throws InterruptedException {
		// It polls 100 times at 50 ms, which is 5 s. On timeout it still returns the output, so
		// the assertion shows what was printed.
		for (int i = 0; i < 100 && !out.toString().contains(text); i++) {
			Thread.sleep(50);
		}
		return out.toString();
	}

	@Test
	public void fjManagerMainListsTheRunningActivities() throws Exception {
		FJRankingManager.main(new String[0]);
		assertTrue(printed("GameActivity[type=10").contains("GameActivity[type=10"));
	}

	@Test
	public void fjManagerLogsTheSameDeviceInAgainAfterADrop() throws Exception {
		FJRankingManager manager = FJRankingManager.getInstance();
		manager.initAction();
		manager.loginGame("fj-own-mac", "I9100");
		printed("登陆成功");
		GameClient client = GameClient.getInstance();
		long me = client.getUser().getUserId();
		client.loginOut(); // the session drops: the next point is dropped and the manager logs in again
		manager.submitPoint(10);
		// The new login runs asynchronously, so this waits up to 5 s for a user to appear.
		for (int i = 0; i < 100 && client.getUser() == null; i++) {
			Thread.sleep(50);
		}
		// The same device logs in as the same user id.
		assertEquals(me, client.getUser().getUserId());
	}

	@Test
	public void csManagerMainLogsInAndShowsItsRanking() throws Exception {
		CsRankingManager.main(new String[0]);
		String printed = printed("matchPlace==");
		assertTrue(printed.contains("登陆成功"));
		assertTrue(printed.contains("matchPlace=="));
	}

	@Test
	public void farmManagerMainLogsItsAction() throws Exception {
		FarmRankingManager.main(new String[0]);
		assertTrue(printed("action logged: aa1 bb vv").contains("action logged: aa1 bb vv"));
	}
}
