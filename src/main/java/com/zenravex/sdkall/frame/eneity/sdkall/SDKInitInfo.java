/*
 * Carries the context for sdkInit; the tests leave it unset to check the no-context path.
 */
package com.zenravex.sdkall.frame.eneity.sdkall;

import android.content.Context;

public class SDKInitInfo {
	private Context mCtx;

	public Context getmCtx() {
		return mCtx;
	}

	public void setmCtx(Context mCtx) {
		this.mCtx = mCtx;
	}
}
