/*
 * Shows the room list screen. onCreate wires the three room panels, the toolbar buttons and a menu
 * dialog to listener objects that call back into this activity, registers it with GlobalConfig as
 * a message listener, and asks the server for the room list and the item list. Server messages
 * arrive in onMessageData: code 21 fills the room panels from GameData's stage list, and code 109
 * refreshes the name and gold. enterChangci reads GameConfig.selectedChangci, which must be set
 * beforehand, joins the game server, and on success openSelectCar replaces this screen with the
 * car choice. The static current reference lets the static showMessages reach a live instance's
 * context.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.textfilter.GameModes;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.MessageListener;
import com.a.textfilter.ResultCallback;
import com.game.data.GameData;
import com.game.data.Gift;
import com.game.data.Stage;
import com.game.response.GameRequests;
import com.game.response.ItemRequests;
import com.game.response.LoginProcessor;
import com.game.response.LoginUtil;
import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;
import com.pay.sdk.PayCompleteListener;
import com.pay.sdk.PayManager;

import java.util.HashMap;

/**
 * Room (changci) list with the room menu, messages, lottery and the first-charge pack.
 */
public class selectChangci extends Activity implements MessageListener {
	/**
	 * These fields are static, so they outlive this activity; payDialog also marks that the pack
	 * has been shown, because onCreate only builds it while it is null.
	 */
	static Dialog payDialog;
	static float payAmount;
	static int savedProps;
	static int savedGold;
	/**
	 * Set in onCreate and never cleared in this class; showMessages reads its context, so
	 * showMessages can only run after an instance exists.
	 */
	private static selectChangci current;

	Context context = this;
	SharedPreferences prefs;
	LinearLayout rootLayout;
	LinearLayout changci1;
	LinearLayout changci2;
	LinearLayout changci3;
	TextView nameView;
	TextView moneyView;
	Dialog menuDialog;
	Dialog lottery;
	LoadingScreen loadingDialog = new LoadingScreen();
	/**
	 * Each handler and listener gets this activity so its callbacks can call the package-level
	 * methods below.
	 */
	Handler payHandler = new ChangciMessageHandler(this);
	Handler uiHandler = new Handler();
	PayCompleteListener payCallback = new ChangciPaymentCallback(this);
	View.OnClickListener clickListener = new ChangciClickListener(this);
	View.OnTouchListener touchListener = new ChangciTouchListener(this);
	ResultCallback itemListener = new ChangciPurchaseListener(this);

	/**
	 * Casts ctx to selectChangci, so it must be called with this activity; each button hands off
	 * to a listener bound to that activity.
	 */
	static void confirmExit(Context ctx) {
		new AlertDialog.Builder(ctx).setTitle("提示").setMessage("确认要退出登录吗?")
				.setPositiveButton("确定", new ChangciLoginRedirectListener((selectChangci) ctx))
				.setNegativeButton("取消", new ChangciDismissListener((selectChangci) ctx))
				.create().show();
	}

	/** Shows the gifts waiting in GameData's queue, or that there are none. */
	static void showMessages() {
		StringBuilder text = new StringBuilder();
		// Calls pollGift until it returns null and puts each gift name on its own line; for two
		// gifts A and B the text is "A\nB\n".
		for (Gift gift = GameData.getInstance().pollGift(); gift != null; gift = GameData.getInstance().pollGift()) {
			text.append(gift.getName()).append('\n');
		}
		// An empty builder means no gift was polled, so the fixed no-message text is shown
		// instead.
		new AlertDialog.Builder(current.context).setTitle("消息")
				.setMessage(text.length() == 0 ? "暂无新消息." : text.toString())
				.setPositiveButton("确定", null).create().show();
	}

	/** Enters the game server for the chosen room; ChangciLoadListener gets the answer. */
	final void enterChangci() {
		// Guards the index: with fewer rooms than the selection (for example size 0 before the
		// list arrives) nothing happens and no loading dialog appears.
		if (GameConfig.selectedChangci >= GameData.getInstance().getStageList().size()) {
			return;
		}
		Stage stage = (Stage) GameData.getInstance().getStageList().get(GameConfig.selectedChangci);
		// The stage id goes into GameConfig and into GameData as a string code, and both are set
		// before enterGameServer starts.
		GameConfig.stageId = stage.id;
		GameData.getInstance().setCode("" + stage.id);
		// The dialog stays up until something dismisses it; onDestroy dismisses it at the latest.
		loadingDialog.show(context, "进入房间中,请稍候.....");
		LoginUtil.enterGameServer(context, GlobalConfig.appTag, GameModes.competitionModeName,
				new LoginProcessor(new ChangciLoadListener(this), context, false));
	}

	/** After a successful join the car choice follows. */
	final void openSelectCar() {
		startActivity(new Intent(this, selectCar.class));
		// finish after startActivity takes this screen off the back stack, so back from the car
		// choice does not return here.
		finish();
	}

	final void showMenu() {
		menuDialog.show();
	}

