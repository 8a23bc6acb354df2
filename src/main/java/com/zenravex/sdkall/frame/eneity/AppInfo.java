/*
 * Carries the app id and key that getAppInfo reads from manifest meta-data.
 */
package com.zenravex.sdkall.frame.eneity;

public class AppInfo {
	public String appId;
	public String appKey;
}
