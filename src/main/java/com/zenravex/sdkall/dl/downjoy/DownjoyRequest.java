/*
 * Adapter that drives the Downjoy SDK for the shared manager. init creates the Downjoy instance
 * from the manifest channel id and the app id and key, and InitCallback later sets initialized.
 * login opens the Downjoy dialog only after that and only while no user is logged in. Login, pay
 * and exit results return through small callback classes that report to the base class's callback.
 * downjoy is the shared handle: pause, resume and logout skip it when it is null, and destroy
 * releases and clears it.
 */
package com.zenravex.sdkall.dl.downjoy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.downjoy.Downjoy;
import com.zenravex.sdkall.frame.SdkRequestBase;
import com.zenravex.sdkall.frame.config.SdkConfig;
import com.zenravex.sdkall.frame.util.SdkLogger;
import com.zenravex.sdkall.frame.eneity.PaymentOrder;
import com.zenravex.sdkall.frame.eneity.sdkall.SDKPaymentInfo;
import com.zenravex.sdkall.frame.listener.SdkCallback;

public class DownjoyRequest extends SdkRequestBase {
	private SdkCallback callback;
	boolean initialized;
	Downjoy downjoy;
	
	public DownjoyRequest(Context ctx) {
		super(ctx);
		SdkConfig.getInstance().setLogEnabled(false);
		SdkConfig.getInstance().setDebug(false);
	}
	
	/**
	 * Reads DL_CHANNEL_ID from the manifest meta-data. A missing key gives the text "null",
	 * because String.valueOf turns a null Object into that text. If there is no meta-data bundle
	 * or the lookup throws, the exception is printed and null is returned.
	 */
	private String getChannelId() {
		ApplicationInfo appInfo;
		String merchantId = null;
		try {
			PackageManager pm = mCtx.getPackageManager();
			appInfo = pm.getApplicationInfo(mCtx.getPackageName(),
					PackageManager.GET_META_DATA);
			// 渠道号
			merchantId = String.valueOf(appInfo.metaData.get("DL_CHANNEL_ID"));
			Log.v("ZenraVexSDKALL", "merchantId = " + merchantId);
		} catch (Exception e) {// 捕获异常
			e.printStackTrace();
		}
		return merchantId;
	}
	
	@Override
	public String getVersion() {
		SdkLogger.log("sdkversion", "4.2");
		return "4.2";
	}

	@Override
	public void onResume(Activity activity) {
		// Runs only when a user is logged in and the instance exists, so it does nothing before
		// init or after destroy.
		if (isLogined() && downjoy != null) {
			SdkLogger.log("showToolFloat");
			downjoy.resume((Activity) mCtx);			
		}
	}

	@Override
	public void pay(SDKPaymentInfo payInfo, PaymentOrder paymentOrder, SdkCallback sdkCallback) {
		// Joins the app id and the order id with a comma; for example, app id 100 and order A7
		// give "100,A7".
		String attach = getAppInfo().appId + ","+paymentOrder.orderId;
		SdkLogger.log("DcnSdkrequest 启动当乐充值----------->");
		downjoy.openPaymentDialog((Activity)mCtx, payInfo.getMoney(), paymentOrder.productName,
				paymentOrder.productDesc, attach, getGameRoleInfo().getServerName() , 
				payInfo.getRoleName(), new PayCallback(this));
	}



	@Override
	public void init(SdkCallback sdkCallback) {
		// Skipped once InitCallback has marked the adapter initialized; until then, each call
		// builds a new instance.
		if(!initialized){
			downjoy = Downjoy.getInstance(mCtx, getChannelId(), getAppInfo().appId, "1", getAppInfo().appKey, new InitCallback(this));
		}
	}
	
	@Override
	public int getType() {
		return 9;
	}



	@Override
	public void onPause(Activity activity) {
		if (isLogined() && downjoy != null) {
			SdkLogger.log("removeToolFloat");
			downjoy.pause();
		}
	}

	@Override
	public void login(SdkCallback sdkCallback) {
		callback=sdkCallback;
		// The dialog opens only after init has completed and while no user is logged in; otherwise
		// the call only stores the callback.
		if(!isLogined() && initialized){
			SdkLogger.log("DcnSdkrequest 启动当乐登录----------->");
			downjoy.openLoginDialog((Activity) mCtx,new LoginCallback(this));
		}

	}

	@Override
	public boolean isSupported() {
		return true;
	}



	

	




	@Override
	public void logout(SdkCallback sdkCallback) {
		if(downjoy != null){
			downjoy.showDownjoyIconAfterLogined(false);
		}
		// Success is reported at once without waiting on Downjoy; the only Downjoy step is hiding
		// the floating icon.
		sdkCallback.onLogoutSuccess();
	}
	
	
	


	@Override
	public void destroy() {
		if(downjoy != null){
			downjoy.showDownjoyIconAfterLogined(false);
		}
		if(downjoy != null){
			SdkLogger.log("DL  sdkDestroy`");
			downjoy.destroy();
			// Clearing the handle makes later onResume, onPause and logout calls skip Downjoy.
			downjoy = null;
		}
		super.destroy();
	}

	@Override
	public void exit(SdkCallback sdkCallback) {
		// Needs init to have run, because downjoy is null before init and after destroy; the same
		// holds for showMemberCenter.
		downjoy.openExitDialog((Activity)mCtx, new ExitCallback(this));
	}

	@Override
	public void showMemberCenter() {
		downjoy.openMemberCenterDialog((Activity)mCtx);
	}

}
