package com.melvero.motuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.brivira.moto3dLine.GameConfig;
import com.brivira.moto3dLine.wait;
import com.melvero.motuo.core.GameCore;
import com.melvero.motuo.engine.audio.MusicManager;
import com.melvero.motuo.engine.audio.SoundPlayer;
import com.melvero.motuo.engine.font.TextRenderer;
import com.melvero.motuo.prefs.MoneyPrefs;
import com.melvero.motuo.view.GameView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.gl.RecordingGL10;

/**
 * The offline menu, as a player meets it: Moto3DActivity opened, its GL view given
 * taps and keys, its renderer drawing frames into a recording GL10.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {
	private Moto3DActivity activity;
	private GameView view;
	private GameRenderer renderer;
	private final RecordingGL10 gl = new RecordingGL10();

	/**
	 * Menu, core, player and config state are static and outlive each test, so every field the
	 * tests read is reset before the activity starts.
	 */
	@Before
	public void setUp() {
		GameMenu.screenState = 1;
		GameMenu.highlightedIndex = 0;
		GameMenu.selectedMenuIndex = -1;
		GameMenu.lastSelection = -1;
		GameMenu.dialogShowing = false;
		GameMenu.messageDialogShown = false;
		GameCore.state = 0;
		PlayerState.carIndex = 0;
		PlayerState.controlMode = 0;
		PlayerState.frontView = false;
		MusicManager.musicOn = true;
		SoundPlayer.unmute();
		GameConfig.loadStep = 0;
		GameConfig.track = 0;
		GameConfig.level = 0;
		// As the program runs it: index (which sets up the payment helper) opens the race host.
		Robolectric.buildActivity(com.brivira.moto3dLine.index.class).setup();
		activity = Robolectric.buildActivity(Moto3DActivity.class).setup().get();
		// The GL view is the first child of the content frame; taps are sent to it directly.
		view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The renderer is driven by hand on the recording GL10, so each frame() is one synchronous
		// frame on an 800x480 surface.
		renderer = new GameRenderer(false, activity, view);
		renderer.onSurfaceCreated(gl.gl, null);
		renderer.onSurfaceChanged(gl.gl, 800, 480);
	}

	/** A tap at a point of the 800x480 virtual screen. */
	private void tap(float x, float y) {
		// Taps are given in 800x480 menu units and scaled to the view. Before layout the view
		// reports 0, so the activity's screen size is used instead. For example, on a 1600x960
		// screen a tap at (60, 430) lands at (120, 860).
		float sx = (view.getWidth() > 0 ? view.getWidth() : Moto3DActivity.screenWidth) / 800f;
		float sy = (view.getHeight() > 0 ? view.getHeight() : Moto3DActivity.screenHeight) / 480f;
		long t = SystemClock.uptimeMillis();
		// Down and up land on the same point 50 ms apart. Idling the main looper afterwards runs
		// posted handlers and dialogs before the next assertion.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x * sx, y * sy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void frame() {
		// Clearing first means drew() sees only the calls of this frame.
		gl.calls.clear();
		renderer.onDrawFrame(gl.gl);
	}

	/** Whether the last frame drew the named image. */
	private boolean drew(String image) {
		// 3553 is GL_TEXTURE_2D. An image counts as drawn when its first texture id was bound
		// during the frame.
		return gl.calls.contains("glBindTexture(3553," + ImageDrawer.get(image).textureIds[0] + ")");
	}

	private static void press(int button) {
		// This acts on the most recently shown dialog only, so each press must follow the tap that
		// opened its dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstFramesLoadTheMenuAndItsButtonsLeadToEachScreen() {
		// The surface calls in setUp already ran every loading step.
		assertEquals(LoadingTask.LOAD_STEPS, GameConfig.loadStep);
		assertTrue(TextRenderer.initialized);
		// the loading overlay closes once the textures are in
		assertTrue(activity.loadingScreen.isShowing());
		// Idling 200 ms lets the delayed close of the overlay run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertFalse(activity.loadingScreen.isShowing());
		frame();
		// 16640 is the colour and depth buffer bits together, so the frame cleared both.
		assertTrue(gl.calls.contains("glClear(16640)"));
		assertTrue(drew("ui_set") && drew("ui_quit") && drew("ui_about"));

		// Each button is paired by index with the screen it opens. The state is reset to 1 before
		// every tap, so each tap starts from the main menu.
		float[][] buttons = { { 200, 430 }, { 600, 430 }, { 330, 430 }, { 60, 60 }, { 60, 430 }, { 700, 260 } };
		int[] screens = { 6, 5, 55, 88, 7, 10 };
		for (int i = 0; i < buttons.length; i++) {
			GameMenu.screenState = 1;
			tap(buttons[i][0], buttons[i][1]);
			assertEquals(screens[i], GameMenu.screenState);
		}
		assertEquals(0, GameConfig.gameType);
		// back button of the free-race track select asks before going to the main menu
		tap(700, 40);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, GameMenu.screenState);

		// the Back key: sound settings -> settings -> main menu
		GameMenu.setScreen(14);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A true return means the menu consumed Back, so the key does not close the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(6, GameMenu.screenState);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, GameMenu.screenState);

		// quit asks, then closes the game
		tap(720, 430);
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void modeLevelAndTrackSelectsFollowTheLocks() {
		// career: modes stay locked until the unlock value reaches 22
		MoneyPrefs.putInt("sdunlock", 21);
		tap(60, 430);
		// the free button was item 0, so the first mode comes highlighted
		frame();
		assertTrue(drew("ui_standard_mode_01") && drew("ui_after_the_model") && drew("ui_survival_mode"));
		tap(400, 200);
		assertEquals(7, GameMenu.screenState);
		// A locked mode keeps the screen at 7 and shows a message instead of the car select.
		assertTrue(GameMenu.messageDialogShown);
		press(AlertDialog.BUTTON_POSITIVE);
		frame();
		assertTrue(drew("ui_after_the_model_01") && !drew("ui_after_the_model"));
		MoneyPrefs.putInt("sdunlock", 22);
		// each mode leads to the car select, whose back button returns to the modes
		for (int mode = 0; mode < 3; mode += 2) {
			// mode is 0 and then 2, so x is 150 and then 650. Mode 1 at x=400 is checked after the
			// loop.
			tap(150 + 250 * mode, 200);
			assertEquals(4, GameMenu.screenState);
			assertEquals(mode, GameConfig.mode);
			tap(720, 40);
			assertEquals(7, GameMenu.screenState);
		}
		tap(400, 200);
		assertEquals(4, GameMenu.screenState);
		assertEquals(1, GameConfig.mode);
		// an owned car leads to the career level select
		tap(720, 400);
		assertEquals(2, GameMenu.screenState);
		frame();
		assertTrue(drew("sd" + GameConfig.trackLevels[0] + "_a"));
		// level 2 is past the progress of mode 1
		MoneyPrefs.putInt("sdunlock1", 1);
		tap(390, 200);
		assertEquals(2, GameConfig.level);
		tap(100, 440);
		assertTrue(GameMenu.messageDialogShown);
		assertEquals(0, GameCore.state);

		// free race: a rated track shows its stars, paid tracks their locks
		GameMenu.messageDialogShown = false;
		GameMenu.setScreen(1);
		MoneyPrefs.putInt("score0_0_0_" + GameConfig.trackModes[0], 65000);
		tap(700, 260);
		frame();
		assertTrue(drew("star_3"));
		assertFalse(drew("lock_small"));
		// from track 2 on the selected track is the middle slot: slot 5 is two tracks further
		tap(760, 250);
		tap(760, 250);
		tap(760, 250);
		tap(650, 200);
		assertEquals(5, GameConfig.track);
		// The loop ends exactly at freeTrackCount, the first track past the free ones, which is
		// drawn with its lock.
		while (GameConfig.track < GameConfig.freeTrackCount) {
			tap(760, 250);
		}
		assertEquals(GameConfig.freeTrackCount, GameConfig.track);
		frame();
		assertTrue(drew("lock_small"));
		// the exchange asks the game server, which an offline player has not logged in to
		tap(600, 35);
		assertEquals("兑换需要联网登录.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void carSelectBuysWithGameMoneyOrSaysItIsShort() {
		MoneyPrefs.putInt("sdunlock", 22);
		tap(60, 430);
		tap(150, 200);
		assertEquals(4, GameMenu.screenState);
		// The tap at (150, 430) selects car 1.
		tap(150, 430);
		assertEquals(1, PlayerState.carIndex);
		// car 1 costs more than the first launch's 10000
		tap(720, 400);
		assertEquals(GameConfig.currencyName + "不足", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		press(AlertDialog.BUTTON_NEGATIVE);

		// This is 500 more than the price, so exactly 500 must remain after buying.
		MoneyPrefs.putInt("money", GameConfig.carPrices[1] + 500);
		tap(720, 400);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(500, MoneyPrefs.getInt("money", -1));
		assertEquals(1, MoneyPrefs.getInt("car1", -1));
		assertFalse(GameMenu.dialogShowing);

		// with every car owned the next-car offer has no car to name, and shows nothing
		for (int car = 2; car < GameConfig.carNames.length; car++) {
			MoneyPrefs.putInt("car" + car, 1);
		}
		GameMenu.showTrainingDialog(0);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void mallBuysItemsWithGameMoneyAndMoneyThroughThePaymentPath() {
		tap(60, 60);
		assertEquals(88, GameMenu.screenState);
		tap(100, 205);
		frame();
		tap(400, 240);
		tap(350, 300);
		press(AlertDialog.BUTTON_POSITIVE);
		// Eleven of item 1 are paid at its price out of the 10000 seeded on first launch.
		assertEquals(10000 - 11 * GameConfig.propPrices[1], MoneyPrefs.getInt("money", -1));
		assertEquals(11, MoneyPrefs.getInt("miss_num", 0));

		tap(400, 40);
		// Selection 100 is paid through the payment path, so confirming leaves the game money
		// unchanged.
		assertEquals(100, GameMenu.lastSelection);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(10000 - 11 * GameConfig.propPrices[1], MoneyPrefs.getInt("money", -1));
	}

	@Test
	public void settingsAreSavedAndHelpAndAboutShowTheirText() {
		tap(200, 430);
		frame();
		assertTrue(drew("ui_sound") && drew("ui_view_behind") && drew("ui_gravity_induction") && drew("ui_display_best"));
		tap(200, 300);
		assertEquals(1, PlayerState.controlMode);
		assertEquals(1, MoneyPrefs.getInt("controlMode", -1));
		tap(200, 230);
		assertTrue(MoneyPrefs.getBoolean("cockpitView", false));
		frame();
		// Text is cached under a key ending in the string, so a hit shows the highlighted row's
		// description was drawn.
		assertNotNull(TextRenderer.cache.get("29/1/调整游戏中的的视角在前方"));
		// the highlighted row's icon is its "_01" image; the others show the settings as they are
		assertTrue(drew("ui_view_front_01") && drew("ui_touch") && !drew("ui_view_front"));
		tap(200, 150);
		assertEquals(14, GameMenu.screenState);
		tap(200, 150);
		tap(200, 230);
		assertTrue(SoundPlayer.isMuted());
		assertFalse(MoneyPrefs.getBoolean("soundOn", true));
		assertFalse(MoneyPrefs.getBoolean("musicOn", true));
		frame();
		assertTrue(drew("ui_sound_close") && drew("ui_music_close_01") && drew("ui_vibration_open"));
		// the next start of the race host reads them back
		PlayerState.controlMode = 0;
		Robolectric.buildActivity(Moto3DActivity.class).setup();
		assertEquals(1, PlayerState.controlMode);
		assertFalse(MusicManager.musicOn);

		GameMenu.setScreen(5);
		frame();
		assertNotNull(TextRenderer.cache.get("40/4/" + activity.getString(R.string.about_title)));
		GameMenu.setScreen(55);
		frame();
		assertNotNull(TextRenderer.cache.get("40/4/游戏帮助"));
	}

	@Test
	public void aRaceStartsFromTheTrackSelect() {
		tap(700, 260);
		tap(720, 420);
		assertEquals(4, GameMenu.screenState);
		assertEquals(GameConfig.trackCars[0], PlayerState.carIndex);
		tap(720, 400);
		assertEquals(2, GameCore.state);
		assertEquals(4, PlayerState.state);
		assertEquals(GameConfig.trackModes[0], PlayerState.gameMode);
		assertEquals(GameConfig.levelScenes[GameConfig.trackLevels[0]], PlayerState.trackParam);

		// an online race starts on the room's runway, in that runway's mode
		GameCore.state = 0;
		GameConfig.onlineMode = 1;
		// A pending start with onlineMode 1 makes the next frame start on wait.selectedLevel.
		// onlineMode is restored right after so later frames run offline.
		GameMenu.gameStartPending = true;
		wait.selectedLevel = 2;
		frame();
		GameConfig.onlineMode = 0;
		assertEquals(2, GameConfig.track);
		assertEquals(GameConfig.trackModes[2], PlayerState.gameMode);
	}
}
