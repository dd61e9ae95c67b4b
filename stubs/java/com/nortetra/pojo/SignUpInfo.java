/* Stand-in for the vendor ranking client's daily sign-in result (com.nortetra.pojo), absent from the sources. */
package com.nortetra.pojo;

public class SignUpInfo {
	private final int gameId;
	private final int continueNum;
	private final int totalNum;
	private final boolean getGift;

	public SignUpInfo(int gameId, int continueNum, int totalNum, boolean getGift) {
		this.gameId = gameId;
		this.continueNum = continueNum;
		this.totalNum = totalNum;
		this.getGift = getGift;
	}

	public int getGameId() {
		return gameId;
	}

	/** Days signed in one after another, today included. */
	public int getContinueNum() {
		return continueNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	/** True when this call was the first sign-in of the day, which earns the gift. */
	public boolean isGetGift() {
		return getGift;
	}
}
