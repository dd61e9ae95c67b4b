/*
 * Callback carrying one result as an env string, an integer error code and text data.
 */
package com.a.textfilter;

/**
 * 
 * 数据搜索回调接口
 * 
 */
public interface ResultCallback {
	
	public abstract void onResult(String env, int errorCode, String data);

}
