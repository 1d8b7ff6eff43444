/*
 * Writes debug, info and error messages under the one fixed tag PlatformLog; the Throwable
 * overload also logs the stack trace.
 */
package com.obvanix.sdk.channel.platform.tools;

import android.util.Log;

/**
 * The platform's log, onto android.util.Log.
 */
public class PlatformLog {

	private static final String TAG = "PlatformLog";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(Throwable e) {
		Log.e(TAG, e.toString(), e);
	}
}
