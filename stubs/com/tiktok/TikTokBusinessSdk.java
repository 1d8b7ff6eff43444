/*
 * Stand-in for the TikTok Business SDK, which no registry here serves: it sends nothing anywhere.
 * It keeps what init configured and each event tracked after initializeSdk and startTrack, and logs it.
 */
package com.tiktok;

import android.content.Context;
import android.util.Log;

import com.tiktok.appevents.base.EventName;
import com.tiktok.appevents.base.TTBaseEvent;

import java.util.ArrayList;
import java.util.List;

public class TikTokBusinessSdk {

	private static final String TAG = "TikTokBusinessSdk";

	private static TTConfig sConfig;
	private static boolean sStarted;
	private static final List<TTBaseEvent> sEvents = new ArrayList<>();

	public enum LogLevel {
		DEBUG
	}

	public static class TTConfig {
		private String appId;
		private String ttAppId;
		private boolean debugMode;
		private LogLevel logLevel;

		public TTConfig(Context context) {
		}

		public TTConfig setAppId(String appId) {
			this.appId = appId;
			return this;
		}

		public TTConfig setTTAppId(String ttAppId) {
			this.ttAppId = ttAppId;
			return this;
		}

		public TTConfig openDebugMode() {
			debugMode = true;
			return this;
		}

		public TTConfig setLogLevel(LogLevel logLevel) {
			this.logLevel = logLevel;
			return this;
		}

		public String getAppId() {
			return appId;
		}

		public String getTTAppId() {
			return ttAppId;
		}

		public boolean isDebugMode() {
			return debugMode;
		}

		public LogLevel getLogLevel() {
			return logLevel;
		}
	}

	/**
	 * Starts a new session with this configuration: the events tracked before are dropped.
	 */
	public static void initializeSdk(TTConfig config) {
		sConfig = config;
		sStarted = false;
		sEvents.clear();
		Log.d(TAG, "initializeSdk appId:" + config.appId + " ttAppId:" + config.ttAppId + " debug:" + config.debugMode);
	}

	public static void startTrack() {
		sStarted = sConfig != null;
		Log.d(TAG, "startTrack:" + sStarted);
	}

	public static void trackTTEvent(EventName eventName) {
		trackTTEvent(eventName, null);
	}

	public static void trackTTEvent(EventName eventName, String eventId) {
		trackTTEvent(TTBaseEvent.newBuilder(eventName.toString(), eventId).build());
	}

	public static void trackTTEvent(TTBaseEvent event) {
		if (!sStarted) {
			Log.w(TAG, "not started, dropped: " + event);
			return;
		}
		sEvents.add(event);
		Log.d(TAG, "track: " + event);
	}

	public static TTConfig getConfig() {
		return sConfig;
	}

	/**
	 * @return the events tracked since initializeSdk, oldest first
	 */
	public static List<TTBaseEvent> getTrackedEvents() {
		return sEvents;
	}
}
