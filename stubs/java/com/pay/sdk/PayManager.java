/*
 * Stand-in for the router of the outside telecom/unicom pay SDK (com.pay.sdk.PayManager), which is not in the
 * sources. It names the SDKs the game routes by, holds the direct pay helper, and hands each pay result to the
 * listener a screen registers. No payment is ever made.
 */
package com.pay.sdk;

import com.game.pay.i189.DefaultPayHelper;

public final class PayManager {
	public static String telecomSdkName = "i189sdk";
	public static String unicomSdkName = "wosdk";
	public static DefaultPayHelper defaultPayHelper = new DefaultPayHelper();
	/** Set by the screen that shows the pay results; the pay helpers report to it. */
	public static PayCompleteListener listener;
}
