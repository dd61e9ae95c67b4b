/*
 * Exercises GlobalConfig and the request and processor classes against GameServerStub, one test
 * per area: connection and heartbeats, login, registration and passwords, nickname and avatar,
 * rooms and racing, items and money, rankings and gifts, and saved account and device data. setUp
 * attaches a new GlobalConfig before each test and tearDown destroys it. Replies reach the test as
 * strings in events: "msg:type" and "data:type" from the MessageListener, "tag=code" from the
 * ResultCallback and "name=code" from each ResultListener. A test sends a request, then calls
 * awaitEvent, which idles the main looper until the expected string appears and removes it.
 */
package com.a.textfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.EditText;

import com.brivira.moto3dLine.GameActivity2;
import com.brivira.moto3dLine.OnlineEventListener;
import com.brivira.moto3dLine.OnlineStatusListener;
import com.game.data.GameData;
import com.game.data.GoldRankEntry;
import com.game.data.ItemInfo;
import com.game.data.Player;
import com.game.response.AccountRequests;
import com.game.response.AvatarProcessor;
import com.game.response.FriendRequests;
import com.game.response.GameRequests;
import com.game.response.ItemRequests;
import com.game.response.LoginProcessor;
import com.game.response.LoginUtil;
import com.game.response.NickNameProcessor;
import com.game.response.NickNameRequest;
import com.game.response.PasswordProcessor;
import com.game.response.RankingRequests;
import com.game.response.RegistrationFlow;
import com.game.response.RegistrationHandler;
import com.game.response.ResultListener;
import com.melvero.motuo.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.gameserver.GameServerStub;

