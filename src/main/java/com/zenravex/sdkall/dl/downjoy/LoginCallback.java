/*
 * Handles the Downjoy login dialog result. Status 2000 turns umid and token into a UserInfo and
 * asks the adapter to verify it through TokenCallback. Statuses 2001 and 2002 report failure or
 * cancel with code -26, and other statuses or a null info are ignored.
 */
package com.zenravex.sdkall.dl.downjoy;

import com.downjoy.CallbackListener;
import com.downjoy.LoginInfo;
import com.zenravex.sdkall.frame.eneity.UserInfo;

class LoginCallback implements CallbackListener {
	final DownjoyRequest adapter;
	LoginCallback(DownjoyRequest adapter) {
		this.adapter=adapter;
	}
	public void handleLogin(int status,LoginInfo info) {
		if(status==2000 && info!=null){
			String umid = info.getUmid();
			String token = info.getToken();
			UserInfo userInfo=new UserInfo();
			userInfo.userId=umid;
			userInfo.token=token;
			userInfo.loginType="1";
			adapter.verifyToken(userInfo, new TokenCallback(this, umid));
		}else if(status==2001 && info!=null){
			adapter.getCallback().onLoginFail("登录失败", -26);
		}else if(status==2002 && info!=null){
			adapter.getCallback().onLoginFail("登录取消", -26);
		}
	}
	@Override
	public void callback(int type, Object result) {
		handleLogin(type, (LoginInfo) result);
	}
	
}
