/*
 * Applies in-room and in-race server replies to the GameData and account singletons, choosing the
 * case by the message's leading integer. Most cases parse their fields and update players, runway,
 * records or results. They then signal the listener with code 0 and fire dispatchEvent with a
 * string tag. Seat-based updates find players through findTeamBySeat, so they depend on code 7 or
 * 25 having filled the roster first. Codes 400 and 402 only take effect while the level is 1;
 * codes 12 and 25 set that level and 403 changes it to 2.
 */
package com.game.response;

import com.game.data.GameData;
import com.game.data.Player;
import com.game.data.Record;
import com.a.textfilter.AppUtils;
import com.a.textfilter.GameModes;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;
import com.a.textfilter.QueryStringParser;
import com.a.textfilter.ResultCallback;
import com.brivira.moto3dLine.ItemRecord4101;
import com.brivira.moto3dLine.ItemRecord4102;
import com.brivira.moto3dLine.ItemRecord4103;
import com.brivira.moto3dLine.ItemRecord4104;

public final class GameRoomProcessor extends MessageProcessor implements ItemFilter {

	public GameRoomProcessor(ResultCallback callback) {
		super(callback);
	}

	@Override
	public final boolean accept(QueryStringParser r) {
		// 空消息视为已处理
		if (r == null)
			return true;
		
		// Starts false, so a leading code with no case below is returned unaccepted.
		boolean accepted = false;
		switch (r.getLeadingInt()) {
		case 3:
			accepted = true;
			//进入游戏
			if(listener != null)
				listener.onResult(0,"");
			dispatchEvent("3", 0, "");
			break;
		case 7:
			accepted = true;
			//添加玩家
			GameData.getInstance().clearTeams();
			// Each field carries the seat as a suffix, so seat 2 reads uid2, uname2, usex2, img2,
			// start2 and speed2, and index records that seat number.
			for(int i=0; i<GameModes.seatCount; i++){
				Player player = new Player();
				player.uid = r.getInt("uid"+i);
				player.name = r.getString("uname"+i);
				player.sex = r.getInt("usex"+i);
				player.imgIndex = r.getInt("img"+i);
				player.start = r.getInt("start"+i);
				player.speed = AppUtils.parseFloatOr(r.getString("speed"+i), 0);
				player.index = i;
				if(player.uid != 0){//如果为0炮灰，不加
					GameData.getInstance().addTeam(player);
				}
			}
			
			if(listener != null)
				listener.onResult(0,"");
			dispatchEvent("7", 0, "");
			break;
		case 12:
			accepted = true;
			//选择摩托车
			GameData.getInstance().setSelectedIndex(r.getInt("myTurn"));//自己的序号
			GameData.getInstance().setLevel(1);//设置游戏状态
			int gridSize = r.getInt("loadResTimes");
			GameData.getInstance().setGridSize(gridSize);
			//parse all motos
			for(int i=0; i<GameModes.seatCount; i++){
				// Only seats that hold a player get a moto; a null lookup is skipped.
				Player player = GameData.getInstance().findTeamBySeat(i);
				if(player != null)
					player.moto = r.getInt("moto"+i);
			}
			
			if(listener != null)
				listener.onResult(0,"");
			dispatchEvent("12", 0, "");
			break;
		case 20:
			accepted = true;
			// Only ok equal to 1 updates the runway and signals; any other value is accepted with
			// no listener call or event.
			if (r.getInt("ok") == 1) {// 成功
				int runway = r.getInt("runway");
				GameData.getInstance().setRunway(runway);
			
				if(listener != null)
					listener.onResult(0,"");
				dispatchEvent("40:0", 0, "");
			}
			break;
		case 25:
			accepted = true;
			// Race start: the scalar settings go into GameData first, then the roster is rebuilt
			// in one of two layouts chosen by matchmodel, and finally the per-seat race state is
			// read.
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
			// Grouped layout: the key joins group and member numbers, so group 1 member 2 reads
			// uid12, ts12, pos12. Index comes from pos rather than from a loop counter. Every
			// member goes into its group list, uid 0 included.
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
				// Flat layout: one player per seat, with the seat number as both the key suffix
				// and the index. If matchmodel matches neither mode, no players are added after
				// clearTeams.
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
			// Other players take distance, speed, limit, position and moto from the d, s, l, p and
			// m keys. The local player, matched by account uid, takes only distance and position,
			// so its own speed, limit and moto are left unchanged.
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
					// Stamps the time this seat last received server data, in milliseconds since
					// the epoch.
					player.updateTime = System.currentTimeMillis();
				}
			}

