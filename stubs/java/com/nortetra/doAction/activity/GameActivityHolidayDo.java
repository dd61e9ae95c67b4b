/* Stand-in for the vendor ranking client's callback interface (com.nortetra.doAction), absent from the sources. */
package com.nortetra.doAction.activity;

import com.nortetra.pojo.activity.GameActivity;

import java.util.List;

public interface GameActivityHolidayDo {
	void doGameActities(List<GameActivity> gameActivities);
}
