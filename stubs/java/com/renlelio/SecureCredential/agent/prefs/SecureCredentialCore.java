/*
 * Stand-in for the credential SDK's core (com.renlelio.SecureCredential.agent.prefs.SecureCredentialCore),
 * absent from the sources. The real core checks the app's certificate with the operator's credential service
 * and keeps the keys in a soft SIM; this one works on the device alone with the JDK's crypto:
 * init takes any non-empty app id and signature (a test-mode app gets the test-issuer code), the device PIN is
 * enrolled at its first check and must match afterwards, tokens are HMAC-SHA256 signed and encryption is
 * AES-GCM, both keyed from the PIN and written with the SDK's Base64. After close nothing works until the next
 * init.
 */
package com.renlelio.SecureCredential.agent.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlelio.SecureCredential.CoreComponent.Base64;
import com.renlelio.SecureCredential.agent.bean.SDKErrorCode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureCredentialCore {
	private static final String PIN_PREF = "pinDigest";
	private final Context context;
	private String appId;
	private boolean initDone;
	private byte[] key;
	private int errorCode = SDKErrorCode.SECSDK_SUCCESS;

	public SecureCredentialCore(Context context) {
		this.context = context;
	}

	public int init(String appId, String sig, int type, boolean testModel, int version) {
		close();
		if (appId == null || appId.trim().length() == 0 || sig == null || sig.trim().length() == 0) {
			return errorCode = SDKErrorCode.SECSDK_PARAM_ERR;
		}
		this.appId = appId;
		initDone = true;
		return errorCode = testModel ? SDKErrorCode.SECSDK_APP_CERTISSUER_UNRECOGNIZED_ERR : SDKErrorCode.SECSDK_SUCCESS;
	}

	/** Returns a non-empty handle when the PIN is the device's enrolled one, else "". */
	public String verifyPin(String pin) {
		if (!initDone || pin == null || pin.length() == 0) {
			errorCode = initDone ? SDKErrorCode.SECSDK_PARAM_ERR : SDKErrorCode.SECSDK_NO_INIT_ERR;
			return "";
		}
		String digest = hex(sha256(pin));
		SharedPreferences prefs = context.getSharedPreferences(CredentialPrefs.PREFS_FILE_NAME,
				CredentialPrefs.MODE_PRIVATE);
		String enrolled = prefs.getString(PIN_PREF, null);
		if (enrolled == null) {
			prefs.edit().putString(PIN_PREF, digest).commit();
		} else if (!enrolled.equals(digest)) {
			errorCode = SDKErrorCode.SECSDK_NO_INIT_ERR;
			return "";
		}
		key = sha256(pin + appId);
		errorCode = SDKErrorCode.SECSDK_SUCCESS;
		return digest.substring(0, 16);
	}

	/** A token "payload.signature" (URL-safe Base64) naming the app, user, device, risk, policy, location and transaction. */
	public String requestIdToken(String pin, String user, String device, String risk, String policy,
			String location, String transId) {
		if (key == null || !Arrays.equals(key, sha256(pin + appId))) {
			errorCode = SDKErrorCode.SECSDK_NO_INIT_ERR;
			return null;
		}
		if (user == null || user.length() == 0) {
			errorCode = SDKErrorCode.SECSDK_PARAM_ERR;
			return null;
		}
		try {
			String payload = appId + "|" + user + "|" + device + "|" + risk + "|" + policy + "|" + location + "|"
					+ transId.trim() + "|" + System.currentTimeMillis();
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			byte[] data = payload.getBytes(StandardCharsets.UTF_8);
			errorCode = SDKErrorCode.SECSDK_SUCCESS;
			return base64(data, true) + "." + base64(mac.doFinal(data), true);
		} catch (Exception e) {
			errorCode = SDKErrorCode.SECSDK_PARAM_ERR;
			return null;
		}
	}

	/** AES-GCM with a fresh 12-byte IV; returns Base64 of IV and ciphertext. */
	public String encrypt(String src) {
		if (key == null) {
			errorCode = SDKErrorCode.SECSDK_NO_INIT_ERR;
			return null;
		}
		if (src == null) {
			errorCode = SDKErrorCode.SECSDK_PARAM_ERR;
			return null;
		}
		try {
			byte[] iv = new byte[12];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
			byte[] ct = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
			byte[] out = Arrays.copyOf(iv, iv.length + ct.length);
			System.arraycopy(ct, 0, out, iv.length, ct.length);
			errorCode = SDKErrorCode.SECSDK_SUCCESS;
			return base64(out, false);
		} catch (Exception e) {
			errorCode = SDKErrorCode.SECSDK_PARAM_ERR;
			return null;
		}
	}

	/** Wipes the key; the next use needs a new init. */
	public int close() {
		if (key != null) {
			Arrays.fill(key, (byte) 0);
			key = null;
		}
		initDone = false;
		return errorCode = SDKErrorCode.SECSDK_SUCCESS;
	}

	public int getErrorCode() {
		return errorCode;
	}

	private static byte[] sha256(String s) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The SDK's Base64 on one line; URL-safe and unpadded when urlSafe. */
	private static String base64(byte[] b, boolean urlSafe) {
		String s = Base64.encodeToString(b, 0).replace("\n", "");
		return urlSafe ? s.replace('+', '-').replace('/', '_').replace("=", "") : s;
	}

	private static String hex(byte[] b) {
		return CredentialPrefs.bytesToHex(b);
	}
}
