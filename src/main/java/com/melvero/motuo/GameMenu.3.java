package com.melvero.motuo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvero.motuo.base.BaseScreen;
import com.melvero.motuo.base.MoneyPrefs;
import com.a.textfilter.AppUtils;
import com.a.textfilter.GlobalConfig;
import com.pay.sdk.PayManager;
import com.zenvafen.billing.PayUtil;
import com.gamelib.online.UpdateChecker;
import com.brivira.moto3dLine.GameConfig;
import com.brivira.moto3dLine.NetworkUtil;

// This file is one excerpt of the GameMenu class. It holds the purchase-dialog
// logic: it picks the price tier and the payment channel for a purchase or a
// channel opening, then shows the confirm dialog or starts the payment.
public final class GameMenu extends BaseScreen {
	public static String payCode;
	static Context appContext;
	static int coinPrice;
	static int mapIndex;
	public static int bikeChoice;
	static long lastPayTime;
	static String buyLabel = "2购买" + GameConfig.itemName;
	static Handler mHandler = new MessageHandler();
	static View.OnClickListener menuClickListener = new MenuClickListener();
	static View.OnClickListener backClickListener = new BackClickListener();
	public static int slideOffset = -50;
	static float scrollSpeed;
	static int touchStartX;
	static int touchStartY;
	public static int selectedItem;
	public static int screenWidth;
	public static int screenHeight;
	public static Boolean isFirstRun;
	String payUrl = "http://211.136.82.180:80/paycode/payCode.jsp";

