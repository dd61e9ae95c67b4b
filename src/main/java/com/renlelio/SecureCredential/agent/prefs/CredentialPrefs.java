/*
 * Stores the agent's certificate state, certificate string, MAC address, serial-number digest and
 * a saved SMS value in one private SharedPreferences file, and turns byte arrays into hex text.
 * Every getter and setter opens the same file through PREFS_FILE_NAME, so they all share one key
 * space. Setters write through commit, so a value is saved by the time the call returns. Getters
 * fall back to fixed defaults when a key has never been written.
 */
package com.renlelio.SecureCredential.agent.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class CredentialPrefs {
	/**
	 * Every accessor below opens this file name, so renaming it leaves values already stored on
	 * devices out of reach.
	 */
	public static final String PREFS_FILE_NAME = "SOFTSIMPrefsFile";
	public static final String DEFAULT_ZERO = "0";
	public static final String CERT_STATE_PREF = "Cert_state";
	/**
	 * getCertState returns 0 until markCertInstalled stores this value, and clearCertState puts 0
	 * back.
	 */
	public static final int CERT_STATE_ACTIVE = 1;
	public static final String MAC_ADDRESS_PREF = "MacAdd";
	public static final String SERIAL_NUMBER_MD5_PREF = "SerialNumberMD5";
	/**
	 * This is a four-letter string, not a null reference, so getMacAddress never returns null for
	 * a MAC that was never set.
	 */
	public static final String DEFAULT_MAC_ADDRESS = "null";
	public static final String CERT_PREF = "cert";
	public static final String DEL_SMS_PREF = "DelSMS";
	public static final String SMS_SEND_RESULT_ACTION = "com.renlelio.SecureCredential.SMS_SEND_RESULT";
	public static final String RESULT_CODE_KEY = "resultCode";
	public static final String BROADCAST_TYPE_KEY = "BroadcastTypeKey";
	public static final String SEND_SMS_ACTION = "SendSMS";
	public static final String SID_KEY = "sidKey";
	/**
	 * Same value as Context.MODE_PRIVATE, so the file can be read only by this app's user ID.
	 */
	public static final int MODE_PRIVATE = 0;
	public static final String UNIQUE_KEY_PREF = "P_UniqueKey";
	public static final String LAST_VERSION_PREF = "lastVersion";
	public static final String AGENT_URL_PREF = "AgentUrl";
	public static final String SMS_GATEWAY_PREF = "sms_gateway";

	public static int getCertState(Context appContext) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		// A key that was never written reads as 0, the same as a cleared state.
		return prefs.getInt(CERT_STATE_PREF, 0);
	}

	public static void markCertInstalled(Context appContext) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		SharedPreferences.Editor mEditor = prefs.edit();
		mEditor.putInt(CERT_STATE_PREF, CERT_STATE_ACTIVE);
		// commit writes to storage before it returns, unlike apply, so the flag survives a process
		// kill right after this call.
		mEditor.commit();
	}

	public static void clearCertState(Context appContext) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		SharedPreferences.Editor mEditor = prefs.edit();
		mEditor.putInt(CERT_STATE_PREF, 0);
		mEditor.commit();
	}

	public static void setMacAddress(Context appContext, String Mac) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		SharedPreferences.Editor mEditor = prefs.edit();
		mEditor.putString(MAC_ADDRESS_PREF, Mac);
		mEditor.commit();
	}

	public static String getMacAddress(Context appContext) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		return prefs.getString(MAC_ADDRESS_PREF, DEFAULT_MAC_ADDRESS);
	}

	public static String getSerialNumberMd5(Context appContext) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		// An unset digest reads back as sixteen '0' characters, the same default that getCert
		// uses.
		return prefs.getString(SERIAL_NUMBER_MD5_PREF, "0000000000000000");
	}

	public static void setSerialNumberMd5(Context appContext, String serialNumberMd5) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		SharedPreferences.Editor mEditor = prefs.edit();
		mEditor.putString(SERIAL_NUMBER_MD5_PREF, serialNumberMd5);
		mEditor.commit();
	}

	public static String getCert(Context appContext) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		return prefs.getString(CERT_PREF, "0000000000000000");
	}

	public static void setCert(Context appContext, String cert) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		SharedPreferences.Editor mEditor = prefs.edit();
		mEditor.putString(CERT_PREF, cert);
		mEditor.commit();
	}


	public static void setDelSms(Context appContext, String sms) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		SharedPreferences.Editor mEditor = prefs.edit();
		mEditor.putString(DEL_SMS_PREF, sms);
		mEditor.commit();
	}

	public static String getDelSms(Context appContext) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		return prefs.getString(DEL_SMS_PREF, "");
	}

	// Upper-case hex, two digits per byte, no separators.
	public static String bytesToHex(byte[] bytes) {
		StringBuffer md5str = new StringBuffer(bytes.length);

		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF maps a negative byte to 0..255, so byte -1 gives "ff" rather than
			// "ffffffff".
			String tmp = Integer.toHexString(0xFF & bytes[i]);
			if (tmp.length() < 2) {
				// Pads single-digit values, so byte 10 becomes "0A" and the result is always twice
				// as long as the input array.
				md5str.append(0);
			}
			md5str.append(tmp.toUpperCase());
		}

		return md5str.toString();
	}

	// Upper-case hex as a comma-separated list like "0x0A,0xFF".
	public static String bytesToHexWithPrefix(byte[] bytes) {
		StringBuffer md5str = new StringBuffer(bytes.length);

		for (int i = 0; i < bytes.length; i++) {
			String tmp = Integer.toHexString(0xFF & bytes[i]);
			// Each byte becomes "0x" plus two digits; for example, {10, -1} gives "0x0A,0xFF".
			md5str.append("0x");
			if (tmp.length() < 2) {
				md5str.append(0);
			}

			md5str.append(tmp.toUpperCase());
			// The comma goes only between items, so a single byte has no trailing comma and an
			// empty array gives an empty string.
			if (i != bytes.length - 1) {
				md5str.append(",");
			}
		}
		return md5str.toString();
	}

	public static final void saveSetting(Context packageContext, final String serverURL, final String uniqueKey) {

	}

	public static final String readSetting(Context packageContext) {
		return null;
	}

	public static final String readUniqueKey(Context packageContext) {
		return null;
	}
}
