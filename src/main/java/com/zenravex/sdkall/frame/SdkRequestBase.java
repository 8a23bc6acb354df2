/*
 * Connects one channel SDK to the game. A subclass runs the channel's own init, login, logout,
 * exit, pay and member center, and reports each outcome to the single SdkCallback from
 * getCallback. That callback tracks the login state, logs failures and forwards a code to the
 * game's OnSDKListener, 0 on success. The SdkRequest entry points call those abstract methods with
 * that callback, except pay, which first asks the server for an order on a background thread.
 * init(SDKInitInfo, OnSDKListener) must come first, because every callback method forwards to the
 * listener it stores.
 */
package com.zenravex.sdkall.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.zenravex.sdkall.frame.eneity.AppInfo;
import com.zenravex.sdkall.frame.eneity.PaymentOrder;
import com.zenravex.sdkall.frame.eneity.TokenResponse;
import com.zenravex.sdkall.frame.eneity.UserInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.CallbackInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.GameRoleInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKInitInfo;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;
import com.zenravex.sdkall.frame.listener.OnSDKListener;
import com.zenravex.sdkall.frame.listener.SdkCallback;
import com.zenravex.sdkall.frame.listener.TokenListener;
import com.zenravex.sdkall.frame.request.SdkRequest;
import com.zenravex.sdkall.frame.util.SdkLogger;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * 渠道请求的基类：渠道只做自己的登录、支付等，结果经 getCallback() 转给游戏的 OnSDKListener，
 * token 验证和下单走 SDK 服务器（meta-data ZENRAVEX_SERVER_URL）。
 */
public abstract class SdkRequestBase implements SdkRequest {

	/**
	 * Replaced by setCurrentContext; getMetaData reads the package through whichever context is
	 * current.
	 */
	protected Context mCtx;
	/**
	 * Null until init(SDKInitInfo, OnSDKListener) stores it.
	 */
	private OnSDKListener sdkListener;
	private GameRoleInfo gameRoleInfo;
	/**
	 * True after a login success and cleared by a logout success or destroy; a failed login leaves
	 * it unchanged.
	 */
	private boolean logined;
	/**
	 * Background threads in verifyToken and pay post their results through this, so listeners and
	 * the channel's pay run on the main thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final SdkCallback callback = new SdkCallback() {

		@Override
		public void onInitSuccess() {
			sdkListener.onInit(0);
		}

		@Override
		public void onLoginSuccess(CallbackInfo info) {
			logined = true;
			sdkListener.onLogin(info, 0);
		}

		@Override
		public void onLoginFail(String msg, int code) {
			SdkLogger.log("login fail: " + msg);
			// The failure message goes to the game in place of a CallbackInfo.
			sdkListener.onLogin(msg, code);
		}

		@Override
		public void onLogoutSuccess() {
			logined = false;
			sdkListener.onLogout(0);
		}

		@Override
		public void onLogoutFail(String msg, int code) {
			SdkLogger.log("logout fail: " + msg);
			sdkListener.onLogout(code);
		}

		@Override
		public void onPaySuccess(String payPara) {
			// payPara is only logged; the game gets just 0.
			SdkLogger.log("pay success: " + payPara);
			sdkListener.onPay(0);
		}

		@Override
		public void onPayFail(String msg, int code) {
			SdkLogger.log("pay fail: " + msg);
			sdkListener.onPay(code);
		}

		@Override
		public void onExitSuccess() {
			sdkListener.onExit(0);
		}
	};

	public SdkRequestBase(Context ctx) {
		mCtx = ctx;
	}

	public abstract String getVersion();

	public abstract int getType();

	public abstract boolean isSupported();

	public abstract void init(SdkCallback sdkCallback);

	public abstract void login(SdkCallback sdkCallback);

	public abstract void logout(SdkCallback sdkCallback);

	public abstract void exit(SdkCallback sdkCallback);

	public abstract void pay(SDKPaymentInfo payInfo, PaymentOrder paymentOrder, SdkCallback sdkCallback);

	public abstract void showMemberCenter();

	public SdkCallback getCallback() {
		return callback;
	}

	public boolean isLogined() {
		return logined;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}

	/**
	 * Reads the manifest again on every call and returns a new object.
	 */
	public AppInfo getAppInfo() {
		AppInfo appInfo = new AppInfo();
		appInfo.appId = getMetaData("ZENRAVEX_APP_ID");
		appInfo.appKey = getMetaData("ZENRAVEX_APP_KEY");
		return appInfo;
	}

