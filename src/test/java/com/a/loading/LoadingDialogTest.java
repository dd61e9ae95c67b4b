/*
 * Robolectric tests of the loading and confirm dialogs, driven by idling the main looper. The
 * first sets GameConfig.progress, shows a LoadingDialog, checks the percentage label and the bar's
 * width, then raises progress past 100 and checks the label stops at 100%. The second clicks both
 * buttons of a two-button ConfirmDialog, then checks that a blank left label hides that button.
 */
package com.a.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivira.moto3dLine.GameConfig;
import com.melvero.motuo.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Loading dialog follows GameConfig.progress until 100 and closes; the confirm dialog's buttons call their listeners. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void loadingDialogShowsProgressAndCloses() {
		GameConfig.progress = 40;
		LoadingDialog dialog = new LoadingDialog(activity, 0);
		dialog.show();
		// Runs everything queued on the main looper before the views are read.
		shadowOf(Looper.getMainLooper()).idle();
		TextView percent = (TextView) dialog.findViewById(R.id.step1);
		assertEquals("40%", percent.getText().toString());
		assertEquals(104, dialog.findViewById(R.id.step).getLayoutParams().width);

		GameConfig.progress = 120;
		// Advancing the clock by 100 ms lets a queued refresh read the new value; 120 must show as
		// 100%.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("100%", percent.getText().toString());
		dialog.dismiss();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void confirmDialogButtonsCallTheirListeners() {
		final List<String> clicks = new ArrayList<String>();
		ConfirmDialog dialog = new ConfirmDialog(activity, 0, "title", "Buy?", "No", v -> clicks.add("left"), "Yes",
				v -> clicks.add("right"));
		dialog.show();
		assertEquals("Buy?", ((TextView) dialog.findViewById(R.id.l_alert_dialog_msg)).getText().toString());
		dialog.findViewById(R.id.l_alert_dialog_button_left).performClick();
		dialog.findViewById(R.id.l_alert_dialog_button_right).performClick();
		// The order shows left fired before right, each exactly once.
		assertEquals("[left, right]", clicks.toString());

		// With an empty left label and null listeners only the right button stays visible.
		ConfirmDialog single = new ConfirmDialog(activity, 0, "", "Done", "", null, "OK", null);
		single.show();
		assertEquals(View.INVISIBLE, single.findViewById(R.id.l_alert_dialog_button_left).getVisibility());
		assertEquals(View.VISIBLE, single.findViewById(R.id.l_alert_dialog_button_right).getVisibility());
	}
}
