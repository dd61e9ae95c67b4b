/*
 * Renders a short text label, centred, into a 128x32 PNG and writes it to the app's files
 * directory as name.png, replacing any earlier file with that name.
 */
package com.brivira.moto3dLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;

public final class TextBitmapSaver {
	public static void saveTextImage(Context context, String text, String name) {
		Bitmap bitmap = Bitmap.createBitmap(128, 32, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Null or empty text becomes a single space, so drawText always gets a string.
		if (text == null || text.equals("")) {
			text = " ";
		}
		
		Paint paint = new Paint();
		// The name "me" picks green text; every other name picks white.
		if (name.equals("me")) {
			paint.setColor(Color.parseColor("#35b504"));
		} else {
			paint.setColor(Color.WHITE);
		}
		
		paint.setTypeface(Typeface.create("黑体", Typeface.BOLD));
		paint.setTextSize(14f);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setLinearText(true);
		
		// Example: with top -15 and bottom 4 the text is 19 high, the gap is (32-19)/2 = 6.5, and
		// the baseline is 32-6.5-4 = 21.5, so the text spans 6.5 to 25.5.
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// centre the text vertically in the 128x32 bitmap
		canvas.drawText(text, 64f, 32f - (32f - (metrics.bottom - metrics.top)) / 2f - metrics.bottom, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		File filesDir = context.getFilesDir();
		String absolutePath = filesDir.getAbsolutePath();
		System.out.println(absolutePath);
		if (!filesDir.exists()) {
			filesDir.mkdirs();
		}

		try {
			FileOutputStream stream = new FileOutputStream(filesDir.getPath() + "/"
					+ name + ".png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.close();
			bitmap.recycle();
			System.out.println("saveBmp is here");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