	private String getMetaData(String name) {
		try {
			ApplicationInfo appInfo = mCtx.getPackageManager().getApplicationInfo(
					mCtx.getPackageName(), PackageManager.GET_META_DATA);
			// String.valueOf also turns number-typed meta-data into text. Any exception, such as a
			// missing meta-data bundle, gives null.
			return String.valueOf(appInfo.metaData.get(name));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 向 SDK 服务器验证 token，结果在主线程交给 listener
	 */
	public void verifyToken(final UserInfo userInfo, final TokenListener listener) {
		new Thread(() -> {
			try {
				JSONObject answer = post("/token", "userId", userInfo.userId, "token", userInfo.token,
						"loginType", userInfo.loginType);
				// Only code 0 fills userInfo, with the caller's userId and the server's userName.
				// Any other code still reaches onTokenResult, while a network or JSON failure
				// calls onTokenFail instead.
				final int status = answer.getInt("code");
				final TokenResponse response = new TokenResponse();
				if (status == 0) {
					response.userInfo = new UserInfo();
					response.userInfo.userId = userInfo.userId;
					response.userInfo.userName = answer.getString("userName");
				}
				mainHandler.post(() -> listener.onTokenResult(response, status));
			} catch (Exception e) {
				SdkLogger.log("verifyToken: " + e);
				mainHandler.post(listener::onTokenFail);
			}
		}).start();
	}

	@Override
	public void init(SDKInitInfo initInfo, OnSDKListener sdkListener) {
		this.sdkListener = sdkListener;
		// The listener is stored before the channel init, so an onInitSuccess that fires at once
		// can already forward.
		init(getCallback());
	}

	@Override
	public void login() {
		login(getCallback());
	}

	@Override
	public void logout() {
		logout(getCallback());
	}

	@Override
	public void exit() {
		exit(getCallback());
	}

	/**
	 * SDK 服务器先下单，再由渠道支付
	 */
	@Override
	public void pay(final SDKPaymentInfo payInfo) {
		new Thread(() -> {
			try {
				JSONObject answer = post("/order", "cpOrderId", payInfo.getCpOrderId(),
						"money", String.valueOf(payInfo.getMoney()), "rate", String.valueOf(payInfo.getRate()), "gameGold", payInfo.getGameGold(),
						"productName", payInfo.getProductName(), "payType", String.valueOf(payInfo.getPayType()));
				final int code = answer.getInt("code");
				// A refused order never reaches the channel; the server's msg and code go to
				// onPayFail.
				if (code != 0) {
					mainHandler.post(() -> getCallback().onPayFail(answer.optString("msg"), code));
					return;
				}
				final PaymentOrder order = new PaymentOrder();
				order.orderId = answer.getString("orderId");
				order.productName = answer.getString("productName");
				order.productDesc = answer.getString("productDesc");
				// The channel pays with the server's order id, product name and description, not
				// with the game's own strings.
				mainHandler.post(() -> pay(payInfo, order, getCallback()));
			} catch (Exception e) {
				// Any exception, from the connection or from a missing JSON field, fails the pay
				// with code -35.
				mainHandler.post(() -> getCallback().onPayFail("order fail: " + e, -35));
			}
		}).start();
	}

	/**
	 * POSTs the app id, the channel type and the name/value pairs as a form to the SDK server, and
	 * reads the JSON answer. A null value is left out.
	 */
	private JSONObject post(String path, String... params) throws Exception {
		// For post("/order", "cpOrderId", "A1", "gameGold", null) the body is
		// appId=<id>&type=<type>&cpOrderId=A1. Values are URL-encoded and names are not, and
		// params must come in name/value pairs.
		StringBuilder body = new StringBuilder("appId=" + URLEncoder.encode(getMetaData("ZENRAVEX_APP_ID"), "UTF-8")
				+ "&type=" + getType());
		for (int i = 0; i < params.length; i += 2) {
			if (params[i + 1] != null) {
				body.append('&').append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(getMetaData("ZENRAVEX_SERVER_URL") + path).openConnection();
		// Connect and read may each take up to 5000 ms before an exception goes to the caller's
		// failure path.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		// Turning on output makes HttpURLConnection send a POST.
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
			// The \\A delimiter makes next() return the whole answer as one token.
			return new JSONObject(in.useDelimiter("\\A").next());
		}
	}

	@Override
	public void reportRoleInfo(GameRoleInfo gameRoleInfo) {
		// Only the last reported role is kept.
		this.gameRoleInfo = gameRoleInfo;
	}

	@Override
	public void showUserCenter() {
		showMemberCenter();
	}

	@Override
	public void setCurrentContext(Activity ctx) {
		mCtx = ctx;
	}

	@Override
	public void destroy() {
		// Only the login flag is cleared; the listener, context and role stay.
		logined = false;
	}

	/**
	 * The lifecycle and intent hooks do nothing in this class; a subclass may override them.
	 */
	@Override
	public void onPause(Activity ctx) {
	}

	@Override
	public void onResume(Activity ctx) {
	}

	@Override
	public void onStart(Activity ctx) {
	}

	@Override
	public void onStop(Activity ctx) {
	}

	@Override
	public void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onNewIntent(Activity ctx, Intent intent) {
	}
}
