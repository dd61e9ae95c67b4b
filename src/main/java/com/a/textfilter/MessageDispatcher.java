/*
 * Acts on parsed server messages that no filter claimed, choosing by the leading integer code. It
 * updates GameData and the account, forwards events to the GlobalConfig listener, and opens alert
 * dialogs. Plain notices are appended to pendingMessages and shown one at a time through
 * DelayedMessageTask threads and DialogHandler. Code 175, which BaseConnection and HeartbeatTask
 * emit when the link fails, drives reconnection through LoginUtil, bounded by retryCount and
 * maxRetries. Unknown codes are ignored.
 */
package com.a.textfilter;

import android.app.AlertDialog;
import android.os.Handler;

import com.melvero.motuo.R;
import com.game.data.GameData;
import com.game.data.Gift;
import com.game.data.ModelInfo;
import com.game.data.Stage;
import com.app.pay.PayManager;
import com.game.response.ChatManager;
import com.game.response.LoginProcessor;
import com.game.response.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class MessageDispatcher {
	/**
	 * Counts reconnect attempts since the last success result from ConnectResultListener; once it
	 * reaches maxRetries, the next 175 ends the session.
	 */
	int retryCount = 0;
	int maxRetries = 100;
	Thread thread;
	ArrayList pendingMessages = new ArrayList();
	Handler handler = new DialogHandler(this);
	/**
	 * Passed with buy requests by BuyClickListener, so their outcome reaches ToastResultCallback.
	 */
	ResultCallback callback = new ToastResultCallback(this);

	public final void dispatch(QueryStringParser parser) {
		int leadingInt = parser.getLeadingInt();
		String message;
		switch (leadingInt) {

		case 225:
			PayManager.instance.onPayResponse(parser);
			return;
		case 410:
			// Gifts are keyed from d0: count 3 reads d0, d1 and d2, and count 0 just empties the
			// list.
			int count = parser.getInt("count");
			GameData.getInstance().clearGifts();

			for (int index = 0; index < count; ++index) {
				Gift gift = new Gift(parser.getString("d" + index), 1);
				GameData.getInstance().addGift(gift);
			}
			return;
		case 148:
			int type = parser.getInt("type");
			int submit;
			int buy;
			int award;
			if (type == 0) {
				submit = parser.getInt("submit");
				if (submit == 1) {
					String msg = parser.getString("msg");
					if (GlobalConfig.getInstance().getListener() != null) {
						HashMap params = new HashMap();
						params.put("msg", msg);
						GlobalConfig.getInstance().getListener().onMessageData("148:freeSubmit", params);
					}
				} else {
					buy = parser.getInt("buy");
					GameData.getInstance().setMaxLaps(buy);
					// The server value is one-based: award 3 sets team 2, while 1 or less sets
					// nothing and sends no 148:free event.
					award = parser.getInt("award") - 1;
					if (award > 0) {
						GameData.getInstance().setTeamId(award);
						if (GlobalConfig.getInstance().getListener() != null) {
							GlobalConfig.getInstance().getListener().onMessageData("148:free",
									null);
						}
					}
				}
			} else if (type == 1) {
				submit = parser.getInt("success");
				award = parser.getInt("award");
				// Also shifted by one, but stored without a positive check, so award 0 stores -1.
				award = award - 1;
				message = parser.getString("msg");
				GameData.getInstance().setMotoId(award);
				if (GlobalConfig.getInstance().getListener() != null) {
					HashMap params = new HashMap();
					params.put("success", "" + submit);
					params.put("msg", message);
					GlobalConfig.getInstance().getListener().onMessageData(
							"148:buySubmit", params);
				}
			}

			// Sent after every 148 message, whatever its type.
			GlobalConfig.getInstance().getConnectionManager().send("8");
			return;
		case 152:
			String gold = parser.getString("gold");
			String daoju = parser.getString("daoju");
			String memo = parser.getString("memo");
			if (GlobalConfig.getInstance().getListener() != null) {
				HashMap params = new HashMap();
				params.put("gold", gold);
				params.put("daoju", daoju);
				params.put("memo", memo);

				GlobalConfig.getInstance().getListener().onMessageData("152:1", params);
			}
			return;
		case 105:
			String ok = parser.getString("ok");
			message = parser.getString("msg");
			// Balances change only when ok is 0; the listener gets a 109 event either way.
			if (ok.equals("0")) {
				GlobalConfig.getInstance().getAccount().gold = parser.getInt("gold");
				GlobalConfig.getInstance().getAccount().gameMoney = parser.getInt("gamemoney");
			}

			if (GlobalConfig.getInstance().getListener() != null) {
				GlobalConfig.getInstance().getListener().onMessageData("109", null);
			}

			return;
		case 108:
			GlobalConfig.getInstance().getAccount().gold = parser.getInt("count");
			if (GlobalConfig.getInstance().getListener() != null) {
				GlobalConfig.getInstance().getListener().onMessageData("109", null);
			}

			return;
		case 6:
			String text = parser.getString("text");
			String fromuid = parser.getString("fromuid");
			String fromuname = parser.getString("fromuname");
			if (fromuname.equals("")) {
				fromuname = parser.getString("uname");
			}

			String touname = parser.getString("touname");
			String touid = parser.getString("touid");
			if (ChatManager.getInstance().getCurrentChat() != null) {
			}

			return;
		case 11:
			message = parser.getString("msg");
			String charge = parser.getString("charge");
			// Without a charge field, the text is queued as a plain notice. Each queued notice
			// starts a new DelayedMessageTask thread and replaces the thread reference.
			if (charge.equals("")) {
				this.pendingMessages.add(message);
				this.thread = new Thread(new DelayedMessageTask(this));
				this.thread.start();
			} else {
				int getMoney = parser.getInt("getmoney");
				AlertDialog.Builder builder = new AlertDialog.Builder(
						GlobalConfig.getInstance().appContext);
				builder.setTitle("提示消息");
				builder.setMessage(message);
				// getmoney is the cost that BuyClickListener rounds up to whole gold.
				builder.setPositiveButton("确定",
						new BuyClickListener(this, getMoney));
				builder.setNegativeButton(
						"取消",
						new DialogDismissListener(this));
				AlertDialog dialog = builder.create();

				try {
					dialog.show();
					// This call sits inside the try, so a failure here is caught and printed just
					// like a failed show.
					GlobalConfig.getInstance().getListener().onMessageData(
							"109", null);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			return;
		case 24:
			type = parser.getInt("type");
			message = parser.getString("msg");
			String fromUid = parser.getString("fromuid");
			if (type == 2) {
				// One listener serves both buttons and sends the gift only for the positive one.
				ConfirmClickListener confirmClickListener = new ConfirmClickListener(this, fromUid);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						GlobalConfig.getInstance().appContext);
				builder.setTitle("提示消息");
				builder.setMessage(message);
				builder.setPositiveButton("确定", confirmClickListener);
				builder.setNegativeButton("取消", confirmClickListener);
				AlertDialog dialog = builder.create();
				try {
					dialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (type == 9) {
				// Type 9 is queued as a plain notice; other types are ignored.
				this.pendingMessages.add(message);
				this.thread = new Thread(new DelayedMessageTask(this));
				this.thread.start();
			}
			return;
		case 21: //查询房间列表...
			// The 8 goes out before parsing, so it is sent even when roomcount is 0.
			GlobalConfig.getInstance().getConnectionManager().send("8");
			int roomCount = parser.getInt("roomcount");
			// With roomcount 0, the previous stage list is kept and no 21 event is sent.
			if (roomCount > 0) {
				GameData.getInstance().clearStages();

				// Rooms are numbered from 1, unlike the gifts of 410: roomcount 2 reads the room1_
				// and room2_ keys.
				for (int index = 1; index <= roomCount; ++index) {
					Stage stage = new Stage();
					stage.id = parser.getInt("room" + index + "_id");
					stage.name = parser.getString("room" + index + "_name");
					stage.count = parser.getString("room" + index + "_count");
					stage.roomType = parser.getInt("room" + index + "_t");
					stage.money = parser.getString("room" + index + "_money");
					stage.minMoney = parser.getString("room" + index + "_minmoney");
					// requiredMoney and minMoney both come from _minmoney, and minLevel below
					// reuses the same string.
					stage.requiredMoney = parser.getString("room" + index + "_minmoney");
					stage.warnInfo = parser.getString("room" + index + "_warnInfo");
					stage.minLevel = stage.minMoney;

					GameData.getInstance().addStage(stage);
				}

				if (GlobalConfig.getInstance().getListener() != null) {
					GlobalConfig.getInstance().getListener().onMessageData("21", null);
				}
			}

			return;
		case 175:
			if (GlobalConfig.getInstance() != null && GlobalConfig.getInstance().getListener() != null) {
				ModelInfo model = GameData.getInstance().findModelByName(
						GameModes.competitionModeName);
				// If no success resets the count, 100 attempts raise retryCount to 100 and the
				// next 175 takes the else branch. When appContext is null, nothing is attempted
				// and the count does not grow.
				if (this.retryCount < this.maxRetries && model != null) {
					if (GlobalConfig.getInstance().appContext != null) {
						++this.retryCount;
						LoginProcessor loginProcessor = new LoginProcessor(new ConnectResultListener(this), GlobalConfig.getInstance().appContext, false);
						// The tag is xo followed by the appID string resource.
						GlobalConfig.appTag = "xo" + GlobalConfig.getInstance().appContext.getResources().getString(R.string.appID);
						LoginUtil.enterGameServer(GlobalConfig.getInstance().appContext, GlobalConfig.appTag, GameModes.competitionModeName, loginProcessor);
					}
				} else {
					String connerrorMessage = parser.getString("msg");
					// Reached when retries are used up or no competition model exists: resources
					// are released, the message text goes to the listener, and the listener is
					// removed.
					GlobalConfig.getInstance().release();
					GlobalConfig.getInstance().getListener().onMessage(connerrorMessage);
					GlobalConfig.getInstance().removeListener(GlobalConfig.getInstance().getListener());
				}

				// Set on both paths; a 0 or 4 result in ConnectResultListener sets it back to
				// true.
				GlobalConfig.getInstance().enabled = false;
			}
			return;
		default:
			return;
		}
	}
}
