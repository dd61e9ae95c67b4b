/*
 * Keeps one shared, lazily created GameData that holds the current session's match state (mode,
 * status code, runway, chosen moto, level, gold, team ids) and the lists the server sends: props,
 * models, stages, players, rankings, records and a gift queue. Request code writes some fields
 * before sending, and response handlers clear and refill the lists through the add and clear
 * methods. Lookups scan a list front to back and return the first match or null. The constructor
 * is private, so getInstance is the only way in, and it also creates the two team groups.
 */
package com.game.data;

import android.util.Log;

import com.a.textfilter.GameModes;
import com.a.textfilter.GlobalConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/** 游戏数据 */
public final class GameData {
    /** Background images of the scenes; selectedIndexes[0] is the one the menu preloads. */
    public static int[] imageIds = com.brivira.moto3dLine.GameConfig.trackBackgrounds;
    /**
     * Length 1, so only index 0 exists; it starts at 0.
     */
    public static int[] selectedIndexes = new int[1];
    /** 比赛模式 */
    String matchModel = GameModes.modeCode4;
    /** 比赛状况 */
    String code = "0";
    /** The chosen moto. */
    int carIndex = 0;
    /** 奖金 */
    int bonus = 0;
    /** 等级 */
    int level = -1;
    /** 金币 */
    int gold = 0;
    /** 限制 */
    int limit = 2000;
    /** 总能力 */
    int power = 0;
    /** 赛道 */
    int runway = 0;
    /** 车队ID */
    int teamId = -1;
    /** 战车ID */
    int motoId = -1;
    /** 难度 */
    int difficulty = 0;
    int maxLaps = 10; // 圈数
    int gridSize = 40;
    int winTeam = -1;
    final int maxTeams = 5; // 最大车队数
    int winMoney = 0;
    /**
     * One value per seat (the wmoney of a 406 reply), so its length is GameModes.seatCount.
     */
    public int[] slotCounts = new int[GameModes.seatCount];
    int selectedIndex = -1;
    private static GameData instance;

    /**
     * Public and also returned by getSelectedTeams, so callers can change it directly.
     */
    public ArrayList selectedTeams = new ArrayList();
    MatchInfo currentMatch;

    private GameData() {
    }

	/**
	 * @return the score
	 */
	public final int getScore() {
		return this.carIndex;
	}

	/** The chosen moto. */
	public final int getCarIndex() {
		return this.carIndex;
	}

	/**
	 * 获取等级
	 * @return
	 */
	public final int getLevel() {
		return this.level;
	}
    public final int getGold() {
		return this.gold;
	}


	public final int getTeamId() {
		return this.teamId;
	}


	public final int getMotoId() {
		return this.motoId;
	}

	public final int getPower() {
		return this.power;
	}

	/**
	 * 总能力限制
	 * @return the limit
	 */
	public final int getLimit() {
		return this.limit;
	}

	/**
	 * 获取当前比赛信息
	 * @return
	 */
	public final MatchInfo getCurrentMatch() {
		return this.currentMatch;
	}


  /**
   * Builds the instance on the first call and fills both teamLists slots with empty lists, so
   * clearTeamLists and addTeamAt can use every slot without a null check; later calls return the
   * same object.
   */
  public static GameData getInstance() {
      if (GameData.instance == null) {
          GameData.instance = new GameData();
          for (int i = 0; i < GameData.instance.teamLists.length; i++) {
              GameData.instance.teamLists[i] = new ArrayList();
          }
      }
      return GameData.instance;
  }

  /** 单排行榜排名列表 */
  ArrayList singleNo1Top10 = new ArrayList();

  /** 单人车模列表 */
  ArrayList modelList = new ArrayList();
  /** 金币排行榜 */
  ArrayList goldTop10 = new ArrayList();
  /** 车手排行榜 */
  ArrayList scoreTop10 = new ArrayList();
  /** 独行侠排行榜 */
  ArrayList singleScoreTop10 = new ArrayList();
  ArrayList unusedList = new ArrayList();
  /** 道具列表 */
  ArrayList propList = new ArrayList();
  /** 赛道列表 */
  ArrayList stageList = new ArrayList();
  /** 赛车手列表 */
  ArrayList teamList = new ArrayList();
  /** 分组赛车手列表 */
  ArrayList teamLists[] = new ArrayList[2];
  /** 战绩列表 */
  ArrayList recordList = new ArrayList();

  public static String label1 = "马";
  public static String label2 = "上";
  public static String label3 = "有";
  public static String label4 = "金币";
  public static String label5 = "导弹";
  public static String label6 = "加速";
  public static String label7 = "防护罩";
  public static String label8 = "话费";
  public static String label9 = "车模";
  public static String label10 = "手机";

