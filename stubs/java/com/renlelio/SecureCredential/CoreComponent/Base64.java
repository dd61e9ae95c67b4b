/*
 * Stand-in for the credential SDK's Base64 codec (com.renlelio.SecureCredential.CoreComponent), absent from the
 * sources. Hands on to java.util.Base64 with the output of android.util.Base64's DEFAULT flags (0): lines of
 * at most 76 characters, each ended by '\n'.
 */
package com.renlelio.SecureCredential.CoreComponent;

public class Base64 {
	public static String encodeToString(byte[] input, int flags) {
		String s = java.util.Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(input);
		return s.length() == 0 ? s : s + "\n";
	}
}
