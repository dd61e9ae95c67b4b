/* Stand-in for the vendor ranking client's user record (com.nortetra.pojo), absent from the sources. */
package com.nortetra.pojo;

public class User {
	private final long userId;
	private final String mac;
	private String nickname;
	private String phoneType;
	private String region;
	private int gameId;

	public User(long userId, String mac, String nickname, String phoneType, String region) {
		this.userId = userId;
		this.mac = mac;
		this.nickname = nickname;
		this.phoneType = phoneType;
		this.region = region;
	}

	public long getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getRegion() {
		return region;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		return "User[id=" + userId + ", mac=" + mac + ", nickname=" + nickname + ", phone=" + phoneType
				+ ", region=" + region + ", gameId=" + gameId + "]";
	}
}
