/*
 * Builds request strings, where the leading number picks the server command and the rest are
 * &-joined fields, and sends them over GlobalConfig's connection manager. Room and selection
 * requests, plus sendGameData, first make sure one GameRoomProcessor is registered in listener so
 * room replies are handled; it is created once and reused until clearListener drops it, after
 * which the next such call registers a new one. Several requests write GameData first, and
 * sendBuyDjb uses sendRegistering with its own MoneyProcessor.
 */
package com.game.response;

import android.util.Log;

import com.game.data.GameData;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;
import com.a.textfilter.ResultCallback;
import com.brivira.moto3dLine.GameActivity2;

/**
 * 游戏模块请求
 */
public final class GameRequests {

    static ItemFilter listener;

    /**
     * Only nulls the field; no call to the connection manager is made here.
     */
    public static void clearListener() {
		listener = null;
	}


    /** 上次发送游戏数据的时间，用于限制发送频率 */
    static long lastSendTime = 0;


    /**
     * Sends at most one update per 300 ms and silently drops the rest. Example: calls at 0, 200
     * and 350 ms send the first and third. lastSendTime is updated and sentOnce reset even when
     * the connection is down and only a log line is written.
     */
    public static void sendGameData(final int direction, final float speed, final float message) {
        if (System.currentTimeMillis()-lastSendTime>=300) {
            lastSendTime = System.currentTimeMillis();
            String url = "400&d=" + direction + "&s=" + speed + "&l=" + message;

            if (listener == null) {
                listener = new GameRoomProcessor(GameActivity2.getInstance());
                GlobalConfig.getInstance().getConnectionManager().addProcessor(listener);
            }

            if (GlobalConfig.getInstance().enabled) {
                GlobalConfig.getInstance().getConnectionManager().send(url);
            } else {
                Log.v("updateGameData", "连接中断........");
            }
            // Reopens sendSessionStats, so one stats message can follow each sent update.
            sentOnce = false;
        }
    }

    /**
     * Set by sendSessionStats and cleared by sendGameData; while true, further stats calls do
     * nothing.
     */
    static boolean sentOnce = false;
    public static void sendSessionStats(int times, int mode){
        if(!sentOnce){
            sentOnce = true;
            String str = "40&type=5&times="+times+"&m="+mode;
            GlobalConfig.getInstance().getConnectionManager().send(str);
        }

    }

    public static void sendMaCode(final String ma) {
        String url = "40&type=10&ma=" + ma;
        GlobalConfig.getInstance().getConnectionManager().send(url);
    }
    /**
     * 上报炸弹回合
     */
    public static void sendBombTurn(String item, boolean withProtect, int turn) {
        // The item and turn go out with b fixed at 0.
        String url = "402&b=0&daoju=" + item;
        url += "&bombturn="+turn;
        GlobalConfig.getInstance().getConnectionManager().send(url);
    }

    /**
     * 上报道具使用详情
     */
    public static void sendItemUseDetailed(String itemType, boolean withProtect, float playerDistance, float playerSpeed, float bombDistance, float bombSpeed, float turnPoint) {
        // Fields go out in this order: b, item type, player distance and speed, bomb distance and
        // speed, turn point.
        String s = "402";
        s += "&b=0";
        s += "&daoju=" + itemType;
        s += "&vzb=" + playerDistance;
        s += "&x=" + playerSpeed;
        s += "&mTz=" + bombDistance;
        s += "&yb=" + bombSpeed;
        s += "&dy=" + turnPoint;

        GlobalConfig.getInstance().getConnectionManager().send(s);
    }

    /**
     * 加入房间
     */
    public static void sendJoinRoom(String roomName, ResultCallback callback) {
        // Level 0 for room joins, while sendRandomMatch sets -1.
        GameData.getInstance().setLevel(0);
        String url = "40&type=4&room=" + roomName;
        if (listener == null) {
            listener = new GameRoomProcessor(GameActivity2.getInstance());
            GlobalConfig.getInstance().getConnectionManager().addProcessor(listener);
        }
        GlobalConfig.getInstance().getConnectionManager().send(url);
    }

