/*
 * Stand-in for the TikTok Business SDK (see com.tiktok.TikTokBusinessSdk): the Purchase event.
 */
package com.tiktok.appevents.contents;

public class TTPurchaseEvent {

	public static TTContentsEvent.Builder newBuilder() {
		return new TTContentsEvent.Builder("Purchase");
	}
}
