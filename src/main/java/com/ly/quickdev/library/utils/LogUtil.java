/*
 * Passes info and error messages, with their tag, straight to Android's Log.
 */
package com.ly.quickdev.library.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
