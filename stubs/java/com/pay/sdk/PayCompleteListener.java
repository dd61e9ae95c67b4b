/*
 * Stand-in for the pay-result listener of the outside telecom/carrier pay SDK (com.pay.sdk), which is not in
 * the sources.
 */
package com.pay.sdk;

public interface PayCompleteListener {
	void onComplete(int code);
}
