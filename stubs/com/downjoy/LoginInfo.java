/*
 * Stand-in for the Downjoy channel SDK (com.downjoy): the user that the login dialog answers.
 */
package com.downjoy;

public class LoginInfo {
	private final String umid;
	private final String token;

	public LoginInfo(String umid, String token) {
		this.umid = umid;
		this.token = token;
	}

	public String getUmid() {
		return umid;
	}

	public String getToken() {
		return token;
	}
}
