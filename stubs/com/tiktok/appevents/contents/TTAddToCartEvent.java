/*
 * Stand-in for the TikTok Business SDK (see com.tiktok.TikTokBusinessSdk): the AddToCart event.
 */
package com.tiktok.appevents.contents;

public class TTAddToCartEvent {

	public static TTContentsEvent.Builder newBuilder() {
		return new TTContentsEvent.Builder("AddToCart");
	}
}
