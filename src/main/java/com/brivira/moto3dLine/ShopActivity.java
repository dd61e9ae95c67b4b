/*
 * Shows one of four props at a time with a count, its name, total price and owned number, and
 * sends buy or gold-exchange requests. Clicks change the static selectedItem and count, then
 * redraw through reloadShop; buy and exchange open the waiting popup and give responseListener to
 * the request. Because selection and count are static, a reopened shop shows the last prop and
 * count while the process lives. Without a logged-in account, onCreate shows a dialog and stops
 * before loading anything.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ResultCallback;
import com.a.textfilter.UserInfo;
import com.game.data.GameData;
import com.game.data.ItemInfo;
import com.game.response.GameRequests;
import com.game.response.ItemRequests;
import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;

/**
 * Shop: buys the four race props with game money and exchanges gold for game money.
 */
public class ShopActivity extends Activity implements View.OnClickListener {
	interface UpdateListener {
		void onUpdate();
	}

	static final int[] itemIds = {R.id.shop_item0, R.id.shop_item1, R.id.shop_item2, R.id.shop_item3};
	static int selectedItem = 0;
	/**
	 * Never goes below 1 through the minus button; reset puts it back to 1 whenever a prop is
	 * picked.
	 */
	static int count = 1;

	Context context = this;
	SharedPreferences prefs;
	LinearLayout rootLayout;
	TextView infoText;
	TextView moneyView;
	EditText goldInput;
	LoadingScreen loadingDialog = new LoadingScreen();
	ResultCallback responseListener = new ShopResponseListener(this);
	/** Every server answer closes the waiting popup and redraws the choice. */
	UpdateListener listener = new UpdateListener() {
		public void onUpdate() {
			loadingDialog.dismiss();
			reloadShop();
			refreshBalance();
		}
	};

	static void reset() {
		count = 1;
	}

	final void reloadShop() {
		// propCodes, propPrices and itemIds are all indexed by selectedItem, so they must keep the
		// same order and length.
		String code = GameConfig.propCodes[selectedItem];
		ItemInfo item = GameData.getInstance().findPropByCode(code);
		// Before the item list arrives, or for a code it lacks, the code itself and the GameConfig
		// price are shown, with 0 owned.
		String name = item != null ? item.name : code;
		int price = item != null ? item.unitPrice : GameConfig.propPrices[selectedItem];
		int owned = item != null ? item.owned : 0;
		// Example: unit price 50, count 3 and 2 owned show name x3  150  (2).
		infoText.setText(name + " x" + count + "  " + price * count + "  (" + owned + ")");
		for (int i = 0; i < itemIds.length; i++) {
			findViewById(itemIds[i]).setSelected(i == selectedItem);
		}
	}

	final void refreshBalance() {
		UserInfo account = GlobalConfig.getInstance().getAccount();
		moneyView.setText(account.gold + GameConfig.currencyName);
	}

	final void goBack() {
		GameConfig.exitToMain(this);
	}

	public void onClick(View v) {
		int id = v.getId();
		for (int i = 0; i < itemIds.length; i++) {
			if (id == itemIds[i]) {
				// Picking a prop, even the one already chosen, resets the count to 1.
				selectedItem = i;
				reset();
			}
		}
		if (id == R.id.shop_jia) {
			count++;
		} else if (id == R.id.shop_jian && count > 1) {
			count--;
		} else if (id == R.id.shop_buy) {
			loadingDialog.showMessage(context, "购买中,请稍候.....");
			ItemRequests.sendBuyItem(GameConfig.propCodes[selectedItem], count, responseListener);
		} else if (id == R.id.shop_duihuan) {
			loadingDialog.showMessage(context, "兑换中,请稍候.....");
			// The field's text is parsed with NetworkUtil.toValue and sent with no range check
			// here.
			GameRequests.sendBuyDjb(NetworkUtil.toValue(goldInput.getText().toString()), responseListener);
		} else if (id == R.id.login_back) {
			goBack();
			// Returns so no redraw is done for a screen that is leaving.
			return;
		}
		// Every other click, buy and exchange included, redraws straight away from the current
		// selection and count.
		reloadShop();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);
		MyApplication.getInstance().addActivity(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = getSharedPreferences("Moto3DActivity", MODE_PRIVATE);
		rootLayout = (LinearLayout) findViewById(R.id.online_shop_bg);
		rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(context, R.drawable.ui_setting_bg));
		infoText = (TextView) findViewById(R.id.shop_info);
		moneyView = (TextView) findViewById(R.id.online_umoney);
		goldInput = (EditText) findViewById(R.id.shop_djb);
		int[] ids = {R.id.shop_item0, R.id.shop_item1, R.id.shop_item2, R.id.shop_item3, R.id.shop_jia, R.id.shop_jian,
				R.id.shop_buy, R.id.shop_duihuan, R.id.login_back};
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		// Without a client or a uiv the balance and item list are never loaded; the dialog's
		// listener is the only way on.
		if (GlobalConfig.getInstance() == null || GlobalConfig.getInstance().getAccount().uiv.equals("")) {
			new AlertDialog.Builder(context).setTitle("提示").setMessage("请先登录.")
					.setPositiveButton("确定", new ShopLoginRedirectListener(this)).setCancelable(false).create().show();
			return;
		}
		refreshBalance();
		reloadShop();
		// Asks for the item list so reloadShop can show server names, prices and owned counts.
		ItemRequests.sendItemList(1, responseListener);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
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
