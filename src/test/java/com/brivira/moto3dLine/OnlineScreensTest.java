/*
 * Drives the online screens under Robolectric against a local game server, with each test
 * registering a fresh player and then walking one flow from the room list onward. The helpers
 * chain into each other: roomList opens the list and waits for three stages, enterRoom clicks a
 * room and opens car select, and startInRoom picks the first car and opens the wait room. No
 * screen is opened by another here: awaitStarted drains the started-activity queue, and the test
 * then builds the next screen itself. Static game state such as the source screen, the chosen car,
 * the owned cars and the pay dialog survives between tests, so logIn resets it.
 */
package com.brivira.moto3dLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.a.textfilter.GlobalConfig;
import com.game.data.GameData;
import com.game.data.Player;
import com.game.response.RegistrationFlow;
import com.game.response.RegistrationHandler;
import com.game.response.GameRequests;
import com.melvero.motuo.Moto3DActivity;
import com.melvero.motuo.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.gameserver.GameServerStub;

/**
 * The online screens, one test per flow, as a newly registered player against the
 * game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineScreensTest {
	/**
	 * The Robolectric application, set in logIn before each test; permissions and the
	 * started-activity queue are read from its shadow.
	 */
	Application app;
	/**
	 * Registration results, stored as "reg" plus the result code; register consumes "reg0", so
	 * each registration needs its own success entry.
	 */
	final List<String> events = new ArrayList<String>();

	@Before
	public void logIn() throws Exception {
		GameServerStub.startOnce();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// A client left from an earlier test is destroyed before a new one is constructed, so no
		// account or listener carries over.
		if (GlobalConfig.getInstance() != null)
			GlobalConfig.getInstance().destroy();
		new GlobalConfig(app);
		register();
		// Static selection state lives on across tests in one JVM: fill resets indices 1 to 6 (the
		// end index 7 is exclusive) to not owned and leaves car 0 as it is.
		GameConfig.fromScreen = 0;
		selectCar.selectedCar = 0;
		java.util.Arrays.fill(GameConfig.carOwned, 1, 7, false);
		// A non-null dialog here stops the room list from showing its own offer;
		// shopBuysAndExchangesAndFirstChargeEndsUnpaid sets it to null to see the offer.
		selectChangci.payDialog = new Dialog(app); // the first-charge offer is tried in its own test
	}

	@After
	public void logOut() {
		// Destroys the client built in logIn, so the next logIn starts without it even if this
		// test failed.
		GlobalConfig.getInstance().destroy();
	}

	String register() throws Exception {
		// A new name per call: for example, nanoTime 123456789 gives 123456789 % 100000 = 56789
		// and the name "s56789", so repeated registrations in one run rarely clash.
		final String name = "s" + (System.nanoTime() % 100000);
		RegistrationFlow.startRegistration(name, "pw", "1", 0, new RegistrationHandler((code, msg) -> events.add("reg" + code), app, true));
		// remove returns true only when "reg0" is present, so this waits for a success and
		// consumes it; any other code stays in the list, and the wait times out.
		await(() -> events.remove("reg0"));
		return name;
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	static void await(Callable<Boolean> condition) throws Exception {
		// 200 rounds with a 50 ms sleep give the 10 s bound; the looper is idled before each check
		// so that callbacks posted to it have run.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	static void awaitToast(String text) throws Exception {
		// Only the newest toast counts: a later toast with other text hides a matching one shown
		// before it.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static <T extends Activity> T open(Class<T> screen) {
		// setup takes the screen through create, start and resume, and the explicit intent gives
		// it a non-null getIntent.
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** Waits until some screen has started the given activity (starts of other screens are passed over). */
	static void awaitStarted(Class<?> screen) throws Exception {
		await(() -> {
			// getNextStartedActivity removes each intent it returns, so the starts of other
			// screens that are passed over here are gone for later waits.
			for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
				if (next.getComponent().getClassName().equals(screen.getName()))
					return true;
			return false;
		});
	}

	static void click(Activity a, int id) {
		// performClick returns false when the view has no click listener, so clicking an unwired
		// view fails the test.
		assertTrue(a.findViewById(id).performClick());
	}

	/** The room list, with the rooms of the server loaded. */
	selectChangci roomList() throws Exception {
		selectChangci rooms = open(selectChangci.class);
		// The list must hold exactly three stages before cc1 to cc3 can be clicked.
		await(() -> GameData.getInstance().getStageList().size() == 3);
		return rooms;
	}

	/** Up to car select: room cc (R.id.cc1..cc3) of the room list is entered. */
	selectCar enterRoom(int cc) throws Exception {
		selectChangci rooms = roomList();
		click(rooms, cc);
		awaitStarted(selectCar.class);
		return open(selectCar.class);
	}

	/** Up to the wait room: the first car starts in the room. */
	wait startInRoom(int cc) throws Exception {
		selectCar cars = enterRoom(cc);
		// carb1 selects car 0, the default car that the beginners' room also accepts.
		click(cars, R.id.carb1);
		click(cars, R.id.online_selectcar_start);
		awaitStarted(wait.class);
		return open(wait.class);
	}

	@Test
	public void choosingARoomEntersItAndOpensCarSelect() throws Exception {
		// Built through a controller so that the list can be destroyed later, after car select has
		// attached.
		ActivityController<selectChangci> list = Robolectric.buildActivity(selectChangci.class).setup();
		selectChangci rooms = list.get();
		// Waits on the second row's shown text, so the server's list has reached the view and not
		// just the data.
		await(() -> ((TextView) rooms.changci2.getChildAt(0)).getText().toString().startsWith("中级场"));
		assertTrue(rooms.findViewById(R.id.cc2).performClick());
		awaitStarted(selectCar.class);
		// Joining cc2 sets the stage id to 2, the data code to "2" and the join flag before car
		// select is started.
		assertEquals(2, GameConfig.stageId);
		assertEquals("2", GameData.getInstance().getCode());
		assertTrue(GameConfig.joinSucceeded);
		assertTrue(rooms.isFinishing());
		// car select attaches before the finished room list is destroyed, and keeps the client's messages
		selectCar cars = open(selectCar.class);
		list.destroy();
		assertSame(cars, GlobalConfig.getInstance().getListener());
	}

	@Test
	public void carChoiceLockedCarBuyingAndStart() throws Exception {
		selectCar cars = enterRoom(R.id.cc1);
		// a car not owned offers its purchase; the server refuses for too little game money
		click(cars, R.id.carb2);
		// carb2 selects index 1 even though that car is not owned; the purchase offer appears in
		// the loading dialog's layout.
		assertEquals(1, selectCar.selectedCar);
		assertNotNull(cars.loadingDialog.layout.findViewById(R.id.online_hall_pop_ok));
		assertTrue(cars.loadingDialog.layout.findViewById(R.id.online_hall_pop_ok).performClick());
		awaitToast("游戏币不足,需要20000游戏币");
		// The refusal leaves the car unowned.
		assertFalse(GameConfig.carOwned[1]);
		// the beginners' room takes the first car only
		click(cars, R.id.online_selectcar_start);
		assertEquals("初级场只能使用第一辆车.", ShadowToast.getTextOfLatestToast());
		click(cars, R.id.left);
		click(cars, R.id.left);
		// From index 1, two presses of left end at 0, so the second press does not move below the
		// first car.
		assertEquals(0, selectCar.selectedCar);
		click(cars, R.id.online_selectcar_start);
		awaitStarted(wait.class);
	}

	@Test
	public void hostChangesRunwayOthersAreRefusedAndCountdownRuns() throws Exception {
		long delay = GameServerStub.startDelayMs;
		// The server starts a race startDelayMs after seating; 60 s keeps it from starting while
		// seats and the countdown are checked, and finally restores the shared static.
		GameServerStub.startDelayMs = 60000;
		try {
			hostAndGuest();
		} finally {
			GameServerStub.startDelayMs = delay;
		}
	}

	void hostAndGuest() throws Exception {
		wait room = startInRoom(R.id.cc1);
		String me = GlobalConfig.getInstance().getAccount().uname;
		assertEquals(me, ((TextView) room.findViewById(R.id.online_username_tex_0)).getText().toString());
		// The player seated alone is host; right moves from seat 0 to 1, and the test waits for
		// the server to echo runway 1.
		click(room, R.id.right);
		await(() -> GameData.getInstance().getRunway() == 1 && wait.selectedSeat == 1);
		// The chosen seat is painted opaque yellow, ARGB 0xFFFFFF00.
		assertEquals(0xFFFFFF00, ((ColorDrawable) room.findViewById(R.id.online_wait_sd1).getBackground()).getColor());
		// Seats respond to a raw ACTION_UP touch, not to a click; this one selects seat 3.
		room.findViewById(R.id.online_wait_sd3).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		await(() -> wait.selectedSeat == 3 && GameData.getInstance().getRunway() == 3);
		// countdown
		String before = ((TextView) room.findViewById(R.id.online_wait_time)).getText().toString();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// One simulated second lowers the shown countdown by exactly one, for example from 10 to
		// 9.
		assertEquals(Integer.parseInt(before) - 1, Integer.parseInt(((TextView) room.findViewById(R.id.online_wait_time)).getText().toString()));
		room.finish();

		// a second player who sits down first is the host of the next room
		try (Socket other = new Socket(GameServerStub.HOST, GameServerStub.TCP_PORT)) {
			// Speaks the server's text protocol directly with writeUTF and readUTF, as a second
			// player with its own name.
			DataOutputStream out = new DataOutputStream(other.getOutputStream());
			DataInputStream in = new DataInputStream(other.getInputStream());
			out.writeUTF("120&uname=h" + (System.nanoTime() % 100000) + "&pwd=pw");
			String reply = in.readUTF();
			// uid and uiv are cut out of the reply by regex; when a field is absent, replaceAll
			// finds no match and returns the whole reply.
			String uid = reply.replaceAll(".*&uid=(\\d+).*", "$1"), uiv = reply.replaceAll(".*&uiv=(\\w+).*", "$1");
			// Seats the second player in room 2 before the app joins it, so the app's player is
			// not host there.
			out.writeUTF("40&type=4&room=2&uid=" + uid + "&uiv=" + uiv);
			in.readUTF();
			wait guest = startInRoom(R.id.cc2);
			// The first team entry is the host, which is the other player's uid.
			assertEquals(uid, "" + ((Player) GameData.getInstance().getTeamList().get(0)).uid);
			int runway = wait.selectedSeat;
			// Clears older toasts so the refusal is the newest; after it, neither the seat nor the
			// runway has moved.
			ShadowToast.reset();
			click(guest, R.id.right);
			assertEquals("您不是房主,不能进行此操作.", ShadowToast.getTextOfLatestToast());
			assertEquals(runway, wait.selectedSeat);
			assertEquals(runway, GameData.getInstance().getRunway());
		}
	}

	@Test
	public void raceStartsWithTheRoomsRacersAndItsEndReturnsToCarSelect() throws Exception {
		long delay = GameServerStub.startDelayMs;
		// A 2 s delay leaves time for the wait room to open before the server starts the race.
		GameServerStub.startDelayMs = 2000;
		try {
			selectCar cars = enterRoom(R.id.cc2);
			click(cars, R.id.online_selectcar_start);
			awaitStarted(wait.class);
			wait room = open(wait.class);
			// the race start (25) goes to the room list's join listener, which opens the race and closes the wait room
			awaitStarted(Moto3DActivity.class);
			assertTrue(room.isFinishing());
		} finally {
			GameServerStub.startDelayMs = delay;
		}
		// The race data carries the room's runway, the chosen car and eight racers, the player
		// among them.
		assertEquals(GameData.getInstance().getRunway(), wait.selectedLevel);
		assertEquals(GameData.getInstance().getCarIndex(), selectCar.selectedCar);
		assertEquals(8, GameData.getInstance().getTeamList().size());
		String me = GlobalConfig.getInstance().getAccount().uname;
		boolean named = false;
		for (Object p : GameData.getInstance().getTeamList())
			named |= me.equals(((Player) p).name);
		assertTrue(named);
		// The race scene is not in the sources: its traffic crossing the line ends the race, and the
		// server's 405 takes the race host back to car select.
		GameConfig.onlineMode = 1;
		Moto3DActivity race = open(Moto3DActivity.class);
		Thread.sleep(300);
		// A position equal to TRACK_LENGTH crosses the line and ends the race.
		GameRequests.sendGameData(GameServerStub.TRACK_LENGTH, 60f, 0f);
		awaitStarted(selectCar.class);
		assertTrue(race.isFinishing());
	}

	@Test
	public void backFromTheWaitRoomLeavesTheRoomAndNoRaceStarts() throws Exception {
		long delay = GameServerStub.startDelayMs;
		// With a 1 s start delay, the 2 s sleep covers the moment the race would have started; a
		// null next intent means nothing at all was started after car select.
		GameServerStub.startDelayMs = 1000;
		try {
			click(startInRoom(R.id.cc1), R.id.login_back);
			awaitStarted(selectCar.class);
			Thread.sleep(2000);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(app).getNextStartedActivity());
		} finally {
			GameServerStub.startDelayMs = delay;
		}
	}

	@Test
	public void rankingTabsShowServerRowsAndPage() throws Exception {
		// Five extra players give at least six rows, enough for a full first page and a second
		// page.
		for (int i = 0; i < 5; i++)
			register();
		ranlist ranks = open(ranlist.class);
		ListView list = (ListView) ranks.findViewById(R.id.online_ranlist_list);
		int[] tabs = { R.id.online_ranlist_select_bt0, R.id.online_ranlist_select_bt1, R.id.online_ranlist_select_bt2,
				R.id.online_ranlist_select_bt3 };
		for (int tab : tabs) {
			click(ranks, tab);
			await(() -> list.getChildCount() == 5);
			// Each tab shows a page of five rows, starting at rank 1.
			assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.online_ran_list0)).getText().toString());
		}
		click(ranks, R.id.online_ranlist_select_bt0);
		await(() -> list.getChildCount() == 5);
		assertTrue(ranks.nextBtn.isEnabled());
		assertFalse(ranks.prevBtn.isEnabled());
		click(ranks, R.id.btnRight);
		// The second page holds the rows after the first five, at most five of them; for example,
		// 8 rows give 3.
		await(() -> list.getChildCount() == Math.min(5, ranks.currentRows.size() - 5));
		assertEquals("6", ((TextView) list.getChildAt(0).findViewById(R.id.online_ran_list0)).getText().toString());
		assertTrue(ranks.prevBtn.isEnabled());
		click(ranks, R.id.btnLeft);
		// pageIndex changes on the click itself, with no wait for the server.
		assertEquals(0, ranks.pageIndex);
	}

	@Test
	public void shopBuysAndExchangesAndFirstChargeEndsUnpaid() throws Exception {
		// fromScreen 3 makes back from the shop start the room list.
		GameConfig.fromScreen = 3;
		// Clears props so the wait below sees the server's prop list, not one left by an earlier
		// test.
		GameData.getInstance().clearProps();
		ShopActivity shop = open(ShopActivity.class);
		await(() -> GameData.getInstance().findPropByCode("4101") != null);
		click(shop, R.id.shop_item0);
		// Pressing jia once before buying brings prop 4101 to 2 owned.
		click(shop, R.id.shop_jia);
		click(shop, R.id.shop_buy);
		awaitToast("购买成功.");
		assertEquals(2, GameData.getInstance().findPropByCode("4101").owned);
		((EditText) shop.findViewById(R.id.shop_djb)).setText("1");
		click(shop, R.id.shop_duihuan);
		awaitToast("兑换成功！");
		assertEquals(9, GlobalConfig.getInstance().getAccount().gold);
		((EditText) shop.findViewById(R.id.shop_djb)).setText("100");
		click(shop, R.id.shop_duihuan);
		awaitToast("金币不足,请先充值");
		click(shop, R.id.login_back);
		awaitStarted(selectChangci.class);

		// first-charge pack on a mobile SIM: the request goes out, nothing is credited
		System.setProperty("gsm.sim.operator.numeric", "46000");
		try {
			// null lets the room list build and show its own offer dialog.
			selectChangci.payDialog = null;
			selectChangci rooms = roomList();
			assertTrue(selectChangci.payDialog.isShowing());
			assertTrue(selectChangci.payDialog.findViewById(R.id.changci_pay_ok).performClick());
			awaitToast("付费请求已发送,支付账单会以短信的形式发送到你手机上,请注意查收.");
			assertFalse(selectChangci.payDialog.isShowing());
			// Paying only sends the request, so gold stays at 9.
			assertEquals(9, GlobalConfig.getInstance().getAccount().gold);
		} finally {
			System.clearProperty("gsm.sim.operator.numeric");
		}
	}

	@Test
	public void lotteryMessagesAndRoomMenuScreensOpenAndReturn() throws Exception {
		selectChangci rooms = roomList();
		click(rooms, R.id.choujiang);
		AlertDialog lottery = ShadowAlertDialog.getLatestAlertDialog();
		// The lottery asks first, and its positive button opens the card-draw screen.
		lottery.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitStarted(AnimatedRoomActivity.class);
		ActivityController<AnimatedRoomActivity> draw = Robolectric.buildActivity(AnimatedRoomActivity.class).setup();
		AnimatedRoomActivity cards = draw.get();
		shadowOf(Looper.getMainLooper()).idle();
		click(cards, R.id.card03);
		// card03 gives index 2, and its animation and first effect view start.
		assertEquals(2, cards.cardIndex);
		assertTrue(((AnimationDrawable) cards.findViewById(R.id.card03).getBackground()).isRunning());
		assertEquals(View.VISIBLE, cards.effectViews[0].getVisibility());
		click(cards, R.id.card05); // one card per draw
		// A second card in the same draw leaves the index at 2.
		assertEquals(2, cards.cardIndex);
		click(cards, R.id.login_back);
		assertTrue(cards.isFinishing());
		draw.destroy();

		click(rooms, R.id.msg_pop);
		assertEquals("消息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		int[] items = { R.id.activities, R.id.shezhi, R.id.kefu, R.id.bangzhu };
		Class<?>[] screens = { Activities.class, setting.class, kefu.class, help.class };
		// Each item is reached from a fresh room list, because back from each screen starts the
		// list again; items and screens pair by index.
		for (int i = 0; i < items.length; i++) {
			selectChangci list = roomList();
			click(list, R.id.xuanxiang);
			ShadowDialog.getLatestDialog().findViewById(items[i]).performClick();
			awaitStarted(screens[i]);
			Activity screen = open((Class<Activity>) screens[i]);
			click(screen, R.id.login_back);
			awaitStarted(selectChangci.class);
		}
		selectChangci list = roomList();
		click(list, R.id.xuanxiang);
		// qiehuan starts the login screen and clears the logged-in flag.
		ShadowDialog.getLatestDialog().findViewById(R.id.qiehuan).performClick();
		awaitStarted(login.class);
		assertFalse(GameConfig.loggedIn);
	}
}
