package com.melvero.motuo;

import com.melvero.motuo.engine.BaseScreen;

import java.util.HashMap;

/**
 * Named images of the menus. Drawables registered by id are decoded when first fetched or drawn;
 * drawing a name that was never registered draws nothing.
 */
public class ImageDrawer {
	private static final HashMap<String, GlTexture> textures = new HashMap<String, GlTexture>();
	private static final HashMap<String, int[]> pending = new HashMap<String, int[]>();

	public static void register(String name, GlTexture texture) {
		textures.put(name, texture);
	}

	/** x, y: default place; w, h: drawn size. */
	public static void register(String name, int drawableId, int x, int y, int w, int h, boolean b1, boolean b2) {
		// Dropping the decoded texture makes the next get decode the newly registered drawable.
		textures.remove(name);
		pending.put(name, new int[] { drawableId, x, y, w, h });
	}

	public static GlTexture get(String name) {
		GlTexture t = textures.get(name);
		// The pending entry is removed even when a texture exists, so one registered directly
		// afterwards wins.
		int[] p = pending.remove(name);
		if (t == null && p != null) {
			// Built with upload false, so get works off the GL thread; the quad uses the
			// registered w and h, not the image size.
			t = new GlTexture(BaseScreen.currentGl, p[3], p[4],
					BaseScreen.resContext.getResources().openRawResource(p[0]), false);
			textures.put(name, t);
		}
		return t;
	}

	public static void draw(String name, int x, int y) {
		GlTexture t = get(name);
		if (t != null) {
			t.draw(BaseScreen.currentGl, x, y);
		}
	}
}
