package com.brivira.moto3dLine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvero.motuo.GameMenu;
import com.melvero.motuo.GameRenderer;
import com.melvero.motuo.GlTexture;
import com.melvero.motuo.ImageDrawer;
import com.melvero.motuo.Moto3DActivity;
import com.melvero.motuo.engine.font.TextRenderer;
import com.melvero.motuo.view.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubs.gl.RecordingGL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start on this machine: Robolectric is the device, and the game server and billing
 * stand-ins run beside it. It opens the launcher screen as Android
 * would, prints what each screen shows (every visible view's id and text) and saves a picture of it under
 * target/. -Dstart.actions=a,b,... plays a player's taps and keys in order: a view id name taps that view
 * and type:ID:TEXT types TEXT into that EditText (while a dialog is open, only its views), tap:X:Y taps the
 * race host's GL menu at X,Y of its 800x480 screen, BACK presses the Back key, OK and CANCEL press an alert
 * dialog's buttons (with none open they say so), WAIT lets two seconds pass with no input. A toast shown since the step before is printed.
 * The GL menu's frames are drawn into a recording GL10 and the images and texts of each frame are printed.
 * Not one of the tests: README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
	/**
	 * Screens in the order they were opened. Finished ones are dropped by top().
	 */
	private final ArrayList<Activity> stack = new ArrayList<Activity>();
	private int shot;
	// The GL menu of the race host draws into a recording GL10: the device's surface is not here.
	private final RecordingGL10 gl = new RecordingGL10();
	private GameRenderer renderer;
	private Activity rendered;

	@Test
	public void start() throws Exception {
		// The servers the game talks to, on this machine (res/values/settings.xml server_host).
		stubs.gameserver.GameServerStub.startOnce();
		stubs.billing.BillingServer.start();
		Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
		// An installed app holds the permissions of its manifest (target SDK 22).
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(launch);
		show("start");
		String actions = System.getProperty("start.actions", "");
		// An empty property gives one empty action, which is skipped like blanks between commas.
		for (String action : actions.split(",")) {
			if (action.trim().length() > 0) {
				act(action.trim());
				show(action.trim());
			}
		}
	}

	private void open(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		stack.add(Robolectric.buildActivity(cls, intent).setup().get());
	}

	private Activity top() {
		// Finished screens are popped, so the screen below becomes the current one, as after Back.
		while (!stack.isEmpty() && stack.get(stack.size() - 1).isFinishing()) {
			stack.remove(stack.size() - 1);
		}
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	private void act(String action) throws Exception {
		Activity activity = top();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed. Only a showing dialog takes Back and view
		// actions.
		boolean dialogOpen = dialog != null && dialog.isShowing();
		if (action.equals("BACK")) {
			if (dialogOpen) {
				dialog.onBackPressed();
			} else if (!activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
				activity.onBackPressed();
			}
		} else if (action.startsWith("tap:") && !(activity instanceof Moto3DActivity)) {
			System.out.println("   " + action + ": this screen is not the race host, it has no GL menu to tap");
		} else if (action.startsWith("tap:")) {
			String[] xy = action.split(":");
			GameView view = glView(activity);
			// Coordinates are given on an 800x480 screen and scaled to the view. For example, x
			// 400 on a 1600-wide view becomes 800.
			float x = Float.parseFloat(xy[1]) * view.getWidth() / 800f;
			float y = Float.parseFloat(xy[2]) * view.getHeight() / 480f;
			long t = android.os.SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		} else if (action.equals("OK") || action.equals("CANCEL")) {
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			if (alert == null || !alert.isShowing()) {
				System.out.println("   " + action + ": no alert dialog is open, nothing is pressed");
			} else {
				alert.getButton(action.equals("OK") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			}
		} else if (!action.equals("WAIT")) {
			// a view id, or type:ID:TEXT; an open dialog hides the screen behind it
			String[] typed = action.split(":", 3);
			String name = typed.length == 3 ? typed[1] : action;
			// getIdentifier returns 0 for an unknown name, which finds no view and raises the
			// exception below.
			int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
			View view = dialogOpen ? dialog.findViewById(id) : activity.findViewById(id);
			if (view == null) {
				throw new IllegalArgumentException("no view " + name + (dialogOpen ? " on the open dialog" : " on this screen"));
			}
			if (typed.length == 3) {
				((TextView) view).setText(typed[2]);
			} else {
				view.performClick();
			}
		}
		// Two seconds pass before the next tap, as they would for a player: the server's replies arrive.
		for (int i = 0; i < 20; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(100);
		}
		Intent next;
		// Every screen started during the step is opened in order, and the last one ends up on
		// top.
		while ((next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
			open(next);
		}
	}

	private void show(String step) throws Exception {
		Activity activity = top();
		System.out.println("== after " + step + ": " + (activity == null ? "no screen open (the app has ended)" : activity.getClass().getName()));
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("   toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
		}
		// Toasts are cleared so the next step prints only its own toast.
		ShadowToast.reset();
		if (activity == null) {
			return;
		}
		if (activity instanceof Moto3DActivity) {
			drawMenuFrame(activity);
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		}
		View root = activity.getWindow().getDecorView();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("   dialog: " + dialog.getClass().getSimpleName());
			print(dialog.getWindow().getDecorView(), "   ");
			picture(dialog.getWindow().getDecorView(), 600, 360, step + "-dialog");
		}
		print(root, "");
		picture(root, 800, 480, step);
	}

	private static GameView glView(Activity activity) {
		return (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Draws one frame of the GL menu and prints the images and texts it drew. */
	private void drawMenuFrame(Activity activity) throws Exception {
		// A renderer and surface at 800x480 are created once for each race screen and reused on
		// later frames.
		if (rendered != activity) {
			rendered = activity;
			renderer = new GameRenderer(false, activity, glView(activity));
			renderer.onSurfaceCreated(gl.gl, null);
			renderer.onSurfaceChanged(gl.gl, 800, 480);
		}
		// Only this frame's calls are read below.
		gl.calls.clear();
		renderer.onDrawFrame(gl.gl);
		java.util.HashMap<Integer, String> names = new java.util.HashMap<Integer, String>();
		// The image texture map is a private static field, so it is read by reflection.
		java.lang.reflect.Field images = ImageDrawer.class.getDeclaredField("textures");
		images.setAccessible(true);
		for (java.util.Map.Entry<String, GlTexture> e : ((java.util.Map<String, GlTexture>) images.get(null)).entrySet()) {
			// Names are keyed by the first texture id. Text textures are added last and replace an
			// image name with the same id.
			names.put(e.getValue().textureIds[0], "image " + e.getKey());
		}
		for (java.util.Map.Entry<String, GlTexture> e : TextRenderer.cache.entrySet()) {
			names.put(e.getValue().textureIds[0], "text \"" + e.getKey().substring(e.getKey().lastIndexOf('/') + 1) + "\"");
		}
		System.out.println("   GL menu frame, screen " + GameMenu.screenState + ":");
		// Each name is printed once, in the order it was first drawn.
		java.util.LinkedHashSet<String> drawn = new java.util.LinkedHashSet<String>();
		for (String call : gl.calls("glBindTexture(3553,")) {
			// 3553 is GL_TEXTURE_2D. The id sits between the comma and the closing parenthesis:
			// "glBindTexture(3553,7)" gives 7.
			String name = names.get(Integer.parseInt(call.substring(19, call.length() - 1)));
			if (name != null) {
				drawn.add(name);
			}
		}
		for (String name : drawn) {
			System.out.println("      " + name);
		}
	}

	static void print(View view, String indent) {
		// Views that are not visible are skipped together with their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// && binds before ||. A view prints if it has an app resource id (above 0x7f000000) or any
		// text. Text "x" becomes ` "x"`, 4 chars, while empty text is only 3.
		if (view.getId() != View.NO_ID && view.getId() > 0x7f000000 || text.length() > 3) {
			String name = view.getId() != View.NO_ID && view.getId() > 0x7f000000
					? view.getResources().getResourceEntryName(view.getId()) : "(no id)";
			System.out.println(indent + "   " + view.getClass().getSimpleName() + " " + name + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	private void picture(View view, int width, int height, String step) throws Exception {
		// The view is measured and laid out at the given size, so it can be drawn even if it was
		// never laid out on screen.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// The counter keeps the files in step order. For example, step "type:shop_djb:1" as the
		// second picture gives "02-type_shop_djb_1.png".
		File file = new File(dir, String.format("%02d-%s.png", ++shot, step.replaceAll("[^A-Za-z0-9_]", "_")));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   picture: " + file.getPath());
	}
}
