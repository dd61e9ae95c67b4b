/*
 * Draws the game with OpenGL. The constructor stores the resource context in BaseScreen, and
 * onSurfaceCreated publishes the GL handle and loads the menu's textures. onDrawFrame refreshes
 * BaseScreen.currentGl, then draws playerState when GameCore.state is 2 and the menu for every
 * other state. The viewport always covers the whole surface.
 */
package com.melvero.motuo;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.melvero.motuo.core.GameCore;
import com.melvero.motuo.engine.BaseScreen;
import com.melvero.motuo.view.GameView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Loads the menu's textures when the surface is made and draws the menu or the race each frame. */
public class GameRenderer implements GLSurfaceView.Renderer {
	private final GameView view;

	public GameRenderer(boolean online, Context context, GameView view) {
		BaseScreen.resContext = context;
		this.view = view;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Textures belong to the GL context, so they are loaded again whenever the surface is
		// created anew.
		BaseScreen.currentGl = gl;
		view.gameMenu.loadTextures(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Set every frame so screens drawing through BaseScreen use the GL handle of the current
		// frame.
		BaseScreen.currentGl = gl;
		if (GameCore.state == 2) {
			view.playerState.onDrawFrame(gl);
		} else {
			view.gameMenu.onDrawFrame(gl);
		}
	}
}
