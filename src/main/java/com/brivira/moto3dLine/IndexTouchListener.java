/*
 * Swaps a menu button's image for its pressed version on touch down, decoding that drawable on
 * each press. Up and cancel both call resetButtonImages, which restores the images of all the
 * buttons.
 */
package com.brivira.moto3dLine;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melvero.motuo.R;

/**
 * Shows the pressed image of a menu button on down and restores all images on up. Returning false
 * leaves the event for the click listener.
 */
final class IndexTouchListener implements View.OnTouchListener {
	final index activity;

	IndexTouchListener(index activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 0 means no pressed image, so ids outside these six keep their current image.
			int pressed = 0;
			switch (v.getId()) {
			case R.id.index_playmod:
				pressed = R.drawable.lianwang_1;
				break;
			case R.id.index_danji:
				pressed = R.drawable.danji_1;
				break;
			case R.id.index_foot_guanyu:
				pressed = R.drawable.index_foot_guanyu_1;
				break;
			case R.id.index_foot_shezhi:
				pressed = R.drawable.index_foot_shezhi_1;
				break;
			case R.id.index_foot_bangzhu:
				pressed = R.drawable.index_foot_bangzhu_1;
				break;
			case R.id.index_foot_tuichu:
				pressed = R.drawable.index_foot_tuichu_1;
				break;
			}
			if (pressed != 0) {
				((ImageView) v).setImageDrawable(changeAcc.decodeBitmapDrawable(this.activity.context, pressed));
			}
			break;
		case MotionEvent.ACTION_UP:
		// Handling cancel too keeps a button from staying pressed when its gesture is taken away.
		case MotionEvent.ACTION_CANCEL:
			this.activity.resetButtonImages();
			break;
		}

		return false;
	}
}