	// The price tier is chosen from how many training points are missing (needed - price).
	public static void showPurchase(final Context context, final int payType, final String itemCode, final int needed, final int price) {
		// Both network checks read appContext, not the context parameter, so appContext must be
		// set before this method runs. A missing SIM falls through to the operator check and the
		// default branch.
		if (NetworkUtil.getNetworkType(appContext) == 3
				&& ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE))
						.getSimState() == TelephonyManager.SIM_STATE_READY) {
			if (PayManager.telecomSdkName.equals("i189sdk")) {
				String title = "购买金币";
				String yes = "购买";
				String msg = "";
				String no = "取消";
				if (payType == 100) {
					// Tiers go by the shortfall, needed - price. For example, needed 50000 and
					// price 20000 give 30000, which falls in the 20000 to 50000 tier: 5 yuan,
					// bikeChoice 2.
					if (needed - price <= 20000) {
						coinPrice = 2;
						bikeChoice = 1;
						msg = "2元钱可购得20金币兑换2万训练分.购买需要2元,发送1条短信,2元/条(不含通讯费),是否发送购买?";
					} else if (needed - price > 20000
							&& needed - price <= 50000) {
						coinPrice = 5;
						bikeChoice = 2;
						msg = "5元钱可购得50金币兑换5万训练分.购买需要5元,发送1条短信,5元/条(不含通讯费),是否发送购买?";
					} else if (needed - price > 50000
							&& needed - price <= 100000) {
						coinPrice = 10;
						bikeChoice = 3;
						msg = "10元钱可购得10万训练分.购买需要10元,发送1条短信,10元/条(不含通讯费),是否发送购买?";
					} else if (needed - price > 100000
							&& needed - price <= 150000) {
						coinPrice = 15;
						bikeChoice = 4;
						msg = "15元钱可购得15万训练分.购买需要15元,发送1条短信,15元/条(不含通讯费),是否发送购买?";
					} else if (needed - price > 150000) {
						coinPrice = 20;
						bikeChoice = 5;
						msg = "20元钱可购得20万训练分.购买需要20元,发送1条短信,20元/条(不含通讯费),是否发送购买?";
					}
					coinPrice = 26000;
					title = "购买金币";
					no = "取消";
				} else if (payType == 1000) {
					title = "开启全部赛道";
					yes = "确定开启";
					no = "取消开启";
					// A shortfall of zero or less is tested last. That case leaves mapIndex and
					// bikeChoice as they were, so the payAmount lookup below uses whatever
					// bikeChoice held before.
					if (needed - price > 0 && needed - price <= 10000) {
						mapIndex = 1;
						bikeChoice = 0;
						msg = "该赛道还没有开启,开启所有赛道,需要10万训练分,您当前拥有["
								+ price
								+ "]训练分无法开启,立即购买10金币并兑换1万训练分即可开启,资费:1元/次,成功开启后还可额外赠送5000训练分.";
					} else if (needed - price > 10000
							&& needed - price <= 20000) {
						mapIndex = 2;
						bikeChoice = 1;
						msg = "该赛道还没有开启,开启所有赛道,需要10万训练分,您当前拥有["
								+ price
								+ "]训练分无法开启,立即购买20金币并兑换2万训练分即可开启,资费:2元/次,成功开启后还可额外赠送5000训练分.";
					} else if (needed - price > 20000
							&& needed - price <= 50000) {
						mapIndex = 5;
						bikeChoice = 2;
						msg = "该赛道还没有开启,开启所有赛道,需要10万训练分,您当前拥有["
								+ price
								+ "]训练分无法开启,立即购买50金币并兑换5万训练分即可开启,资费:5元/次,成功开启后还可额外赠送5000训练分.";
					} else if (needed - price > 50000
							&& needed - price <= 100000) {
						mapIndex = 10;
						bikeChoice = 3;
						msg = "该赛道还没有开启,开启所有赛道,需要10万训练分,您当前拥有["
								+ price
								+ "]训练分无法开启,立即购买10万训练分即可开启,资费:10元/次,成功开启后还可额外赠送5000训练分.";
					} else if (needed - price <= 0) {
						msg = "该赛道还没有开启,开启所有赛道,需要10万训练分,您当前拥有["
								+ price
								+ "]训练分是否立即开启,成功开启后还可额外赠送5000训练分.";
					}
					// The value 26 is what the single-game path below checks to send the fixed
					// 6-unit "game_jh" payment instead of a cash tier.
					coinPrice = 26;
				}

				// bikeChoice indexes this six-entry table, so it must stay within 0..5 on this
				// path. The tiers above set 0..5.
				int payAmount = new int[] { 1, 2, 5, 10, 15, 20 }[bikeChoice];
				// Only when the host flag is "sms" is a confirm dialog shown. Any other value pays
				// straight away with no dialog.
				if (!UpdateChecker.hostD.equals("sms")) {
					//单机支付
					if (GameMenu.coinPrice == 26) {
						PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, 6, "singleGame", "game_jh");
					} else {
						PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, payAmount, "singleGame", "cash");
					}
				} else {
					TextView messageText = new TextView(context);
					messageText.setText(Html.fromHtml(msg));
					AlertDialog.Builder builder = new AlertDialog.Builder(
							appContext);
					builder.setTitle(title);
					builder.setView(messageText);
					builder.setPositiveButton(yes,
							new TelecomPayConfirmListener(context, needed, price, payType, payAmount));
					builder.setNegativeButton(no, new TelecomPayCancelListener());
					// Not cancelable, so only the two buttons close the dialog and one of the
					// listeners always runs.
					builder.setCancelable(false).create().show();
				}
			} else if (PayManager.telecomSdkName.equals("ctestoresdk")) {
				String title = "购买金币";
				String yes = "购买";
				String msg = "";
				String no = "取消";
				if (payType == 100) {
					if (needed - price <= 20000) {
						coinPrice = 2;
						msg = "2元钱可购得20金币兑换2万训练分，购买需要2元，发送1条短信，2元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 20000
							&& needed - price <= 40000) {
						coinPrice = 4;
						msg = "4元钱可购得4万训练分，购买需要4元，发送1条短信，4元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 40000
							&& needed - price <= 60000) {
						coinPrice = 6;
						msg = "6元钱可购得6万训练分，购买需要6元，发送1条短信，6元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 60000
							&& needed - price <= 80000) {
						coinPrice = 8;
						msg = "8元钱可购得80金币兑换8万训练分，购买需要8元，发送1条短信，8元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 80000
							&& needed - price <= 100000) {
						coinPrice = 10;
						msg = "10元钱可购得10万训练分，购买需要10元，发送1条短信，10元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 100000
							&& needed - price <= 150000) {
						coinPrice = 15;
						msg = "15元钱可购得15万训练分，购买需要15元，发送1条短信，15元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 150000) {
						coinPrice = 20;
						msg = "20元钱可购得20万训练分，购买需要20元，发送1条短信，20元/条(不含通讯费)，是否发送购买？";
					}

				} else if (payType == 1000) {
					title = "开启全部赛道";
					yes = "确定开启";
					no = "取消开启";
					msg = "该赛道还没有开启，是否【开启所有赛道】，资费:6元/次，成功开启后还可额外赠送5000训练分。";
					// This channel has no tier table and no bikeChoice. The price is carried only
					// in coinPrice and the message text.
					coinPrice = 6;
				}

				TextView messageText = new TextView(context);
				messageText.setText(Html.fromHtml(msg));
				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);
				builder.setTitle(title);
				builder.setView(messageText);
				builder.setPositiveButton(yes, new EStorePayConfirmListener(payType, context));
				builder.setNegativeButton(no, new EStorePayCancelListener());

				builder.setCancelable(false).create().show();

			} else {
				// The throttle only covers this SDK branch. Within 15000 ms of the last purchase
				// it shows a toast and returns.
				if ((System.currentTimeMillis() - lastPayTime) < 15000) {
					Toast.makeText(context, "您好,您的支付过于频繁,请15秒后再试.",
							Toast.LENGTH_LONG).show();
					return;
				}
				try {
					GameHelper.helper
							.purchase(
									payType,
									NetworkUtil
											.getNetworkType(appContext));
					// lastPayTime is set only after purchase returns without throwing, so a failed
					// call does not start the 15-second wait.
					lastPayTime = System.currentTimeMillis();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (NetworkUtil.getNetworkType(appContext) == 2
				&& ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE))
						.getSimState() == TelephonyManager.SIM_STATE_READY) {
			// The operator check comes before the SDK name check, so on a supported operator this
			// path only shows the toast.
			if (AppUtils.isSupportedOperator()) {
				Toast.makeText(context, "SIM卡无效,请使用电信手机支付.", Toast.LENGTH_SHORT).show();
			} else if (PayManager.unicomSdkName.equals("wosdk")) {
				String title = "购买金币";
				String yes = "购买";
				String msg = "";
				String no = "取消";
				if (payType == 100) {
					if (needed - price <= 20000) {
						coinPrice = 2;
						bikeChoice = 1;
						no = "取消";
						yes = "购买";
						msg = "2元钱可购得20金币兑换2万训练分，购买需要2元，发送1条短信，2元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 20000
							&& needed - price <= 30000) {
						coinPrice = 3;
						bikeChoice = 2;
						no = "取消";
						yes = "购买";
						msg = "3元钱可购得30金币兑换3万训练分，购买需要3元，发送1条短信，3元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 30000
							&& needed - price <= 50000) {
						coinPrice = 5;
						bikeChoice = 3;
						no = "取消";
						yes = "购买";
						msg = "5元钱可购得50金币兑换5万训练分，购买需要5元，发送1条短信，5元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 50000
							&& needed - price <= 60000) {
						coinPrice = 6;
						bikeChoice = 4;
						no = "取消";
						yes = "购买";
						msg = "6元钱可购得6万训练分，购买需要6元，发送1条短信，6元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 60000
							&& needed - price <= 80000) {
						coinPrice = 8;
						bikeChoice = 5;
						no = "取消";
						yes = "购买";
						msg = "8元钱可购得80金币兑换8万训练分，购买需要8元，发送1条短信，8元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 80000
							&& needed - price <= 100000) {
						coinPrice = 10;
						bikeChoice = 6;
						no = "取消";
						yes = "购买";
						msg = "10元钱可购得10万训练分，购买需要10元，发送1条短信，10元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 100000) {
						coinPrice = 15;
						bikeChoice = 7;
						no = "取消";
						yes = "购买";
						msg = "15元钱可购得15万训练分，购买需要15元，发送1条短信，15元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					}
				} else if (payType == 1000) {
					title = "开启全部赛道";
					yes = "确定开启";
					no = "取消开启";
					msg = "该赛道还没有开启，是否【开启所有赛道】，资费:6元/次，成功开启后还可额外赠送5000训练分。";
					// The value 1000 is not 26, so on the single-game path a channel opening here
					// pays through the cash tier for the current bikeChoice.
					coinPrice = 1000;
				}

				// names, sort and payAmount's table are parallel, eight entries each, indexed by
				// bikeChoice. The tiers above set 1..7, and 0 is reached only through an earlier
				// value.
				String[] names = { "1金币", "20金币", "30金币", "50金币", "60金币",
						"80金币", "100金币", "150金币" };
				String[] sort = { "130219102804",
						"130219103007", "130219103230",
						"130219103543", "130219103702",
						"130219103814", "130219104001",
						"130219104223" };
				int payAmount = new int[] { 1, 2, 3, 5, 6, 8, 10, 15 }[bikeChoice];
				if (!UpdateChecker.hostC
						.equals("sms")) {
					//单机支付
					if (GameMenu.coinPrice == 26) {
						PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, 6, "singleGame", "game_jh");
					} else {
						PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, payAmount, "singleGame", "cash");
					}
				} else {

					TextView messageText = new TextView(context);
					messageText.setText(Html.fromHtml(msg));
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context);
					builder.setTitle(title);
					builder.setView(messageText);
					builder.setPositiveButton(
							yes,
							new UnicomPayConfirmListener(payType, sort, payAmount, names, context));
					builder.setNegativeButton(no,
							new UnicomPayCancelListener());

					builder.setCancelable(false).create()
							.show();

				}

			} else {
				// Unlike the telecom fallback, this call has no 15-second throttle and does not
				// update lastPayTime.
				try {
					GameHelper.helper
							.purchase(
									payType,
									NetworkUtil
											.getNetworkType(appContext));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (AppUtils.isSupportedOperator()) {
			Toast.makeText(context, "SIM卡无效,请使用电信手机支付.",
					Toast.LENGTH_SHORT).show();
		} else {
			String title = "购买金币";
			String yes = "购买";
			String msg = "";
			String no = "取消";
			if (payType == 100) {
				// A shortfall above 1000 and up to 10000 matches no tier here, so bikeChoice and
				// coinPrice keep their earlier values.
				if (needed - price <= 1000) {
					coinPrice = 1;
					bikeChoice = 0;
					msg = "0.1元钱可购得1金币兑换1000训练分.购买需要0.1元,发送1条短信,0.1元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 10000
						&& needed - price <= 20000) {
					coinPrice = 2;
					bikeChoice = 1;
					msg = "2元钱可购得20金币兑换2万训练分.购买需要2元,发送1条短信,2元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 20000
						&& needed - price <= 40000) {
					coinPrice = 4;
					bikeChoice = 2;
					msg = "4元钱可购得4万训练分.购买需要4元,发送1条短信,4元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 40000
						&& needed - price <= 60000) {
					coinPrice = 6;
					bikeChoice = 3;
					msg = "6元钱可购得6万训练分.购买需要6元,发送1条短信,6元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 60000
						&& needed - price <= 80000) {
					coinPrice = 8;
					bikeChoice = 4;
					msg = "8元钱可购得80金币兑换8万训练分.购买需要8元,发送1条短信,8元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 80000
						&& needed - price <= 100000) {
					coinPrice = 10;
					bikeChoice = 5;
					msg = "10元钱可购得10万训练分.购买需要10元,发送1条短信,10元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 100000
						&& needed - price <= 150000) {
					coinPrice = 15;
					bikeChoice = 6;
					msg = "15元钱可购得15万训练分.购买需要15元,发送1条短信,15元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 150000
						&& needed - price <= 200000) {
					coinPrice = 20;
					bikeChoice = 7;
					msg = "20元钱可购得20万训练分.购买需要20元,发送1条短信,20元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 200000) {
					coinPrice = 30;
					bikeChoice = 8;
					msg = "30元钱可购得30万训练分.购买需要30元,发送1条短信,30元/条(不含通讯费),是否发送购买?";
				}
			} else if (payType == 1000) {
				coinPrice = 1000;
				// enough money already: no purchase is needed
				int coin = MoneyPrefs.getInt("money", 0);
				// 100000 is the opening cost named in the messages. With that much money, the
				// prompt is shown and no payment starts.
				if (coin - 100000 >= 0) {
					PayUtil.helper.showPrompt();
					return;
				}
				title = "开启全部赛道";
				yes = "确定开启";
				no = "取消开启";
				msg = "该赛道还没有开启，是否【开启所有赛道】道具，"
						+ "资费:6元/次，成功开启后还可额外赠送1000训练分?感谢支持正版!有您的支持我们将开发更优秀的游戏!";
			}
			// sort and sort1 are parallel, nine entries each, indexed by bikeChoice 0..8 as set by
			// the tiers above. sort1 holds the tier prices in yuan.
			String[] sort = { "30000281466101",
					"30000281466103", "30000281466104",
					"30000281466105", "30000281466106",
					"30000281466107", "30000281466108",
					"30000281466109", "30000281466110" };
			int[] sort1 = { 1, 2, 4, 6, 8, 10, 15, 20, 30 };
			if (!UpdateChecker.hostB
					.equals("sms")) {
				//单机支付
				if (payType == 1000) {
					PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, 6, "singleGame", "game_jh");
				} else {
					PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, sort1[bikeChoice], "singleGame", "cash");
				}
			} else {

				TextView messageText = new TextView(context);
				messageText.setText(Html.fromHtml(msg));
				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);
				builder.setTitle(title);
				builder.setView(messageText);
				builder.setPositiveButton(yes, new MobilePayConfirmListener(payType, sort, sort1));
				builder.setNegativeButton(no, new MobilePayCancelListener());
				// The key listener is attached only to this dialog, the one for the default
				// channel.
				builder.setOnKeyListener(new PayDialogKeyListener()).setCancelable(false).create().show();
			}
		}

	}
}
