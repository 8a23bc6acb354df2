/*
 * Relays logout results from the listener that InitCallback registers to the adapter's callback,
 * passing errors on with code -1.
 */
package com.zenravex.sdkall.dl.downjoy;

import com.downjoy.LogoutListener;

class LogoutCallback implements LogoutListener{
	final InitCallback parent;
	LogoutCallback(InitCallback parent){
		this.parent=parent;
	}

	@Override
	public void onLogoutError(String data) {
		parent.adapter.getCallback().onLogoutFail(data, -1);
	}

	@Override
	public void onLogoutSuccess() {
		parent.adapter.getCallback().onLogoutSuccess();
	}

}
