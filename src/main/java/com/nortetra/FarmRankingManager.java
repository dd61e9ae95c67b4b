/*
 * Wraps a GameClient for game 200 in the same shape as the other ranking managers: a lazily
 * created singleton that fetches the client, sets its URL and forwards login, ranking, nickname,
 * activity-switch and log requests. Callbacks registered by initAction print the replies,
 * including whether an activity type is switched on. getInstance does not call initAction, so it
 * must be called before replies are shown.
 */
package com.nortetra;

import com.nortetra.doAction.activity.IActivitySwitchDo;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.pojo.User;
import com.nortetra.pojo.UserGamePoint;

import java.util.Date;
import java.util.List;

public class FarmRankingManager {
	/** 游戏编号 */
	private static final int GAME_ID = 200;
	private static FarmRankingManager instance = null;
	private static GameClient client;
	private static final int MODE_CHALLENGE = 0;
	private static final int MODE_CHARACTER = 1;
	private static final int MODE_RAIDS = 2;
	private static String URL = "http://127.0.0.1:8081/GameServer/client/index.jsp";

	public static FarmRankingManager getInstance() {

		if (instance == null) {
			instance = new FarmRankingManager();
			client = GameClient.getInstance().run();
			client.setURL(URL);
		}
		return instance;
	}

	public void loginGame(String Mac, String phoneType) {
		client.loginMac(Mac, GAME_ID, phoneType);

	}

	public void submitPoint(int mode, int subId, int point) {
	}

	public void showRanking(int mode) {
		// The mode picks the ranking; the reply is printed by the ranking callback set in
		// initAction.
		client.showRanking(GAME_ID, mode);
		new Thread() {
			@Override
			public void run() {
			}
		}.start();
	}

	public void changeNickName(final String nickName) {
		new Thread() {
			@Override
			public void run() {
				// Runs on a new thread, so changeNickName returns before the request is sent; the
				// result arrives through doCompleteInfo.
				client.completeInfo(nickName, 0, 18, "", "");
			}
		}.start();
	}

	public void checkActivity(int type) {
		// The answer is printed by the switch callback as the type and its open flag.
		client.checkActivitySwitch(GAME_ID, type);
	}

	public void loginOut() {
		User user = client.getUser();
		if (user != null) {
			System.out.println("退出---");
			client.loginOut();
		}
	}

	public void logAction(String type, String version, String log) {
		client.logAction(type, version, log);
	}

	public void initAction() {
		client.doLoginMac(new ILoginMacDo() {
			@Override
			public void doLoginMac(long period) {
				// -1 marks a failed login; on success the user is tagged with this game id before
				// anything is printed.
				if (period != -1) {
					// 登陆成功
					client.getUser().setGameId(GAME_ID);
					User user = client.getUser();
					Date serverTime = new Date(period);
					System.out.println(serverTime + "登陆成功");
					System.out.println(user.toString());
				}
			}
		});
		client.doSubmitFJPoint(new ISubmitFJPointDo() {

			@Override
			public void doFJPoint(String msg) {
				System.out.println("提交提示：" + "-" + msg);
			}
		});
		client.doShowRanking(new IShowRankingDo() {

			@Override
			public void doShowRanking(String rankingHashId,
					List<UserGamePoint> ranking) {
				System.out.println("--" + rankingHashId);

				for (UserGamePoint userGamePoint : ranking) {
					System.out.println(userGamePoint.toString());
				}
			}
		});
		client.doCompleteInfo(new ICompleteInfoDo() {
			@Override
			public void doCompleteInfo(int completeInfoType) {
				switch (completeInfoType) {
				case 1:
					System.out.println("改变成---");
					System.out.println(client.getUser().getNickname());
					break;

				default:
					break;
				}
			}
		});
		client.doNetWorkError(new INetworkErrorDo() {
			@Override
			public void doNetworkError(int messageId) {
			}
		});
		client.doDropped(new IDroppedDo() {

			@Override
			public void doDropped() {
			}
		});
		client.doCheckActivitySwitch(new IActivitySwitchDo() {

			@Override
			public void doActivitySwitch(int type, boolean open) {
				System.out.println(type + "---" + open);
			}
		});

	}

	public static void main(String[] args) throws InterruptedException {
		// Sends only a log record, without logging in or registering callbacks.
		getInstance().logAction("aa1", "bb", "vv");
	}
}
