/*
 * Holds process-wide SDK switches in one lazily made instance. SdkLogger checks isLogEnabled,
 * which starts true, before every line.
 */
package com.zenravex.sdkall.frame.config;

/**
 * SDK 全局设置
 */
public class SdkConfig {
	private static SdkConfig instance;
	private boolean logEnabled = true;
	private boolean debug;

	public static SdkConfig getInstance() {
		if (instance == null) {
			instance = new SdkConfig();
		}
		return instance;
	}

	public boolean isLogEnabled() {
		return logEnabled;
	}

	public void setLogEnabled(boolean logEnabled) {
		this.logEnabled = logEnabled;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}
}
