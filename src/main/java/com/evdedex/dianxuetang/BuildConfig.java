package com.evdedex.dianxuetang;

/**
 * Build settings; the Maven build keeps them here.
 */
public final class BuildConfig {
    public static final String FLAVOR = "release";
}
