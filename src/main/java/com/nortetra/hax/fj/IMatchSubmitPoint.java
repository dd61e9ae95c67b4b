/*
 * Callback with one int, the rank reported after a match submit.
 */
package com.nortetra.hax.fj;

/** 冠军赛提交分数后的排名 **/
public interface IMatchSubmitPoint {
    void doSubmitPoint(int place);
}
