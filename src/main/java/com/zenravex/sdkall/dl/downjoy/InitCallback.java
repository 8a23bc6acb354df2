package com.zenravex.sdkall.dl.downjoy;

import com.downjoy.InitListener;
import com.zenravex.sdkall.frame.util.SdkLogger;

class InitCallback implements InitListener{
	final DownjoyRequest adapter;
	InitCallback(DownjoyRequest adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onInitComplete() {
		// Success is reported before initialized is set. A login requested from inside that
		// callback is therefore still refused.
		adapter.getCallback().onInitSuccess();
		adapter.initialized = true;
		SdkLogger.log("DcnSdkrequest 启动当乐登录----------->");
		// The logout listener can only be attached once the Downjoy instance has finished init.
		adapter.downjoy.setLogoutListener(new LogoutCallback(this));
	}
	
	

}
