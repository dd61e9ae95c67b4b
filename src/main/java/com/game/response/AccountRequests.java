package com.game.response;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;

/**
 * 帐号修改请求: password (70 type 2) and avatar (111).
 */
public final class AccountRequests {
	/**
	 * Holds the new password until PasswordProcessor copies it into the account on success. A
	 * second change sent before the reply overwrites it.
	 */
	public static String password = "";

	/** 修改密码; the reply goes to a PasswordProcessor. */
	public static void changePassword(String newPassword, ItemFilter listener) {
		AccountRequests.password = newPassword;
		// op carries the account's current password and p the new one, both through encodeValue.
		String msg = "70&type=2&m=2&op=" + LoginUtil.encodeValue(GlobalConfig.getInstance().getAccount().password) + "&p=" + LoginUtil.encodeValue(newPassword);
		GlobalConfig.getInstance().getConnectionManager().sendWithProcessor(msg, listener);
	}

	/** 更换头像; the reply goes to an AvatarProcessor. */
	public static void changeAvatar(int imgIndex, ItemFilter listener) {
		GlobalConfig.getInstance().getConnectionManager().sendWithProcessor("111&imgidx=" + imgIndex, listener);
	}
}
