/*
 * Stand-in for the pay router of the outside game pay SDK (com.game.pay.PayManager), which is not in the
 * sources. Its SDK name is the telecom SDK name of com.pay.sdk.PayManager.
 */
package com.game.pay;

public final class PayManager {
	public static PayManager instance = new PayManager();
	public String sdkName = com.pay.sdk.PayManager.telecomSdkName;
}
