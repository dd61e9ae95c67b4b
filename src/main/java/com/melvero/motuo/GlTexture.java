package com.melvero.motuo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/** A decoded image as a GL texture, drawn as a w x h quad. */
public class GlTexture {
	/** textureIds[0] is the GL name, -1 while none has been generated. */
	public int[] textureIds = { -1 };
	public final int width;
	public final int height;
	private Bitmap bitmap;

	public GlTexture(GL10 gl, int w, int h, InputStream in) {
		this(gl, w, h, in, true);
	}

	/** With upload false the texture is made on its first draw. */
	public GlTexture(GL10 gl, int w, int h, InputStream in, boolean upload) {
		width = w;
		height = h;
		// decodeStream gives null for data it cannot decode; the texture then gets a GL name but
		// no image.
		bitmap = BitmapFactory.decodeStream(in);
		// The stream is closed here whether or not it decoded, and a failure to close is ignored.
		try {
			in.close();
		} catch (IOException e) {
		}
		if (upload && gl != null) {
			create(gl);
		}
	}

	/** A texture of an image made in memory, such as rendered text. */
	public GlTexture(int w, int h, Bitmap bmp) {
		width = w;
		height = h;
		bitmap = bmp;
	}

	private void create(GL10 gl) {
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureIds[0] = ids[0];
		if (bitmap != null) {
			upload(gl, ids[0], bitmap);
		}
	}

	public void draw(GL10 gl, int x, int y) {
		// A texture built with upload false, or with no GL, gets its name on this first draw, so
		// draw must run on the GL thread.
		if (textureIds[0] == -1) {
			create(gl);
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
		// Corners in strip order: top left, top right, bottom left, bottom right. With the y-down
		// view, x=10, y=20, w=100, h=50 gives (10,20) (110,20) (10,70) (110,70).
		float[] v = { x, y, x + width, y, x, y + height, x + width, y + height };
		float[] t = { 0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f };
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, floats(v));
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, floats(t));
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/** Binds texture id and loads the bitmap into it as RGBA. */
	public static void upload(GL10 gl, int id, Bitmap bmp) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] argb = new int[w * h];
		bmp.getPixels(argb, 0, w, 0, 0, w, h);
		ByteBuffer rgba = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
		for (int c : argb) {
			// Android pixels are ARGB ints; bytes go out R, G, B, A as GL_RGBA with unsigned bytes
			// reads them, so 0x80FF0000 becomes FF 00 00 80.
			rgba.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
		}
		// Rewound so glTexImage2D reads from the first byte.
		rgba.position(0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, w, h, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, rgba);
	}

	private static FloatBuffer floats(float[] a) {
		FloatBuffer b = ByteBuffer.allocateDirect(a.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(a).position(0);
		return b;
	}
}
