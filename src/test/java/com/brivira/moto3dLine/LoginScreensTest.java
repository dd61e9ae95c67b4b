/*
 * Walks the online screens through their views under Robolectric against GameServerStub: index
 * opens login, login signs in by password, by forgotten password or as guest, reg checks and
 * creates accounts, changeAcc switches between saved accounts, and player_info changes password,
 * nickname, face and a setting. Screens are not chained by the system: awaitStart takes the intent
 * a screen asked to start and open builds the next activity from it, so register goes login, reg,
 * selectChangci by hand. Server replies arrive later, so checks go through await, which idles the
 * main looper for up to 10 s.
 */
package com.brivira.moto3dLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.UserInfo;
import com.game.data.GameData;
import com.melvero.motuo.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.gameserver.GameServerStub;

/**
 * The online screens from index's online button through login, registration, saved accounts and
 * player info, tapped and typed into as a player does, against the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

	@Before
	public void setUp() {
		GameServerStub.startOnce();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Zeroing lastRequestTime lets a test's forgotten-password request go through even if an
		// earlier test just made one.
		GlobalConfig.lastRequestTime = 0;
	}

	@After
	public void tearDown() {
		// networkErrorReturnsToIndex ends with no instance, so the null check is needed.
		if (GlobalConfig.getInstance() != null)
			GlobalConfig.getInstance().destroy();
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		// The latest toast is put in the failure message, since most waits are for a toast or a
		// screen that follows one.
		throw new AssertionError("timed out; last toast " + ShadowToast.getTextOfLatestToast());
	}

	static void awaitToast(final String text) throws Exception {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for the screen to start another one and checks which. */
	static Intent awaitStart(final Activity screen, Class<?> next) throws Exception {
		final Intent[] started = new Intent[1];
		// getNextStartedActivity hands out each recorded intent once; the array lets the lambda
		// keep the one it took.
		await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
		assertEquals(next.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	static UserInfo account() {
		return GlobalConfig.getInstance().getAccount();
	}

	/** login's register button, then the registration form filled and sent; returns the new uid. */
	static int register(String nick, String pwd, int face) throws Exception {
		// A new login screen per call lets a test register several accounts; it returns once reg
		// asks for selectChangci, when account() already holds the new account.
		login screen = open(login.class, null);
		screen.findViewById(R.id.login_reg).performClick();
		reg form = open(reg.class, awaitStart(screen, reg.class));
		type(form.getWindow().getDecorView(), R.id.uname_txt, nick);
		type(form.getWindow().getDecorView(), R.id.upass_txt, pwd);
		type(form.getWindow().getDecorView(), R.id.upass2_txt, pwd);
		form.findViewById(R.id.reg_uface).performClick();
		// face is an index into ActivityHolder.faceViewIds, so it must be below that array's
		// length.
		form.popup.view.findViewById(ActivityHolder.faceViewIds[face]).performClick();
		form.popup.view.findViewById(R.id.selectface_pop_ok).performClick();
		form.findViewById(R.id.reg_sex_creat).performClick();
		awaitStart(form, selectChangci.class);
		return account().uid;
	}

	@Test
	public void indexOnlineButtonOpensLogin() {
		index home = open(index.class, null);
		home.findViewById(R.id.index_playmod).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(login.class.getName(), intent.getComponent().getClassName());
		login screen = open(login.class, intent);
		assertEquals(1, GameConfig.onlineMode);
		assertTrue(GlobalConfig.getInstance().getContext() == screen);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.login_ok).getVisibility());
	}

	@Test
	public void loginWithPasswordShowsServerErrorOrEntersAndGuestEntersToo() throws Exception {
		int uid = register("阿飞侠", "pw12", 1);
		login screen = open(login.class, null);
		type(screen.getWindow().getDecorView(), R.id.login_uid, "" + uid);
		type(screen.getWindow().getDecorView(), R.id.login_pwd, "bad");
		screen.findViewById(R.id.login_ok).performClick();
		awaitToast("小奥号或密码错误");
		// A wrong password starts no screen.
		assertNull(shadowOf(screen).getNextStartedActivity());

		// the forgotten password comes back into the box, on the device the account was made on
		screen.findViewById(R.id.login_forget).performClick();
		await(() -> screen.pwdText.getText().toString().equals("pw12"));
		screen.findViewById(R.id.login_ok).performClick();
		awaitStart(screen, selectChangci.class);
		assertFalse(GameConfig.guestMode);
		assertEquals(uid, account().uid);

		login guest = open(login.class, null);
		guest.findViewById(R.id.login_guest).performClick();
		awaitStart(guest, selectChangci.class);
		assertTrue(GameConfig.guestMode);
		// The guest gets an account of its own, not the one registered above.
		assertTrue(account().uid != uid);
	}

	@Test
	public void registrationChecksEachFieldThenCreatesAndSavesTheAccount() throws Exception {
		login screen = open(login.class, null);
		screen.findViewById(R.id.login_reg).performClick();
		reg form = open(reg.class, awaitStart(screen, reg.class));
		// Each row holds nickname, password, repeated password and the expected toast; a comma and
		// '#' are both refused.
		String[][] wrong = { { "小鸣", "a1", "a2", "两次密码输入不同,请重新输入" }, { "", "a1", "a1", "昵称不能为空." },
				{ "小鸣", "", "", "密码输入不能为空." }, { "小鸣", "a,1", "a,1", "请不要输入特殊符号" },
				{ "小鸣", "a#1", "a#1", "请不要输入特殊符号" } };
		for (String[] f : wrong) {
			type(form.getWindow().getDecorView(), R.id.uname_txt, f[0]);
			type(form.getWindow().getDecorView(), R.id.upass_txt, f[1]);
			type(form.getWindow().getDecorView(), R.id.upass2_txt, f[2]);
			form.findViewById(R.id.reg_sex_creat).performClick();
			// The toast is read right after the click with no idling, so each check happens
			// without a server reply.
			assertEquals(f[3], ShadowToast.getTextOfLatestToast());
		}
		// None of the wrong forms started a screen.
		assertNull(shadowOf(form).getNextStartedActivity());

		int uid = register("小鸣", "a1", 4);
		assertEquals("小鸣", account().uname);
		assertEquals(4, account().imgIndex);
		String saved = screen.getSharedPreferences("Moto3DActivity", 0).getString("uList", "");
		// The newly registered account is written at the front of uList.
		assertTrue(saved, saved.startsWith(uid + "#小鸣#"));
	}

	@Test
	public void switchesToAnotherSavedAccountAndChangesItsPassword() throws Exception {
		int first = register("甲车手", "pa11", 0);
		int second = register("乙车手", "pb22", 2);

		login screen = open(login.class, null);
		screen.findViewById(R.id.login_change).performClick();
		changeAcc list = open(changeAcc.class, awaitStart(screen, changeAcc.class));
		LinearLayout rows = (LinearLayout) list.findViewById(R.id.changeacc_list);
		// Robolectric gives each test fresh preferences, so only the two accounts registered here
		// are listed.
		assertEquals(2, rows.getChildCount());
		// The newest account is row 0.
		assertEquals("小奥号:" + second, ((TextView) rows.getChildAt(0)).getText().toString());
		// Row 1 is the first account; choosing it reopens login with its uid filled in.
		rows.getChildAt(1).performClick();
		login again = open(login.class, awaitStart(list, login.class));
		assertEquals("" + first, again.uidText.getText().toString());
		type(again.getWindow().getDecorView(), R.id.login_pwd, "pa11");
		again.findViewById(R.id.login_ok).performClick();
		awaitStart(again, selectChangci.class);
		assertEquals(first, account().uid);

		player_info info = open(player_info.class, null);
		info.findViewById(R.id.player_pwd).performClick();
		type(info.popup.view, R.id.pwd_txt, "pa99");
		info.popup.view.findViewById(R.id.pwd_pop_ok).performClick();
		awaitToast("修改成功");
		assertFalse(info.popup.isShowing());
		String saved = info.prefs.getString("uList", "");
		assertTrue(saved, saved.startsWith(first + "#pa99#"));

		// an empty password is refused by the server
		info.findViewById(R.id.player_pwd).performClick();
		info.popup.view.findViewById(R.id.pwd_pop_ok).performClick();
		awaitToast("修改失败");
		assertFalse(info.popup.isShowing());
	}

	@Test
	public void playerInfoChangesNicknameMaskedAndFace() throws Exception {
		register("丙车手", "pc33", 5);
		player_info info = open(player_info.class, null);
		assertEquals("昵称:丙车手", info.nicknameText.getText().toString());

		info.nicknameText.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = (EditText) shadowOf(dialog).getView();
		// An empty name and a six-character name get the same toast.
		for (String bad : new String[] { "", "六个字的名字" }) {
			edit.setText(bad);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("昵称字数不能超过5位,不能为空", ShadowToast.getTextOfLatestToast());
			// the dialog stays up for another try
			assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());
		}
		edit.setText("gm车手");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitToast("修改成功");
		assertFalse(dialog.getWindow().getDecorView().isAttachedToWindow());
		// "gm车手" is accepted and shown masked as "*".
		assertEquals("昵称:*", info.nicknameText.getText().toString());

		info.findViewById(R.id.reg_uface).performClick();
		info.popup.view.findViewById(R.id.face7).performClick();
		info.popup.view.findViewById(R.id.selectface_pop_ok).performClick();
		awaitToast("更换头像成功.");
		// face7 in the popup becomes image index 7.
		assertEquals(7, account().imgIndex);

		info.findViewById(R.id.radio_jieshou2).performClick();
		// The second radio button stores 1 under "jieshou".
		assertEquals(1, info.prefs.getInt("jieshou", 0));
	}

	@Test
	public void networkErrorReturnsToIndex() throws Exception {
		GameData.getInstance().clearModels();
		login screen = open(login.class, null);
		// the ip config is in; then the game server cannot be reached
		await(() -> "85".equals(GlobalConfig.getInstance().getConnectionManager().appId));
		// Port "1" sends the guest login to a port where the game server is not listening, so the
		// connection fails.
		GlobalConfig.getInstance().getConnectionManager().port = "1";
		screen.findViewById(R.id.login_guest).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络错误", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the error returns to index, finishes login and leaves no GlobalConfig.
		awaitStart(screen, index.class);
		assertTrue(screen.isFinishing());
		assertNull(GlobalConfig.getInstance());
	}
}
