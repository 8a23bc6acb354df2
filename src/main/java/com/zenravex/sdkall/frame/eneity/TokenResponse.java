/*
 * Passed to TokenListener.onTokenResult after the server checks a token.
 */
package com.zenravex.sdkall.frame.eneity;

/**
 * userInfo is null when the server refuses the token.
 */
public class TokenResponse {
	public UserInfo userInfo;
}
