/*
 * Callback that receives a normal race's submit result as text.
 */
package com.nortetra.hax.fj;

/** 普通赛场提交分数的结果 **/
public interface INormalSubmitPoint {
    void doSubmitPoint(String msg);
}
