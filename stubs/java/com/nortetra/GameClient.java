/*
 * Stand-in for the vendor ranking/activity client com.nortetra.GameClient, absent from the sources. The real
 * client sends numbered messages (com.nortetra.common.MessageConstant) to the ranking server at the set URL.
 * This one does the server's work itself from its own in-memory state (users by MAC, best scores per ranking,
 * daily sign-ins, the activity table, phone entries, the action log) and sends nothing over the network.
 * Replies reach the handler registered at that moment, on the client's own worker thread.
 * A message fails (doNetworkError with its id) while no http URL is set; a message that needs a session
 * while nobody is logged in is reported as doDropped.
 */
package com.nortetra;

import com.nortetra.common.MessageConstant;
import com.nortetra.doAction.activity.GameActivityHolidayDo;
import com.nortetra.doAction.activity.GameActivityPhoneDo;
import com.nortetra.doAction.activity.IActivitySwitchDo;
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

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GameClient {
	private static final long DAY = 24L * 3600 * 1000;
	private static final int TOP = 10;
	/** Activity type of the phone-number prize draw. */
	private static final int PHONE_ACTIVITY = 10;
	private static GameClient instance;

	private volatile String url;
	private volatile User user;
	/** MAC and game of the session's user. */
	private String userMac;
	private int userGame;
	private Timer heartbeat;
	/** One non-daemon worker that ends when idle, so a program exits once its replies are out. */
	private final ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
				public Thread newThread(Runnable r) {
					return new Thread(r, "GameClient");
				}
			});

	// Server state, touched on the worker thread only.
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<Long, String> regions = new HashMap<Long, String>();
	private long nextUserId = 10001;
	private final Map<String, Map<Long, int[]>> boards = new HashMap<String, Map<Long, int[]>>();
	private long seq;
	/** By MAC and game: the last sign-in day, the days in a row, the days in all. */
	private final Map<String, long[]> signIns = new HashMap<String, long[]>();
	private final List<GameActivity> activities = new ArrayList<GameActivity>();
	/** Start and end time of each activity. */
	private final List<long[]> activityTimes = new ArrayList<long[]>();
	private final Map<String, String> phoneEntries = new LinkedHashMap<String, String>();
	private final List<String> actionLog = new ArrayList<String>();

	private volatile ILoginMacDo loginMacDo;
	private volatile ISubmitFJPointDo submitFJPointDo;
	private volatile ISumitGamePointDo sumitGamePointDo;
	private volatile IShowRankingDo showRankingDo;
	private volatile ICompleteInfoDo completeInfoDo;
	private volatile INetworkErrorDo networkErrorDo;
	private volatile IDroppedDo droppedDo;
	private volatile ISignUpDo signUpDo;
	private volatile IGameActivityDo gameActivityDo;
	private volatile GameActivityHolidayDo allActivityDo;
	private volatile IActivitySwitchDo activitySwitchDo;
	private volatile GameActivityPhoneDo phoneDo;

	private GameClient() {
		worker.allowCoreThreadTimeOut(true);
		// The server's activity table: phone-number draw and recharge bonus running, ranking contest ahead.
		long now = System.currentTimeMillis();
		addActivity(PHONE_ACTIVITY, "手机号码抽奖", "留下手机号码br参加话费抽奖", now - DAY, now + 7 * DAY);
		addActivity(11, "充值大回馈", "充值送三倍金币", now - DAY, now + 3 * DAY);
		addActivity(12, "谁是准神", "争霸赛前十名有奖", now + 2 * DAY, now + 9 * DAY);
	}

	private void addActivity(int type, String name, String content, long start, long end) {
		activities.add(new GameActivity(type, name, content, start, end));
		activityTimes.add(new long[] { start, end });
	}

	public static synchronized GameClient getInstance() {
		if (instance == null) {
			instance = new GameClient();
		}
		return instance;
	}

	/** Starts the heartbeat (message 3, every 30 s) once and returns the client. */
	public synchronized GameClient run() {
		if (heartbeat == null) {
			heartbeat = new Timer("GameClient-heartbeat", true);
			heartbeat.schedule(new TimerTask() {
				@Override
				public void run() {
					INetworkErrorDo h = networkErrorDo;
					if (!reachable() && h != null) {
						h.doNetworkError(MessageConstant.HEART_BEAT_MSG);
					}
				}
			}, 30000, 30000);
		}
		return this;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public User getUser() {
		return user;
	}

	private boolean reachable() {
		try {
			URI u = new URI(url);
			return u.getHost() != null && ("http".equals(u.getScheme()) || "https".equals(u.getScheme()));
		} catch (Exception e) {
			return false;
		}
	}

	private void send(final int msgId, final boolean needsSession, final Runnable server) {
		worker.execute(new Runnable() {
			public void run() {
				if (!reachable()) {
					System.out.println("[GameClient] message " + msgId + " failed: no server URL");
					INetworkErrorDo h = networkErrorDo;
					if (h != null) {
						h.doNetworkError(msgId);
					}
				} else if (needsSession && user == null) {
					System.out.println("[GameClient] message " + msgId + " dropped: no session");
					IDroppedDo h = droppedDo;
					if (h != null) {
						h.doDropped();
					}
				} else {
					server.run();
				}
			}
		});
	}

	/** Makes the player of mac, under nickname, the session's user. */
	private void enter(long id, String mac, String nickname, int gameId) {
		User u = new User(id, mac, nickname);
		u.setGameId(gameId);
		users.put(mac, u);
		userMac = mac;
		userGame = gameId;
		user = u;
	}

	public void loginMac(final String mac, final int gameId, final String phoneType) {
		send(MessageConstant.LOGIN_MAC, false, new Runnable() {
			public void run() {
				long period = -1;
				if (mac != null && mac.trim().length() > 0) {
					User u = users.get(mac);
					long id = u == null ? nextUserId++ : u.getUserId();
					if (u == null) {
						String region = Locale.getDefault().getDisplayCountry().replace(":", "");
						regions.put(id, region.length() > 0 ? region : "local");
					}
					enter(id, mac, u == null ? "player" + id : u.getNickname(), gameId);
					period = System.currentTimeMillis();
				}
				ILoginMacDo h = loginMacDo;
				if (h != null) {
					h.doLoginMac(period);
				}
			}
		});
	}

	public void loginOut() {
		user = null;
		send(MessageConstant.LOGIN_OUT_MSG, false, new Runnable() {
			public void run() {
			}
		});
	}

	/** appId 0 is the normal ranking and answers with a text; any other appId is a match and answers with the place. */
	public void sumitGamePoint(final int gameId, final int appId, final int point) {
		send(MessageConstant.SUMIT_POINT_MSG, true, new Runnable() {
			public void run() {
				String key = gameId + "/" + appId;
				int[] best = record(key, point, 0);
				int place = place(key, user.getUserId());
				if (appId == 0) {
					ISubmitFJPointDo h = submitFJPointDo;
					if (h != null) {
						h.doFJPoint("本次得分" + point + "，最高分" + best[0] + "，排名第" + place + "名");
					}
				} else {
					ISumitGamePointDo h = sumitGamePointDo;
					if (h != null) {
						h.doSumitGamePoint(place);
					}
				}
			}
		});
	}

	/** Scores of ranking rankId: a higher point wins, then the shorter time. */
	public void sumitCsPoint(final int rankId, final int point, final int time, int type, final int gameId) {
		send(MessageConstant.SUMIT_POINT_MSG, true, new Runnable() {
			public void run() {
				String key = gameId + "/" + rankId;
				int[] best = record(key, point, time);
				ISubmitFJPointDo h = submitFJPointDo;
				if (h != null) {
					h.doFJPoint("本次得分" + point + "，最好成绩" + best[0] + "/" + best[1] + "秒，排名第"
							+ place(key, user.getUserId()) + "名");
				}
			}
		});
	}

	/** Match ranking: the caller's place (0 when not ranked) and the top rows. */
	public void showRanking(final int gameId, final int type) {
		send(MessageConstant.SHOW_RANKING_MSG, true, new Runnable() {
			public void run() {
				List<long[]> rows = sorted(gameId + "/" + type, null);
				List<UserGamePoint> list = new ArrayList<UserGamePoint>();
				for (int i = 0; i < rows.size() && i < TOP; i++) {
					list.add(row(rows.get(i), i + 1));
				}
				IShowRankingDo h = showRankingDo;
				if (h != null) {
					h.doShowRanking(String.valueOf(indexOf(rows, user.getUserId()) + 1), list);
				}
			}
		});
	}

	/**
	 * Country and area ranking. Message "countryPlace:areaPlace:region"; rows: own country row, own area row,
	 * the country's top rows, a row with userId -1, the area's top rows. Empty when the caller has no score.
	 */
	public void showRanking(final int gameId, final int type, String version) {
		send(MessageConstant.SHOW_RANKING_MSG, true, new Runnable() {
			public void run() {
				String key = gameId + "/" + type;
				User me = user;
				String region = regions.get(me.getUserId());
				List<long[]> country = sorted(key, null);
				List<long[]> area = sorted(key, region);
				int cp = indexOf(country, me.getUserId()) + 1;
				int ap = indexOf(area, me.getUserId()) + 1;
				List<UserGamePoint> list = new ArrayList<UserGamePoint>();
				if (cp > 0) {
					list.add(row(country.get(cp - 1), cp));
					list.add(row(area.get(ap - 1), ap));
					for (int i = 0; i < country.size() && i < TOP; i++) {
						list.add(row(country.get(i), i + 1));
					}
					list.add(new UserGamePoint(-1, "", 0, 0));
					for (int i = 0; i < area.size() && i < TOP; i++) {
						list.add(row(area.get(i), i + 1));
					}
				}
				IShowRankingDo h = showRankingDo;
				if (h != null) {
					h.doShowRanking(cp + ":" + ap + ":" + region, list);
				}
			}
		});
	}

	/** Nickname change: 1 applied, 0 empty name, 2 name held by another user. */
	public void completeInfo(final String nickName, int sex, int age, String a, String b) {
		send(MessageConstant.COMPLETE_INFO_MSG, true, new Runnable() {
			public void run() {
				int code = 1;
				if (nickName == null || nickName.trim().length() == 0) {
					code = 0;
				} else {
					for (User u : users.values()) {
						if (u != user && nickName.equals(u.getNickname())) {
							code = 2;
						}
					}
				}
				if (code == 1) {
					enter(user.getUserId(), userMac, nickName, userGame);
				}
				ICompleteInfoDo h = completeInfoDo;
				if (h != null) {
					h.doCompleteInfo(code);
				}
			}
		});
	}

	/** Daily sign-in by MAC: a new day adds to the total, a day after the last one continues the streak. */
	public void signUp(final String mac, final int gameId) {
		send(MessageConstant.SIGN_UP_MSG, false, new Runnable() {
			public void run() {
				long now = System.currentTimeMillis();
				long today = (now + TimeZone.getDefault().getOffset(now)) / DAY;
				long[] s = signIns.get(mac + "/" + gameId);
				if (s == null) {
					s = new long[] { Long.MIN_VALUE, 0, 0 };
					signIns.put(mac + "/" + gameId, s);
				}
				boolean gift = today != s[0];
				if (gift) {
					s[1] = today - 1 == s[0] ? s[1] + 1 : 1;
					s[2]++;
					s[0] = today;
				}
				ISignUpDo h = signUpDo;
				if (h != null) {
					h.doSignUp(new SignUpInfo(gameId, (int) s[1], (int) s[2], gift));
				}
			}
		});
	}

	/** Activities not ended yet; only the running ones when running is true. */
	private List<GameActivity> activities(boolean running) {
		long now = System.currentTimeMillis();
		List<GameActivity> list = new ArrayList<GameActivity>();
		for (int i = 0; i < activities.size(); i++) {
			long[] t = activityTimes.get(i);
			if (now < t[1] && (!running || now >= t[0])) {
				list.add(activities.get(i));
			}
		}
		return list;
	}

	private boolean running(int type) {
		for (GameActivity a : activities(true)) {
			if (a.getType() == type) {
				return true;
			}
		}
		return false;
	}

	/** Activities running now. */
	public void getActivityList(String mac, int gameId) {
		send(MessageConstant.GAME_ACTIVITY_MSG, false, new Runnable() {
			public void run() {
				IGameActivityDo h = gameActivityDo;
				if (h != null) {
					h.doGameActivity(activities(true));
				}
			}
		});
	}

	/** Activities running or still to come. */
	public void getAllActivityList(String a, String b, int c, String d) {
		send(MessageConstant.GAME_HOLIDAY, false, new Runnable() {
			public void run() {
				GameActivityHolidayDo h = allActivityDo;
				if (h != null) {
					h.doGameActities(activities(false));
				}
			}
		});
	}

	public void checkActivitySwitch(int gameId, final int type) {
		send(MessageConstant.GET_ACTIVITY_SWITCH, false, new Runnable() {
			public void run() {
				IActivitySwitchDo h = activitySwitchDo;
				if (h != null) {
					h.doActivitySwitch(type, running(type));
				}
			}
		});
	}

	public void logAction(final String type, final String version, final String log) {
		send(MessageConstant.LOG_ACTION_MSG, false, new Runnable() {
			public void run() {
				actionLog.add(type + "|" + version + "|" + log);
				System.out.println("[GameClient] action logged: " + type + " " + version + " " + log + " ("
						+ actionLog.size() + " in log)");
			}
		});
	}

	/** Entry to the phone-number draw; the answer is a text for the player. */
	public void submitPhoneInfo(final String phone, final String imei, int os, String channel) {
		send(MessageConstant.SUMIT_PHONE, false, new Runnable() {
			public void run() {
				String result;
				if (phone == null || !phone.matches("1\\d{10}")) {
					result = "手机号码不正确";
				} else if (!running(PHONE_ACTIVITY)) {
					result = "活动未开启";
				} else if (phoneEntries.containsKey(phone)) {
					result = "该号码已参加过活动";
				} else {
					phoneEntries.put(phone, imei);
					result = "提交成功，您是第" + phoneEntries.size() + "位参加者";
				}
				GameActivityPhoneDo h = phoneDo;
				if (h != null) {
					h.doSumitPhone(result);
				}
			}
		});
	}

	/** Keeps the better score of the current user; returns {point, time} of the kept one. */
	private int[] record(String key, int point, int time) {
		Map<Long, int[]> board = boards.get(key);
		if (board == null) {
			board = new HashMap<Long, int[]>();
			boards.put(key, board);
		}
		int[] old = board.get(user.getUserId());
		if (old == null || point > old[0] || (point == old[0] && time < old[1])) {
			board.put(user.getUserId(), new int[] { point, time, (int) seq++ });
		}
		return board.get(user.getUserId());
	}

	/** Rows {userId, point, time, seq}: the higher point first, then the shorter time, then the earlier. */
	private List<long[]> sorted(String key, String region) {
		List<long[]> rows = new ArrayList<long[]>();
		Map<Long, int[]> board = boards.get(key);
		if (board != null) {
			for (Map.Entry<Long, int[]> e : board.entrySet()) {
				if (region == null || region.equals(regions.get(e.getKey()))) {
					int[] v = e.getValue();
					rows.add(new long[] { e.getKey(), v[0], v[1], v[2] });
				}
			}
		}
		Collections.sort(rows, new Comparator<long[]>() {
			public int compare(long[] a, long[] b) {
				for (int i = 1; i < 4; i++) {
					long d = i == 1 ? b[i] - a[i] : a[i] - b[i];
					if (d != 0) {
						return d < 0 ? -1 : 1;
					}
				}
				return 0;
			}
		});
		return rows;
	}

	private int place(String key, long userId) {
		return indexOf(sorted(key, null), userId) + 1;
	}

	private static int indexOf(List<long[]> rows, long userId) {
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i)[0] == userId) {
				return i;
			}
		}
		return -1;
	}

	private UserGamePoint row(long[] r, int place) {
		String nickname = null;
		for (User u : users.values()) {
			if (u.getUserId() == r[0]) {
				nickname = u.getNickname();
			}
		}
		return new UserGamePoint(r[0], nickname, (int) r[1], place);
	}

	public void doLoginMac(ILoginMacDo h) {
		loginMacDo = h;
	}

	public void doSubmitFJPoint(ISubmitFJPointDo h) {
		submitFJPointDo = h;
	}

	public void doSumitGamePoint(ISumitGamePointDo h) {
		sumitGamePointDo = h;
	}

	public void doShowRanking(IShowRankingDo h) {
		showRankingDo = h;
	}

	public void doCompleteInfo(ICompleteInfoDo h) {
		completeInfoDo = h;
	}

	public void doNetWorkError(INetworkErrorDo h) {
		networkErrorDo = h;
	}

	public void doDropped(IDroppedDo h) {
		droppedDo = h;
	}

	public void doSignUp(ISignUpDo h) {
		signUpDo = h;
	}

	public void doGameActivity(IGameActivityDo h) {
		gameActivityDo = h;
	}

	public void doAllActivityList(GameActivityHolidayDo h) {
		allActivityDo = h;
	}

	public void doCheckActivitySwitch(IActivitySwitchDo h) {
		activitySwitchDo = h;
	}

	public void doSubmitPhoneInfo(GameActivityPhoneDo h) {
		phoneDo = h;
	}
}
