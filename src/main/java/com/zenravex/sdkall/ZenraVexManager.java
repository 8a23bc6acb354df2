/*
 * Subclass of the shared manager that installs a DownjoyRequest, built on the inherited context,
 * as its request.
 */
package com.zenravex.sdkall;

import com.zenravex.sdkall.dl.downjoy.DownjoyRequest;
import com.zenravex.sdkall.frame.IXXwanSdkAllManager;

public class ZenraVexManager extends IXXwanSdkAllManager {

	public ZenraVexManager() {
		sdkRequest = new DownjoyRequest(mCtx);
	}
}
