/* Stand-in for the credential SDK's result codes (com.renlelio.SecureCredential.agent.bean), absent from the sources. */
package com.renlelio.SecureCredential.agent.bean;

public class SDKErrorCode {
	public static final int SECSDK_SUCCESS = 0;
	public static final int SECSDK_PARAM_ERR = 1001;
	public static final int SECSDK_NO_INIT_ERR = 1002;
	/** The app certificate comes from a test issuer; init still counts as done. */
	public static final int SECSDK_APP_CERTISSUER_UNRECOGNIZED_ERR = 1003;
}
