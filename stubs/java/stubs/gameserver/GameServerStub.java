// Stand-in for the game's online server (not rebuilt): a small server on this machine only
// (127.0.0.1). It answers the ip-config fetch and the password-recovery page over HTTP (port 85)
// and speaks the client's TCP protocol (port 29999): DataInputStream.readUTF /
// DataOutputStream.writeUTF frames holding "CODE&key=value" messages, several joined by '|'; the
// client percent-encodes the values it takes from the player, and every value is decoded here.
// All answers come from its own in-memory state: accounts, sessions, rooms and races, items and
// money, rankings, gifts and notices. Start it with GameServerStub.startOnce() (tests) or
// `java ... stubs.gameserver.GameServerStub` (README).
package stubs.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public final class GameServerStub {
	public static final String HOST = "127.0.0.1";
	public static final int TCP_PORT = 29999;
	public static final int HTTP_PORT = 85;
	/** Delay from the first join of a room to the start of its race. */
	public static long startDelayMs = 5000;
	/** Distance that ends a race. */
	public static final int TRACK_LENGTH = 6000;
	static final String[][] CATALOG = { // code, name, bundle price, bundle size, power, duration
			{ "4101", "加速", "100", "1", "5", "1" }, { "4102", "导弹", "200", "1", "10", "1" },
			{ "4103", "双导弹", "300", "1", "15", "1" }, { "4104", "地雷", "300", "1", "10", "1" },
			{ "3001", "闪电", "20000", "1", "20", "0" }, { "3002", "雷霆", "40000", "1", "30", "0" },
			{ "3003", "烈焰", "60000", "1", "40", "0" }, { "3004", "飓风", "80000", "1", "50", "0" },
			{ "3005", "幻影", "100000", "1", "60", "0" }, { "3006", "战神", "150000", "1", "70", "0" } };

	private static GameServerStub instance;
	final Object lock = new Object();
	final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
	final List<Room> rooms = new ArrayList<Room>();
	final Random random = new Random();
	final Timer timer = new Timer("gameserver-races", true);
	int nextUid = 100001;

	/** Starts the server once per JVM; later calls return the running one. */
	public static synchronized GameServerStub startOnce() {
		if (instance == null) {
			GameServerStub server = new GameServerStub();
			try {
				server.start();
			} catch (java.net.BindException e) {
				// another JVM on this machine runs the stand-in now: the client talks to that one,
				// and the next call tries again
				System.err.println("game server stand-in: ports in use, using the running one");
				return server;
			} catch (IOException e) {
				throw new IllegalStateException("game server stand-in could not listen", e);
			}
			instance = server;
		}
		return instance;
	}

	public static void main(String[] args) throws InterruptedException {
		startOnce();
		System.out.println("game server stand-in on " + HOST + ":" + TCP_PORT + " (http " + HTTP_PORT + ")");
		Thread.currentThread().join();
	}

	GameServerStub() {
		rooms.add(new Room(1, "初级场", 100, 0));
		rooms.add(new Room(2, "中级场", 500, 5000));
		rooms.add(new Room(3, "高级场", 2000, 20000));
	}

	void start() throws IOException {
		InetAddress loopback = InetAddress.getByName(HOST);
		final ServerSocket socket = new ServerSocket(TCP_PORT, 50, loopback);
		HttpServer http;
		try {
			http = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
		} catch (IOException e) {
			socket.close();
			throw e;
		}
		Thread accept = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						new Session(socket.accept()).start();
					} catch (IOException e) {
						return;
					}
				}
			}
		}, "gameserver-accept");
		accept.setDaemon(true);
		accept.start();
		http.createContext("/android_ip_config.jsp", new com.sun.net.httpserver.HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				reply(ex, "&ip=" + HOST + "&port=" + TCP_PORT + "&httpport=" + HTTP_PORT);
			}
		});
		http.createContext("/getpwd.jsp", new com.sun.net.httpserver.HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				reply(ex, recoverPassword(parse("0&" + ex.getRequestURI().getRawQuery())));
			}
		});
		http.start();
	}

	static void reply(HttpExchange ex, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The password of uid goes only to a device the account was registered or logged in from. */
	String recoverPassword(Map<String, String> q) {
		synchronized (lock) {
			Account a = accounts.get(toInt(q.get("uid")));
			String device = q.get("deviceid");
			if (a == null)
				return json("", "该小奥号不存在.");
			if (!md5(q.get("uid") + device).equals(q.get("key")) || !a.devices.contains(device))
				return json("", "只能在注册或登录过该帐号的手机上找回密码.");
			return json(a.pwd, "密码已找回,请牢记您的密码.");
		}
	}

	static String json(String pwd, String msg) {
		StringBuilder b = new StringBuilder("{\"pwd\":\"" + pwd + "\",\"msg\":\"");
		for (char c : msg.toCharArray())
			b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		return b.append("\"}").toString();
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("ISO-8859-1"));
			StringBuilder b = new StringBuilder();
			for (byte x : d)
				b.append(String.format("%02x", x & 0xff));
			return b.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** "CODE&k=v&k=v": keys lower-cased, values percent-decoded, first value wins; the code is under "". */
	static Map<String, String> parse(String msg) {
		Map<String, String> m = new HashMap<String, String>();
		String[] parts = msg.split("&");
		m.put("", parts[0]);
		for (int i = 1; i < parts.length; i++) {
			int eq = parts[i].indexOf('=');
			String k = (eq < 0 ? parts[i] : parts[i].substring(0, eq)).toLowerCase();
			if (!m.containsKey(k))
				m.put(k, eq < 0 ? "" : URLDecoder.decode(parts[i].substring(eq + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	/** Replies carry names and passwords as they are, so the characters that split a reply are refused. */
	static boolean echoable(String s) {
		return s.indexOf('&') < 0 && s.indexOf('|') < 0;
	}

	static int toInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return 0;
		}
	}

	static float toFloat(String s) {
		try {
			return Float.parseFloat(s);
		} catch (Exception e) {
			return 0;
		}
	}

	static final class Account {
		int uid, sex, imgidx, gold = 10, gamemoney = 5000, score, level = 1, wins, singleScore;
		String pwd, uname, uiv = "";
		boolean guest;
		final List<String> devices = new ArrayList<String>();
		final Map<String, Integer> items = new HashMap<String, Integer>();
		final List<String> gifts = new ArrayList<String>();
		final List<String> notices = new ArrayList<String>();
		Session session;
	}

	static final class Seat {
		Account account; // null for a computer racer
		String name;
		int uid, moto, team, distance, pos;
		float speed, limit;
	}

	final class Room {
		final int id, money, minMoney;
		final String name;
		String model = "4";
		int runway;
		final Seat[] seats = new Seat[8];
		boolean racing;
		TimerTask task; // the pending start, then the race's ticks
		long raceStart;

		Room(int id, String name, int money, int minMoney) {
			this.id = id;
			this.name = name;
			this.money = money;
			this.minMoney = minMoney;
		}

		int humans() {
			int n = 0;
			for (Seat s : seats)
				if (s != null && s.account != null)
					n++;
			return n;
		}

		int slotOf(Account a) {
			for (int i = 0; i < 8; i++)
				if (seats[i] != null && seats[i].account == a)
					return i;
			return -1;
		}

		void send(String msg) {
			for (Seat s : seats)
				if (s != null && s.account != null && s.account.session != null)
					s.account.session.write(msg);
		}

		/** Player list (7): every seat, empty ones as waiting computer racers, slot 0 the host. */
		String playerList() {
			StringBuilder b = new StringBuilder("7");
			for (int i = 0; i < 8; i++) {
				Seat s = seats[i];
				b.append("&uid").append(i).append('=').append(s == null ? 90000 + i : s.uid).append("&uname").append(i)
						.append('=').append(s == null ? "电脑" + (i + 1) : s.name).append("&usex").append(i).append("=0&img")
						.append(i).append('=').append(s == null || s.account == null ? 0 : s.account.imgidx).append("&start")
						.append(i).append("=0&speed").append(i).append("=0");
			}
			return b.toString();
		}

		String teamList(String code) {
			StringBuilder b = new StringBuilder(code).append("&teaml=2");
			for (int t = 0; t < 2; t++) {
				int j = 0;
				StringBuilder m = new StringBuilder();
				for (int i = 0; i < 8; i++) {
					Seat s = seats[i];
					if (s == null || s.team != t)
						continue;
					m.append("&uid").append(t).append(j).append('=').append(s.uid).append("&uname").append(t).append(j)
							.append('=').append(s.name).append("&usex").append(t).append(j).append("=0&img").append(t)
							.append(j).append("=0&ts").append(t).append(j).append('=')
							.append(s.account == null ? 0 : s.account.score).append("&start").append(t).append(j)
							.append("=0&pos").append(t).append(j).append('=').append(i);
					j++;
				}
				b.append("&team").append(t).append('=').append(j).append(m);
			}
			return b.toString();
		}

		void startRace() {
			racing = true;
			raceStart = System.currentTimeMillis();
			for (int i = 0; i < 8; i++) {
				if (seats[i] == null) {
					Seat bot = new Seat();
					bot.uid = 90000 + i;
					bot.name = "电脑" + (i + 1);
					bot.moto = random.nextInt(7);
					bot.team = i % 2;
					seats[i] = bot;
				}
				seats[i].distance = 0;
				seats[i].speed = seats[i].account == null ? 35 + random.nextInt(20) : 0;
			}
			StringBuilder motos = new StringBuilder();
			for (int i = 0; i < 8; i++)
				motos.append("&moto").append(i).append('=').append(seats[i].moto);
			StringBuilder racers = new StringBuilder();
			if (model.equals("5")) {
				racers.append(teamList(""));
			} else {
				for (int i = 0; i < 8; i++) {
					Seat s = seats[i];
					racers.append("&uid").append(i).append('=').append(s.uid).append("&uname").append(i).append('=')
							.append(s.name).append("&usex").append(i).append("=0&img").append(i).append("=0&ts").append(i)
							.append('=').append(s.account == null ? 0 : s.account.score).append("&start").append(i)
							.append("=0");
				}
			}
			for (int i = 0; i < 8; i++) {
				Seat s = seats[i];
				racers.append("&d").append(i).append("=0&s").append(i).append('=').append(s.speed).append("&l")
						.append(i).append("=0&p").append(i).append('=').append(i + 1).append("&m").append(i).append('=')
						.append(s.moto);
			}
			for (int i = 0; i < 8; i++) {
				Seat s = seats[i];
				if (s.account != null && s.account.session != null)
					s.account.session.write("12&myTurn=" + i + "&loadResTimes=40" + motos + "|25&runway=" + runway
							+ "&myTurn=" + i + "&matchmodel=" + model + "&moto=" + s.moto + "&distance=" + TRACK_LENGTH
							+ "&times=3" + racers);
			}
			task = new TimerTask() {
				public void run() {
					synchronized (lock) {
						tick();
					}
				}
			};
			timer.schedule(task, 300, 300);
		}

		/** Moves the computer racers, ranks everyone, broadcasts 400 and ends the race at the line or after a minute. */
		void tick() {
			if (!racing)
				return;
			boolean finished = humans() == 0 || System.currentTimeMillis() - raceStart > 60000;
			for (Seat s : seats) {
				if (s.account == null)
					s.distance += (int) (s.speed * 0.3f);
				if (s.account != null && s.distance >= TRACK_LENGTH)
					finished = true;
			}
			rank();
			StringBuilder b = new StringBuilder("400");
			for (int i = 0; i < 8; i++)
				b.append("&d").append(i).append('=').append(seats[i].distance).append("&s").append(i).append('=')
						.append(seats[i].speed).append("&l").append(i).append('=').append(seats[i].limit).append("&p")
						.append(i).append('=').append(seats[i].pos);
			send(b.toString());
			if (finished)
				endRace();
		}

		void rank() {
			List<Seat> order = new ArrayList<Seat>();
			Collections.addAll(order, seats);
			Collections.sort(order, new Comparator<Seat>() {
				public int compare(Seat a, Seat b) {
					return b.distance - a.distance;
				}
			});
			for (int i = 0; i < order.size(); i++)
				order.get(i).pos = i + 1;
		}

		/** 403: score and money by place; the accounts keep them and the room empties; 405 sends the racers back to car select. */
		void endRace() {
			task.cancel();
			racing = false;
			rank();
			int secs = (int) ((System.currentTimeMillis() - raceStart) / 1000);
			StringBuilder b = new StringBuilder("403");
			int[] wteam = new int[2];
			for (int i = 0; i < 8; i++) {
				Seat s = seats[i];
				int wscore = 9 - s.pos, wmoney = s.pos <= 3 ? money * (4 - s.pos) : 0;
				wteam[s.team] += wscore;
				if (s.account != null) {
					s.account.score += wscore;
					s.account.gamemoney += wmoney;
					if (model.equals("4"))
						s.account.singleScore += wscore;
					if (s.pos == 1)
						s.account.wins++;
				}
				b.append("&wscore").append(i).append('=').append(wscore).append("&wmoney").append(i).append('=')
						.append(wmoney).append("&tscore").append(i).append('=')
						.append(s.account == null ? wscore : s.account.score).append("&times").append(i).append('=')
						.append(secs).append("&pos").append(i).append('=').append(s.pos);
			}
			if (model.equals("5"))
				b.append("&wteam=").append(wteam[0] >= wteam[1] ? 0 : 1).append("&wmoney=").append(money);
			send(b.toString());
			send("405");
			for (int i = 0; i < 8; i++)
				seats[i] = null;
		}
	}

	final class Session extends Thread {
		final Socket socket;
		DataOutputStream out;
		Account account;

		Session(Socket socket) {
			super("gameserver-session");
			setDaemon(true);
			this.socket = socket;
		}

		public void run() {
			try {
				out = new DataOutputStream(socket.getOutputStream());
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					String msg = in.readUTF();
					String answer;
					synchronized (lock) {
						answer = handle(parse(msg));
					}
					if (answer != null)
						write(answer);
				}
			} catch (IOException e) {
				synchronized (lock) {
					if (account != null && account.session == this) {
						leaveRoom(account);
						account.session = null;
					}
				}
			}
		}

		synchronized void write(String msg) {
			try {
				out.writeUTF(msg);
				out.flush();
			} catch (IOException e) {
				try {
					socket.close();
				} catch (IOException ignored) {
				}
			}
		}

		String handle(Map<String, String> q) {
			int code = toInt(q.get(""));
			if (code == 122)
				return login(q);
			if (code == 120)
				return register(q);
			Account a = accounts.get(toInt(q.get("uid")));
			if (a == null || a.uiv.length() == 0 || !a.uiv.equals(q.get("uiv")))
				return null; // not logged in: nothing is answered
			account = a;
			a.session = this;
			String type = q.get("type");
			switch (code) {
			case 8:
				return "8";
			case 9:
				return lobby(a);
			case 27:
				return "27&ok=1&score=" + a.score + "&level=" + a.level + "&sex=" + a.sex + "&prior=0";
			case 109:
				leaveRoom(a);
				return null;
			case 70:
				return "2".equals(type) ? changePassword(a, q) : changeNickname(a, q.get("n"));
			case 111:
				int img = toInt(q.get("imgidx"));
				if (img < 0 || img > 11)
					return "111&imgidx=-1";
				a.imgidx = img;
				return "111&imgidx=" + img;
			case 21:
				return roomList();
			case 3:
				write("3");
				return join(a, null, null);
			case 40:
				return room(a, toInt(type), q);
			case 400:
				return raceData(a, q);
			case 402:
				return useInRace(a, q);
			case 404:
				return "404";
			case 72:
				return items(a, toInt(type), q);
			case 105:
				return exchange(a, toInt(q.get("djb")));
			case 79:
				return ranking(toInt(type));
			case 24:
				return gift(a, q.get("touid"));
			default:
				return null;
			}
		}

		String login(Map<String, String> q) {
			Account a;
			String device = q.get("snsuid");
			if ("deviceid".equals(q.get("usesns")) && (q.get("uid") == null || q.get("uid").length() == 0)) {
				a = null;
				for (Account x : accounts.values())
					if (x.guest && x.devices.contains(device))
						a = x;
				if (a == null) {
					a = newAccount("游客" + (nextUid % 1000), String.valueOf(100000 + random.nextInt(900000)), 0, 0);
					a.guest = true;
					a.devices.add(device);
				}
			} else {
				a = accounts.get(toInt(q.get("uid")));
				if (a == null || !a.pwd.equals(q.get("pwd")))
					return "122&ok=0&errinfo=小奥号或密码错误";
			}
			return "122" + loggedIn(a, q);
		}

		String register(Map<String, String> q) {
			String uname = q.get("uname"), pwd = q.get("pwd");
			if (uname == null || uname.length() == 0 || pwd == null || pwd.length() == 0)
				return "120&ok=0&errinfo=昵称和密码不能为空";
			if (!echoable(uname) || !echoable(pwd))
				return "120&ok=0&errinfo=昵称和密码不能含有特殊符号";
			for (Account x : accounts.values())
				if (x.uname.equals(uname))
					return "120&ok=0&errinfo=昵称已被使用";
			Account a = newAccount(uname, pwd, toInt(q.get("sex")), Math.max(0, toInt(q.get("imgidx"))));
			if (q.get("deviceid") != null)
				a.devices.add(q.get("deviceid"));
			return "120" + loggedIn(a, q);
		}

		Account newAccount(String uname, String pwd, int sex, int img) {
			Account a = new Account();
			a.uid = nextUid++;
			a.uname = uname;
			a.pwd = pwd;
			a.sex = sex;
			a.imgidx = img;
			accounts.put(a.uid, a);
			return a;
		}

		/** Issues a new uiv and lists the game modes; the account's later messages must carry it. */
		String loggedIn(Account a, Map<String, String> q) {
			a.uiv = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
			if (account != null && account != a && account.session == this) {
				leaveRoom(account);
				account.session = null;
			}
			if (q.get("snsuid") != null && !a.devices.contains(q.get("snsuid")))
				a.devices.add(q.get("snsuid"));
			account = a;
			a.session = this;
			return "&ok=1&uid=" + a.uid + "&upwd=" + a.pwd + "&uname=" + a.uname + "&uiv=" + a.uiv + "&gold=" + a.gold
					+ "&bp=0&imgidx=" + a.imgidx + "&canupdate=0&gs0_len=2"
					+ "&gs0_0=41&gs0_0_name=比赛模式&gs0_0_img=0&gs0_0_serverip=" + HOST + "&gs0_0_p1=&gs0_0_p2="
					+ "&gs0_0_limit=2000&gs0_0_bishaiflag=1&gs0_0_count=" + online()
					+ "&gs0_1=42&gs0_1_name=自建模式&gs0_1_img=1&gs0_1_serverip=" + HOST + "&gs0_1_p1=&gs0_1_p2="
					+ "&gs0_1_limit=2000&gs0_1_bishaiflag=0&gs0_1_count=" + online();
		}

		int online() {
			int n = 0;
			for (Account x : accounts.values())
				if (x.session != null)
					n++;
			return n;
		}

		/** Entering the lobby hands over the gifts and notices kept for the account. */
		String lobby(Account a) {
			StringBuilder b = new StringBuilder("9&ok=1");
			if (!a.gifts.isEmpty()) {
				b.append("|410&count=").append(a.gifts.size());
				for (int i = 0; i < a.gifts.size(); i++)
					b.append("&d").append(i).append('=').append(a.gifts.get(i));
				a.gifts.clear();
			}
			for (String n : a.notices)
				b.append("|24&type=9&msg=").append(n);
			a.notices.clear();
			return b.toString();
		}

		String changeNickname(Account a, String n) {
			if (n == null || n.length() == 0 || n.length() > 5 || !echoable(n))
				return "70&type=1&ok=0&msg=昵称不合法,请重新输入";
			a.uname = n;
			return "70&type=1&ok=1&msg=";
		}

		String changePassword(Account a, Map<String, String> q) {
			String p = q.get("p");
			if (!a.pwd.equals(q.get("op")) || p == null || p.length() == 0 || !echoable(p))
				return "70&type=2&ok=0&msg=原密码错误或新密码为空";
			a.pwd = p;
			return "70&type=2&ok=1&msg=";
		}

		String roomList() {
			StringBuilder b = new StringBuilder("21&roomcount=").append(rooms.size());
			for (int k = 1; k <= rooms.size(); k++) {
				Room r = rooms.get(k - 1);
				b.append("&room").append(k).append("_id=").append(r.id).append("&room").append(k).append("_name=")
						.append(r.name).append("&room").append(k).append("_count=").append(r.humans()).append("&room")
						.append(k).append("_t=0&room").append(k).append("_money=").append(r.money).append("&room").append(k)
						.append("_minmoney=").append(r.minMoney).append("&room").append(k).append("_warnInfo=需要")
						.append(r.minMoney).append("游戏币");
			}
			return b.toString();
		}

		/** Joins the named room, or (unknown name or random match) the first room that takes the player. */
		String join(Account a, String roomName, String model) {
			leaveRoom(a);
			Room room = null;
			for (Room r : rooms)
				if (roomName != null && (r.name.equals(roomName) || String.valueOf(r.id).equals(roomName)))
					room = r;
			if (room != null && a.gamemoney < room.minMoney)
				return "40&type=0&ok=0&msg=游戏币不足" + room.minMoney + ",不能进入该场";
			if (room != null && (room.racing || room.humans() == 8))
				return "40&type=0&ok=0&msg=该场比赛已开始,请稍候再试";
			for (int i = 0; room == null && i < rooms.size(); i++) {
				Room r = rooms.get(i);
				if (!r.racing && r.humans() < 8 && a.gamemoney >= r.minMoney)
					room = r;
			}
			if (room == null)
				return "40&type=0&ok=0&msg=没有可进入的场次";
			final Room joined = room;
			if (room.humans() == 0) {
				room.model = model == null || model.length() == 0 ? "4" : model;
				room.task = new TimerTask() {
					public void run() {
						synchronized (lock) {
							if (!joined.racing && joined.humans() > 0)
								joined.startRace();
						}
					}
				};
				timer.schedule(room.task, startDelayMs);
			}
			int slot = 0;
			while (room.seats[slot] != null)
				slot++;
			Seat s = new Seat();
			s.account = a;
			s.uid = a.uid;
			s.name = a.uname;
			s.team = slot % 2;
			room.seats[slot] = s;
			room.send(room.playerList());
			return null;
		}

		void leaveRoom(Account a) {
			for (Room r : rooms) {
				int slot = r.slotOf(a);
				if (slot >= 0 && !r.racing) {
					r.seats[slot] = null;
					r.send(r.playerList());
					if (r.humans() == 0)
						r.task.cancel(); // the last player leaving cancels the pending start
				} else if (slot >= 0) {
					r.seats[slot].account = null; // a computer racer takes over
				}
			}
		}

		Room roomOf(Account a) {
			for (Room r : rooms)
				if (r.slotOf(a) >= 0)
					return r;
			return null;
		}

		String room(Account a, int type, Map<String, String> q) {
			if (type == 0 || type == 4)
				return join(a, q.get("room"), q.get("matchmodel"));
			Room r = roomOf(a);
			if (type == 5 || type == 10)
				return null; // race statistics: kept by the real server, nothing to answer
			if (r == null)
				return "40&type=" + type + "&ok=0&msg=您不在房间中";
			Seat s = r.seats[r.slotOf(a)];
			if (type == 1) {
				if (r.slotOf(a) != 0 || r.racing)
					return "40&type=1&ok=0&msg=只有房主可以在开赛前选择赛道";
				r.runway = toInt(q.get("runway"));
				r.send("40&type=1&ok=1&runway=" + r.runway);
				return null;
			}
			if (type == 2) {
				int team = toInt(q.get("team"));
				if (team < 0 || team > 1 || r.racing)
					return "40&type=2&ok=0&msg=不能加入该车队";
				s.team = team;
				r.send(r.teamList("40&type=2&ok=1"));
				return null;
			}
			if (type == 3) {
				s.moto = toInt(q.get("moto"));
				return "40&type=3&ok=1";
			}
			return null;
		}

		String raceData(Account a, Map<String, String> q) {
			Room r = roomOf(a);
			if (r != null && r.racing) {
				Seat s = r.seats[r.slotOf(a)];
				s.distance = toInt(q.get("d"));
				s.speed = toFloat(q.get("s"));
				s.limit = toFloat(q.get("l"));
			}
			return null;
		}

		/** 402: an item used in the race is relayed to the others with the user's slot. */
		String useInRace(Account a, Map<String, String> q) {
			Room r = roomOf(a);
			if (r == null || !r.racing)
				return null;
			StringBuilder b = new StringBuilder("402&use=").append(r.slotOf(a));
			for (String k : new String[] { "daoju", "bombturn", "vzb", "x", "mtz", "yb", "dy" })
				if (q.containsKey(k))
					b.append('&').append(k.equals("mtz") ? "mTz" : k).append('=').append(q.get(k));
			for (Seat s : r.seats)
				if (s.account != null && s.account != a && s.account.session != null)
					s.account.session.write(b.toString());
			return null;
		}

		String items(Account a, int type, Map<String, String> q) {
			if (type == 1) {
				StringBuilder[] f = new StringBuilder[9];
				for (int i = 0; i < 9; i++)
					f[i] = new StringBuilder();
				for (String[] it : CATALOG) {
					String[] v = { it[0], it[1], it[2], it[5], it[1], String.valueOf(owned(a, it[0])), it[4], "1", it[3] };
					for (int i = 0; i < 9; i++)
						f[i].append(v[i]).append(',');
				}
				return "72&type=1&d=" + f[0] + "&n=" + f[1] + "&m=" + f[2] + "&t=" + f[3] + "&memo=" + f[4] + "&c=" + f[5]
						+ "&p=" + f[6] + "&usem=" + f[7] + "&bcount=" + f[8];
			}
			if (type == 2) {
				StringBuilder gd = new StringBuilder(), gdm = new StringBuilder(), gds = new StringBuilder();
				for (String[] it : CATALOG) {
					gd.append(it[0]).append(',');
					gdm.append(toInt(it[2]) / toInt(it[3])).append(',');
					gds.append(owned(a, it[0])).append(',');
				}
				return "72&type=2&g=" + CATALOG.length + "&gd=" + gd + "&gdm=" + gdm + "&gds=" + gds;
			}
			String code = q.get("d");
			String[] item = null;
			for (String[] it : CATALOG)
				if (it[0].equals(code))
					item = it;
			if (item == null)
				return "72&type=" + type + "&ok=0&d=" + code + "&msg=道具不存在";
			if (type == 3) {
				int count = Math.max(1, toInt(q.get("c")));
				int cost = toInt(item[2]) / toInt(item[3]) * count;
				if (a.gamemoney < cost)
					return "72&type=3&ok=2&d=" + code + "&msg=游戏币不足,需要" + cost + "游戏币";
				a.gamemoney -= cost;
				a.items.put(code, owned(a, code) + count);
				return "72&type=3&ok=1&d=" + code + "&c=" + count + "&msg=购买成功";
			}
			if (type == 5) {
				if (owned(a, code) <= 0)
					return "72&type=5&ok=0&d=" + code + "&msg=您没有该道具";
				a.items.put(code, owned(a, code) - 1);
				return "72&type=5&ok=1&d=" + code + "&msg=使用成功";
			}
			return null;
		}

		int owned(Account a, String code) {
			Integer n = a.items.get(code);
			return n == null ? 0 : n;
		}

		/** 105: gold is exchanged for game money, 1000 for each gold; ok=0 is success. */
		String exchange(Account a, int gold) {
			if (gold <= 0 || a.gold < gold)
				return "105&ok=1&msg=金币不足,请先充值";
			a.gold -= gold;
			a.gamemoney += gold * 1000;
			return "105&ok=0&gold=" + a.gold + "&gamemoney=" + a.gamemoney + "&msg=兑换成功";
		}

		String ranking(final int type) {
			if (type != 8 && type != 1 && type != 100 && type != 101)
				return "79&type=" + type + "&ok=0&msg=没有该排行榜";
			List<Account> list = new ArrayList<Account>(accounts.values());
			Collections.sort(list, new Comparator<Account>() {
				public int compare(Account x, Account y) {
					return value(y, type) - value(x, type);
				}
			});
			StringBuilder b = new StringBuilder("79&type=" + type + "&ok=1&count=" + Math.min(10, list.size()));
			for (int i = 0; i < list.size() && i < 10; i++)
				b.append("&uid").append(i).append('=').append(list.get(i).uid).append("&name").append(i).append('=')
						.append(list.get(i).uname).append("&v").append(i).append('=').append(value(list.get(i), type));
			return b.toString();
		}

		int value(Account a, int type) {
			return type == 8 ? a.gold : type == 1 ? a.score : type == 100 ? a.singleScore : a.wins;
		}

		/** 24 type 9: a gift for touid, kept for its next lobby entry, offered at once if online. */
		String gift(Account a, String touid) {
			Account to = accounts.get(toInt(touid));
			if (to == null || to == a)
				return "24&type=9&msg=赠送失败,该玩家不存在";
			to.gifts.add("礼物");
			if (to.session != null)
				to.session.write("24&type=2&msg=" + a.uname + "送您一份礼物,回赠一份吗?&fromuid=" + a.uid);
			else
				to.notices.add(a.uname + "送您一份礼物");
			return "24&type=9&msg=赠送成功";
		}
	}
}
