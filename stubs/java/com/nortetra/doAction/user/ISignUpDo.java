/* Stand-in for the vendor ranking client's callback interface (com.nortetra.doAction), absent from the sources. */
package com.nortetra.doAction.user;

import com.nortetra.pojo.SignUpInfo;

public interface ISignUpDo {
	void doSignUp(SignUpInfo info);
}
