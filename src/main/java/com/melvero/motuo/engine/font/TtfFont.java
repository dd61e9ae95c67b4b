package com.melvero.motuo.engine.font;

import android.graphics.Typeface;

import com.melvero.motuo.engine.BaseScreen;

/** A TrueType font read from the assets. */
public class TtfFont {
	final Typeface typeface;

	public TtfFont(String assetName) {
		// BaseScreen.resContext must be set before a font is made.
		typeface = Typeface.createFromAsset(BaseScreen.resContext.getAssets(), assetName);
	}
}
