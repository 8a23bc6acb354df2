package com.zenravex.sdkall.frame.listener;

/**
 * 游戏接收 SDK 结果的回调，0 为成功
 */
public interface OnSDKListener {

	void onInit(int stuteCode);

	void onLogin(Object resultInfoObj, int stuteCode);

	void onLogout(int stuteCode);

	void onPay(int stuteCode);

	void onExit(int stuteCode);
}
