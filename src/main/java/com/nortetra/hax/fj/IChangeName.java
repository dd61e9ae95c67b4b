/*
 * Callback through which a nickname change reports its int result code.
 */
package com.nortetra.hax.fj;

/** 修改昵称结果，1为成功 **/
public interface IChangeName {
    void doChangeName(int code);
}
