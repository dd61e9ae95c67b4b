/*
 * Opens index under Robolectric and checks its home screen: the six main and footer buttons are
 * visible with images and the ranking button is hidden. Back and the quit button each ask through
 * an exit dialog, and only its confirm button finishes the screen. Help, settings and about open
 * their screens or dialog. Started activities are only recorded by Robolectric, so help is built
 * by hand from the captured intent.
 */
package com.brivira.moto3dLine;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.melvero.motuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
	private index screen;

	@Before
	public void open() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		// setup runs create, start and resume, so every view can be found and clicked.
		screen = Robolectric.buildActivity(index.class).setup().get();
	}

	private static boolean back(android.app.Activity activity) {
		// onKeyDown is called directly; its result tells whether the key was handled.
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void opensWithItsButtons() {
		int[] buttons = { R.id.index_danji, R.id.index_playmod, R.id.index_foot_guanyu, R.id.index_foot_shezhi,
				R.id.index_foot_bangzhu, R.id.index_foot_tuichu };
		for (int id : buttons) {
			View button = screen.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertNotNull(((android.widget.ImageView) button).getDrawable());
		}
		assertEquals(View.GONE, screen.findViewById(R.id.index_foot_paihang).getVisibility());
	}

	@Test
	public void backAsksBeforeLeavingAndConfirmEndsTheApp() {
		assertTrue(back(screen));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏？", shadowOf(dialog).getTitle().toString());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		// A second Back while it is open stacks no second dialog.
		back(screen);
		// The same dialog object still being the latest shows a second Back made no new dialog.
		assertTrue(dialog == ShadowAlertDialog.getLatestAlertDialog());

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling lets the dismissal run before isShowing is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(screen.isFinishing());

		screen.findViewById(R.id.index_foot_tuichu).performClick();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// The quit button builds its own dialog, distinct from the one Back showed.
		assertTrue(again != dialog && again.isShowing());
		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void helpOpensAndItsBackAndBackKeyLeaveIt() {
		screen.findViewById(R.id.index_foot_bangzhu).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(help.class.getName(), intent.getComponent().getClassName());
		// The intent is only recorded, so the help screen is built from it here.
		help helpScreen = Robolectric.buildActivity(help.class, intent).setup().get();
		helpScreen.findViewById(R.id.login_back).performClick();
		assertTrue(helpScreen.isFinishing());
		assertFalse(screen.isFinishing());

		help second = Robolectric.buildActivity(help.class, intent).setup().get();
		assertTrue(back(second));
		assertTrue(second.isFinishing());
	}

	@Test
	public void settingsOpensItsScreenAndAboutShowsItsText() {
		screen.findViewById(R.id.index_foot_shezhi).performClick();
		assertEquals(setting.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		screen.findViewById(R.id.index_foot_guanyu).performClick();
		// helper.view holds the about text; clicking it closes the dialog it is in.
		TextView about = (TextView) screen.helper.view;
		assertTrue(about.getText().toString().startsWith(screen.getString(R.string.about_title)));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		about.performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
