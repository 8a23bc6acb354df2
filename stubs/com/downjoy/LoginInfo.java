/*
 * Stand-in for the Downjoy channel SDK (com.downjoy): the user that the login dialog answers.
 */
package com.downjoy;

public class LoginInfo {
	private final String umid;
	private final String userName;
	private final String nickName;
	private final String token;

	public LoginInfo(String umid, String userName, String nickName, String token) {
		this.umid = umid;
		this.userName = userName;
		this.nickName = nickName;
		this.token = token;
	}

	public String getUmid() {
		return umid;
	}

	public String getUserName() {
		return userName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getToken() {
		return token;
	}
}