	/**
	 * Only the panel whose index equals n gets the selected background; -1, as passed from
	 * onCreate, clears all three.
	 */
	final void highlightChangci(int n) {
		changci1.setBackgroundResource(n == 0 ? R.drawable.online_changci_1 : R.drawable.online_changci_0);
		changci2.setBackgroundResource(n == 1 ? R.drawable.online_changci_1 : R.drawable.online_changci_0);
		changci3.setBackgroundResource(n == 2 ? R.drawable.online_changci_1 : R.drawable.online_changci_0);
	}

	final void updateInfo() {
		nameView.setText(GlobalConfig.getInstance().getAccount().uname);
		moneyView.setText("" + GlobalConfig.getInstance().getAccount().gold);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectchangci);
		MyApplication.getInstance().addActivity(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = getSharedPreferences("Moto3DActivity", MODE_PRIVATE);
		// Must happen before any showMessages call, which reads this reference.
		current = this;
		rootLayout = (LinearLayout) findViewById(R.id.online_changci_bg);
		rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(context, R.drawable.online_changci_bg));
		changci1 = (LinearLayout) findViewById(R.id.cc1);
		changci2 = (LinearLayout) findViewById(R.id.cc2);
		changci3 = (LinearLayout) findViewById(R.id.cc3);
		nameView = (TextView) findViewById(R.id.online_uname);
		moneyView = (TextView) findViewById(R.id.online_umoney);
		// All ten ids share one click listener, which has to tell them apart by view; the three
		// room panels also get the touch listener below.
		int[] ids = {R.id.login_back, R.id.reg_uface, R.id.shop_but, R.id.choujiang, R.id.paihangs,
				R.id.cc1, R.id.cc2, R.id.cc3, R.id.msg_pop, R.id.xuanxiang};
		for (int id : ids) {
			findViewById(id).setOnClickListener(clickListener);
		}
		changci1.setOnTouchListener(touchListener);
		changci2.setOnTouchListener(touchListener);
		changci3.setOnTouchListener(touchListener);
		highlightChangci(-1);

		// Built once and reused; showMenu only shows it, and each of its five entries goes to one
		// ChangciMenuListener.
		menuDialog = new Dialog(this);
		menuDialog.setContentView(R.layout.changci_menu);
		View.OnClickListener menuListener = new ChangciMenuListener(this);
		int[] menuIds = {R.id.activities, R.id.shezhi, R.id.bangzhu, R.id.kefu, R.id.qiehuan};
		for (int id : menuIds) {
			menuDialog.findViewById(id).setOnClickListener(menuListener);
		}
		// Confirming starts AnimatedRoomActivity; cancel only closes the dialog.
		lottery = new AlertDialog.Builder(this).setTitle("抽奖").setMessage("翻开一张卡片抽取奖励.")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(context, AnimatedRoomActivity.class));
					}
				}).setNegativeButton("取消", null).create();

		// Registers for server messages before the requests below are sent, so onMessageData is in
		// place when code 21 arrives.
		GlobalConfig.getInstance().attach(this, this);
		// PayManager.listener is a single static field, so each new instance replaces the previous
		// callback.
		PayManager.listener = payCallback;
		updateInfo();
		// Replies come back asynchronously: the room list as message 21 through onMessageData, the
		// item list through itemListener.
		GameRequests.sendRoomList();
		ItemRequests.sendItemList(1, itemListener);
		// The first-charge pack is offered once per process.
		if (payDialog == null) {
			payDialog = new Dialog(this);
			payDialog.setContentView(R.layout.changci_pay);
			payDialog.findViewById(R.id.changci_pay_ok).setOnClickListener(new ChangciPayClickListener(this));
			payDialog.findViewById(R.id.changci_pay_close).setOnClickListener(new ChangciDialogCloseListener(this));
			payDialog.show();
		}
	}

	public void onMessage(String type) {
	}

	/**
	 * Types are compared as strings; any other type is ignored, as is everything passed to
	 * onMessage.
	 */
	public void onMessageData(String type, HashMap data) {
		if (type.equals("109")) {
			updateInfo();
		} else if (type.equals("21")) {
			showRooms();
		}
	}

	/** Names the three rooms of the server's room list. */
	final void showRooms() {
		LinearLayout[] views = {changci1, changci2, changci3};
		// Stops at the shorter of three panels and the server list, so extra rooms are not shown
		// and panels without a room keep their old text.
		for (int i = 0; i < views.length && i < GameData.getInstance().getStageList().size(); i++) {
			Stage stage = (Stage) GameData.getInstance().getStageList().get(i);
			((TextView) views[i].getChildAt(0)).setText(stage.name + "\n" + stage.warnInfo);
		}
	}

	/**
	 * Back asks for confirmation instead of closing; returning true consumes the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Removes this listener only while a GlobalConfig instance exists.
		if (GlobalConfig.getInstance() != null) {
			GlobalConfig.getInstance().removeListener(this);
		}
		// Dismisses the dialogs this instance owns and leaves the static payDialog alone, then
		// hands the root layout to changeAcc.recycle.
		loadingDialog.dismiss();
		menuDialog.dismiss();
		lottery.dismiss();
		changeAcc.recycle(rootLayout);
	}
}
