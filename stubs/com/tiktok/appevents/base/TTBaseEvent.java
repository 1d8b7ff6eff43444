/*
 * Stand-in for the TikTok Business SDK (see com.tiktok.TikTokBusinessSdk): an event, with its
 * name, its event id and its properties.
 */
package com.tiktok.appevents.base;

import java.util.Collections;
import java.util.Map;

public class TTBaseEvent {

	private final String eventName;
	private final String eventId;
	private final Map<String, Object> properties;

	protected TTBaseEvent(String eventName, String eventId, Map<String, Object> properties) {
		this.eventName = eventName;
		this.eventId = eventId;
		this.properties = Collections.unmodifiableMap(properties);
	}

	public static Builder newBuilder(String eventName) {
		return new Builder(eventName, null);
	}

	public static Builder newBuilder(String eventName, String eventId) {
		return new Builder(eventName, eventId);
	}

	public String getEventName() {
		return eventName;
	}

	public String getEventId() {
		return eventId;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}

	@Override
	public String toString() {
		return eventName + (eventId == null ? "" : " eventId=" + eventId) + (properties.isEmpty() ? "" : " " + properties);
	}

	public static class Builder {
		private final String eventName;
		private final String eventId;

		Builder(String eventName, String eventId) {
			this.eventName = eventName;
			this.eventId = eventId;
		}

		/**
		 * Here build always gives an empty property map, unlike the TikTok SDK's
		 * TTBaseEvent.Builder, whose addProperty values are carried into the event.
		 */
		public TTBaseEvent build() {
			return new TTBaseEvent(eventName, eventId, Collections.emptyMap());
		}
	}
}
