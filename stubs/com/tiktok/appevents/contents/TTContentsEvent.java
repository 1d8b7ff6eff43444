/*
 * Stand-in for the TikTok Business SDK (see com.tiktok.TikTokBusinessSdk): an event about goods,
 * with their description, currency and value as its properties.
 */
package com.tiktok.appevents.contents;

import com.tiktok.appevents.base.TTBaseEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class TTContentsEvent extends TTBaseEvent {

	TTContentsEvent(String eventName, Map<String, Object> properties) {
		super(eventName, null, properties);
	}

	public static class Builder {
		private final String eventName;
		private final Map<String, Object> properties = new LinkedHashMap<>();

		Builder(String eventName) {
			this.eventName = eventName;
		}

		public Builder setDescription(String description) {
			properties.put("description", description);
			return this;
		}

		public Builder setCurrency(TTContentsEventConstants.Currency currency) {
			properties.put("currency", currency);
			return this;
		}

		public Builder setValue(double value) {
			properties.put("value", value);
			return this;
		}

		public TTContentsEvent build() {
			return new TTContentsEvent(eventName, properties);
		}
	}
}
