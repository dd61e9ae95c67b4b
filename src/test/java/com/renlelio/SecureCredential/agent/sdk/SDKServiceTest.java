package com.renlelio.SecureCredential.agent.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renlelio.SecureCredential.agent.bean.SDKErrorCode;
import com.renlelio.SecureCredential.agent.prefs.CredentialPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Credential agent job: init with good and bad parameters, token envelope, encrypt, close, errors, prefs. */
@RunWith(RobolectricTestRunner.class)
public class SDKServiceTest {
	final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void tokenAndEncryptOnlyBetweenASuccessfulInitAndClose() {
		SDKService sdk = new SDKService(ctx);
		assertNull(sdk.GetToken("user1", "dev1", "low", "any", "here"));
		assertNull(SDKService.Encrypt("secret"));
		assertEquals(SDKErrorCode.SECSDK_NO_INIT_ERR, sdk.GetLastError());

		assertEquals(SDKErrorCode.SECSDK_PARAM_ERR, sdk.InitSDK("", "sig", 1, false));
		assertNull(sdk.GetToken("user1", "dev1", "low", "any", "here"));

		assertEquals(SDKErrorCode.SECSDK_SUCCESS, sdk.InitSDK("app1", "sig", 1, false));
		String token = sdk.GetToken("user1", "dev1", "low", "any", "here");
		assertTrue(token, token.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><Request><Head><ActionCode>0</ActionCode><TransactionID>"));
		assertTrue(token, token.matches(".*<MessageName>IdToken</MessageName><testAppFlag>false</testAppFlag></Head><Body><IdToken>[\\w-]+\\.[\\w-]+</IdToken></Body></Request>"));
		assertEquals(0, sdk.GetLastError());
		String sealed = SDKService.Encrypt("secret");
		assertNotNull(sealed);
		assertNotEquals(sealed, SDKService.Encrypt("secret"));

		assertEquals(SDKErrorCode.SECSDK_SUCCESS, sdk.CloseSDK());
		assertNull(sdk.GetToken("user1", "dev1", "low", "any", "here"));
		assertEquals(SDKErrorCode.SECSDK_NO_INIT_ERR, sdk.GetLastError());
	}

	@Test
	public void testCertificateStillInitsAndMarksTheEnvelope() {
		SDKService sdk = new SDKService(ctx);
		assertEquals(SDKErrorCode.SECSDK_APP_CERTISSUER_UNRECOGNIZED_ERR, sdk.InitSDK("app1", "sig", 1, true));
		assertTrue(sdk.GetToken("user1", "dev1", "", "", "").contains("<testAppFlag>true</testAppFlag>"));
	}

	@Test
	public void credentialPrefsSaveAndReadTheirValues() {
		assertEquals("null", CredentialPrefs.getMacAddress(ctx));
		CredentialPrefs.setMacAddress(ctx, "00:11:22");
		CredentialPrefs.setCert(ctx, "CERT");
		CredentialPrefs.setDelSms(ctx, "10086");
		CredentialPrefs.setSerialNumberMd5(ctx, CredentialPrefs.bytesToHex(new byte[] { 10, -1 }));
		CredentialPrefs.markCertInstalled(ctx);
		assertEquals("00:11:22", CredentialPrefs.getMacAddress(ctx));
		assertEquals("CERT", CredentialPrefs.getCert(ctx));
		assertEquals("10086", CredentialPrefs.getDelSms(ctx));
		assertEquals("0AFF", CredentialPrefs.getSerialNumberMd5(ctx));
		assertEquals(CredentialPrefs.CERT_STATE_ACTIVE, CredentialPrefs.getCertState(ctx));
		CredentialPrefs.clearCertState(ctx);
		assertEquals(0, CredentialPrefs.getCertState(ctx));
		assertEquals("0x0A,0xFF", CredentialPrefs.bytesToHexWithPrefix(new byte[] { 10, -1 }));
	}
}
