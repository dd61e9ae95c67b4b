/*
 * Wraps a GameClient for game 102 as a lazily created singleton, with more request types: login,
 * plain and match-type scores, rankings, nickname change, sign-up, activity lists and log records.
 * getInstance only fetches the client and sets its URL, so initAction must be called before
 * replies are handled. The two showRanking overloads each register their own ranking callback just
 * before sending the request. loginGame stores the last MAC and phone type, which the drop
 * callback reuses to log in again, and loginOut clears the singleton so the next getInstance
 * builds a new manager.
 */
package com.nortetra;

import com.nortetra.common.MessageConstant;
import com.nortetra.doAction.activity.IGameActivityDo;
import com.nortetra.doAction.ranking.IShowRankingDo;
import com.nortetra.doAction.ranking.ISubmitFJPointDo;
import com.nortetra.doAction.ranking.ISumitGamePointDo;
import com.nortetra.doAction.system.INetworkErrorDo;
import com.nortetra.doAction.user.ICompleteInfoDo;
import com.nortetra.doAction.user.IDroppedDo;
import com.nortetra.doAction.user.ILoginMacDo;
import com.nortetra.doAction.user.ISignUpDo;
import com.nortetra.pojo.SignUpInfo;
import com.nortetra.pojo.User;
import com.nortetra.pojo.UserGamePoint;
import com.nortetra.pojo.activity.GameActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 福建项目
 */
public class FJRankingManager {
	/** 福建版本号 */
	private static final String version = "1.0";
	/** 登录时客户端版本号 */
	private static final String login_version = "fj_english_0";
	/** 福建的渠道编号 */
	private static final int GAME_ID = 102;
	private static FJRankingManager instance = null;
	private static GameClient client;

	/** 服务器URL */
	 private static final String URL =
	 "http://203.0.113.10:85/client/index.jsp";

	public static FJRankingManager getInstance() {
		if (instance == null) {
			instance = new FJRankingManager();
			client = GameClient.getInstance().run();
			client.setURL(URL);
		}
		return instance;
	}

	/** 掉线后重新登录用的MAC与机型：最后一次登录的，未登录时为默认账号 */
	private static String loginMac = "A1000023", loginPhoneType = "I9100";

	public void loginGame(String Mac, String phoneType) {
		loginMac = Mac;
		loginPhoneType = phoneType;
		client.loginMac(Mac, GAME_ID, phoneType);

	}

	public void submitPoint(int point) {
		// This is the same call as submitPoint(matchType, point) with match type 0.
		client.sumitGamePoint(GAME_ID, 0, point);
	}

	public void showRanking() {
		// Registers the country/area parser as the ranking callback before the request goes out.
		client.doShowRanking(new IShowRankingDo() {

			@Override
			public void doShowRanking(String rankingHashId,
					List<UserGamePoint> ranking) {
				// rankingHashId must hold at least three colon-separated fields (country place,
				// area place, region name); fewer fields throw ArrayIndexOutOfBoundsException. For
				// example, "5:2:North" gives country place 5, area place 2 and region North.
				String countryPlace = rankingHashId.split(":")[0];
				String areaPlace = rankingHashId.split(":")[1];
				String regionName = rankingHashId.split(":")[2];

				List<UserGamePoint> countryList = new ArrayList<UserGamePoint>();
				List<UserGamePoint> areaList = new ArrayList<UserGamePoint>();
				
				// A non-empty list is read as the user's own country entry at index 0 and own area
				// entry at index 1, with the ranked entries from index 2.
				if (!ranking.isEmpty()) {
					UserGamePoint countryData = ranking.get(0);
					UserGamePoint areaData = ranking.get(1);
					boolean isEnd = false;
					// Entries go to the country list until an entry with userId -1 appears or ten
					// have been taken, and everything after goes to the area list. Example: 12
					// entries after the two own ones and no marker send the first 10 to country
					// and the last 2 to area. With a marker at index 5, indexes 2 to 4 go to
					// country, the marker is dropped and index 6 onward go to area. A -1 entry
					// that comes after the ten-entry cutoff is kept in the area list.
					for (int i = 2; i < ranking.size(); i++) {
						UserGamePoint ugp = ranking.get(i);
						if(!isEnd && ugp.getUserId()==-1){
							isEnd = true;	
						}else{
							if(!isEnd && countryList.size()>=10){
								isEnd = true;
							}
							if(isEnd){
								areaList.add(ugp);
							}else{
								countryList.add(ugp);	
							}
						}
					}

					System.out.println("所在地：" + regionName);
					System.out.println("国家");
					for (UserGamePoint userGamePoint : countryList) {
						System.out.println(userGamePoint.toString());
					}
					System.out.println("我的国家排名" + countryPlace
							+ countryData.toString());

					System.out.println("地区");
					for (UserGamePoint userGamePoint : areaList) {
						System.out.println(userGamePoint.toString());
					}
					System.out.println("我的地区排名" + areaPlace
							+ areaData.toString());

					// Passes the region, both lists, the places and the own entries to doRanking.
					doRanking(regionName, areaList, areaPlace, areaData,
							countryList, countryPlace, countryData);

				}
			}
		});
		client.showRanking(GAME_ID, 0, version);
	}

