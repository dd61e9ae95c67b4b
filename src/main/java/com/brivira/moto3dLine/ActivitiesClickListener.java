/*
 * Click listener that sends any click on its view to Activities.goBack on the screen it was built
 * with.
 */
package com.brivira.moto3dLine;

import android.view.View;

final class ActivitiesClickListener implements android.view.View.OnClickListener {
	final Activities activities;

	ActivitiesClickListener(Activities activities) {
		super();
		this.activities = activities;
	}

	@Override
	public final void onClick(View v) {
		this.activities.goBack();
	}
}
