/*
 * Calls from the game to the current channel request. init with the listener comes first; then
 * login, pay, role reports and the user center follow, and Activity lifecycle events are passed
 * through. destroy ends the session, and SdkRequestBase leaves the lifecycle hooks empty.
 */
package com.zenravex.sdkall.frame.request;

import android.app.Activity;
import android.content.Intent;

import com.zenravex.sdkall.frame.eneity.sdkall.GameRoleInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKInitInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;
import com.zenravex.sdkall.frame.listener.OnSDKListener;

/**
 * 渠道请求：IXXwanSdkAllManager 把每个调用交给它
 */
public interface SdkRequest {

	void init(SDKInitInfo initInfo, OnSDKListener sdkListener);

	void login();

	void logout();

	void exit();

	void pay(SDKPaymentInfo paymentInfo);

	void reportRoleInfo(GameRoleInfo gameRoleInfo);

	void showUserCenter();

	void setCurrentContext(Activity ctx);

	void destroy();

	void onPause(Activity ctx);

	void onResume(Activity ctx);

	void onStart(Activity ctx);

	void onStop(Activity ctx);

	void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data);

	void onNewIntent(Activity ctx, Intent intent);
}
