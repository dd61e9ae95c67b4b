/*
 * Fills the manager's activity map, keyed by type, from the list the game client delivers;
 * getActivity then reads from it.
 */
package com.a.prize;

import com.nortetra.doAction.activity.GameActivityHolidayDo;
import com.nortetra.pojo.activity.GameActivity;

import java.util.List;

final class ActivityListCallback implements GameActivityHolidayDo {

	ActivityListCallback(GameActivityManager manager) {
		this.manager = manager;
	}

	final GameActivityManager manager;

	/**
	 * 按活动类型保存活动列表
	 */

	public final void doGameActities(List list) {

		// Clearing first makes each delivery replace the previous set. When two activities share a
		// type, the later one in the list wins.
		manager.activityMap.clear();

		java.util.Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			GameActivity act = (GameActivity) iterator.next();
			manager.activityMap.put(Integer.valueOf(act.getType()), act);

		}

	}

}
