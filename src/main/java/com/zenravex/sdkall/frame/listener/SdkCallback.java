/*
 * Channel code reports through the one instance from getCallback. Success methods carry no code
 * and reach the game as 0, while failures pass their own code on.
 */
package com.zenravex.sdkall.frame.listener;

import com.zenravex.sdkall.frame.eneity.sdkall.CallbackInfo;

/**
 * 渠道结果回调，由 SdkRequestBase 转给 OnSDKListener
 */
public interface SdkCallback {

	void onInitSuccess();

	void onLoginSuccess(CallbackInfo info);

	void onLoginFail(String msg, int code);

	void onLogoutSuccess();

	void onLogoutFail(String msg, int code);

	void onPaySuccess(String payPara);

	void onPayFail(String msg, int code);

	void onExitSuccess();
}