  public final void setRunway(final int runway) {
    this.runway = runway;
  }

  public final void clearModels() {
    this.modelList.clear();
  }

  public final void setCode(final String code) {
    this.code = code;
  }

  public final void setGridSize(final int i) {
    this.gridSize = i;
  }

  /**
   * Returns the live list, not a copy; the other list getters here work the same way.
   */
  public final ArrayList getGoldTop10() {
      return this.goldTop10;
  }

  public final void setWinTeam(final int i) {
    this.winTeam = i;
  }

  public final void clearGoldTop10() {
    this.goldTop10.clear();
  }

  public final void setWinMoney(int money) {
    winMoney = money;
  }

  public final ArrayList getSingleScoreTop10() {
      return this.singleScoreTop10;
  }

  public final void setSelectedIndex(int index) {
    selectedIndex = index;
  }

  public final void clearSingleScoreTop10() {
    this.singleScoreTop10.clear();
  }

  public final void setCarIndex(final int carIndex) {
    this.carIndex = carIndex;
  }

  public final ArrayList getSingleNo1Top10() {
      return this.singleNo1Top10;
  }

  public final void setBonus(final int bonus) {
    this.bonus = bonus;
  }

  public final void clearSingleNo1Top10() {
    this.singleNo1Top10.clear();
  }

  public final void setLevel(final int level) {
    this.level = level;
  }


  public final void setDifficulty(int diff) {
    difficulty = diff;
  }

  public final ArrayList getScoreTop10() {
    return this.scoreTop10;
  }

  public final void setGold(final int gold) {
    this.gold = gold;
  }

  public final void clearScoreTop10() {
    this.scoreTop10.clear();
  }

  public final ArrayList getPropList() {
    return this.propList;
  }

  public final void setMaxLaps(final int maxLaps) {
    this.maxLaps = maxLaps;
  }

  public final void clearProps() {
    this.propList.clear();
  }

  public final void setTeamId(final int teamId) {
    this.teamId = teamId;
  }

  public final void clearStages() {
    this.stageList.clear();
  }

  public final void setMotoId(final int motoId) {
    this.motoId = motoId;
  }

  public final ArrayList getStageList() {
    return this.stageList;
  }

  public final void setPower(final int power) {
    this.power = power;
  }

  public final void clearTeams() {
    this.teamList.clear();
  }

  public final ArrayList getTeamList() {
    return this.teamList;
  }

/**
 * Empties each group list but keeps the array and its two lists in place.
 */
public final void clearTeamLists()
{
  for (int i=0;i<teamLists.length;i++) {
    teamLists[i].clear();
  }
}
  /**
   * Returns the live array, so changes made by the caller show up here.
   */
  public final ArrayList[] getTeamLists() {
    return this.teamLists;
  }

  public final void clearSelectedTeams() {
    this.selectedTeams.clear();
  }

  public final ArrayList getSelectedTeams() {
    return this.selectedTeams;
  }

  public final int getRunway() {
    return this.runway;
  }

  /**
   * True when the match model is GameModes.modeCode5, the team match; the field starts
   * as modeCode4, so a fresh instance is not in a team match.
   */
  public final boolean isTeamMatch() {
    return ((this.matchModel).equals(GameModes.modeCode5));
  }

  public final String getMatchModel() {
    return this.matchModel;
  }

  public final String getCode() {
    return this.code;
  }

  /**
   * 战绩列表
   * @return
   */
  public final ArrayList getRecordList() {
      return this.recordList;
  }




  /**
   * Walks propList and stops at the first item whose code equals key; if the iterator runs out,
   * result is reset to null, so a miss never returns the last item seen. Example: codes [A, B]
   * with key B returns B; key C returns null, as does an empty list.
   */
  public final ItemInfo findPropByCode(final String key) {
      ItemInfo result = null;
      Iterator iterator = this.propList.iterator();
      do {
          if(!iterator.hasNext()){
              result = null;
              break;
          }
          result = (ItemInfo)iterator.next();
          if(result.code.equals(key)) {
              break;
          }
      }while(true);
      return result;
  }

  /**
   * Same scan over modelList, matching on name.
   */
  public final ModelInfo findModelByName(final String key) {
      ModelInfo result = null;
      Iterator iterator = this.modelList.iterator();
      do {
          if(!iterator.hasNext()){
              result = null;
              break;
          }
          result = (ModelInfo)iterator.next();
          if(result.name.equals(key)) {
              break;
          }
      }while(true);
      return result;
  }

