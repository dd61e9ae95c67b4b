package com.game.data;

/**
 * One game mode offered by the login reply (gs0_&lt;i&gt;_*), looked up by name to enter it.
 */
public final class ModelInfo {
	public int id;
	/**
	 * Starts empty rather than null, for lookups by name.
	 */
	public String name = "";
	public int img;
	public String serverIp;
	public String p1;
	public String p2;
	public int limit;
	public String bishaiFlag;
	public String count;
}
