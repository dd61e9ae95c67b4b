/*
 * Callback that receives a numeric result code and a message from the processors.
 */
package com.game.response;

public interface ResultListener {

	public void onResult(int code,String msg);

}
