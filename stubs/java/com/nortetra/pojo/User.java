/* Stand-in for the vendor ranking client's user record (com.nortetra.pojo), absent from the sources. */
package com.nortetra.pojo;

public class User {
	private final long userId;
	private final String mac;
	private final String nickname;
	private int gameId;

	public User(long userId, String mac, String nickname) {
		this.userId = userId;
		this.mac = mac;
		this.nickname = nickname;
	}

	public long getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		return "User[id=" + userId + ", mac=" + mac + ", nickname=" + nickname + ", gameId=" + gameId + "]";
	}
}
