/*
 * Callback that receives the login outcome as one long value.
 */
package com.nortetra.hax.fj;

/** 登录结果：服务器时间（毫秒），失败为-1 **/
public interface ILoginGameInterface {
    void doLogin(long period);
}
