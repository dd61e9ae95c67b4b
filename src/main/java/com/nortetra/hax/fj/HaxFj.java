/*
 * Wraps the shared GameClient for a single game and gives it a small listener-based API: login by
 * MAC, score submission, normal and match rankings, nickname change, activities, sign-up and
 * logout. Each request method first registers an anonymous handler on the client and then sends
 * the request. The handler logs the reply and forwards it to the matching listener field, which
 * the game must have set beforehand through the setter. getInstance creates the lone instance and
 * wires network-error and drop notifications once, and loginOut clears that instance so the next
 * getInstance builds a fresh one.
 */
package com.nortetra.hax.fj;

import com.nortetra.GameClient;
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
import java.util.List;

/**
 * 狐爱仙游戏登录验证
 * 
 */
public class HaxFj {
    /** 游戏在server的端ID **/
    private static final int GAME_ID = 100;
    /**
     * Sent only with the normal-ranking request, as the third argument to showRanking.
     */
    private static final String version = "1.0";
    private static HaxFj instance = null;
    /**
     * Static and reassigned on every getInstance that has to create an instance, so all HaxFj
     * methods share whichever client that last run returned.
     */
    private static GameClient client;
     private static final String URL =
     "http://192.168.1.10:8081/GameServer/client/index.jsp";
    /**
     * Game-side listeners, one per feature. Each is called directly from a client callback, so a
     * response that arrives before its setter is called reaches a null field.
     */
    private IMatchSubmitPoint iMatchSubmitPoint;
    private INormalSubmitPoint iNormalSubmitPoint;
    private ILoginGameInterface iLoginGame;
    private IShowMatchRanking iShowMatchRanking;
    private IShowNormalRanking iShowNormalRanking;
    private IChangeName iChangeName;
    private IGetActivity iGetActivity;
    private INetWorkError iNetWorkError;
    private ISignUp iSignUp;

    /** 获取单例，首次调用时启动客户端并注册网络监听 **/
    public static HaxFj getInstance() {
        if (instance == null) {
            instance = new HaxFj();
            // The client is started before initAction, because initAction registers its listeners
            // on this client.
            client = GameClient.getInstance().run();

            instance.initAction();
        }
        return instance;
    }

    /** 设置服务器地址 **/
    public void setUrl(String url) {
        client.setURL(url);
    }

    public void loginGame(String Mac, String phoneType) {
        // The handler is registered before loginMac is sent, so that the reply has somewhere to
        // go. The session period it receives is passed unchanged to the login listener.
        client.doLoginMac(new ILoginMacDo() {

            @Override
            public void doLoginMac(long period) {
                iLoginGame.doLogin(period);
            }
        });
        client.loginMac(Mac, GAME_ID, phoneType);

    }

    public void setiLoginGame(ILoginGameInterface iLoginGame) {
        this.iLoginGame = iLoginGame;
    }

    /**
     * 普通赛场提交分数
     **/
    public void submitNormalPoint(int point) {

        client.doSubmitFJPoint(new ISubmitFJPointDo() {

            @Override
            public void doFJPoint(String msg) {
                System.out.println(msg);
                iNormalSubmitPoint.doSubmitPoint(msg);
            }
        });
        // An appId of 0 marks a normal-field score. submitMatchPoint sends the same call with a
        // real appId, but its reply arrives through a different registration that carries a rank.
        client.sumitGamePoint(GAME_ID, 0, point);
    }

    public void setiNormalSubmitPoint(INormalSubmitPoint iNormalSubmitPoint) {
        this.iNormalSubmitPoint = iNormalSubmitPoint;
    }

    /** 冠军赛提交分数 **/
    public void submitMatchPoint(int appId, int point) {

        client.doSumitGamePoint(new ISumitGamePointDo() {

            @Override
            public void doSumitGamePoint(int place) {
                System.out.println("争霸赛---：" + place);
                iMatchSubmitPoint.doSubmitPoint(place);
            }

        });
        client.sumitGamePoint(GAME_ID, appId, point);
    }

    /** 添加接口，回调参数为当前用户的排名 **/
    public void setiMatchSubmitPoint(IMatchSubmitPoint iMatchSubmitPoint) {
        this.iMatchSubmitPoint = iMatchSubmitPoint;
    }

