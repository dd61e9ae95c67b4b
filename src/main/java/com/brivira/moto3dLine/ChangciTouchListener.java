/*
 * Touch handler for the three room entries on the room list. On each event it looks the three
 * views up again and stores them in selectChangci's fields. On press it maps the touched id to
 * index 0, 1 or 2 for highlightChangci, and it passes -1 on release or cancel.
 */
package com.brivira.moto3dLine;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.melvero.motuo.R;

/**
 * Highlights the pressed changci on down and clears it on up or cancel. Returning false leaves
 * the event for the click listener.
 */
final class ChangciTouchListener implements
		android.view.View.OnTouchListener {
	final selectChangci changci;
	Intent intent;

	ChangciTouchListener(selectChangci changci) {
		super();
		this.changci = changci;
		this.intent = new Intent();
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.changci.changci1 = ((LinearLayout) this.changci.findViewById(R.id.cc1));
		this.changci.changci2 = ((LinearLayout) this.changci.findViewById(R.id.cc2));
		this.changci.changci3 = ((LinearLayout) this.changci.findViewById(R.id.cc3));
		v.getId();
		// Move and other actions leave the highlight as it is.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (v.getId() == R.id.cc1) {
				this.changci.highlightChangci(0);
			}

			if (v.getId() == R.id.cc2) {
				this.changci.highlightChangci(1);
			}

			if (v.getId() == R.id.cc3) {
				this.changci.highlightChangci(2);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.changci.highlightChangci(-1);
			break;
		}

		return false;
	}
}
