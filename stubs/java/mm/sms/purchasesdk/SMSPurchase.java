/*
 * Stand-in for the operator's SMS purchase SDK (mm.sms.purchasesdk.SMSPurchase), which is not in the sources.
 * It sends no SMS. Init checks the SDK's licence file (SmsSender.checkLocalFile); no such file is shipped, so
 * init reports it missing. Every order ends unpaid: the licence code while the file is missing, else
 * ORDER_UNPAID. Only a test that calls the listener itself can report a paid order (1001).
 */
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

import mm.sms.purchasesdk.f.AppContextUtil;
import mm.sms.purchasesdk.sms.SmsSender;

public class SMSPurchase {
	public static final int INIT_OK = 1000;
	public static final int LICENCE_MISSING = 1104;
	public static final int ORDER_UNPAID = 1401;

	private static SMSPurchase instance;
	private int initCode = LICENCE_MISSING;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		AppContextUtil.init(context, "");
		initCode = new SmsSender().checkLocalFile();
		listener.onInitFinish(initCode);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		AppContextUtil.init(context, paycode);
		HashMap result = new HashMap();
		result.put("Paycode", paycode);
		listener.onBillingFinish(initCode == INIT_OK ? ORDER_UNPAID : initCode, result);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case LICENCE_MISSING:
			return "缺少计费授权文件";
		case ORDER_UNPAID:
			return "订购未完成，未扣费";
		default:
			return "未知结果" + code;
		}
	}
}
