/* Stand-in for the vendor ranking client's callback interface (com.nortetra.doAction), absent from the sources. */
package com.nortetra.doAction.ranking;

import com.nortetra.pojo.UserGamePoint;

import java.util.List;

public interface IShowRankingDo {
	void doShowRanking(String rankingHashId, List<UserGamePoint> ranking);
}
