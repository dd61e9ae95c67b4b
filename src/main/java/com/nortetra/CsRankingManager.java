/*
 * Wraps a GameClient for game 301 as a lazily created singleton: the first getInstance call
 * fetches the client, sets its server URL and registers the reply callbacks through initAction.
 * The public methods send login, score, ranking, nickname and activity requests, and replies come
 * back later through those callbacks, which mostly print results. The activity-list callback fills
 * activityMap, so getGameActivity returns null until a list has arrived.
 */
package com.nortetra;

import com.nortetra.doAction.activity.GameActivityHolidayDo;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.pojo.User;
import com.nortetra.pojo.UserGamePoint;
import com.nortetra.pojo.activity.GameActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CsRankingManager {
	/** 移动渠道 */
	private static final int ACTIVITY_PHONE = 10;
	
	/** 移动活动 */
	private static final int ACTIVITY_PHONE_PAY = 11;
	
	/** 谁是准神 */
	private static final int ACTIVITY_RANK_GAME = 12;
	/**
	 * Game id sent with login, score and ranking requests, and set on the user after a successful
	 * login.
	 */
	private static final int GAME_ID = 301;
	private static CsRankingManager instance = null;
	private static GameClient client;
	
	private static String URL = "http://127.0.0.1:8081/GameServer/client/index.jsp";
	
	/**
	 * Activities keyed by their type; rebuilt each time an activity list arrives and read by
	 * getGameActivity.
	 */
	private HashMap<Integer, GameActivity> activityMap = new HashMap<Integer, GameActivity>();
	
	public static CsRankingManager getInstance() {
		if (instance == null) {
			// Client setup and callback registration happen only on this first call; later calls
			// return the same instance.
			instance = new CsRankingManager();
			client = GameClient.getInstance().run();
			client.setURL(URL);
			instance.initAction();
		}
		return instance;
	}
	
	public void loginGame(String Mac, String phoneType) {
		client.loginMac(Mac, GAME_ID, phoneType);

	}

	public User getUser() {
		return client.getUser();
	}

	/**
	 * 提交分数
	 */
	public void submitPoint(int rankId,int point,int time,int type) {
		// The server's reply message is printed by the doSubmitFJPoint callback registered in
		// initAction.
		client.sumitCsPoint(rankId, point, time, type, GAME_ID);
	}

	/**
	 * 显示排行榜
	 * @param gameType:排行榜id
	 */
	public void showRanking(int gameType) {
		client.showRanking(GAME_ID, gameType);
	}

	public void changeNickName(String nickName) {
		client.completeInfo(nickName, 0, 18, "", "");
	}

	/**
	 * 退出
	 */
	public void loginOut() {
		User user = client.getUser();
		if (user != null) {
			System.out.println("退出---");
			client.loginOut();
		}
	}

	/**
	 * 获取活动
	 */
	public void getAllActivityList(String mac, int gameId, String channel,
			String gameVersion) {
		client.getAllActivityList(mac, channel, gameId, gameVersion);
	}

	/**
	 * 获取当前活动
	 */
	public GameActivity getGameActivity(int gameType) {
		// Returns null when this type was not in the last list, or before any list has arrived.
		return activityMap.get(gameType);
	}

	public void initAction() {
		client.doLoginMac(new ILoginMacDo() {
			@Override
			public void doLoginMac(long period) {
				// A period of -1 marks a failed login; any other value is the server time, read as
				// milliseconds since the epoch.
				if(period != -1){
					//登陆成功
					client.getUser().setGameId(GAME_ID);
					User user = client.getUser();
					Date serverTime = new Date(period);
					System.out.println(serverTime+"登陆成功");
					System.out.println(user.toString());
				}
			}
		});
		client.doSubmitFJPoint(new ISubmitFJPointDo() {
			@Override
			public void doFJPoint(String msg) {
				System.out.println("提交提示："+"-" + msg);
			}
		});
		client.doShowRanking(new IShowRankingDo() {

			@Override
			public void doShowRanking(String rankingHashId,
					List<UserGamePoint> ranking) {
				
				// Exceptions while printing, for example from a null list, are caught and dropped
				// here.
				try {
					System.out.println("matchPlace=="+rankingHashId);
					for (UserGamePoint userGamePoint : ranking) {
						System.out.println("争霸赛排行:"+userGamePoint.toString());
					}
				} catch (Exception e) {
				}
			}
		});
		client.doCompleteInfo(new ICompleteInfoDo() {
			@Override
			public void doCompleteInfo(int completeInfoType) {
				// Type 1 reports a nickname change, and the new name is read back from the
				// client's user; other types are ignored.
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
		client.doAllActivityList(new GameActivityHolidayDo() {
			
			@Override
			public void doGameActities(List<GameActivity> gameActivities) {		
				// Clearing first drops activities missing from the new list; when two share a
				// type, the one listed last is kept.
				activityMap.clear();

				for (GameActivity gameActivity : gameActivities) {
					activityMap.put(gameActivity.getType(), gameActivity);
					System.out.println(gameActivity.toString());
				}
			}
		});
	}
	
	public static void main(String[] args) throws InterruptedException {
		CsRankingManager manager = getInstance();
		manager.initAction();
		System.out.println("登录信息");
		manager.loginGame("882517451730845", "i9100");
		// The three-second wait gives the asynchronous login time to finish before the ranking
		// request is sent.
		Thread.sleep(3000);
		manager.showRanking(7368);
	}

}