/**
 * The online client (GlobalConfig and its requests/processors) against the game-server stand-in,
 * one test per job of the online client.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineClientTest {
	/** Names are kept once per server, so each run takes its own. */
	static final String RUN = String.valueOf(System.nanoTime() % 10000);
	Application app;
	/** Events seen by the attached MessageListener, the ResultListeners and the ResultCallbacks. */
	final List<String> events = new ArrayList<String>();

	/**
	 * Passed to attach in setUp, so each GlobalConfig built here reports its messages into events.
	 */
	final MessageListener messages = new MessageListener() {
		public void onMessage(String type) {
			events.add("msg:" + type);
		}

		public void onMessageData(String type, HashMap data) {
			events.add("data:" + type);
		}
	};
	/**
	 * Entries look like "72:3=0": the request tag followed by the result code.
	 */
	final ResultCallback callback = new ResultCallback() {
		public void onResult(String tag, int code, String data) {
			events.add(tag + "=" + code);
		}
	};

	/**
	 * Each call makes a new listener; the name only labels its entries, so listeners with the same
	 * name feed the same event strings.
	 */
	ResultListener listener(final String name) {
		return new ResultListener() {
			public void onResult(int code, String message) {
				events.add(name + "=" + code);
			}
		};
	}

	@Before
	public void setUp() {
		// The server is started before the client is created, because the client connects to it.
		GameServerStub.startOnce();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// An instance left by an earlier test is destroyed first, so attach always starts from a
		// new one.
		if (GlobalConfig.getInstance() != null)
			GlobalConfig.getInstance().destroy();
		// The new instance is the one later read through GlobalConfig.getInstance().
		new GlobalConfig(app).attach(app, messages);
	}

	@After
	public void tearDown() {
		GlobalConfig.getInstance().destroy();
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	void await(Callable<Boolean> condition) throws Exception {
		// 200 tries with 50 ms sleeps make the 10 s limit; the looper is idled before each check
		// so main-thread callbacks have run.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out; events " + events);
	}

	void awaitEvent(final String event) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return events.contains(event);
			}
		});
		// Only the first matching entry is removed, so the same event can be awaited again, as
		// "login=1" is twice in a row.
		events.remove(event);
	}

	UserInfo account() {
		return GlobalConfig.getInstance().getAccount();
	}

	void guestLogin() throws Exception {
		// Empty id and password; code 0 is taken as a successful guest login, after which
		// account() holds the new account.
		LoginUtil.loginAccount("", "", new LoginProcessor(listener("login"), app, false));
		awaitEvent("login=0");
	}

	void register(String name, String pwd) throws Exception {
		RegistrationFlow.startRegistration(name, pwd, "1", 2, new RegistrationHandler(listener("reg"), app, true));
		awaitEvent("reg=0");
	}

	@Test
	public void startsFetchesIpConfigConnectsAndKeepsLinkWithHeartbeats() throws Exception {
		// the client starts as the program starts it, with a setting that names this machine "localhost":
		// the address it then holds comes from the ip-config reply
		GlobalConfig.getInstance().destroy();
		// Only the server_host string is replaced by "localhost"; every other lookup goes to the
		// real resources.
		final Resources res = app.getResources();
		new GlobalConfig(new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public String getString(int id) {
						return id == R.string.server_host ? "localhost" : super.getString(id);
					}
				};
			}
		}).attach(app, messages);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "127.0.0.1".equals(GlobalConfig.getInstance().getConnectionManager().host);
			}
		});
		final int[] beats = { 0 };
		// It always returns false and only counts replies whose leading number is 8.
		GlobalConfig.getInstance().getConnectionManager().addProcessor(new ItemFilter() {
			public boolean accept(QueryStringParser reply) {
				if (reply.getLeadingInt() == 8)
					beats[0]++;
				return false;
			}
		});
		guestLogin();
		// "9" answered with "9&": one heartbeat at once, then one every 3 idle seconds
		await(new Callable<Boolean>() {
			public Boolean call() {
				return beats[0] >= 2;
			}
		});
		assertTrue(GlobalConfig.getInstance().paused);
		// messages sent at once while the link is down each start a connect: all are answered
		GlobalConfig.getInstance().getConnectionManager().stopConnection(false);
		int[] types = { RankingRequests.GOLD, RankingRequests.SCORE, RankingRequests.SINGLE_SCORE, RankingRequests.SINGLE_NO1 };
		for (int type : types)
			RankingRequests.sendRanking(type, callback);
		for (int type : types)
			awaitEvent("79:" + type + "=0");

		// an ip-config reply that arrives in two pieces is read whole
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// A length of 0 makes the response chunked, so the two writes 300 ms apart reach the
			// client as separate pieces.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write("&ip=127.0.0.1".getBytes());
			ex.getResponseBody().flush();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
			ex.getResponseBody().write("&port=29999".getBytes());
			ex.close();
		});
		server.start();
		assertEquals("&ip=127.0.0.1&port=29999", new HttpFetcher("http://127.0.0.1:" + server.getAddress().getPort() + "/").fetch());
		server.stop(0);
	}

	@Test
	public void logsInWithAccountAndPasswordOrAsGuest() throws Exception {
		guestLogin();
		// The guest login assigns both a positive uid and a non-empty password.
		int uid = account().uid;
		String pwd = account().password;
		assertTrue(uid > 0 && pwd.length() > 0);
		// The correct password with "x" appended is refused with code 1.
		LoginUtil.loginAccount("" + uid, pwd + "x", new LoginProcessor(listener("login"), app, false));
		awaitEvent("login=1");
		LoginUtil.loginAccount("" + uid, pwd + "&x", new LoginProcessor(listener("login"), app, false));
		awaitEvent("login=1"); // the whole password is checked, not the part before '&'
		LoginUtil.loginAccount("" + uid, pwd, new LoginProcessor(listener("login"), app, false));
		awaitEvent("login=0");
		// Logging in again with the right password keeps the same account.
		assertEquals(uid, account().uid);
		assertNotNull(GameData.getInstance().findModelByName(GameModes.competitionModeName));
	}

	@Test
	public void registersLogsInChangesAndRecoversPassword() throws Exception {
		register("新" + RUN, "abc123");
		int uid = account().uid;
		assertEquals("新" + RUN, account().uname);
		// Registering the same nickname a second time is refused with code 1.
		RegistrationFlow.startRegistration("新" + RUN, "x", "1", 0, new RegistrationHandler(listener("reg"), app, true));
		awaitEvent("reg=1");
		LoginUtil.loginAccount("" + uid, "abc123", new LoginProcessor(listener("login"), app, false));
		awaitEvent("login=0");
		AccountRequests.changePassword("xyz789", new PasswordProcessor(listener("pwd"), app));
		awaitEvent("pwd=0");
		assertEquals("xyz789", account().password);

		EditText id = new EditText(app), pwdBox = new EditText(app);
		id.setText("" + uid);
		GlobalConfig.lastRequestTime = 0; // one request per 30 s, whoever asked before
		// recoverPassword reads the uid from id and fills pwdBox once the server answers, which
		// the wait below checks.
		GlobalConfig.getInstance().recoverPassword(id, pwdBox, app);
		// A final copy lets the anonymous Callable read the box.
		final EditText box = pwdBox;
		await(new Callable<Boolean>() {
			public Boolean call() {
				return box.getText().toString().equals("xyz789");
			}
		});
	}

	@Test
	public void changesNicknameWithSensitiveWordsMaskedAndAvatar() throws Exception {
		guestLogin();
		// The masked form of "Admin1" is accepted and stored as "*", as the next assertion shows.
		NickNameRequest.changeNickname(SensitiveWordFilter.maskSensitive("Admin1"), new NickNameProcessor(listener("nick"), app));
		awaitEvent("nick=0");
		assertEquals("*", account().uname);
		// Six characters are refused with code 1.
		NickNameRequest.changeNickname("车手车手车手", new NickNameProcessor(listener("nick"), app));
		awaitEvent("nick=1");
		NickNameRequest.changeNickname("车手&车手车手", new NickNameProcessor(listener("nick"), app)); // too long as a whole
		awaitEvent("nick=1");
		// A clean name passes maskSensitive unchanged, so the stored name equals the input.
		NickNameRequest.changeNickname(SensitiveWordFilter.maskSensitive("飞" + RUN), new NickNameProcessor(listener("nick"), app));
		awaitEvent("nick=0");
		assertEquals("飞" + RUN, account().uname);
		AccountRequests.changeAvatar(3, new AvatarProcessor(listener("face"), app));
		awaitEvent("face=0");
		assertEquals(3, account().imgIndex);
		// A processor built from the ResultCallback reports under tag "111" instead of through a
		// ResultListener.
		AccountRequests.changeAvatar(4, new AvatarProcessor(callback));
		awaitEvent("111=0");
		// Avatar index 99 is refused with code 1.
		AccountRequests.changeAvatar(99, new AvatarProcessor(listener("face"), app));
		awaitEvent("face=1");
	}

	@Test
	public void roomListJoinSeatRunwayTeamsRaceStartAndPositions() throws Exception {
		guestLogin();
		GameRequests.sendRoomList();
		// The room list arrives as a data message of type 21 and fills GameData with 3 stages.
		awaitEvent("data:21");
		assertEquals(3, GameData.getInstance().getStageList().size());

		final List<String> race = new ArrayList<String>();
		RaceListener raceListener = new RaceListener(race);
		// One RaceListener serves as both event and status listener, so all race callbacks land in
		// one list.
		GameActivity2.getInstance().setEventListener(raceListener);
		GameActivity2.getInstance().setStatusListener(raceListener);
		LoginUtil.enterGameServer(app, GlobalConfig.appTag, GameModes.competitionModeName,
				new LoginProcessor(listener("enter"), app, false));
		awaitEvent("enter=0");
		int score = account().score;
		GameRequests.sendJoinRoomWithModel("1", GameModes.modeCode4, null);
		awaitRace(race, "list");
		ArrayList players = GameData.getInstance().getTeamList();
		assertEquals(8, players.size());
		// Player 0 is the one who joined first.
		assertEquals(account().uid, ((Player) players.get(0)).uid); // first in is the host
		GameRequests.sendSelectRunway(2, null);
		awaitRace(race, "confirm");
		assertEquals(2, GameData.getInstance().getRunway());
		GameRequests.sendSelectTeam(1, null);
		awaitRace(race, "confirm");
		assertEquals(account().uid, ((Player) GameData.getInstance().getTeamLists()[1].get(0)).uid);

		// The enter processor keeps reporting after login: the race start comes through the same
		// listener as code 4.
		awaitEvent("enter=4"); // 25: the race starts
		assertEquals(1, GameData.getInstance().getLevel());
		awaitRace(race, "active"); // 400 positions
		Player me = GameData.getInstance().getCurrentTeam();
		// Sending the full track length finishes the race, after which this player is first and
		// the score has risen by 8.
		GameRequests.sendGameData(GameServerStub.TRACK_LENGTH, 60f, 0f);
		awaitRace(race, "stopped"); // 403
		assertEquals(1, me.pos);
		assertEquals(score + 8, account().score);
	}

	/**
	 * race.remove(event) is true only if an entry was there, and it removes that entry, so each
	 * wait consumes one event and "confirm" can be awaited twice.
	 */
	void awaitRace(final List<String> race, final String event) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return race.remove(event);
			}
		});
	}

	/**
	 * Records game events in the shared list by name; status changes, returns to car select and
	 * resets are ignored.
	 */
	static final class RaceListener implements OnlineEventListener, OnlineStatusListener {
		final List<String> race;

		RaceListener(List<String> race) {
			this.race = race;
		}

		public void onGameReady() {
			race.add("ready");
		}

		public void onGameStopped() {
			race.add("stopped");
		}

		public void onNotify(boolean notifyError, String notifyStr) {
			race.add("notify:" + notifyStr);
		}

		/**
		 * Always answers true to a confirm.
		 */
		public boolean onConfirm(boolean passed, String message) {
			race.add("confirm");
			return true;
		}

		public void onListLoaded() {
			race.add("list");
		}

		public void onStatusChanged(boolean loggedin, String message) {
		}

		public void markActive() {
			race.add("active");
		}

		public void returnToCarSelect(boolean endGame, String message) {
		}

		public void resetState() {
		}
	}

	@Test
	public void listsBuysAndUsesItemsAndExchangesMoney() throws Exception {
		guestLogin();
		ItemRequests.sendItemList(1, callback);
		awaitEvent("72:1=0");
		// boost is the ItemInfo held by GameData, and the buy and use replies change its owned
		// count, which the assertions read on this same object.
		ItemInfo boost = GameData.getInstance().findPropByCode("4101");
		int owned = boost.owned;
		ItemRequests.sendBuyItem("4101", 2, callback);
		awaitEvent("72:3=0");
		assertEquals(owned + 2, boost.owned);
		ItemRequests.sendBuyItem("3006", 1, callback); // 150000 game money: too little
		// The refusal for too little game money comes as code 3.
		awaitEvent("72:3=3");
		ItemRequests.sendUseItem("4101", callback);
		awaitEvent("72:5=0");
		assertEquals(owned + 1, boost.owned);

		int gold = account().gold;
		GameRequests.sendBuyDjb(1, callback);
		awaitEvent("105=0");
		assertEquals(gold - 1, account().gold);
		GameRequests.sendBuyDjb(gold, callback); // one more than is left
		awaitEvent("105=1");
		// A refused purchase leaves the gold unchanged.
		assertEquals(gold - 1, account().gold);
	}

	@Test
	public void rankingsMessagesAndGifts() throws Exception {
		// Registration logs in as the receiver, whose uid is kept; the guest login then switches
		// to another account to send the gift from.
		register("收" + RUN, "pw1");
		int friend = account().uid;
		guestLogin();
		RankingRequests.sendRanking(RankingRequests.GOLD, callback);
		awaitEvent("79:8=0");
		assertTrue(((GoldRankEntry) GameData.getInstance().getGoldTop10().get(0)).uid > 0);
		RankingRequests.sendRanking(RankingRequests.SCORE, callback);
		awaitEvent("79:1=0");

		// No reply is awaited here; the gift is checked when the receiver logs in.
		FriendRequests.sendGiftToUser("" + friend);
		LoginUtil.loginAccount("" + friend, "pw1", new LoginProcessor(listener("login"), app, false));
		awaitEvent("login=0");
		// the lobby entry hands over the gift (410) and the notice (24), shown in a dialog
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Every shown dialog is searched, so the match holds whichever dialog came last.
				for (Object dialog : ShadowAlertDialog.getShownDialogs())
					if (shadowOf((AlertDialog) dialog).getMessage().toString().contains("送您一份礼物"))
						return true;
				return false;
			}
		});
		await(new Callable<Boolean>() {
			public Boolean call() {
				// pollGift gives a non-null gift once the lobby entry has queued it.
				return GameData.getInstance().pollGift() != null;
			}
		});
	}

	@Test
	public void keepsAccountOnDeviceAndReadsDeviceAndOperator() throws Exception {
		guestLogin();
		// A new UserInfoStore reads the saved account back from the device.
		UserInfo saved = new UserInfoStore().getUserInfo();
		assertEquals(account().uid, saved.uid);
		assertEquals(account().uiv, saved.uiv);
		assertTrue(DeviceIdProvider.getDeviceId(app).length() > 0);
		// The property is cleared right after the check, so later code does not see it.
		System.setProperty("gsm.sim.operator.numeric", "46002");
		assertEquals(1, AppUtils.getOperatorType(app));
		System.clearProperty("gsm.sim.operator.numeric");
	}
}
