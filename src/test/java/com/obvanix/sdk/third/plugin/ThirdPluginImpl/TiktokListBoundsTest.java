/*
 * Starts the plug-in within the single test and checks that both lists fall back to their defaults
 * and that pay falls back to USD.
 */
package com.obvanix.sdk.third.plugin.ThirdPluginImpl;

import static org.junit.Assert.assertEquals;

import com.obvanix.sdk.channel.platform.bean.GoodsItem;
import com.tiktok.appevents.contents.TTContentsEventConstants.Currency;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * A remain end below its step, no online list and no currency.
 */
public class TiktokListBoundsTest extends TiktokTestBase {

	@Test
	public void listsFallBackToTheirDefaultsAndCurrencyToUsd() {
		// remain "5,3" has its end 3 below its step 5.
		start(0, Map.of("tiktok_eventpoint", "{\"event\":{},\"remain\":\"5,3\"}"));
		assertEquals(List.of("2", "3", "7", "14", "30"), remainDays(31));
		assertEquals(List.of("online_minute_5", "online_minute_180"), onlineAfter(180));
		plugin.pay(activity, "order-1", new GoodsItem("gems", 2));
		// With no tiktok_currency param, AddToCart carries Currency.USD.
		assertEquals(Currency.USD, last().getProperties().get("currency"));
	}
}