	/**
	 * Receives what showRanking() parsed: the region name, the area and country lists, the place
	 * strings and the user's own entries; its body is empty here.
	 */
	public void doRanking(String regionName, List<UserGamePoint> areaList,
			String areaPlace, UserGamePoint areaData,
			List<UserGamePoint> countryList, String countryPlace,
			UserGamePoint countryData) {

	}


	/**
	 * 提交分数
	 * @param matchType 比赛类型
	 * @param point 提交分数
	 */
	public void submitPoint(int matchType, int point){
		client.sumitGamePoint(GAME_ID, matchType, point);
	}
	
	/**
	 * 显示争霸赛排行榜
	 * @param matchType 比赛类型
	 */
	public void showRanking(int matchType) {
		// This callback prints each entry as received, without the country/area split.
		client.doShowRanking(new IShowRankingDo() {
			@Override
			public void doShowRanking(String rankingHashId,
					List<UserGamePoint> ranking) {
				System.out.println("争霸赛----------");
				for (int i = 0; i < ranking.size(); i++) {
					System.out.println(ranking.get(i).toString());
				}
			}
		});
		client.showRanking(GAME_ID, matchType);
	}

	public void changeNickName(String nickName) {
		client.completeInfo(nickName, 0, 18, "", "");

		new Thread() {
			@Override
			public void run() {
			}
		}.start();
	}

	public void loginOut() {
		User user = client.getUser();
		if (user != null) {
			System.out.println("退出---");
			client.loginOut();
			// Clearing the instance makes the next getInstance create a new manager and fetch and
			// configure the client again.
			instance = null;
		}
	}

	public void signUp(String mac, int gameId) {
		client.signUp(mac, gameId);
	}

	/**
	 * 获取活动表
	 */
	public void getGameActivity(String mac) {
		client.getActivityList(mac, GAME_ID);
	}

	/**
	 * 日志记录
	 */
	public void logAction(String type, String version, String log) {
		client.logAction(type, version, log);
	}

	public void initAction() {
		client.doLoginMac(new ILoginMacDo() {
			@Override
			public void doLoginMac(long period) {
				// -1 marks a failed login; any other value is the server time in milliseconds.
				if (period != -1) {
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
				System.out.println("普通--：-" + msg);
			}
		});
		client.doSumitGamePoint(new ISumitGamePointDo() {

			@Override
			public void doSumitGamePoint(int place) {
				System.out.println("争霸赛---：" + place);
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
				// A failed heartbeat is not reported. All other failed messages print a message.
				if (messageId != MessageConstant.HEART_BEAT_MSG) {
					System.out.println("网络异常！！");
				}
			}
		});
		client.doDropped(new IDroppedDo() {
			@Override
			public void doDropped() {
				// After a drop it logs in again with the MAC and phone type of the last login.
				client.loginMac(loginMac, GAME_ID, loginPhoneType);
			}
		});

		client.doSignUp(new ISignUpDo() {

			@Override
			public void doSignUp(SignUpInfo signUpInfo) {
				System.out.println(signUpInfo.getGameId() + "  "
						+ signUpInfo.getContinueNum() + "  "
						+ signUpInfo.getTotalNum() + "  "
						+ signUpInfo.isGetGift());
			}
		});
		client.doGameActivity(new IGameActivityDo() {

			@Override
			public void doGameActivity(List<GameActivity> activityList) {
				for (GameActivity gameActivity : activityList) {
					System.out.println(gameActivity.toString());
				}

			}
		});
	}

	public static void main(String[] args) throws InterruptedException {
		// Callbacks are registered before the activity request so that the reply gets printed.
		FJRankingManager manager = getInstance();
		manager.initAction();
		manager.getGameActivity("1111");
	}

}
