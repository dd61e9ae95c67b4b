package com.melvero.motuo.view;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.Sensor;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvero.motuo.GameMenu;
import com.melvero.motuo.PlayerState;
import com.melvero.motuo.core.GameCore;

/**
 * The GL view of Moto3DActivity. In the menu a touch is scaled to the 800x480 virtual screen:
 * down and move run the menu's hit test, up runs its action; the Back key goes back one screen.
 */
public class GameView extends GLSurfaceView implements SensorEventListener {
	public PlayerState playerState;
	public GameMenu gameMenu;
	public int mode;
	private final int width;
	private final int height;

	public GameView(Context context, int width, int height) {
		super(context);
		this.width = width;
		this.height = height;
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// During the race or without a menu, touches are not consumed.
		if (gameMenu == null || GameCore.state == 2) {
			return false;
		}
		// On a 1280-wide view x 640 becomes 400.
		float x = event.getX() * 800f / size(getWidth(), width, 800);
		float y = event.getY() * 480f / size(getHeight(), height, 480);
		// Masked so the pointer-index bits of multi-touch actions do not hide the action.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			gameMenu.onTouchDown(x, y, getContext());
		} else if (action == MotionEvent.ACTION_UP) {
			gameMenu.onTouchUp(x, y, getContext());
		}
		return true;
	}

	private static float size(int laidOut, int given, int virtual) {
		// Laid-out size first, then the size given at construction, else the virtual size, which
		// gives scale 1 and never divides by 0.
		return laidOut > 0 ? laidOut : given > 0 ? given : virtual;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && GameCore.state != 2) {
			GameMenu.showControlHintAndAdvance();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back's up event is consumed in every state, the race included.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
	}

	/** Tilt steering belongs to the race scene, which is not in the sources. */
	@Override
	public void onSensorChanged(SensorEvent event) {
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
