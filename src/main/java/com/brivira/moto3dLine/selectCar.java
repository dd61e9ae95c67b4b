/*
 * Lets the player browse seven cars, offers a buy popup for a car not owned, and joins a room on
 * start. refreshCar clamps selectedCar, draws the car and opens the buy popup once per car through
 * offeredCar; the popup's buttons and the screen's go to SelectCarClickListener. Room answers
 * reach onResult through GameActivity2, which onCreate points at this screen and onDestroy clears.
 * Client messages arrive through onMessage and onMessageData, and onCreate makes PaymentCallback
 * the PayManager listener.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.textfilter.GameModes;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.MessageListener;
import com.a.textfilter.ResultCallback;
import com.game.response.LoginProcessor;
import com.game.response.LoginUtil;
import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;
import com.pay.sdk.PayCompleteListener;
import com.pay.sdk.PayManager;

import java.util.HashMap;

/**
 * Car choice: seven cars, buying one with gold, and the start that joins the room.
 */
public class selectCar extends Activity implements MessageListener, ResultCallback {
	static final int[] carImages = {R.drawable.online_car_0, R.drawable.online_car_1, R.drawable.online_car_2,
			R.drawable.online_car_3, R.drawable.online_car_4, R.drawable.online_car_5, R.drawable.online_car_6};
	/**
	 * Static and public, so the choice survives this screen; refreshCar clamps it to 0..6.
	 */
	public static int selectedCar = 0;
	/**
	 * Copied from GameConfig.joinSucceeded once in onCreate; later changes are not seen until the
	 * screen is made again.
	 */
	static boolean ready = false;

	Context context = this;
	SharedPreferences prefs;
	LinearLayout rootLayout;
	ImageView carImage;
	TextView carName;
	TextView nameView;
	TextView moneyView;
	/** The car whose buy popup was last offered, so a refresh does not offer it again at once. */
	int offeredCar = -1;
	LoadingScreen loadingDialog = new LoadingScreen();
	Handler uiHandler = new Handler();
	Handler errorHandler = new NetworkErrorHandler(this);
	PayCompleteListener payCallback = new PaymentCallback(this);
	ResultCallback purchaseCallback = new PurchaseResultListener(this);
	View.OnClickListener clickListener = new SelectCarClickListener(this);
	/**
	 * The room join callback is this activity itself, answered in onResult.
	 */
	ResultCallback joinCallback = this;

	/** Room events (through GameActivity2): the player list means the room is joined, "40:0" 1 a refusal. */
	public void onResult(String tag, int code, String msg) {
		if (tag.equals("7")) {
			loadingDialog.dismiss();
			startActivity(new Intent(context, wait.class));
			finish();
		} else if (tag.equals("40:0") && code != 0) {
			loadingDialog.dismiss();
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	final void refreshCar() {
		// Clamps to the seven cars: -1 becomes 0 and 7 becomes 6, so stepping past either end
		// stays on the end car.
		selectedCar = Math.max(0, Math.min(6, selectedCar));
		carImage.setImageResource(carImages[selectedCar]);
		// An owned car shows only its name; one not owned also shows its price and currency.
		carName.setText(GameConfig.carNames[selectedCar]
				+ (GameConfig.carOwned[selectedCar] ? "" : "  " + GameConfig.carPrices[selectedCar] + GameConfig.currencyName));
		// offeredCar is set first, so calling refreshCar again on the same car opens no popup
		// until another car has been chosen.
		if (!GameConfig.carOwned[selectedCar] && offeredCar != selectedCar) {
			offeredCar = selectedCar;
			// A 400 by 240 popup from online_hall_pop; its text and buttons are looked up in the
			// popup's own layout, so they exist only after show.
			loadingDialog.show(context, R.layout.online_hall_pop, 400, 240);
			((TextView) loadingDialog.layout.findViewById(R.id.online_hall_pop_text)).setText("购买" + GameConfig.carNames[selectedCar]
					+ "需要" + GameConfig.carPrices[selectedCar] + GameConfig.currencyName + ",确定购买吗?");
			loadingDialog.layout.findViewById(R.id.online_hall_pop_ok).setOnClickListener(clickListener);
			loadingDialog.layout.findViewById(R.id.online_hall_pop_exit).setOnClickListener(clickListener);
		}
	}

	final void refresh() {
		// Marking the current car as offered before redrawing keeps refresh from opening the buy
		// popup.
		offeredCar = selectedCar;
		refreshCar();
	}

	final void updateInfo() {
		nameView.setText(GlobalConfig.getInstance().getAccount().uname);
		// Gold is shown without the currency name, unlike the price line.
		moneyView.setText("" + GlobalConfig.getInstance().getAccount().gold);
	}

	/** Not in the game server yet: enter it, then GameLoadListener joins the room. */
	final void showUnavailable() {
		loadingDialog.showMessage(context, "游戏加载中...");
		// Enters the game server in competition mode with the app tag; GameLoadListener gets the
		// result through a LoginProcessor.
		LoginUtil.enterGameServer(context, GlobalConfig.appTag, GameModes.competitionModeName,
				new LoginProcessor(new GameLoadListener(this), context, false));
	}

	final void showError(String msg) {
		// The dialog cannot be cancelled; its only button goes to LoginRedirectListener.
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", new LoginRedirectListener(this)).setCancelable(false).create().show();
	}

	final void goBack() {
		finish();
		startActivity(new Intent(this, selectChangci.class));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectcar);
		MyApplication.getInstance().addActivity(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = getSharedPreferences("Moto3DActivity", MODE_PRIVATE);
		ready = GameConfig.joinSucceeded;
		rootLayout = (LinearLayout) findViewById(R.id.online_selectcar_bg);
		rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(context, R.drawable.online_selectcar_bg));
		carImage = (ImageView) findViewById(R.id.online_selectcar_car);
		carName = (TextView) findViewById(R.id.online_selectcar_name);
		nameView = (TextView) findViewById(R.id.online_uname);
		moneyView = (TextView) findViewById(R.id.online_umoney);
		int[] ids = {R.id.carb1, R.id.carb2, R.id.carb3, R.id.carb4, R.id.carb5, R.id.carb6, R.id.carb7,
				R.id.left, R.id.right, R.id.shop_but, R.id.reg_uface, R.id.online_selectcar_start, R.id.login_back};
		for (int id : ids) {
			findViewById(id).setOnClickListener(clickListener);
		}
		GlobalConfig.getInstance().attach(this, this);
		GameActivity2.getInstance().setActivity(this);
		// Replaces whatever listener PayManager held, so the latest selectCar gets payment
		// results.
		PayManager.listener = payCallback;
		updateInfo();
		// Set before the first refreshCar so opening the screen never offers the car already
		// selected.
		offeredCar = selectedCar;
		refreshCar();
	}

	public void onMessage(String type) {
		// Any message, whatever its type, becomes an empty message 0 for NetworkErrorHandler
		// instead of being handled here.
		errorHandler.sendEmptyMessage(0);
	}

	public void onMessageData(String type, HashMap data) {
		// Only type 109 is acted on: it redraws name and gold.
		if (type.equals("109")) {
			updateInfo();
		}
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
		// The client may be gone by now, so it is checked before removing this listener.
		if (GlobalConfig.getInstance() != null) {
			GlobalConfig.getInstance().removeListener(this);
		}
		// Clears GameActivity2's screen only if it is still this one, so a newer screen registered
		// meanwhile keeps its place.
		if (GameActivity2.getInstance().activity == this) {
			GameActivity2.getInstance().setActivity(null);
		}
		loadingDialog.dismiss();
		changeAcc.recycle(rootLayout);
	}
}
