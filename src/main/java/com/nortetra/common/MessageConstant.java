/*
 * Defines the integer message-type codes used for requests and pushes exchanged with the game
 * server, one public constant per kind, each with a comment giving its number and purpose. Callers
 * compare or send these names instead of literal numbers. For example, the network-error listener
 * in HaxFj compares the failing message id with HEART_BEAT_MSG (3) so that a failed heartbeat is
 * not reported to the game. These are compile-time constants, so classes that use them copy the
 * values in when compiled and must be rebuilt if a value changes.
 */
package com.nortetra.common;

/**
 * Holds only static final int fields and no methods, so it is used by name and never instantiated.
 * Each code has to be distinct, because a received id selects exactly one meaning. Values run 1 to
 * 66 in declaration order, except that FISH_MSG (64) is declared before GET_SERVER_TIME (63), and
 * no constant here uses 62. A new message type needs an unused number, and its comment should
 * state the same number as its value.
 */
public class MessageConstant {
        /**1-登录验证**/
	public static final int LOGIN_USER_PWD = 1;
	/**2-直接mac登录**/
	public final static int LOGIN_MAC = 2;
	/**3-心跳**/
	public final static int HEART_BEAT_MSG = 3;
	/**4-设置密码**/
	public final static int RESET_PASSWORD_MSG = 4;
	/**5-完善用户信息**/
	public final static int COMPLETE_INFO_MSG = 5;
	/**6-修改个人信息**/
	public final static int ALTER_MSG = 6;
	/**7-获取所有好友**/
	public final static int ALL_FRIENDS_MSG = 7;
	/**8-申请加为好友**/
	public final static int ADD_FRIEND_MSG = 8;
	/**9 删除好友**/
	public final static int DELETE_FRIEND_MSG = 9;
	/**10 确认加好友**/
	public final static int CONFIRM_ADD_FREIEND = 10;
	/**11 查找好友,好友mac或者昵称**/
	public final static int FIND_FRIEND_MSG = 11;
	/**12 发表心情**/
	public final static int POST_MOOD_MSG = 12;
	
	
	/**13 提交分数**/
	public final static int SUMIT_POINT_MSG = 13;
	/**14 显示排行**/
	public final static int SHOW_RANKING_MSG = 14;
	
	/**15 注销 **/
	public final static int LOGIN_OUT_MSG = 15;
	/**16 聊天列表**/
    public final static int CHAT_LIST_MSG = 16;
    /**17 发送聊天**/
    public final static int SEND_CHAT_MSG = 17;
    /**18 接受聊天**/
    public final static int RECEIVE_CHAT_MSG = 18;
    /**19 删除聊天**/
    public final static int DELETE_CHAT_MSG = 19;
    /**20 领取礼物**/
    public final static int LOTTERY_MSG = 20;
    /**21 回复主题**/
    public final static int REPLY_THEME_MSG = 21;
    /**22 创建主题**/
    public final static int CREATE_THEME_MSG = 22;
    /**23 详情主题**/
    public final static int THEME_DETAIL_MSG = 23;
    /**24 删除主题**/
    public final static int DELETE_THEME_MSG = 24;
    /**25 修改群信息**/
    public final static int CHANGE_GROUP_INFO_MSG = 25;    
	/**26 邀请成员**/
	public final static int INVITE_MEMBER_MSG = 26;
	/**27 删除群成员**/
	public final static int DELETE_GROUP_MEMBER_MSG = 27;
	/**28 修改群公告**/
	public final static int CHANGE_GROUP_POST_MSG = 28;
	/**29 获取我的群**/
	public final static int MY_GROUP_MSG = 29;
	/**30 获取群编成员**/
	public final static int GROUP_MEMBER_MSG = 30;
	/**31 创建群**/
	public final static int CREATE_GROUP_MSG = 31;
	/**32 解散群**/
	public final static int DISBAND_GROUP_MSG = 32;
	/**33 确认群邀请**/
	public final static int CONFIRM_INVITE_MSG = 33;
	/**34 获取群主题**/
	public final static int Group_THEME_MSG = 34;
	
	/**35 下载资源**/
	public final static int DOWNLOAD_RESOURCES_MSG = 35;
	/**36 更新游戏**/
	public final static int UPDATE_APK_MSG = 36;
	/**37 推送广告**/
	public final static int PUSH_AD_MSG = 37;
	/**38 URL下载**/
	public final static int URL_DOWNLOAD_MSG = 38;
	/**39 群成员**/
	public final static int GROUP_MEMBERS = 39;
	/**40 推荐好友**/
	public final static int RNADON_RRIEND = 40;
	/**41 广告点击统计**/
	public final static int CLICK_AD = 41;
	/**42 离线聊天**/
	public final static int OFFLINE_CHAT = 42;
	/**43 主题点赞(回复一楼)**/
	public final static int THEME_PRAISE = 43;
	/**44 获取游戏信息**/
	public final static int GAME_INFO_MSG = 44;	
	/**45 系统消息**/
	public final static int SYSTEN_MSG = 45;
	/**46 最新系统消息**/
	public final static int SYSTEN_LIST_MSG = 46;
	/**47 申请添加群成员**/
	public final static int REQUEST_ADD_GROUP = 47;
	/**48 修改游戏状态**/
	public final static int CHANGE_GAME_STATUS = 48;
	/**49 用户信息**/
	public final static int USER_DETAIL_MSG = 49;	
	/**50 查找群组**/
	public final static int FIND_GROUP_MSG = 50;
	/**51 删除回复**/
	public final static int DELETE_REPLY_MSG = 51;
	
	/**52 修改回复**/
	public final static int EDITOR_THEME_MSG = 52;
	/**53 上传头像**/
	public final static int UPLOAD_HEAD = 53;
	/**54 获取在线状态**/
	public final static int ONLINE_STATE_MSG = 54;
	/**55 获取图标**/
	public final static int GET_ICON = 55;
	/**56 得到活动开关**/
	public final static int GET_ACTIVITY_SWITCH = 56;
	/**57 签到**/
	public final static int SIGN_UP_MSG = 57;
	/**58 活动post统计**/
	public final static int LOG_ACTION_MSG = 58;
	/**59 点击活动**/
	public final static int GAME_ACTIVITY_MSG = 59;
	/**60 获取游戏任务**/
	public final static int GAME_TASK_MSG = 60;
	/**61 获取赛博币**/
	public final static int GAME_CYBER_MSG = 61;
	/**64 钓鱼活动**/
	public final static int FISH_MSG = 64;
	/**63 获取服务器时间**/
	public final static int GET_SERVER_TIME =63;	
	/**65 假日活动**/
	public final static int GAME_HOLIDAY = 65;
	/**66 提交手机号码**/
	public final static int SUMIT_PHONE = 66;
}
