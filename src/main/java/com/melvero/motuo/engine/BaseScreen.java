package com.melvero.motuo.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.melvero.motuo.GlTexture;
import com.melvero.motuo.ImageDrawer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the menu and race screens: the GL handle of the current frame, the frame and blink
 * clocks, the 2D view over the 800x480 virtual screen and textures made from drawables.
 */
public class BaseScreen {
	/** The GL of the frame being drawn; set by the renderer and by each screen's frame. */
	public static GL10 currentGl;
	/** Context the textures and fonts are read from; set by the renderer. */
	public static Context resContext;
	/** Low-end display (pref "lowEnd"). */
	public static boolean lowEnd;

	/** Time since the last frame in 1/30 s units. */
	public float frameDelta = 1f;
	/** Position in a 1000 ms cycle; above 500 is the second half of a blink. */
	public long blinkTimer;
	public ImageDrawer imageDrawer = new ImageDrawer();
	private long lastFrame;

	public void onDrawFrame(GL10 gl) {
	}

	public void loadTextures(GL10 gl) {
	}

	/** Advances the frame clock and the blink clock. */
	public void updateAnimation() {
		long now = SystemClock.uptimeMillis();
		// The first frame counts as one unit; a unit is 1000/30 ≈ 33.3 ms, so a 50 ms gap gives
		// 1.5.
		frameDelta = lastFrame == 0 ? 1f : (now - lastFrame) / (1000f / 30f);
		lastFrame = now;
		// 0..999, so every screen blinks on the same one-second cycle.
		blinkTimer = now % 1000L;
	}

	/** 2D view: 800x480, origin top left, y down, textures blended. */
	public void prepareView(GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Bottom 480, top 0 flips y so it grows downward, as in the scaled touch coordinates.
		gl.glOrthof(0f, 800f, 480f, 0f, -1f, 1f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Without depth test 2D quads draw in call order, later ones on top.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Alpha blending for the RGBA textures GlTexture.upload makes.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	/** 3D camera base: a perspective view; screens move the camera after it. */
	public void applyCamera(GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Near 1, far 1000; width to height 1.66 is close to 800:480 ≈ 1.67.
		gl.glFrustumf(-0.83f, 0.83f, -0.5f, 0.5f, 1f, 1000f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/** Uploads the drawable into texture texId on currentGl. */
	public static void bindTexture(int texId, int drawableId) {
		// drawableId must decode to a bitmap; a null would throw in upload.
		Bitmap bitmap = BitmapFactory.decodeResource(resContext.getResources(), drawableId);
		GlTexture.upload(currentGl, texId, bitmap);
		// The pixels are copied out by upload, so the bitmap is freed at once.
		bitmap.recycle();
	}
}
