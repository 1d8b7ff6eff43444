/*
 * setUp starts the plug-in afresh before each test, so each one sees only its own events under
 * this config. The tests cover debug logging switched off, purchases counted from the game's
 * events, level-ups at every level and the fallback remain and online lists.
 */
package com.obvanix.sdk.third.plugin.ThirdPluginImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.obvanix.sdk.channel.platform.bean.GoodsItem;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.contents.TTContentsEventConstants.Currency;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Purchases from the game's own events (flag "1"), debug mode 0, every level, an unknown currency,
 * no remain list and an online end below its step.
 */
public class TiktokGamePayBackTest extends TiktokTestBase {

	@Before
	public void setUp() {
		// XYZ is not a Currency constant, so payments below go out in USD.
		start(0, Map.of("ad_usegamepayback_flag", "1", "tiktok_currency", "XYZ", "tiktok_eventpoint",
				"{\"event\":{},\"level\":\"unlimit\",\"online\":\"20,10\"}"));
	}

	@Test
	public void initWithoutDebugLogging() {
		assertFalse(TikTokBusinessSdk.getConfig().isDebugMode());
		assertNull(TikTokBusinessSdk.getConfig().getLogLevel());
	}

	@Test
	public void gamePurchaseEventsCountPaymentsInUsd() {
		// With the flag set, a payment callback reports nothing and does not count.
		plugin.onCallAnysis(0, new GoodsItem("gems", 5));
		// purchasev2 needs a JSON remark; "not json" is dropped without counting.
		plugin.onPrintAdGameEvent(activity, "purchasev2", "not json");
		assertEquals(List.of(), names());
		plugin.onPrintAdGameEvent(activity, "purchase", "12.5");
		// PurchaseV2 counts like purchasev2, and its price "3" becomes the value 3.0.
		plugin.onPrintAdGameEvent(activity, "PurchaseV2", "{\"price\":\"3\",\"itemId\":\"gems\"}");
		assertEquals(List.of("first_purchase", "Purchase", "second_purchase", "Purchase"), names());
		assertEquals(Map.of("currency", Currency.USD, "value", 3.0), last().getProperties());
	}

	@Test
	public void roleLevelUpReportsEveryLevel() {
		plugin.doSetExtData(activity, "{\"RoleLevel\":\"1\"}", "RoleLevelUp");
		plugin.doSetExtData(activity, "{\"RoleLevel\":\"77\"}", "RoleLevelUp");
		assertEquals(List.of("ACHIEVE_LEVEL", "ACHIEVE_LEVEL"), names());
	}

	@Test
	public void listsFallBackToTheirDefaults() {
		// With no remain list, the default days 2, 3, 7, 14 and 30 are reported.
		assertEquals(List.of("2", "3", "7", "14", "30"), remainDays(31));
		// online "20,10" has its end below its step, so within 180 minutes only minutes 5 and 180
		// are reported.
		assertEquals(List.of("online_minute_5", "online_minute_180"), onlineAfter(180));
	}
}
