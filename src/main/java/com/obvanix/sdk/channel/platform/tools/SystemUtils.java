/*
 * Decides from ActivityManager's running processes whether the app is in front; the tiktok tests
 * mark its process background to hold back online minutes.
 */
package com.obvanix.sdk.channel.platform.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

	/**
	 * @return true while the app's own process is the foreground one
	 */
	public static boolean isAppOnForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		// A null process list counts as background.
		if (processes == null) {
			return false;
		}
		String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// Only a process named exactly as the package is checked; none matching also gives
			// false.
			if (process.processName.equals(packageName)) {
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}
}
