/*
 * Parses a ranking reply (code 79) into GameData. The type chooses which of four top-10 lists is
 * cleared and refilled row by row, and the result goes out as event "79:<type>", with code 0, or
 * with 1 and the server's msg when ok is not 1. Gold rows become GoldRankEntry with a numeric uid.
 * The others become ScoreEntry with the uid kept as a string code and v stored as wins for
 * SINGLE_NO1 and as score otherwise.
 */
package com.game.response;

import com.game.data.GameData;
import com.game.data.GoldRankEntry;
import com.game.data.ScoreEntry;
import com.a.textfilter.ItemFilter;
import com.a.textfilter.QueryStringParser;
import com.a.textfilter.ResultCallback;

/**
 * 排行榜消息处理器: 79 replies carry count, then uid&lt;i&gt;, name&lt;i&gt;, v&lt;i&gt; per row.
 */
public final class RankingProcessor extends MessageProcessor implements ItemFilter {

	public RankingProcessor(ResultCallback callback) {
		super(callback);
	}

	@Override
	public final boolean accept(QueryStringParser r) {
		if (r.getLeadingInt() != 79) {
			return false;
		}
		int type = r.getInt("type");
		String event = "79:" + type;
		// On failure no list is touched, so the previous ranking stays in GameData.
		if (r.getInt("ok") != 1) {
			dispatchEvent(event, 1, r.getString("msg"));
			return true;
		}
		GameData data = GameData.getInstance();
		// A type outside the four constants clears no list, but its rows still go through the else
		// branches to addSingleScoreEntry.
		if (type == RankingRequests.GOLD) {
			data.clearGoldTop10();
		} else if (type == RankingRequests.SCORE) {
			data.clearScoreTop10();
		} else if (type == RankingRequests.SINGLE_SCORE) {
			data.clearSingleScoreTop10();
		} else if (type == RankingRequests.SINGLE_NO1) {
			data.clearSingleNo1Top10();
		}
		int count = r.getInt("count");
		// Rows are keyed by index: count 2 reads uid0, name0, v0 and then uid1, name1, v1.
		for (int i = 0; i < count; i++) {
			if (type == RankingRequests.GOLD) {
				GoldRankEntry entry = new GoldRankEntry();
				entry.uid = r.getInt("uid" + i);
				entry.nickname = r.getString("name" + i);
				entry.gold = r.getInt("v" + i);
				data.addGoldTop10Entry(entry);
			} else {
				ScoreEntry entry = new ScoreEntry();
				entry.code = r.getString("uid" + i);
				entry.name = r.getString("name" + i);
				if (type == RankingRequests.SINGLE_NO1) {
					entry.wins = r.getInt("v" + i);
					data.addSingleNo1Entry(entry);
				} else {
					entry.score = r.getInt("v" + i);
					if (type == RankingRequests.SCORE)
						data.addScoreEntry(entry);
					else
						data.addSingleScoreEntry(entry);
				}
			}
		}
		dispatchEvent(event, 0, "");
		return true;
	}

	/**
	 * Every RankingProcessor compares equal, whatever its callback.
	 */
	@Override
	public final boolean equals(Object o) {
		return o instanceof RankingProcessor;
	}
}
