/* Stand-in for the vendor ranking client's ranking row (com.nortetra.pojo), absent from the sources. */
package com.nortetra.pojo;

public class UserGamePoint {
	private final long userId;
	private final String nickname;
	private final int point;
	private final int place;

	public UserGamePoint(long userId, String nickname, int point, int place) {
		this.userId = userId;
		this.nickname = nickname;
		this.point = point;
		this.place = place;
	}

	/** -1 marks the row that ends the country rows of a normal ranking. */
	public long getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		return place + ". " + nickname + " (" + userId + ") " + point;
	}
}
