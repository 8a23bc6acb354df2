/*
 * Forwards the Downjoy exit dialog result: status 2000 reports exit success to the adapter's
 * callback, and any other status is ignored.
 */
package com.zenravex.sdkall.dl.downjoy;

import com.downjoy.CallbackListener;

class ExitCallback implements CallbackListener{
	final DownjoyRequest adapter;

	ExitCallback(DownjoyRequest adapter) {
		this.adapter = adapter;
	}

	public void handleExit(int status, String exitPara) {
		if (status == 2000) {
			adapter.getCallback().onExitSuccess();
		} 
	}

	@Override
	public void callback(int type, Object result) {
		handleExit(type, (String) result);
	}
	
}
