/*
 * Stand-in for the TikTok Business SDK (see com.tiktok.TikTokBusinessSdk): the currencies of
 * contents events, by their ISO 4217 codes.
 */
package com.tiktok.appevents.contents;

public class TTContentsEventConstants {

	public enum Currency {
		AUD, BRL, CAD, CHF, CNY, EUR, GBP, HKD, IDR, INR, JPY, KRW, MXN, MYR, PHP, RUB, SGD, THB, TRY, TWD, USD, VND
	}
}
