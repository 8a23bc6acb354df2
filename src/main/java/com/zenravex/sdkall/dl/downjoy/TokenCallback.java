/*
 * Finishes login once the server has checked the token. A response carrying user info becomes a
 * CallbackInfo built from the server's user name and the umid kept from LoginCallback. Success is
 * then reported, and the Downjoy floating icon is shown and given its initial location. A null
 * response, missing user info or onTokenFail reports login failure with code -26.
 */
package com.zenravex.sdkall.dl.downjoy;

import com.zenravex.sdkall.frame.util.SdkLogger;
import com.zenravex.sdkall.frame.eneity.TokenResponse;
import com.zenravex.sdkall.frame.eneity.sdkall.CallbackInfo;
import com.zenravex.sdkall.frame.listener.TokenListener;

class TokenCallback implements TokenListener {
	final LoginCallback parent;
	final String userId;
	
	TokenCallback(LoginCallback parent, String uid) {
		this.parent=parent;
		this.userId=uid;
	}
	@Override
	public void onTokenFail() {
		parent.adapter.getCallback().onLoginFail("Server Token fail", -26);
	}

	@Override
	public void onTokenResult(Object result, int status) {
		TokenResponse response = (TokenResponse) result;
		if (response != null && response.userInfo != null) {
			SdkLogger.log("Token 验证成功 username="+response.userInfo.userName);
			
	        CallbackInfo info=new CallbackInfo();
	        info.userName=response.userInfo.userName;
	        info.userId=userId;
	        info.desc="登录成功";
	        parent.adapter.getCallback().onLoginSuccess(info);
			
			parent.adapter.downjoy.showDownjoyIconAfterLogined(true);
			parent.adapter.downjoy.setInitLocation(4);//初始化游戏角标位置
		} else {
			SdkLogger.log("Server Token fail");
			parent.adapter.getCallback().onLoginFail("Server Token fail", -26);
		}
	}

}
