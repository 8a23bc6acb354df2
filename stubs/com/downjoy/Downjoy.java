/*
 * Stand-in for the Downjoy channel SDK (com.downjoy), a sign-in and billing service, compiled into
 * the app as the real SDK jar would be; only the members that dl/downjoy/ calls. Its login issues
 * tokens that the SDK server stand-in checks; its billing answers unpaid unless a test has set it
 * to pay. Everything else is logged under the tag "Downjoy".
 */
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;

import com.zenravex.sdkserver.SdkServer;

public class Downjoy {
	private static final String TAG = "Downjoy";
	private static Downjoy instance;
	private static boolean paying;

	private final String appKey;
	private LogoutListener logoutListener;
	private boolean logined;

	private Downjoy(String appKey) {
		this.appKey = appKey;
	}

	/** Keeps one instance; init completes on the main thread after this returns. */
	public static Downjoy getInstance(Context ctx, String merchantId, String appId, String serverSeqNum,
			String appKey, final InitListener listener) {
		if (instance == null) {
			instance = new Downjoy(appKey);
		}
		Log.d(TAG, "init merchantId=" + merchantId + " appId=" + appId + " serverSeqNum=" + serverSeqNum);
		new Handler(Looper.getMainLooper()).post(listener::onInitComplete);
		return instance;
	}

	/** Billing: payments answer unpaid until a test's own call sets this. */
	public static void setPaying(boolean paying) {
		Downjoy.paying = paying;
	}

	public void openLoginDialog(Activity activity, final CallbackListener listener) {
		final EditText name = new EditText(activity);
		name.setHint("用户名");
		new AlertDialog.Builder(activity).setTitle("当乐登录").setView(name)
				.setPositiveButton("登录", (dialog, which) -> {
					String userName = name.getText().toString().trim();
					if (userName.isEmpty()) {
						listener.callback(2001, new LoginInfo(null, null));
						return;
					}
					String umid = String.valueOf(userName.hashCode() & 0x7fffffff);
					logined = true;
					listener.callback(2000, new LoginInfo(umid, SdkServer.token(appKey, umid, userName)));
				})
				.setNegativeButton("取消", (dialog, which) ->
						listener.callback(2002, new LoginInfo(null, null)))
				.show();
	}

	public void openPaymentDialog(Activity activity, int money, String productName, String productDesc,
			String attach, String serverName, String roleName, CallbackListener listener) {
		Log.d(TAG, "pay " + money + " " + productName + " (" + productDesc + ") attach=" + attach
				+ " server=" + serverName + " role=" + roleName);
		if (paying) {
			listener.callback(2000, "attach=" + attach + "&money=" + money);
		} else {
			listener.callback(2001, "unpaid");
		}
	}

	public void openExitDialog(Activity activity, final CallbackListener listener) {
		new AlertDialog.Builder(activity).setTitle("退出游戏")
				.setPositiveButton("退出", (dialog, which) -> listener.callback(2000, "exit"))
				.setNegativeButton("取消", (dialog, which) -> listener.callback(2002, "cancel"))
				.show();
	}

	public void openMemberCenterDialog(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("当乐用户中心")
				.setPositiveButton("注销", (dialog, which) -> {
					if (logined) {
						logined = false;
						logoutListener.onLogoutSuccess();
					} else {
						logoutListener.onLogoutError("not logged in");
					}
				})
				.show();
	}

	public void setLogoutListener(LogoutListener listener) {
		logoutListener = listener;
	}

	public void showDownjoyIconAfterLogined(boolean show) {
		Log.d(TAG, "icon " + (show ? "shown" : "hidden"));
	}

	public void setInitLocation(int location) {
		Log.d(TAG, "icon location " + location);
	}

	public void resume(Activity activity) {
		Log.d(TAG, "resume " + activity.getClass().getName());
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void destroy() {
		Log.d(TAG, "destroy");
		instance = null;
	}
}