			if(listener != null)
				listener.onResult(0,"");
			dispatchEvent("25", 0, "");
			break;
		case 400:
			accepted = true;
			//游戏中信息广播
			if(GameData.getInstance().getLevel() == 1){
				for(int i = 0; i < GameModes.seatCount; i++){
					Player player = GameData.getInstance().findTeamBySeat(i);
					if(player != null){
						// Same split as code 25, except that the local player's distance is not
						// overwritten here and no one's moto is read.
						if(player.uid != GlobalConfig.getInstance().getAccount().uid){
							player.distance = r.getInt("d"+i);
							player.speed = AppUtils.parseFloatOr(r.getString("s"+i), 0);
							player.limit = AppUtils.parseFloatOr(r.getString("l"+i), 0);
							player.pos = r.getInt("p"+i);						
						}else{
							player.pos = r.getInt("p"+i);
						}
						player.updateTime = System.currentTimeMillis();
					}
				}
				if(listener != null)
					listener.onResult(0,"");
				dispatchEvent("400", 0, "");
			}
			break;
		case 401:
			accepted = true;
			// The selection is rebuilt on each message. Negative positions, including the -1 given
			// as the default, are skipped. If pos0 and pos1 name the same seat, that player is
			// added twice.
			GameData.getInstance().clearSelectedTeams();
			int pos0 = r.getIntOrDefault("pos0", -1);
			int pos1 = r.getIntOrDefault("pos1", -1);
			if(pos0 >= 0){
				Player player = GameData.getInstance().findTeamBySeat(pos0);
				if(player != null){
					GameData.getInstance().addSelectedTeam(player);
				}
			}
			if(pos1 >= 0){
				Player player = GameData.getInstance().findTeamBySeat(pos1);
				if(player != null){
					GameData.getInstance().addSelectedTeam(player);
				}
			}

			if(listener != null)
				listener.onResult(0,"");

