/*
 * Exercises SDKService under Robolectric's application context. A new service refuses GetToken and
 * Encrypt until InitSDK succeeds, and refuses them again after CloseSDK. The second test shows
 * that asking for a test certificate still leaves the service usable, although InitSDK reports an
 * unrecognised issuer, and that the flag reaches the XML envelope GetToken returns.
 */
package com.renlelio.SecureCredential.agent.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renlelio.SecureCredential.agent.bean.SDKErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Credential agent: init with good and bad parameters, token envelope, encrypt, close, errors. */
@RunWith(RobolectricTestRunner.class)
public class SDKServiceTest {
	final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void tokenAndEncryptOnlyBetweenASuccessfulInitAndClose() {
		SDKService sdk = new SDKService(ctx);
		// Before any InitSDK both calls return null and GetLastError reports SECSDK_NO_INIT_ERR.
		// Encrypt is static, so its refusal does not come from this instance's fields.
		assertNull(sdk.GetToken("user1", "dev1", "low", "any", "here"));
		assertNull(SDKService.Encrypt("secret"));
		assertEquals(SDKErrorCode.SECSDK_NO_INIT_ERR, sdk.GetLastError());

		// An empty app id is rejected with SECSDK_PARAM_ERR and leaves the service uninitialised,
		// so the next GetToken still returns null.
		assertEquals(SDKErrorCode.SECSDK_PARAM_ERR, sdk.InitSDK("", "sig", 1, false));
		assertNull(sdk.GetToken("user1", "dev1", "low", "any", "here"));

		assertEquals(SDKErrorCode.SECSDK_SUCCESS, sdk.InitSDK("app1", "sig", 1, false));
		String token = sdk.GetToken("user1", "dev1", "low", "any", "here");
		// The token itself is the assertion message, so a failure prints the whole envelope.
		assertTrue(token, token.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><Request><Head><ActionCode>0</ActionCode><TransactionID>"));
		assertTrue(token, token.contains("<MessageName>IdToken</MessageName><testAppFlag>false</testAppFlag>"));
		// A successful GetToken leaves the last error at 0.
		assertEquals(0, sdk.GetLastError());
		assertNotNull(SDKService.Encrypt("secret"));

		assertEquals(SDKErrorCode.SECSDK_SUCCESS, sdk.CloseSDK());
		assertNull(sdk.GetToken("user1", "dev1", "low", "any", "here"));
		assertEquals(SDKErrorCode.SECSDK_NO_INIT_ERR, sdk.GetLastError());
	}

	@Test
	public void testCertificateStillInitsAndMarksTheEnvelope() {
		SDKService sdk = new SDKService(ctx);
		// With the test flag InitSDK returns an issuer error, yet GetToken still works, even with
		// empty last three arguments.
		assertEquals(SDKErrorCode.SECSDK_APP_CERTISSUER_UNRECOGNIZED_ERR, sdk.InitSDK("app1", "sig", 1, true));
		assertTrue(sdk.GetToken("user1", "dev1", "", "", "").contains("<testAppFlag>true</testAppFlag>"));
	}
}
