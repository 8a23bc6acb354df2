package com.zenravex.snxy.downjoy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
