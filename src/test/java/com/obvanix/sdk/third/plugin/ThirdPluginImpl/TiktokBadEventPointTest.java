package com.obvanix.sdk.third.plugin.ThirdPluginImpl;

import static org.junit.Assert.assertEquals;

import com.obvanix.sdk.channel.platform.bean.GoodsItem;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.contents.TTContentsEventConstants.Currency;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * A tiktok_eventpoint that does not parse: init stops there, after starting the SDK.
 */
public class TiktokBadEventPointTest extends TiktokTestBase {

	@Test
	public void initStopsBeforeOnlineTimersAndCurrency() {
		start(1, Map.of("tiktokAppId", "7000", "tiktok_currency", "EUR", "tiktok_eventpoint", "{\"event\":"));
		assertEquals("7000", TikTokBusinessSdk.getConfig().getTTAppId());
		assertEquals(List.of(), onlineAfter(180));
		plugin.pay(activity, "order-1", new GoodsItem("gems", 2));
		assertEquals(List.of("AddToCart"), names());
		assertEquals(Currency.USD, last().getProperties().get("currency"));
	}
}
