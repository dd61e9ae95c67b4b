/*
 * Callback that is handed a list of GameActivity entries.
 */
package com.nortetra.hax.fj;

import com.nortetra.pojo.activity.GameActivity;

import java.util.List;

/** 活动列表 **/
public interface IGetActivity {
    void doGetActivity(List<GameActivity> activityList);
}
