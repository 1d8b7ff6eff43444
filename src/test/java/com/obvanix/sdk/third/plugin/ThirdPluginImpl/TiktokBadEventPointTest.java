package com.obvanix.sdk.third.plugin.ThirdPluginImpl;

import static org.junit.Assert.assertEquals;

import com.obvanix.sdk.channel.platform.bean.GoodsItem;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.contents.TTContentsEventConstants.Currency;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * A tiktok_eventpoint that does not parse: init still reads the currency and starts the online
 * timers of the lists that it parsed, here none.
 */
public class TiktokBadEventPointTest extends TiktokTestBase {

	@Test
	public void initGoesOnToTheCurrency() {
		start(1, Map.of("tiktokAppId", "7000", "tiktok_currency", "EUR", "tiktok_eventpoint", "{\"event\":"));
		assertEquals("7000", TikTokBusinessSdk.getConfig().getTTAppId());
		assertEquals(List.of(), onlineAfter(180));
		plugin.pay(activity, "order-1", new GoodsItem("gems", 2));
		assertEquals(List.of("AddToCart"), names());
		assertEquals(Currency.EUR, last().getProperties().get("currency"));
	}
}
