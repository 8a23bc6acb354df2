/*
 * Maps the Downjoy payment result: status 2000 reports success with the returned string, 2001
 * reports failure with code -36, and other statuses are ignored.
 */
package com.zenravex.sdkall.dl.downjoy;

import com.downjoy.CallbackListener;

class PayCallback implements CallbackListener {
	final DownjoyRequest adapter;

	PayCallback(DownjoyRequest adapter) {
		this.adapter = adapter;
	}

	public void handlePayResult(int status, String payPara) {
		if (status == 2000) {
			adapter.getCallback().onPaySuccess(payPara);
		}else if (status == 2001) {
			adapter.getCallback().onPayFail("支付失败", -36);
		}
	}

	@Override
	public void callback(int type, Object result) {
		handlePayResult(type,(String) result);
	}
}
