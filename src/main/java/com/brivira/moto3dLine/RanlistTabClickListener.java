/*
 * Routes clicks on the ranking screen. Each of the four tab buttons switches the tab host and
 * points currentRows at that tab's row list. It also resets pageIndex to 0, sets the header and
 * tab icons, disables prev and enables next. It then calls resetRows and requestRanking with the
 * tab number 0–3. The left, right and back buttons delegate to prevPage, nextPage and back.
 * refreshList runs after every click, whether or not the id matched.
 */
package com.brivira.moto3dLine;

import android.content.Intent;
import android.view.View;

import com.melvero.motuo.R;

final class RanlistTabClickListener implements View.OnClickListener {
    final ranlist ranlist;
    Intent intent;

    RanlistTabClickListener(ranlist ranlist) {
        this.ranlist = ranlist;
        this.intent = new Intent();
    }

    @Override
    public final void onClick(View v) {
        // fromScreen is set to 6 on every click, including paging and back.
        GameConfig.fromScreen = 6;
        switch (v.getId()) {
            case R.id.online_ranlist_select_bt0:// 金币排行
                // Tab 0 uses goldRows, the list RanlistEventHandler appends to on a successful
                // "79:8".
                ranlist.tabHost.setCurrentTab(0);
                ranlist.currentRows = ranlist.goldRows;
                ranlist.pageIndex = 0;
                // In every tab branch, rankIcon gets that tab's header drawable. Of the four tab
                // icons, the current tab's gets its "_1" drawable and the other three get "_0";
                // here moneyIcon is the one set to "_1".
                ranlist.rankIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_money));
                ranlist.moneyIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_money_1));
                ranlist.scoreIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_jifen_0));
                ranlist.todayIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_today_0));
                ranlist.no1Icon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_no1_0));
                // Page 0 has no previous page, so prev is disabled. Next is enabled before any row
                // count is known.
                ranlist.prevBtn.setEnabled(false);
                ranlist.nextBtn.setEnabled(true);
                ranlist.resetRows();
                ranlist.requestRanking(0);
                break;
            case R.id.online_ranlist_select_bt1:// 积分排行
                // Tab 1 uses scoreRows, which RanlistEventHandler fills on "79:1" and also makes
                // current there.
                ranlist.currentRows = ranlist.scoreRows;
                ranlist.tabHost.setCurrentTab(1);
                ranlist.pageIndex = 0;
                ranlist.rankIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_jifen));
                ranlist.moneyIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_money_0));
                ranlist.scoreIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_jifen_1));
                ranlist.todayIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_today_0));
                ranlist.no1Icon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_no1_0));
                ranlist.prevBtn.setEnabled(false);
                ranlist.nextBtn.setEnabled(true);
                ranlist.resetRows();
                ranlist.requestRanking(1);
                break;
            case R.id.online_ranlist_select_bt2:// 速度排行
                ranlist.tabHost.setCurrentTab(2);
                // Tab 2 uses singleScoreRows, filled on "79:100" with the score × 100 value.
                ranlist.currentRows = ranlist.singleScoreRows;
                ranlist.pageIndex = 0;
                ranlist.rankIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_sudu));
                ranlist.moneyIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_money_0));
                ranlist.scoreIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_jifen_0));
                ranlist.todayIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_today_1));
                ranlist.no1Icon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_no1_0));
                ranlist.prevBtn.setEnabled(false);
                ranlist.nextBtn.setEnabled(true);
                ranlist.resetRows();
                ranlist.requestRanking(2);
                break;
            case R.id.online_ranlist_select_bt3:// 今日冠军
                ranlist.tabHost.setCurrentTab(3);
                // Tab 3 uses singleNo1Rows, filled on "79:101" with win counts.
                ranlist.currentRows = ranlist.singleNo1Rows;
                ranlist.pageIndex = 0;
                ranlist.rankIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_jinpai));
                ranlist.moneyIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_money_0));
                ranlist.scoreIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_jifen_0));
                ranlist.todayIcon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_today_0));
                ranlist.no1Icon.setImageDrawable(changeAcc.decodeBitmapDrawable(
                        ranlist.context, R.drawable.online_ranlist_no1_1));
                ranlist.prevBtn.setEnabled(false);
                ranlist.nextBtn.setEnabled(true);
                ranlist.resetRows();
                ranlist.requestRanking(3);
                break;
            case R.id.btnLeft:
                ranlist.prevPage();
                break;
            case R.id.btnRight:
                ranlist.nextPage();
                break;
            case R.id.login_back:
                ranlist.back();
                break;
        }
        // Runs after back() and after unmatched ids too.
        ranlist.refreshList();
    }
}
