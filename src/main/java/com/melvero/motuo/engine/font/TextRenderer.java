package com.melvero.motuo.engine.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.melvero.motuo.GlTexture;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws text in GL: each string is rendered once with its font into a bitmap, kept as a texture and
 * drawn as a quad. Style 0 plain (white), 1 highlight (yellow), 4 title (second font).
 */
public class TextRenderer {
	public static boolean initialized = false;
	private static TtfFont textFont;
	private static TtfFont titleFont;
	/** Rendered strings by size/style/text. */
	public static final HashMap<String, GlTexture> cache = new HashMap<String, GlTexture>();

	public static void init(TtfFont text, TtfFont title) {
		textFont = text;
		titleFont = title;
		cache.clear();
		initialized = true;
	}

	public static void drawString(GL10 gl, String s, int x, int y, int size, int style) {
		// Size and style are in the key, so one text in two styles gets two textures; only init
		// clears the cache.
		String key = size + "/" + style + "/" + s;
		GlTexture t = cache.get(key);
		if (t == null) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// Every style but 4 uses the text font; init must run first or the font is null.
			paint.setTypeface((style == 4 ? titleFont : textFont).typeface);
			paint.setTextSize(size);
			paint.setColor(style == 1 ? Color.YELLOW : Color.WHITE);
			// At least 1 x 1 so an empty string still makes a valid bitmap.
			int w = Math.max(1, (int) Math.ceil(paint.measureText(s)));
			// 1.25 x size leaves room below the baseline: size 24 gives 30.
			int h = Math.max(1, (int) Math.ceil(size * 1.25f));
			Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			// Baseline at y = size, so the glyphs sit in the top size pixels.
			new Canvas(bmp).drawText(s, 0, size, paint);
			t = new GlTexture(w, h, bmp);
			cache.put(key, t);
		}
		t.draw(gl, x, y);
	}
}