			dispatchEvent("401", 0, "");
			break;
		case 402:
			accepted = true;
			//使用道具
			if(GameData.getInstance().getLevel() == 1){
				//插入操作记录
				int index = r.getInt("use");//是谁使用的
				String daoju = r.getString("daoju");//是什么道具
				// The daoju code picks the record subclass. 4104 also reads five floats with -1 as
				// the fallback argument, and 4102 and 4103 read the bomb turn.
				Record record = null;
				if(daoju.equals(GameModes.code4101)){
					record = new ItemRecord4101();
				}else if(daoju.equals(GameModes.code4104)){
					ItemRecord4104 item = new ItemRecord4104();
					record = item;
					item.setVzb(AppUtils.parseFloatOr(r.getString("vzb"), -1));
					item.setX(AppUtils.parseFloatOr(r.getString("x"), -1));
					item.setMTz(AppUtils.parseFloatOr(r.getString("mTz"), -1));
					item.setYb(AppUtils.parseFloatOr(r.getString("yb"), -1));
					item.setDy(AppUtils.parseFloatOr(r.getString("dy"), -1));
				}else if(daoju.equals(GameModes.code4102)){
					ItemRecord4102 item = new ItemRecord4102();
					record = item;
					item.setBombTurn(r.getInt("bombturn"));
				}else if(daoju.equals(GameModes.code4103)){
					ItemRecord4103 item = new ItemRecord4103();
					record = item;
					item.setBombTurn(r.getInt("bombturn"));
				}
				// An unrecognised item code leaves record null, so nothing is stored and no event
				// fires, though the message still counts as accepted. This case never calls the
				// listener.
				if(record != null){
					record.index = index;
					GameData.getInstance().addRecord(record);
					dispatchEvent("402", 0, "");
				}
			}
			break;
		case 403:
			accepted = true;
			//游戏结束
			GameData.getInstance().setLevel(2);
			// Team matches store only the winning team and money. Otherwise each seated player
			// reads per-seat keys; seat 3, for example, reads wscore3, wmoney3, tscore3, times3
			// and pos3.
			if(GameData.getInstance().isTeamMatch()){
				GameData.getInstance().setWinTeam(r.getInt("wteam"));
				GameData.getInstance().setWinMoney(r.getInt("wmoney"));
			}else{
				for(int i = 0; i < GameModes.seatCount; i++){
					Player player = GameData.getInstance().findTeamBySeat(i);
					if(player != null){
						player.wscore = r.getInt("wscore"+i);
						player.wmoney = r.getInt("wmoney"+i);
						player.teamScore = r.getInt("tscore"+i);
						player.times = r.getInt("times"+i);
						player.pos = r.getInt("pos"+i);
						// The local player's tscore also replaces the account score.
						if(player.uid == GlobalConfig.getInstance().getAccount().uid){//积分信息
							GlobalConfig.getInstance().getAccount().score = player.teamScore;
						}
					}
				}	
			}
			if(listener != null)
				listener.onResult(0,"");
			dispatchEvent("403", 0, "");
			break;
		case 405:
			accepted = true;
			if(listener != null)
				listener.onResult(0,"");
			dispatchEvent("405", 0, "");
			break;
		case 406:
			accepted = true;
			// Fills slotCounts by seat from wmoney0 through the last seat, so the array needs at
			// least seatCount entries.
			for(int i = 0; i < GameModes.seatCount; i++){
				GameData.getInstance().slotCounts[i] = r.getInt("wmoney"+i);
			}
			if(listener != null)
				listener.onResult(0,"");
			dispatchEvent("406", 0, "");
			break;
		case 40:
			accepted = true;
			// Type 0 reports only failures. Type 1 updates the runway and type 2 rebuilds the
			// group lists. Any other type is accepted with no notification.
			int type = r.getInt("type");
			if(type == 0){
				boolean ok = r.getInt("ok") == 1;
				String msg = r.getString("msg");
				// A successful type 0 produces no callback and no event.
				if (!ok) {
					if(listener != null)
						listener.onResult(1,msg);
					dispatchEvent("40:0", 1, msg);
				}
			}else if(type == 1){
				
				if (r.getInt("ok") == 1) {// 成功
					int runMode = r.getInt("runway");
					GameData.getInstance().setRunway(runMode);
				
					if(listener != null)
						listener.onResult(0,"");
					dispatchEvent("40:1", 0, "");
				} else {
					String msg = r.getString("msg");
					if(listener != null)
						listener.onResult(1,msg);
					dispatchEvent("40:1", 1, msg);
				}
			}else if(type == 2){
				if (r.getInt("ok") == 1) {
					// Uses the same group-then-member key suffix as code 25, but players go only
					// into the group lists, not the seat roster, and no index or uid-0 check is
					// applied.
					GameData.getInstance().clearTeamLists();
					int teamL = r.getInt("teaml");
					for(int i = 0; i < teamL; i++){
						int team = r.getInt("team"+i);
						for(int j = 0; j < team; j++){
							Player player = new Player();
							player.uid = r.getInt("uid"+i+j);
							player.name = r.getString("uname"+i+j);
							player.sex = r.getInt("usex"+i+j);
							player.imgIndex = r.getInt("img"+i+j);
							player.teamScore = r.getInt("ts"+i+j);
							player.start = r.getInt("start"+i+j);
							GameData.getInstance().addTeamAt(i,player);
						}
					}

					if(listener != null)
						listener.onResult(0,"");
					dispatchEvent("40:2", 0, "");
				} else {
					String msg = r.getString("msg");
					if(listener != null)
						listener.onResult(1,msg);
					dispatchEvent("40:2", 1, msg);
				}
			}
			
			break;
		}
		return accepted;
	}

	/**
	 * Any two GameRoomProcessor instances compare equal, so equality-based lookups such as
	 * List.remove match whichever one is found first.
	 */
	@Override
	public final boolean equals(Object o) {
		return o instanceof GameRoomProcessor;
	}
}
