/*
 * Callback that receives a network failure as an int code.
 */
package com.nortetra.hax.fj;

/** 网络异常：1为消息发送失败，2为掉线 **/
public interface INetWorkError {
    void doNetWorkError(int code);
}
