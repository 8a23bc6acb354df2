/*
 * Results the game receives. onLogin gets a CallbackInfo on success, or the failure message
 * otherwise, together with the code.
 */
package com.zenravex.sdkall.frame.listener;

/**
 * 游戏接收 SDK 结果的回调，0 为成功
 */
public interface OnSDKListener {

	void onInit(int resultCode);

	void onLogin(Object resultInfoObj, int resultCode);

	void onLogout(int resultCode);

	void onPay(int resultCode);

	void onExit(int resultCode);
}
