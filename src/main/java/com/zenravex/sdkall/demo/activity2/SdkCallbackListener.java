/*
 * Turns SDK results into screen updates and follow-up calls on the demo activity, treating result
 * code 0 as success throughout. A successful init reports the role from createRoleInfo, a failed
 * init closes the activity, and a confirmed exit destroys the SDK and then closes it.
 */
package com.zenravex.sdkall.demo.activity2;

import android.widget.Toast;

import com.zenravex.sdkall.ZenraVexManager;
import com.zenravex.sdkall.frame.eneity.sdkall.CallbackInfo;
import com.zenravex.sdkall.frame.listener.OnSDKListener;

class SdkCallbackListener implements OnSDKListener {
	final SDKDemoActivity activity;

	SdkCallbackListener(SDKDemoActivity activity) {
		this.activity = activity;
	}

	public void onExit(int resultCode) {
		if (resultCode == 0) {
			ZenraVexManager.getInstance().sdkDestroy();
			activity.finish();
		}
	}

	public void onInit(int resultCode) {
		if (resultCode == 0) {
			activity.statusView.setText("初始化成功");
			// 上报游戏角色信息
			ZenraVexManager.getInstance().sdkRoleInfo(activity.createRoleInfo());
			Toast.makeText(activity, "初始化成功", Toast.LENGTH_SHORT).show();
		} else {
			activity.finish();
		}
	}

	public void onLogin(Object object, int resultCode) {
		if (resultCode == 0) {
			// Object is cast only on success, so the SDK must pass a CallbackInfo with code 0, or
			// the cast throws.
			CallbackInfo callbackInfo = (CallbackInfo) object;
			activity.statusView.setText(callbackInfo.toString());
		}
	}

	public void onLogout(int resultCode) {
		if (resultCode == 0) {
			activity.statusView.setText("注销成功");
			// A successful logout immediately starts a new login.
			ZenraVexManager.getInstance().sdkLogin();
		}
	}

	public void onPay(int resultCode) {
		if (resultCode == 0) {
			activity.payStatusView.setText("支付流程完成");
		} else
			activity.payStatusView.setText("支付失败或者退出支付页面");
	}
}
