/*
 * Defines the four ranking types and sends a 79 request for one of them, registering a fresh
 * RankingProcessor to parse the reply.
 */
package com.game.response;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ResultCallback;

/**
 * 排行榜请求
 */
public final class RankingRequests {
	/** 金币排行 */
	public static final int GOLD = 8;
	/** 车手排行 */
	public static final int SCORE = 1;
	/** 独行侠排行 */
	public static final int SINGLE_SCORE = 100;
	/** 今日冠军排行 */
	public static final int SINGLE_NO1 = 101;

	/** The reply comes back as event "79:&lt;type&gt;". */
	public static void sendRanking(int type, ResultCallback callback) {
		// A new processor is made for each request and carries this call's callback.
		RankingProcessor processor = new RankingProcessor(callback);
		GlobalConfig.getInstance().getConnectionManager().sendRegistering("79&type=" + type, processor);
	}
}
