/*
 * Starts an SMS send on a background SmsSendThread, handing it the send data from AppContextUtil
 * and the caller's Message, and reports as a numeric status code whether a local file exists.
 */
package mm.sms.purchasesdk.sms;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Message;
import android.telephony.gsm.SmsManager;

import java.io.File;

import mm.sms.purchasesdk.f.AppContextUtil;
import mm.sms.purchasesdk.f.Logger;

public class SmsSender {
	private String TAG ="SMSManager";
	
	/**
	 * Returns before any sending finishes, because the started thread does that work; an exception
	 * while setting up is only printed, not passed to the caller.
	 */
	public void sendMessage(String content, Message msg) {
		String destinationAddress = AppContextUtil.getSendAddress();
		Logger.debug(TAG, "send message address:" + destinationAddress);
		Logger.debug(TAG, "send message:" + content);
		
		SmsManager sms = SmsManager.getDefault();
		
		try {
			
			Intent sentIntent = new Intent(SMSReceiver.ACTION_SENT);
			Intent deliveryIntent = new Intent(SMSReceiver.ACTION_DELIVERED);
			
			PendingIntent sentPI = PendingIntent.getBroadcast(
					AppContextUtil.getContext().getApplicationContext(), 0, sentIntent, 0);
			PendingIntent deliveryPI = PendingIntent.getBroadcast(
					AppContextUtil.getContext().getApplicationContext(), 0, deliveryIntent, 0);
			
			SmsSendThread sendThread = new SmsSendThread(AppContextUtil.getSendData(), msg);
			// The sending flag is static on SmsSendThread, so it is shared across threads and
			// reset here before each new thread starts.
			SmsSendThread.setSending(false);
			sendThread.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Returns 1000 when the local file exists, 1104 otherwise.
	public int checkLocalFile(){
		String file = AppContextUtil.getLocalFilePath();
		// A null path makes this File constructor throw NullPointerException, which is not caught
		// here.
		File f = new File(file);
		if( f.exists() ){
			return 1000;
		}else{
			return 1104;
		}
	}
}
