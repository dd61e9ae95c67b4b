/*
 * Callback that receives the sign-in outcome as a SignUpInfo object.
 */
package com.nortetra.hax.fj;

import com.nortetra.pojo.SignUpInfo;

/** 签到结果 **/
public interface ISignUp {
    void doSignUp(SignUpInfo info);
}
