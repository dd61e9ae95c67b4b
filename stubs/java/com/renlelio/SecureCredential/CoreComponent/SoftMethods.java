/*
 * Stand-in for the credential SDK's software crypto methods (com.renlelio.SecureCredential.CoreComponent),
 * absent from the sources. The SM3 digest (GB/T 32905, 32 bytes) is Bouncy Castle's: needs Maven Central
 * org.bouncycastle:bcprov-jdk18on:1.86 in compile scope (the version Robolectric already brings to the tests).
 */
package com.renlelio.SecureCredential.CoreComponent;

import org.bouncycastle.crypto.digests.SM3Digest;

public class SoftMethods {
	public byte[] SM3Hash(byte[] data) {
		SM3Digest digest = new SM3Digest();
		digest.update(data, 0, data.length);
		byte[] out = new byte[digest.getDigestSize()];
		digest.doFinal(out, 0);
		return out;
	}
}
