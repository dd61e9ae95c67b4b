/*
 * Calls four library parts from a bare Robolectric activity and prints what they return instead of
 * asserting anything: the ranking client, the prize activity's phone dialog, the loading dialog
 * and the credential agent, in that order. Ranking callbacks arrive on the client's own thread, so
 * each callback puts its value into a queue, and the caller blocks on that queue after every
 * request. The prize part polls for the activity list, then types each configured phone number
 * into the dialog and reports toasts and whether the dialog closed. Inputs come from example.*
 * system properties, each with a default.
 */
package com.brivira.moto3dLine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.a.loading.LoadingDialog;
import com.a.prize.GameActivityManager;
import com.a.prize.PayManager;
import com.a.prize.PhoneInputDialog;
import com.melvero.motuo.R;
import com.nortetra.hax.fj.HaxFj;
import com.nortetra.hax.fj.IChangeName;
import com.nortetra.hax.fj.IGetActivity;
import com.nortetra.hax.fj.ILoginGameInterface;
import com.nortetra.hax.fj.IMatchSubmitPoint;
import com.nortetra.hax.fj.INetWorkError;
import com.nortetra.hax.fj.INormalSubmitPoint;
import com.nortetra.hax.fj.IShowMatchRanking;
import com.nortetra.hax.fj.IShowNormalRanking;
import com.nortetra.hax.fj.ISignUp;
import com.nortetra.pojo.SignUpInfo;
import com.nortetra.pojo.UserGamePoint;
import com.nortetra.pojo.activity.GameActivity;
import com.renlelio.SecureCredential.agent.sdk.SDKService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * A caller's part for the four library parts that the game itself does not call: the ranking facade HaxFj,
 * the prize activity's phone dialog, the loading dialog and the credential agent SDKService. It prints what
 * each call returned and what the dialogs show. Input from -Dexample.* properties; README says how to run it.
 * Not one of the tests: it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
	/**
	 * Each ranking callback adds one value here, and reply takes one per request; a callback that
	 * comes after its 5 s wait would be taken by the next request's reply.
	 */
	private final LinkedBlockingQueue<Object> replies = new LinkedBlockingQueue<Object>();

	private static String prop(String name, String value) {
		// Reads example.<name>; for example, -Dexample.points=900 replaces the default "500".
		return System.getProperty("example." + name, value);
	}

	@Test
	public void run() throws Exception {
		stubs.gameserver.GameServerStub.startOnce();
		// A plain Activity serves as the context for all four parts; the grants let phone-state
		// reads succeed.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_PRIVILEGED_PHONE_STATE);
		// The parts run one after another on the test thread, and each finishes its own waits
		// before the next starts.
		ranking(activity);
		prize(activity);
		loading(activity);
		credential(activity);
	}

	/** Waits up to five seconds for the next callback; the ranking client answers on its own thread. */
	private void reply() throws InterruptedException {
		// poll returns null when the 5 s pass with no callback; the run goes on after printing a
		// note.
		if (replies.poll(5, TimeUnit.SECONDS) == null) {
			System.out.println("   (no callback)");
		}
	}

	private void ranking(Context context) throws Exception {
		System.out.println("== ranking: HaxFj");
		String mac = prop("mac", "00:11:22:33:44:55");
		// A non-numeric example.points makes parseInt throw, before any request is sent.
		int points = Integer.parseInt(prop("points", "500"));
		HaxFj hax = HaxFj.getInstance();
		// The URL is built from the app's server_host string on port 8081.
		hax.setUrl("http://" + context.getString(R.string.server_host) + ":8081/GameServer/client/index.jsp");
		// All listeners are set before the first request, so no answer arrives without a handler.
		hax.setiNetWorkError(new INetWorkError() {
			public void doNetWorkError(int code) {
				System.out.println("   network error: " + code);
				replies.add(code);
			}
		});
		hax.setiLoginGame(new ILoginGameInterface() {
			public void doLogin(long period) {
				System.out.println("   login " + mac + ": " + period);
				replies.add(period);
			}
		});
		hax.setiNormalSubmitPoint(new INormalSubmitPoint() {
			public void doSubmitPoint(String msg) {
				System.out.println("   normal points " + points + ": " + msg);
				replies.add(msg);
			}
		});
		hax.setiMatchSubmitPoint(new IMatchSubmitPoint() {
			public void doSubmitPoint(int place) {
				System.out.println("   match points " + points + ": place " + place);
				replies.add(place);
			}
		});
		hax.setiShowNormalRanking(new IShowNormalRanking() {
			public void doRanking(String region, List<UserGamePoint> areaList, String areaPlace,
					UserGamePoint areaData, List<UserGamePoint> countryList, String countryPlace,
					UserGamePoint countryData) {
				System.out.println("   normal ranking, country: place " + countryPlace + ", own row " + countryData);
				rows(countryList);
				System.out.println("   normal ranking, area " + region + ": place " + areaPlace + ", own row " + areaData);
				rows(areaList);
				replies.add(region);
			}
		});
		hax.setiShowMatchRanking(new IShowMatchRanking() {
			public void doRanking(String msg, List<UserGamePoint> rankingList) {
				System.out.println("   match ranking: place " + msg);
				rows(rankingList);
				replies.add(msg);
			}
		});
		hax.setiChangeName(new IChangeName() {
			public void doChangeName(int code) {
				System.out.println("   nickname change: code " + code);
				replies.add(code);
			}
		});
		hax.setiGetActivity(new IGetActivity() {
			public void doGetActivity(List<GameActivity> activityList) {
				System.out.println("   activities:");
				for (GameActivity a : activityList) {
					System.out.println("      " + a);
				}
				replies.add(activityList);
			}
		});
		hax.setiSignUp(new ISignUp() {
			public void doSignUp(SignUpInfo info) {
				System.out.println("   sign-up: days in a row " + info.getContinueNum() + ", in all " + info.getTotalNum()
						+ ", gift " + info.isGetGift());
				replies.add(info);
			}
		});
		// The device model goes with the MAC address; each request below is followed by reply, so
		// the next one goes out only after an answer or a timeout.
		hax.loginGame(mac, android.os.Build.MODEL);
		reply();
		hax.submitNormalPoint(points);
		reply();
		hax.submitMatchPoint(1, points);
		reply();
		hax.showNormalRanking();
		reply();
		hax.showMatchRanking(1);
		reply();
		hax.changeNickName(prop("nickname", "Rider"));
		reply();
		// getUser is read without waiting and shows what the client holds at this moment.
		System.out.println("   user: " + hax.getUser());
		hax.getActivity(mac);
		reply();
		hax.signUp(mac);
		reply();
		// loginOut is not awaited; the following getUser shows the client's state right after the
		// call.
		hax.loginOut();
		System.out.println("   logout, user: " + hax.getUser());
	}

	private static void rows(List<UserGamePoint> rows) {
		for (UserGamePoint row : rows) {
			System.out.println("      " + row);
		}
	}

	private void prize(Activity activity) throws Exception {
		System.out.println("== prize activity: GameActivityManager and PhoneInputDialog");
		GameActivityManager manager = GameActivityManager.getInstance();
		manager.registerCallbacks();
		manager.init(activity, CmccLogo.channelNo, PayManager.sdkVersion, "", "");
		// The server's activity types: 10 the phone-number draw, 11 the recharge bonus, 12 the ranking contest.
		// The list arrives on the client's thread.
		for (int i = 0; i < 250 && manager.getActivity(10) == null; i++) {
			Thread.sleep(20);
		}
		for (int type = 10; type <= 12; type++) {
			System.out.println("   activity " + type + ": " + manager.getActivity(type));
		}
		PhoneInputDialog dialog = null;
		// The limit -1 keeps empty entries, so "1234," yields a second, empty number to try.
		for (String phone : prop("phone", "1234,13012345678").split(",", -1)) {
			// A new dialog opens only at the start or after a number closed the last one; a
			// refused number reuses the open dialog.
			if (dialog == null || !dialog.isShowing()) {
				dialog = new PhoneInputDialog(activity, 0, manager, "7", "一等奖：手机一部br二等奖：话费50元", 10);
				dialog.show();
				show(dialog);
			}
			EditText input = (EditText) dialog.findViewById(R.id.activity_input);
			// A touch clears the prompt, then the number is typed.
			long t = SystemClock.uptimeMillis();
			input.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
			input.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
			// Reset here so that toast() reports only what typing and submitting produced.
			ShadowToast.reset();
			input.setText(phone);
			System.out.println("   typed \"" + phone + "\"" + toast());
			dialog.findViewById(R.id.activity_add1).performClick();
			System.out.println("   submit: dialog " + (dialog.isShowing() ? "stays open" : "closed") + toast());
			if (!dialog.isShowing()) {
				// The accepted number went to the server; its answer comes as a toast.
				for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
					// Idles the looper after each sleep so a toast posted from the client's thread
					// can appear; gives up after about 5 s.
					Thread.sleep(20);
					shadowOf(Looper.getMainLooper()).idle();
				}
				System.out.println("   server's answer" + toast());
			}
		}
	}

	/** The text of the toast shown since the last call, if one was. */
	private static String toast() {
		// Resets after reading, so each toast is reported at most once; an empty string means no
		// toast.
		String text = ShadowToast.getLatestToast() == null ? "" : ", toast \"" + ShadowToast.getTextOfLatestToast() + "\"";
		ShadowToast.reset();
		return text;
	}

	private static void show(Dialog dialog) {
		System.out.println("   dialog " + dialog.getClass().getSimpleName() + " shows:");
		// Uses StartProgram.print, which lists visible views that have an app id or text longer
		// than three characters.
		StartProgram.print(dialog.getWindow().getDecorView(), "   ");
	}

	private void loading(Activity activity) {
		System.out.println("== loading: LoadingDialog");
		// The dialog reads the static GameConfig.progress; it is set before show and set to 100
		// afterwards, so the bar is printed at two values.
		GameConfig.progress = Integer.parseInt(prop("progress", "40"));
		LoadingDialog dialog = new LoadingDialog(activity, 0);
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("   progress " + GameConfig.progress + ": " + bar(dialog));
		GameConfig.progress = 100;
		// Lets 100 ms of main-looper time pass before the bar is read again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		System.out.println("   progress 100: " + bar(dialog));
		dialog.dismiss();
	}

	private static String bar(Dialog dialog) {
		// Reports the width from the layout params, not the measured width.
		return "text \"" + ((TextView) dialog.findViewById(R.id.step1)).getText() + "\", bar width "
				+ dialog.findViewById(R.id.step).getLayoutParams().width;
	}

	private void credential(Context context) {
		System.out.println("== credential agent: SDKService");
		String appId = prop("appid", "app1");
		String userId = prop("userid", "user1");
		SDKService sdk = new SDKService(context);
		// Called before InitSDK to show what an uninitialised agent returns and which error it
		// records.
		System.out.println("   GetToken before InitSDK: " + sdk.GetToken(userId, "device1", "", "", "")
				+ ", GetLastError " + sdk.GetLastError());
		int code = sdk.InitSDK(appId, "sig", 1, false);
		System.out.println("   InitSDK(\"" + appId + "\"): " + code);
		System.out.println("   GetToken(\"" + userId + "\"): " + sdk.GetToken(userId, "device1", "", "", ""));
		// Encrypt is static and needs no instance.
		System.out.println("   Encrypt(\"" + prop("text", "hello") + "\"): " + SDKService.Encrypt(prop("text", "hello")));
		System.out.println("   GetLastError: " + sdk.GetLastError());
		// CloseSDK comes last, after GetLastError has reported the state that the calls above
		// left.
		System.out.println("   CloseSDK: " + sdk.CloseSDK());
	}
}
