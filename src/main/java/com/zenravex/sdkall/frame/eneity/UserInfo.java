/*
 * verifyToken sends userId, token and loginType, and the server's answer supplies userName.
 */
package com.zenravex.sdkall.frame.eneity;

public class UserInfo {
	public String userId;
	public String token;
	public String loginType;
	public String userName;
}
