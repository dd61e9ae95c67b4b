/*
 * Shows four ranking lists in tabs that share one ListView, paged five rows at a time. Tab and
 * page clicks go to RanlistTabClickListener, and server answers to RanlistEventHandler, which
 * requestRanking hands to RankingRequests with the type for the tab index. The paging methods keep
 * pageIndex within currentRows, and refreshList then enables the arrows and tells RanlistAdapter
 * to redraw. The screen that opened the list is saved at creation and put back by back.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.game.response.RankingRequests;
import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rankings in four tabs (gold, score, speed, today's champion), shown a page at a time.
 */
public class ranlist extends Activity {
	/**
	 * requestRanking indexes this by tab number, so the tab must be 0 to 3.
	 */
	static final int[] rankTypes = {RankingRequests.GOLD, RankingRequests.SCORE, RankingRequests.SINGLE_SCORE,
			RankingRequests.SINGLE_NO1};
	Context context = this;
	SharedPreferences prefs;
	/**
	 * Read once when the object is built, before any tab click changes fromScreen.
	 */
	int opener = GameConfig.fromScreen;
	LinearLayout rootLayout;
	int pageSize = 5;
	int pageIndex = 0;
	ArrayList goldRows = new ArrayList();
	ArrayList scoreRows = new ArrayList();
	ArrayList singleScoreRows = new ArrayList();
	ArrayList singleNo1Rows = new ArrayList();
	/**
	 * Points at one of the four lists; starts on goldRows to match the gold tab opened in
	 * onCreate.
	 */
	List currentRows = goldRows;
	HashMap<String, Object> rowData;
	String selectedName;
	LoadingScreen loadingDialog = new LoadingScreen();
	TabHost tabHost;
	ListView listView;
	RanlistAdapter adapter;
	ImageView rankIcon;
	ImageView moneyIcon;
	ImageView scoreIcon;
	ImageView todayIcon;
	ImageView no1Icon;
	View prevBtn;
	View nextBtn;
	View.OnClickListener clickListener = new RanlistTabClickListener(this);
	RanlistEventHandler eventHandler = new RanlistEventHandler(this);

	final void refreshList() {
		prevBtn.setEnabled(pageIndex > 0);
		// Next is enabled only while rows remain past this page: with 12 rows, pages 0 and 1 allow
		// it (5 and 10 below 12), page 2 does not (15).
		nextBtn.setEnabled((pageIndex + 1) * pageSize < currentRows.size());
		adapter.notifyDataSetChanged();
	}

	final String formatNumber(int value, int decimals) {
		// Prints an int with the given decimal places, e.g. 1234 with 2 gives 1234.00 in a locale
		// using a dot.
		return String.format("%." + decimals + "f", (double) value);
	}

	final void resetRows() {
		goldRows.clear();
		scoreRows.clear();
		singleScoreRows.clear();
		singleNo1Rows.clear();
	}

	final void requestRanking(int tab) {
		loadingDialog.showMessage(context, "数据加载中,请稍候.....");
		RankingRequests.sendRanking(rankTypes[tab], eventHandler);
	}

	/**
	 * Only moves the index; arrows and list change when refreshList runs.
	 */
	final void prevPage() {
		if (pageIndex > 0) {
			pageIndex--;
		}
	}

	final void nextPage() {
		// Same test as refreshList, so the index never reaches a page with no rows.
		if ((pageIndex + 1) * pageSize < currentRows.size()) {
			pageIndex++;
		}
	}

	/** Back to the screen that opened the list (the tab clicks overwrite fromScreen). */
	final void back() {
		// Put back before exitToMain so it sees the opener, not the last tab.
		GameConfig.fromScreen = opener;
		GameConfig.exitToMain(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranlist);
		MyApplication.getInstance().addActivity(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = getSharedPreferences("Moto3DActivity", MODE_PRIVATE);
		rootLayout = (LinearLayout) findViewById(R.id.online_ranlist_bg);
		rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(context, R.drawable.ui_setting_bg));
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		for (int i = 0; i < 4; i++) {
			// All four tabs show the same list view; each indicator's text is just its index.
			tabHost.addTab(tabHost.newTabSpec("t" + i).setIndicator("" + i).setContent(R.id.online_ranlist_list));
		}
		listView = (ListView) findViewById(R.id.online_ranlist_list);
		adapter = new RanlistAdapter(this, context);
		listView.setAdapter(adapter);
		rankIcon = (ImageView) findViewById(R.id.online_ranlist_icon);
		moneyIcon = (ImageView) findViewById(R.id.online_ranlist_select_bt0);
		scoreIcon = (ImageView) findViewById(R.id.online_ranlist_select_bt1);
		todayIcon = (ImageView) findViewById(R.id.online_ranlist_select_bt2);
		no1Icon = (ImageView) findViewById(R.id.online_ranlist_select_bt3);
		prevBtn = findViewById(R.id.btnLeft);
		nextBtn = findViewById(R.id.btnRight);
		int[] ids = {R.id.online_ranlist_select_bt0, R.id.online_ranlist_select_bt1, R.id.online_ranlist_select_bt2,
				R.id.online_ranlist_select_bt3, R.id.btnLeft, R.id.btnRight, R.id.login_back};
		for (int id : ids) {
			findViewById(id).setOnClickListener(clickListener);
		}
		// The gold tab opens first.
		moneyIcon.performClick();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		super.onDestroy();
		loadingDialog.dismiss();
		changeAcc.recycle(rootLayout);
	}
}
