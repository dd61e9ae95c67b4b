/*
 * Drives PhoneInputDialog under Robolectric on a plain Activity with the GameActivityManager from
 * getInstance. The success test calls init, polls until the activity with id 10 is loaded, then
 * submits an 11-digit number and waits for the success toast. The refusal test never calls init;
 * it checks that the dialog stays open with an error toast for the untouched prompt and for a
 * wrong number. Every dialog is opened through openDialog, which also checks the countdown text.
 */
package com.a.prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melvero.motuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Prize phone dialog: the activity list arrives, a valid number is submitted, a bad one is refused. */
@RunWith(RobolectricTestRunner.class)
public class PhoneInputDialogTest {
	Activity activity;
	GameActivityManager manager;

	@Before
	public void setUp() {
		// setup() runs create, start and resume, so the activity can host a shown dialog.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_PRIVILEGED_PHONE_STATE);
		manager = GameActivityManager.getInstance();
		manager.registerCallbacks();
	}

	/** Runs the main looper until the latest toast says text, or 5 s pass. */
	String awaitToast(String text) throws InterruptedException {
		// 5,000,000,000 ns is the 5 s deadline; nanoTime only measures elapsed time here.
		long end = System.nanoTime() + 5000000000L;
		for (;;) {
			// Idling the main looper runs work posted to the main thread, so a pending toast is
			// shown before the check.
			shadowOf(Looper.getMainLooper()).idle();
			String shown = ShadowToast.getTextOfLatestToast();
			// On timeout it returns the latest toast even if it does not match, possibly null, and
			// the caller's assertion then fails.
			if ((shown != null && shown.contains(text)) || System.nanoTime() > end) {
				return shown;
			}
			Thread.sleep(20);
		}
	}

	PhoneInputDialog openDialog() {
		// The "5" appears as the 5 days in the countdown checked below, and 10 is the same id the
		// success test polls getActivity for.
		PhoneInputDialog dialog = new PhoneInputDialog(activity, 0, manager, "5", "一等奖brChina Mobile", 10);
		dialog.show();
		assertEquals("开奖倒计时：剩余 5 天", ((TextView) dialog.findViewById(R.id.activity_time)).getText().toString());
		return dialog;
	}

	@Test
	public void activityListArrivesAndAValidNumberIsSubmitted() throws Exception {
		manager.init(activity, "0", PayManager.sdkVersion, "", "");
		// At most 250 polls of 20 ms, about 5 s; the loop stops as soon as id 10 is present.
		for (int i = 0; i < 250 && manager.getActivity(10) == null; i++) {
			Thread.sleep(20);
		}
		assertNotNull(manager.getActivity(10));

		PhoneInputDialog dialog = openDialog();
		((EditText) dialog.findViewById(R.id.activity_input)).setText("13012345678");
		dialog.findViewById(R.id.activity_add1).performClick();
		// A valid number closes the dialog at once, but the toast can come later, so awaitToast is
		// used.
		assertFalse(dialog.isShowing());
		assertTrue(awaitToast("提交成功").contains("提交成功"));
	}

	@Test
	public void invalidNumbersAndTheUntouchedPromptAreRefused() throws Exception {
		PhoneInputDialog dialog = openDialog();
		dialog.findViewById(R.id.activity_add1).performClick(); // the prompt text is still in the box
		assertTrue(dialog.isShowing());
		assertEquals("手机号不正确！", ShadowToast.getTextOfLatestToast());

		EditText input = (EditText) dialog.findViewById(R.id.activity_input);
		input.setText("1234");
		// No click happens here, so a wrong-length number is reported as soon as the text is set.
		assertEquals("手机号输入不正确！", ShadowToast.getTextOfLatestToast());
		input.setText("12345678901");
		// Clearing toasts ensures the check after the click sees only the toast that click
		// produced.
		ShadowToast.reset();
		dialog.findViewById(R.id.activity_add1).performClick();
		assertTrue(dialog.isShowing());
		assertEquals("手机号不正确！", ShadowToast.getTextOfLatestToast());
	}
}
