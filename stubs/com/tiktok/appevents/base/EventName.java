/*
 * Stand-in for the TikTok Business SDK (see com.tiktok.TikTokBusinessSdk): its standard event names.
 */
package com.tiktok.appevents.base;

public enum EventName {
	ACHIEVE_LEVEL, LOGIN, REGISTRATION
}
