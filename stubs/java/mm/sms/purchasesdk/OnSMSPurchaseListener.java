/*
 * Stand-in for the listener interface of the operator's SMS purchase SDK (mm.sms.purchasesdk), which is not in
 * the sources. The SDK reports its init and each order through it.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);
}
