/*
 * Static helpers with no shared state: classifying the SIM operator string, reading a stream into
 * one string, literal substring replacement, parsing delimited key=value text into JSON, and
 * sending an SMS through a sender picked by SDK level.
 */
package com.app.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.TelephonyManager2;

import com.a.d.sms.GsmSmsSender;
import com.a.d.sms.SmsManagerSender;
import com.a.d.sms.SmsSender;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public final class MobileUtils {

	public static final int SIM_NONE = 0;

	public static final int SIM_CM = 1;

	public static final int SIM_CU = 2;

	public static final int SIM_CT = 3;

	/**
     * 通过SIM卡判断移动运营商
     * @return 运营商返回值
     */
    public static int getSimType(Context context) {
        String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
      
        simOperator = TelephonyManager2.getSimOperator();     
        // The first three codes match anywhere in the string through indexOf, while the last two
        // must equal it exactly; a null or unmatched value gives SIM_NONE.
        if (simOperator != null) {
            if (simOperator.indexOf("46000") >= 0 ||
            	simOperator.indexOf("46002") >= 0 ||
            	simOperator.indexOf("46007") >= 0) {
                return SIM_CM;
            } else if (simOperator.equals("46001")) {
                return SIM_CU;
            } else if (simOperator.equals("46003")) {
                return SIM_CT;
            }
        }
        return SIM_NONE;
    }
    
	/**
	 * Uses the platform default charset. Lines are joined with their terminators removed, so
	 * "a\nb" becomes "ab"; a read error returns null, and the stream is closed in every case.
	 */
	public static String readStream(InputStream is) {
        InputStreamReader isr = new InputStreamReader(is);  
        BufferedReader br = new BufferedReader(isr);  
        StringBuilder sb = new StringBuilder();  
        String rline;  
        try {
            while((rline = br.readLine()) != null)  
                sb.append(rline);
        } catch (IOException e) {
            e.printStackTrace();  
            return null;
        } finally {
            try { is.close();  }
            catch (IOException e) { e.printStackTrace();  }
        }  
        return sb.toString();
    }
    
	/**
	 * 替换字符串
	 */
	 public static String replaceAll(String src, String oldStr, String newStr) {
        if (src == null) {
            return "";
        }
        
        int i = 0;
        if ((i = src.indexOf(oldStr, i)) >= 0) {
            String result = "";
            char[] srcChars = src.toCharArray();
            char[] newChars = newStr.toCharArray();
            int oldLength = oldStr.length();
            int start = 0, end = srcChars.length;
            // When a match ends the string, start reaches end and the loop stops with no tail to
            // append.
            while (i >= 0 && start < end) {
                result = result + String.copyValueOf(srcChars, start, i - start) + String.copyValueOf(newChars);
                start = i + oldLength;
                i = src.indexOf(oldStr, start);
            }
            if (start < end) {
            	result = result + String.copyValueOf(srcChars, start, end - start);
            }
            return result;
        }
        return src;
    }
    
    /**
     * delim is a regex for String.split. The value is everything after the first "=", so "a=b=c"
     * maps a to "b=c", and a pair without "=" maps to "". A later duplicate key overwrites the
     * earlier one. On an exception the object built so far is returned.
     */
    public static JSONObject parseQuery(String query, String delim) {
        JSONObject jo = new JSONObject();
        try {
            String[] pairs = query.split(delim);
            for (int i = 0; i < pairs.length; i++) {
            	 String[] keyValue = pairs[i].split("=");
            	jo.put(keyValue[0], pairs[i].length() > keyValue[0].length() ? pairs[i].substring(keyValue[0].length() + 1) : "");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }
    
    /**
     * 发送短信
     */
    public static boolean sendSms(String address, String body, Context context) {
        // Null address or body returns false without sending.
        if (address == null || body == null) {
            return false;
        }

        boolean result = false;
        // One broadcast PendingIntent with an empty Intent serves as both the sent and delivered
        // callback.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(), 0);
        
        SmsSender smsManager = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.DONUT) {
            smsManager = new GsmSmsSender();
        } 
        else {
            smsManager = new SmsManagerSender();
        }
        try {
            smsManager.sendMessage(address, null, body, pi, pi);
            // true means sendMessage returned without throwing, not that the message was
            // delivered.
            result = true;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return result;
    }
}
