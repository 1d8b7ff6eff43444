package com.obvanix.sdk.channel.platform.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

	/**
	 * The platform's properties in the app's SharedPreferences. Each value keeps its type:
	 * Longs as longs, anything else as a String.
	 */
	public static class PlatformPropertySP {

		private static final String NAME = "platform_property";

		private static SharedPreferences sp(Context context) {
			return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		}

		public static boolean HasKeyFormSP(Context context, String key) {
			return sp(context).contains(key);
		}

		/**
		 * @param defaultValue its type says which type is read: a Long reads a long, else a String
		 */
		public static Object GetValueFormSP(Context context, String key, Object defaultValue) {
			if (defaultValue instanceof Long) {
				return sp(context).getLong(key, (Long) defaultValue);
			}
			return sp(context).getString(key, (String) defaultValue);
		}

		public static void SetValueFormSP(Context context, String key, Object value) {
			SharedPreferences.Editor editor = sp(context).edit();
			if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else {
				editor.putString(key, String.valueOf(value));
			}
			editor.apply();
		}
	}
}
