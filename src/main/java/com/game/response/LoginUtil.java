/*
 * Builds and sends the text requests for login (122), game-server entry (27) and message 9 through
 * the connection manager. Each request is an ampersand-separated key=value string, and the user's
 * text passes through encodeValue. loginAccount must run before sendCode9, because it stores the
 * filter that message 9 reuses.
 */
package com.game.response;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.game.data.GameData;
import com.game.data.ModelInfo;
import com.a.textfilter.AppUtils;
import com.a.textfilter.DeviceIdProvider;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;
import com.melvero.motuo.R;

public final class LoginUtil {
	
	/**
	 * Set by loginAccount; until then it is null and sendCode9 passes it along as is.
	 */
	private static ItemFilter loginListener;
	
	public static void sendCode9(){
		GlobalConfig.getInstance().getConnectionManager().sendWithProcessor("9",loginListener);
	}

	/** Percent-encodes what would end or change a field's value ('%', '&' and '+'); the server decodes it. */
	static String encodeValue(String value) {
		// '%' is replaced first so that the '%' added for '&' and '+' is not encoded a second
		// time; "a&b+c" becomes "a%26b%2Bc".
		return value.replace("%", "%25").replace("&", "%26").replace("+", "%2B");
	}

	/**
	 * 进入游戏
	 */
	public static void enterGameServer(Context context,String appId,String modelName,ItemFilter listener){

		// 登陆GameServer
		ModelInfo gameModel = GameData.getInstance().findModelByName(modelName);
		// When no model has this name, nothing is sent and only an error is logged; the listener
		// passed in is not used.
		if (gameModel != null) {
			// bishaiflag and limit come from the model chosen by name; phone and imgidx come from
			// the stored account.
			String msg = "27&uid="
				+ GlobalConfig.getInstance().getAccount().uid
				+ "&uname=" + encodeValue(GlobalConfig.getInstance().getAccount().uname)
				+ "&gameid=" + "41"
				+ "&bishaiflag=" + gameModel.bishaiFlag 
				+ "&limit=" + gameModel.limit
				+ "&v=" + 200
				+ "&mv="
				+ 6
				+ "&appID="
				+ appId
				+ "&pt="
				+ "moto3D_forandroid"
				+ "&m=" + 1
				+ "&V_PHONENO="
				+ GlobalConfig.getInstance().getAccount().phone+ "&imgidx="
				+ GlobalConfig.getInstance().getAccount().imgIndex
				+ "&imsi=" + AppUtils.getOperatorType(context);
			GlobalConfig.getInstance().getConnectionManager().sendWithProcessor(msg,listener);
		} else {
			Log.e("loginGameServer", "没有找到游戏类型！");
		}
	
	}
	/*** 进入游戏 END***/
	
	public static void loginAccount(String uid,String pwd,ItemFilter listener) {
		// Stored first, so the message 9 sent after a successful reply goes to this same filter.
		loginListener = listener;
		String packName = GlobalConfig.getInstance().getContext().getPackageName();
		GlobalConfig.appTag = "xo" + GlobalConfig.getInstance().appContext.getResources().getString(R.string.appID);
		// scrMode joins connectStage and retryCount with '*'; stage 2 with 3 retries gives "2*3".
		String msg = "122&uid=" + encodeValue(uid) + "&pwd=" + encodeValue(pwd)
			+ "&v=" + 200
			+ "&mv=" + 6
			+ "&appID=" + GlobalConfig.appTag
			+ "&ism=1" 
			+ "&m=1" 
			+ "&pt=moto3D_forandroid"
			+ "&proxy=0" 
			+ "&pid=41"
			+ "&scrMode=" + GlobalConfig.connectStage + "*"	+ GlobalConfig.retryCount
			+ "&vc=" + AppUtils.getPackageVersionCode(GlobalConfig.getInstance().getContext(), packName)
			+ "&vn=" + AppUtils.getPackageVersionName(GlobalConfig.getInstance().getContext(), packName)
			+ "&model=" + android.os.Build.MODEL
			+ "&vsdk=" + android.os.Build.VERSION.SDK_INT
			+ "&vos=" + android.os.Build.VERSION.RELEASE 
			+ "&pn=" + packName;

		// An empty uid sends sex 0 and imgidx -1 and adds the device-id SNS fields below.
		// Otherwise the stored account's sex and avatar index are sent.
		if (uid == null || uid.equals("")) {
			msg += "&sex=" + 0 + "&imgidx=" + -1;// 性别 // 头像
		} else {
			msg += "&sex=" + GlobalConfig.getInstance().getAccount().sex + "&imgidx=" + GlobalConfig.getInstance().getAccount().imgIndex;// 性别
			// 头像
		}

		if (uid == null || uid.equals("")) {
			 // SNS登录
			msg += "&usesns=deviceid&snsuid="
					+ DeviceIdProvider.getDeviceId(GlobalConfig.getInstance().getContext())
					+ "&snsname=&snspwd=";
		}
		
		GlobalConfig.getInstance().getConnectionManager().sendWithProcessor(msg,loginListener);
	}
	
}
