/*
 * Static front for the SDK: it keeps one request object, one instance and the init activity in
 * static fields, and each instance method forwards to the request. sdkInit checks its inputs,
 * stores the context and, when no request exists yet, constructs ZenraVexManager by reflection and
 * expects that constructor to set sdkRequest. It then hands the init data and listener to the
 * request. sdkDestroy releases the request; after that the lifecycle forwards either skip or clear
 * the instance.
 */
package com.zenravex.sdkall.frame;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zenravex.sdkall.frame.request.SdkRequest;
import com.zenravex.sdkall.frame.eneity.sdkall.GameRoleInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKInitInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;
import com.zenravex.sdkall.frame.listener.OnSDKListener;

import java.lang.reflect.Constructor;

/**
 * Static holder for the SDK request. Methods need sdkInit to have set sdkRequest, and sdkDestroy
 * clears it again.
 */
public class IXXwanSdkAllManager {

	/**
	 * Set by each constructor and cleared by onPause or onStop once the request is gone;
	 * getInstance then builds a plain IXXwanSdkAllManager.
	 */
	protected static IXXwanSdkAllManager instance;
	/**
	 * The ZenraVexManager constructor must set this: sdkInit throws if it is still null after
	 * construction, and sdkDestroy sets it back to null.
	 */
	protected static SdkRequest sdkRequest;
	/**
	 * Cast from initInfo's context, so that context must be an Activity or the cast throws
	 * ClassCastException.
	 */
	protected static Activity mCtx;

	/**
	 * Every construction, including ZenraVexManager's through reflection, replaces the shared
	 * instance.
	 */
	protected IXXwanSdkAllManager() {
		instance = this;
	}

	public static IXXwanSdkAllManager getInstance() {
		if (instance == null) {
			// The constructor stores itself in instance, so the result needs no assignment here.
			new IXXwanSdkAllManager();
		}
		return instance;
	}

	/**
	 * 初始化接口
	 */
	public static void sdkInit(final SDKInitInfo initInfo,
			final OnSDKListener sdkListener) {

		// A missing init info or listener only logs and fires no callback, so the caller is never
		// told.
		if (initInfo == null) {
			Log.d("PlatformLog", "initInfo == null ");
			return;
		}
		if (sdkListener == null) {
			Log.d("PlatformLog", "sdkListener == null ");
			return;
		}
		if (initInfo.getmCtx() == null) {
			sdkListener.onInit(-13);
			Log.d("PlatformLog", "initInfo's context == null ");
			return;
		}

		// Reflection below runs only while no request exists, so calling sdkInit again reuses the
		// current request and calls its init again.
		mCtx = (Activity) initInfo.getmCtx();

		// 反射创建 ZenraVexManager，由其构造方法创建 sdkRequest
		if (sdkRequest == null) {
			try {
				Class<?> sdkManagerCls = Class
						.forName("com.zenravex.sdkall.ZenraVexManager");
				Constructor<?> constructor = sdkManagerCls
						.getDeclaredConstructor();
				constructor.setAccessible(true);
				constructor.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				// On a reflection failure the listener gets -13, and the null check below still
				// throws, since no request was made.
				sdkListener.onInit(-13);
				Log.d("PlatformLog", "Exception in init ZenraVexManager");
				Log.d("PlatformLog",
						"Exception in init ZenraVexManager = " + e.getMessage());
			}
		}
		if (sdkRequest == null) {
			throw new NullPointerException(
					"sdkRequest == null because "
							+ " please newinstance sdkRequest in ZenraVexManager()");
		}
		sdkRequest.init(initInfo, sdkListener);
	}

	public void onActivityResult(Activity ctx, int requestCode, int resultCode,
			Intent data) {
		if (instance == null) {
			throw new IllegalStateException("please init instance frist ");
		}
		// onActivityResult and onNewIntent need an instance but skip quietly when the request is
		// gone.
		if (sdkRequest == null) {
			return;
		}
		sdkRequest.onActivityResult(ctx, requestCode, resultCode, data);
	}

	public void onNewIntent(Activity ctx, Intent intent) {
		if (instance == null) {
			throw new IllegalStateException("please init instance frist ");
		}
		if (sdkRequest == null) {
			return;
		}
		sdkRequest.onNewIntent(ctx, intent);
	}

	public void onPause(Activity ctx) {
		if (sdkRequest == null) {
			Log.d("PlatformLog", "onPause----" + " After sdkDestroy ");
			// With no request left, for example after sdkDestroy, the instance is dropped too, so
			// the next getInstance builds a fresh plain manager.
			instance = null;
			return;
		}
		sdkRequest.onPause(ctx);
	}

	public void onResume(Activity ctx) {
		if (instance == null) {
			Log.d("PlatformLog", "instance == null");
			return;
		}
		if (sdkRequest == null) {
			return;
		}
		sdkRequest.onResume(ctx);
	}

	public void onStart(Activity ctx) {
		if (instance == null) {
			Log.d("PlatformLog", "instance == null");
			return;
		} else if (sdkRequest == null) {
			return;
		} else {
			sdkRequest.onStart(ctx);
		}
	}

	public void onStop(Activity ctx) {
		if (sdkRequest == null) {
			Log.d("PlatformLog", "onStop----" + " After sdkDestroy ");
			instance = null;
			return;
		}
		sdkRequest.onStop(ctx);
	}

	/**
	 * 销毁 SDK 请求对象
	 */
	public void sdkDestroy() {

		// This guard and those below check instance, not sdkRequest, so they must be called after
		// sdkInit and before sdkDestroy, or sdkRequest is null when dereferenced.
		if (instance == null) {
			throw new IllegalStateException("please init instance frist ");
		}
		sdkRequest.destroy();
		sdkRequest = null;
	}

	/**
	 * 退出
	 */
	public void sdkExit() {

		if (instance == null) {
			throw new IllegalStateException("please init instance frist ");
		}

		sdkRequest.exit();
	}

	/**
	 * 发起登录
	 */
	public void sdkLogin() {

		if (instance == null) {
			throw new IllegalStateException("please init instance frist ");
		}

		sdkRequest.login();
	}

	/**
	 * 登出
	 */

	public void sdkLogout() {

		if (instance == null) {
			throw new IllegalStateException("please init instance frist ");
		}

		sdkRequest.logout();
	}

	/**
	 * 支付接口
	 */
	public void sdkPay(SDKPaymentInfo paymentInfo) {

		if (instance == null) {
			throw new IllegalStateException("please init instance frist ");
		}

		sdkRequest.pay(paymentInfo);

	}
	/**
	 * 游戏角色上报接口
	 */

	public void sdkRoleInfo(GameRoleInfo gameRoleInfo) {
		if (instance == null) {
			throw new IllegalStateException("please init instance frist ");
		}
		sdkRequest.reportRoleInfo(gameRoleInfo);
	}
	/**
	 * 重置当前上下文
	 */
	public void setcurrentmCtx(Activity ctx){
		if (instance == null) {
			throw new IllegalStateException("please init instance frist ");
		}
		sdkRequest.setCurrentContext(ctx);
	}
	/**
	 * 显示用户中心
	 */

	public void showUserCenter() {
		if (instance == null) {
			throw new IllegalStateException("please init instance frist ");
		}
		sdkRequest.showUserCenter();
	}

}
