/*
 * Applies a successful login reply. It reuses or recreates the account and copies the credentials
 * and profile fields, then saves the account. It then rebuilds the game model list from the gs0_
 * keys and sends message 9. Nothing happens unless ok is 1.
 */
package com.game.response;

import com.game.data.GameData;
import com.game.data.ModelInfo;
import com.a.textfilter.AppUtils;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.QueryStringParser;

/**
 * 登录回包协议
 */
final class LoginResponseHandler {
	boolean isPrior = false;
	QueryStringParser response;
	
	public LoginResponseHandler(QueryStringParser r,boolean prior) {
		response = r;
		isPrior = prior;
	}

	public final void applyLoginResult() {
		if (response.getInt("ok") == 1) {
			// save login result.
			if (GlobalConfig.getInstance().getAccount() == null || GlobalConfig.getInstance().getAccount().uid != response.getInt("uid")) {
				// 没有用户数据，再次新建，保证有用户数据使用
				GlobalConfig.getInstance().newAccount();
			}
			
			GlobalConfig.getInstance().getAccount().uid = response.getInt("uid");

			GlobalConfig.getInstance().getAccount().password = response.getString("upwd");
			GlobalConfig.getInstance().getAccount().uname = response.getString("uname");
			GlobalConfig.getInstance().getAccount().uiv = response.getString("uiv");
			GlobalConfig.getInstance().getAccount().gold = response.getInt("gold");
			
			GlobalConfig.getInstance().getAccount().bp = response.getString("bp");
			GlobalConfig.getInstance().getAccount().prior = isPrior;
			
			String imgIdx = response.getString("imgidx");
			// An empty imgidx keeps the stored avatar index instead of parsing an empty string.
			if(!imgIdx.equals("")){
				GlobalConfig.getInstance().getAccount().imgIndex = AppUtils.parseIntSafe(imgIdx);
			}
			// Saved before the model list is parsed, so the account is written even if a later
			// step throws.
			GlobalConfig.getInstance().saveAccount();
			
			// gs0_len gives the model count. Model 2, for example, reads its id from gs0_2 and its
			// fields from gs0_2_name, gs0_2_serverip and so on. A count of 0 leaves the list empty
			// after clearModels.
			int len = response.getInt("gs0_len");
			GameData.getInstance().clearModels();
			ModelInfo model = null;
			for (int i = 0; i < len; i++) {
				model = new ModelInfo();
				model.id = response.getInt("gs0_" + i);
				model.name = response.getString("gs0_" + i + "_name");
				model.img = response.getInt("gs0_" + i + "_img");
				model.serverIp = response.getString("gs0_" + i + "_serverip");
				model.p1 = response.getString("gs0_" + i + "_p1");
				model.p2 = response.getString("gs0_" + i + "_p2");
				model.limit = response.getInt("gs0_" + i + "_limit");
				model.bishaiFlag = response.getString("gs0_" + i+ "_bishaiflag");
				model.count = response.getString("gs0_" + i + "_count");
				GameData.getInstance().addModel(model);
			}
			// Message 9 is sent only after the account and models are in place.
			LoginUtil.sendCode9();
		}
	}

}
