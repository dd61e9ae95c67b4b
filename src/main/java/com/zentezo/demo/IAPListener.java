/*
 * Receives results from the SMS purchase SDK. The init result goes to IAPHandler as message 10000.
 * A billing result is logged, and a known pay code also triggers a PayUtil.instance.shengxiao
 * call. The constructor casts the Context to Moto3DActivity, so any other context throws
 * ClassCastException.
 */
package com.zentezo.demo;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.zenvafen.billing.PayUtil;
import com.melvero.motuo.Moto3DActivity;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * 用于接收计费结果返回
 * 
 */
public class IAPListener implements OnSMSPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	// 计费后，商户处理类
	private Moto3DActivity context;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (Moto3DActivity) context;
		this.iapHandler = iapHandler;
	}

	// 初始化的监听
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// The handler gets the SDK's reason text for the code in msg.obj.
		Message msg = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + SMSPurchase.getReason(code);
		Log.i("msg", "初始化结果" + result);
		msg.obj = result;
		msg.sendToTarget();
	}

	// 计费的监听
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		// Only code 1001 keeps the success text and reads the Paycode and TradeID entries; any
		// other code replaces it with the SDK's reason.
		if (code == 1001) {
			if (arg1 != null) {
				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result = result + "," + "Paycode:" + paycode;

					// Each of the seven pay codes maps to one shengxiao call that differs only in
					// its third argument. An unmatched code just adds its text to the result.
					if(paycode.equals("YOUR_PAYCODE_01"))
					{
						PayUtil.instance.shengxiao("", "", "4", "", "", "");
					}
					else if(paycode.equals("YOUR_PAYCODE_02"))
					{
						PayUtil.instance.shengxiao("", "", "10", "", "", "");
					}
					else if(paycode.equals("YOUR_PAYCODE_03"))
					{
						PayUtil.instance.shengxiao("", "", "15", "", "", "");
					}
					else if(paycode.equals("YOUR_PAYCODE_04"))
					{
						PayUtil.instance.shengxiao("", "", "20", "", "", "");
					}
					else if(paycode.equals("YOUR_PAYCODE_05"))
					{
						PayUtil.instance.shengxiao("", "", "30", "", "", "");
					}
					else if(paycode.equals("YOUR_PAYCODE_06"))
					{
						PayUtil.instance.shengxiao("", "", "6", "", "", "");
					}
					else if(paycode.equals("YOUR_PAYCODE_07"))
					{
						PayUtil.instance.shengxiao("", "", "2", "", "", "");
					}
				}

				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result = result + "," + "tradeid:" + tradeID;
				}

			}

		} else {

			result = "订购结果：" + SMSPurchase.getReason(code);
		}
		// The finished result text is only written to the log.
		Log.i("msg", "onBillingFinish结果  " + result);

	}

}
