/*
 * Stand-in for the result codes of the outside pay SDK (com.pay.sdk), which is not in the sources. There is no
 * paid code: a payment here only fails, is cancelled, or has its request sent.
 */
package com.pay.sdk;

public final class PayResultCodes {
	public static final int FAILED = 1;
	public static final int CANCELLED = 2;
	public static final int REQUEST_SENT = 3;
}
