/*
 * Callback with the championship ranking list and the player's place.
 */
package com.nortetra.hax.fj;

import com.nortetra.pojo.UserGamePoint;

import java.util.List;

/** 冠军赛排行：msg为自己的名次 **/
public interface IShowMatchRanking {
    void doRanking(String msg, List<UserGamePoint> rankingList);
}
