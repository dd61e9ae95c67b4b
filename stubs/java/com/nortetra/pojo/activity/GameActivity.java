/* Stand-in for the vendor ranking client's activity record (com.nortetra.pojo.activity), absent from the sources. */
package com.nortetra.pojo.activity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GameActivity {
	private final int type;
	private final String name;
	private final String content;
	private final long startTime;
	private final long endTime;

	public GameActivity(int type, String name, String content, long startTime, long endTime) {
		this.type = type;
		this.name = name;
		this.content = content;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public int getType() {
		return type;
	}

	@Override
	public String toString() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		return "GameActivity[type=" + type + ", " + name + ", " + content + ", " + f.format(new Date(startTime))
				+ " ~ " + f.format(new Date(endTime)) + "]";
	}
}