    /*
    * 登录房间
    */
    public static void sendJoinRoomWithModel(String roomName, final String model, final ResultCallback callback) {
        GameData.getInstance().setLevel(0);
        String url = "40&type=0&room=" + roomName+"&matchmodel="+model;
        if (listener == null) {
            listener = new GameRoomProcessor(GameActivity2.getInstance());
            GlobalConfig.getInstance().getConnectionManager().addProcessor(listener);
        }
        GlobalConfig.getInstance().getConnectionManager().send(url);
    }

    /**
     * 获取随机对战
     */
    public static void sendRandomMatch(ResultCallback imps) {
        GameData.getInstance().setLevel(-1);
        if (listener == null) {
            listener = new GameRoomProcessor(GameActivity2.getInstance());
            GlobalConfig.getInstance().getConnectionManager().addProcessor(listener);
        }
        // Command 3 carries no fields.
        GlobalConfig.getInstance().getConnectionManager().send("3");
    }

    /** 查询房间列表; the reply (21) fills GameData's stage list. */
    public static void sendRoomList() {
        GlobalConfig.getInstance().getConnectionManager().send("21");
    }

    /** 离开游戏 */
    public static void sendLeaveGame() {
        // The same 41 is sent as gameid by sendBuyDjb and as pid by the item requests.
        String url = "109&type=2&gameid=41";
        GlobalConfig.getInstance().getConnectionManager().send(url);
    }

    /**
     * 选择赛道
     */
    public static void sendSelectRunway(int runway, final ResultCallback callback) {
        String url = "40&type=1&runway=" + runway;
        // The chosen runway is stored before the server answers.
        GameData.getInstance().setRunway(runway);
        if (listener == null) {
            listener = new GameRoomProcessor(GameActivity2.getInstance());
            GlobalConfig.getInstance().getConnectionManager().addProcessor(listener);
        }
        GlobalConfig.getInstance().getConnectionManager().send(url);
    }


    /**
     * 心跳包
     */
    public static void sendHeartbeat() {
        // Command 404 with no fields; how often it is sent is up to the caller.
        String url = "404";
        GlobalConfig.getInstance().getConnectionManager().send(url);
    }

    /**
     * 选择车手
     */
    public static void sendSelectMoto(int motoId, final ResultCallback callback) {
        String url = "40&type=3&moto=" + motoId;
        // The moto id is written into carIndex, not motoId.
        GameData.getInstance().setCarIndex(motoId);
        if (listener == null) {
            listener = new GameRoomProcessor(GameActivity2.getInstance());
            GlobalConfig.getInstance().getConnectionManager().addProcessor(listener);
        }
        GlobalConfig.getInstance().getConnectionManager().send(url);
    }

    /**
     * 选择战队
     */
    public static void sendSelectTeam(int motoId, final ResultCallback callback) {
        // The argument goes out as the team field.
        String url = "40&type=2&team=" + motoId;
        if (listener == null) {
            listener = new GameRoomProcessor(GameActivity2.getInstance());
            GlobalConfig.getInstance().getConnectionManager().addProcessor(listener);
        }
        GlobalConfig.getInstance().getConnectionManager().send(url);
    }

  /**
   * 购买游戏币
   */
  public static void sendBuyDjb(int transactionCode, ResultCallback callback) {
    // A fresh MoneyProcessor per purchase carries this call's callback and is passed to
    // sendRegistering together with the request.
    MoneyProcessor processor = new MoneyProcessor(callback);

    String s = "105&type=10";
    s += "&gameid=41&djb=" + transactionCode;

    GlobalConfig.getInstance().getConnectionManager().sendRegistering(s, processor);
  }

}