    public void showNormalRanking() {
        client.doShowRanking(new IShowRankingDo() {

            @Override
            public void doShowRanking(String msg,
                    List<UserGamePoint> rankingList) {
                // msg must contain at least three colon-separated parts, in the order country
                // rank, area rank, region name; "5:2:North", for example, gives countryPlace "5",
                // areaPlace "2" and regionName "North".
                String countryPlace = msg.split(":")[0];
                String areaPlace = msg.split(":")[1];
                String regionName = msg.split(":")[2];
                List<UserGamePoint> countryList = new ArrayList<UserGamePoint>();
                List<UserGamePoint> areaList = new ArrayList<UserGamePoint>();
                // When the list is empty, no lists are built and the listener is never called.
                // Otherwise index 0 is the player's own country entry and index 1 the own area
                // entry.
                if (!rankingList.isEmpty()) {
                    UserGamePoint countryData = rankingList.get(0);
                    UserGamePoint areaData = rankingList.get(1);
                    boolean isEnd = false;
                    // From index 2 on, entries go to countryList until the first userId of -1,
                    // which is dropped as a separator, or until countryList holds 10 entries.
                    // Every later entry goes to areaList. For example, [own, own, 3 players, -1, 4
                    // players] gives 3 country and 4 area entries, and 12 players with no marker
                    // give 10 and 2.
                    for (int i = 2; i < rankingList.size(); i++) {
                        UserGamePoint ugp = rankingList.get(i);
                        if (!isEnd && ugp.getUserId() == -1) {
                            isEnd = true;
                        } else {
                            // This check happens only for entries that are not separators, so the
                            // 11th player is the first one moved into areaList. Once isEnd is set,
                            // a later -1 entry is kept as an ordinary area row.
                            if (!isEnd && countryList.size() >= 10) {
                                isEnd = true;
                            }
                            if (isEnd) {
                                areaList.add(ugp);
                            } else {
                                countryList.add(ugp);
                            }
                        }// end if

                    }// end for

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
                    iShowNormalRanking.doRanking(regionName, areaList,
                            areaPlace, areaData, countryList, countryPlace,
                            countryData);
                }

            }
        });
        // Match rankings share this same doShowRanking registration, so the handler that was
        // registered last decides how a ranking reply is parsed.
        client.showRanking(GAME_ID, 0, version);
    }

    public void setiShowNormalRanking(IShowNormalRanking iShowNormalRanking) {
        this.iShowNormalRanking = iShowNormalRanking;
    }

    /**
     * 冠军赛排行
     * 
     * @param appId
     */
    public void showMatchRanking(int appId) {
        client.doShowRanking(new IShowRankingDo() {

            @Override
            public void doShowRanking(String msg,
                    List<UserGamePoint> rankingList) {
                System.out.println("争霸赛----------");
                for (int i = 0; i < rankingList.size(); i++) {
                    System.out.println(rankingList.get(i).toString());
                }
                iShowMatchRanking.doRanking(msg, rankingList);
            }
        });

        // The match request sends no version, and the reply is passed on unparsed with its raw
        // msg.
        client.showRanking(GAME_ID, appId);

    }

    public void setiShowMatchRanking(IShowMatchRanking iShowMatchRanking) {
        this.iShowMatchRanking = iShowMatchRanking;
    }

    public void changeNickName(String nickName) {

        client.doCompleteInfo(new ICompleteInfoDo() {

            @Override
            public void doCompleteInfo(int returnCode) {
                // A returnCode of 1 counts as success, and only then is the updated nickname read
                // back from the client's user. Any returnCode is still forwarded to the listener.
                if (returnCode == 1) {
                    System.out.println("改变成---");
                    System.out.println(client.getUser().getNickname());

                } else {
                    System.out.println("修改失败---");
                }
                iChangeName.doChangeName(returnCode);

            }
        });
        client.completeInfo(nickName, 0, 18, "", "");
    }

    public void setiChangeName(IChangeName iChangeName) {
        this.iChangeName = iChangeName;
    }

    /** 获取活动 **/
    public void getActivity(String mac) {
        client.doGameActivity(new IGameActivityDo() {

            @Override
            public void doGameActivity(List<GameActivity> activityList) {
                for (GameActivity gameActivity : activityList) {
                    System.out.println(gameActivity.toString());
                }
                iGetActivity.doGetActivity(activityList);
            }
        });
        // The MAC is passed in by the caller rather than taken from the login, and GAME_ID limits
        // the reply to activities for this game.
        client.getActivityList(mac, GAME_ID);

    }

    public void setiGetActivity(IGetActivity iGetActivity) {
        this.iGetActivity = iGetActivity;
    }

    /** 签到处理 **/
    public void signUp(String mac) {
        client.doSignUp(new ISignUpDo() {

            @Override
            public void doSignUp(SignUpInfo info) {
                System.out.println(info.getGameId() + "  "
                        + info.getContinueNum() + "  " + info.getTotalNum()
                        + "  " + info.isGetGift());
                iSignUp.doSignUp(info);
            }
        });
        client.signUp(mac, GAME_ID);
    }

    public void setiSignUp(ISignUp iSignUp) {
        this.iSignUp = iSignUp;
    }

    /** 退出 **/
    public void loginOut() {

        User user = client.getUser();
        // Logout is skipped when no user is held, so calling it twice or before login does
        // nothing.
        if (user != null) {
            
            System.out.println("退出---");
            client.loginOut();
            // Clearing the singleton makes the next getInstance run the client again and register
            // fresh error and drop listeners.
            instance = null;
        }

    }
    
    
    public void setiNetWorkError(INetWorkError iNetWorkError) {
        this.iNetWorkError = iNetWorkError;
    }

    /** 获取用户数据 **/
    public User getUser() {
        return client.getUser();
    }

    /** 添加接口广播监听 **/
    public void initAction() {
        client.doNetWorkError(new INetworkErrorDo() {

            @Override
            public void doNetworkError(int messageId) {
                // Failures of heartbeat messages are ignored. Any other failed message is reported
                // as code 1, which keeps it separate from the code 2 that is used for a dropped
                // connection.
                if (messageId != MessageConstant.HEART_BEAT_MSG) {
                    iNetWorkError.doNetWorkError(1);
                }
            }
        });
        client.doDropped(new IDroppedDo() {

            @Override
            public void doDropped() {
                // A dropped connection is reported as code 2 without a message id.
                iNetWorkError.doNetWorkError(2);

            }
        });
    }

}