  /**
   * Same scan over stageList, comparing id with ==.
   */
  public final Stage findStageById(final int key) {
      Stage result = null;
      Iterator iterator = this.stageList.iterator();
      do {
      if(!iterator.hasNext()){
          result = null;
          break;
      }
      result = (Stage)iterator.next();
      if(result.id==key) {
          break;
      }
      }while(true);
      return result;
  }

  /**
   * Same first-match scan over teamList by seat index; returns null when no player sits there.
   */
  public final Player findTeamBySeat(final int key) {
      Player result = null;
      Iterator iterator = this.teamList.iterator();
      do {
      if(!iterator.hasNext()){
          result = null;
          break;
      }
      result = (Player)iterator.next();
      if(result.index==key) {
          break;
      }
      }while(true);
      return result;
  }

  /**
   * Finds the player whose uid equals the logged-in account's uid from GlobalConfig, read anew on
   * each step; null when that player is not in teamList.
   */
  public final Player getCurrentTeam() {
      Player result = null;
      Iterator iterator = this.teamList.iterator();
      do {
          if(!iterator.hasNext()){
              result = null;
              break;
          }
          result = (Player)iterator.next();
          if(result.uid ==
              GlobalConfig.getInstance().getAccount().uid) {
              break;
          }
      }while(true);
      return result;
  }

  public final void addModel(final ModelInfo modelInfo) {
    modelList.add(modelInfo);
  }

  /**
   * Appends without checking for a player already in the list, so findTeamBySeat and
   * getCurrentTeam return whichever copy came first.
   */
  public final void addTeam(final Player team) {
    teamList.add(team);
  }

  /**
   * packType picks one of the two groups, so only 0 and 1 are stored; anything else returns before
   * logging and the player is dropped.
   */
  public final void addTeamAt(final int packType , final Player team) {
      if (packType >= teamLists.length || packType < 0){
          return;
      }
      Log.v("addTeam", packType + team.name);
      teamLists[packType].add(team);
  }

  public final void addStage(final Stage stage) {
    stageList.add(stage);
  }

  /**
   * No duplicate check either; findPropByCode finds the earliest entry with a given code.
   */
  public final void addProp(final ItemInfo prop) {
    propList.add(prop);
  }

  public final void addSelectedTeam(final Player team) {
    selectedTeams.add(team);
  }

  /**
   * Each ranking add logs the entry before appending; the lists keep the order of the calls and
   * are not sorted or capped here.
   */
  public final void addScoreEntry(final ScoreEntry entry) {
    Log.v("ScoreTop10Data", entry.code + ":" + entry.score);
    scoreTop10.add(entry);
  }

  public final void addSingleScoreEntry(final ScoreEntry entry) {
    Log.v("setSingleScoreTop10Data", entry.code + ":" + entry.score);
    singleScoreTop10.add(entry);
  }

  public final void addSingleNo1Entry(final ScoreEntry entry) {
    Log.v("setSingleNo1Top10Data", entry.code + ":" + entry.wins);
    singleNo1Top10.add(entry);
  }

  public final void addGoldTop10Entry(final GoldRankEntry entry) {
    Log.v("setGoldTop10Data", entry.nickname + ":" + entry.gold);
    goldTop10.add(entry);

  }

  public final void addRecord(final Record recordInfo) {
    recordList.add(recordInfo);

  }

  /**
   * Setting GameModes.modeCode5 here makes isTeamMatch return true.
   */
  public final void setMatchModel(final String matchModel) {
    this.matchModel = matchModel;
  }

  public final void setCurrentMatch(final MatchInfo currentMatch) {
    this.currentMatch = currentMatch;
  }

  /** 奖励等待队列 */
  ArrayList giftQueue = new ArrayList();

  /**
   * 随机取出队首的待发奖励，没有则返回null
   */
  public final Gift pollGift() {
      // Even with gifts waiting, a call releases the head only when nextInt(5) is 0, a 1-in-5
      // chance, so a queued gift may need several calls; an empty queue always gives null.
      // Example: two queued gifts come out in order, one per lucky call.
      Gift result = null;
      if (giftQueue.size() > 0 && new Random().nextInt(5) == 0) { // 有奖励
          result = (Gift) giftQueue.get(0);
          giftQueue.remove(0);
      }
      return result;
  }

  /**
   * 清空奖励队列
   */
  public final void clearGifts() {
      giftQueue.clear();
  }

  /**
   * Appends to the tail, so pollGift hands gifts out first in, first out.
   */
  public final void addGift(final Gift gift) {
      giftQueue.add(gift);
  }
}
