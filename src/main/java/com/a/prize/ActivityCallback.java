/*
 * Receives a game activity list from the client and only iterates over it. No entry is stored or
 * acted on.
 */
package com.a.prize;

import com.nortetra.doAction.activity.IGameActivityDo;

import java.util.List;

final class ActivityCallback implements IGameActivityDo {

	ActivityCallback(GameActivityManager manager) {
		this.manager = manager;
	}

	final GameActivityManager manager;

	public final void doGameActivity(List list) {
		java.util.Iterator iter = list.iterator();
		while (iter.hasNext()) {
			iter.next();
		}
	}

}
