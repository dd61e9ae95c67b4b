/*
 * Handles the replies in the login flow: account login (122), game-server entry (27), and a race
 * start (25) arriving on this channel. The listener gets 0 for success, 1 for failure with the
 * server's text, 5 when an update notice is attached, and 4 for a race start. isPrior is handed to
 * LoginResponseHandler, which stores it on the account.
 */
package com.game.response;

import android.content.Context;
import android.util.Log;

import com.game.data.GameData;
import com.game.data.MatchInfo;
import com.game.data.Player;
import com.a.textfilter.AppUtils;
import com.a.textfilter.GameModes;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;
import com.a.textfilter.QueryStringParser;

public final class LoginProcessor extends MessageProcessor implements ItemFilter {
	/**
	 * Set by the only constructor, so the initial true is always replaced.
	 */
	boolean isPrior = true;
	public LoginProcessor(ResultListener listener, Context context,boolean prior) {
		super(listener, context);
		isPrior = prior;
	}

	@Override
	public final boolean accept(QueryStringParser r) {
		boolean accepted = false;
		switch (r.getLeadingInt()) {
		case 122:{
			accepted = true;
			//登陆服务器
			if (r.getInt("ok") == 1) { // 用户名密码正确，登陆成功
				// The handler checks ok again, stores account and model data, and then sends
				// message 9 through the filter that LoginUtil.loginAccount saved.
				LoginResponseHandler resolver = new LoginResponseHandler(r,isPrior);
				resolver.applyLoginResult();
	
				GlobalConfig.getInstance().enabled = true;
				
				// Any canupdate at or above MatchInfo.MODE_SOLO stores a MatchInfo built from
				// lobbyurl and updateMemo, and the listener gets 5 instead of 0. The login result
				// has already been applied either way.
				int canUpdate = r.getInt("canupdate");
				if(canUpdate >= MatchInfo.MODE_SOLO){
					String download = r.getString("lobbyurl");
					String message = r.getString("updateMemo");
					MatchInfo  matchInfo = new MatchInfo(canUpdate, download, message);
					GameData.getInstance().setCurrentMatch(matchInfo);
					if(listener != null)
						listener.onResult(5, "");
					
				}else{
					if(listener != null)
						listener.onResult(0,"");
				}
				
			} else {
				String errinfo = r.getString("errinfo");
				if(listener != null)
					listener.onResult(1, errinfo);
			}
			}break;
		case 27:{
			accepted = true;
			// sendLeaveGame is sent before ok is checked, so it goes out on failure too.
			GameRequests.sendLeaveGame();
			
			if (r.getString("ok").equals("1")) {
				//积分  等级  性别
				GlobalConfig.getInstance().getAccount().score = r.getInt("score");
				GlobalConfig.getInstance().getAccount().level = r.getInt("level");
				GlobalConfig.getInstance().getAccount().sex = r.getInt("sex");
				GlobalConfig.loading = true;
				// When prior is "1", success is not reported to the listener; only the account
				// fields and the loading flag change.
				String prior = r.getString("prior");
				
				if(!prior.equals("1")){
					if(listener != null)
						listener.onResult(0,"");
				}
				
			} else {
				String errinfo = r.getString("errinfo");
				if(listener != null)
					listener.onResult(1,errinfo);
			}
			
			}break;
		case 25:
			accepted = true;
			// Parses the roster and race state the same way as GameRoomProcessor code 25. The
			// listener receives 4 instead of 0, while the dispatched event still carries 0.
			Log.v("LoginMessageProcessor", "COMMAND_VerifyCommand.......................");
			GameData.getInstance().setLevel(1);
			//摩托车竞速
			int runway = r.getInt("runway");
			int myTurn = r.getInt("myTurn");
			String matchmodel = r.getString("matchmodel");
			int moto = r.getInt("moto");
			int distance = r.getInt("distance");
			int times = r.getInt("times");
			
			GameData.getInstance().setDifficulty(times);
			GameData.getInstance().setRunway(runway);			
			GameData.getInstance().setMatchModel(matchmodel);
			GameData.getInstance().setSelectedIndex(myTurn);
			GameData.getInstance().setCarIndex(moto);
			GameData.getInstance().setBonus(distance);
			
			GameData.getInstance().clearTeams();			
			if(matchmodel.equals(GameModes.modeCode5)){
				GameData.getInstance().clearTeamLists();
				int teamL = r.getInt("teaml");//有几个组
				for(int i = 0; i < teamL; i++){
					int team = r.getInt("team"+i);//每个组有几个玩家
					for(int j = 0; j < team; j++){
						Player player = new Player();
						
						player.uid = r.getInt("uid"+i+j);
						//uid为0的玩家在下面判断
						player.name = r.getString("uname"+i+j);
						player.sex = r.getInt("usex"+i+j);
						player.imgIndex = r.getInt("img"+i+j);
						player.teamScore = r.getInt("ts"+i+j);
						player.start = r.getInt("start"+i+j);
						player.index = r.getInt("pos"+i+j);
						
						GameData.getInstance().addTeamAt(i,player);//添加到不同的组
						if(player.uid!=0){//如果为0炮灰，不加
							GameData.getInstance().addTeam(player);
						}
					}
				}
				
			}else if(matchmodel.equals(GameModes.modeCode4)){
				for(int i=0; i<GameModes.seatCount; i++){
					Player player = new Player();
					player.uid = r.getInt("uid"+i);
					player.name = r.getString("uname"+i);
					player.sex = r.getInt("usex"+i);
					player.imgIndex = r.getInt("img"+i);
					player.teamScore = r.getInt("ts"+i);
					player.start = r.getInt("start"+i);
					player.index = i;
					if(player.uid!=0){//如果为0炮灰，不加
						GameData.getInstance().addTeam(player);
					}
				}
			}
			for(int i = 0; i < GameModes.seatCount; i++){
				Player player = GameData.getInstance().findTeamBySeat(i);
				if(player != null){
					if(player.uid != GlobalConfig.getInstance().getAccount().uid){
						player.distance = r.getInt("d"+i);
						player.speed = AppUtils.parseFloatOr(r.getString("s"+i), 0);
						player.limit = AppUtils.parseFloatOr(r.getString("l"+i), 0);
						player.pos = r.getInt("p"+i);
						player.moto = r.getInt("m"+i);//moto
					}else{
						player.distance = r.getInt("d"+i);
						player.pos = r.getInt("p"+i);
					}
					player.updateTime = System.currentTimeMillis();
				}
			}
			if(listener != null)
				listener.onResult(4,"");
			
			dispatchEvent("25", 0, "");
			
			break;
		}
		return accepted;
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof LoginProcessor;
	}
}
