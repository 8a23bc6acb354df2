/*
 * onTokenResult gets a TokenResponse and the server's code; onTokenFail means no answer could be
 * read.
 */
package com.zenravex.sdkall.frame.listener;

/**
 * SDK 服务器验证 token 的结果
 */
public interface TokenListener {

	void onTokenResult(Object result, int status);

	void onTokenFail();
}
