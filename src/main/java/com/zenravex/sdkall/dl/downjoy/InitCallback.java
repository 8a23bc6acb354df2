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
		// initialized is set before success is reported, so a login requested from inside that
		// callback opens the dialog.
		adapter.initialized = true;
		adapter.getCallback().onInitSuccess();
		SdkLogger.log("DcnSdkrequest 启动当乐登录----------->");
		// The logout listener can only be attached once the Downjoy instance has finished init.
		adapter.downjoy.setLogoutListener(new LogoutCallback(this));
	}
	
	

}
