/*
 * Writes debug lines to the Android log under a fixed or a given tag, asking SdkConfig on every
 * call so logging can be switched while running.
 */
package com.zenravex.sdkall.frame.util;

import android.util.Log;

import com.zenravex.sdkall.frame.config.SdkConfig;

/**
 * 日志：只在 SdkConfig 打开日志时输出
 */
public class SdkLogger {
	private static final String TAG = "ZenraVexSDKALL";

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (SdkConfig.getInstance().isLogEnabled()) {
			Log.d(tag, msg);
		}
	}
}
