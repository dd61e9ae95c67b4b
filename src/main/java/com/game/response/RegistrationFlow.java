/*
 * Builds and sends the code 120 registration request. It first sets GlobalConfig.appTag from the
 * appID resource, then encodes the name and password through LoginUtil.encodeValue and adds sex,
 * avatar, fixed version fields, the device model, the package name and the device id. The reply
 * goes to the given handler.
 */
package com.game.response;

import android.os.Build;

import com.a.textfilter.DeviceIdProvider;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;
import com.melvero.motuo.R;

/**
 * 注册: sends the registration request (code 120, which carries no uid/uiv).
 */
public final class RegistrationFlow {

	public static void startRegistration(String uname, String pwd, String sex, int imgIdx, ItemFilter handler) {
		// appTag is written before the message is built, so the appID parameter below carries the
		// "xo" prefix.
		GlobalConfig.appTag = "xo" + GlobalConfig.getInstance().appContext.getResources().getString(R.string.appID);
		String msg = "120&uname=" + LoginUtil.encodeValue(uname) + "&pwd=" + LoginUtil.encodeValue(pwd)
			+ "&sex=" + sex
			+ "&imgidx=" + imgIdx
			+ "&v=" + 200
			+ "&mv=" + 6
			+ "&appID=" + GlobalConfig.appTag
			+ "&pt=moto3D_forandroid"
			+ "&pid=41"
			+ "&model=" + Build.MODEL
			+ "&pn=" + GlobalConfig.getInstance().getContext().getPackageName()
			+ "&deviceid=" + DeviceIdProvider.getDeviceId(GlobalConfig.getInstance().getContext());
		GlobalConfig.getInstance().getConnectionManager().sendWithProcessor(msg, handler);
	}
}
