/*
 * Checks each behaviour of the tiktok plug-in against what TikTokBusinessSdk recorded, starting it
 * afresh before each test so the recorded list holds only that test's events. Online minutes are
 * driven by idling the Robolectric main looper, and remain days by backdating the stored
 * first-login time.
 */
package com.obvanix.sdk.third.plugin.ThirdPluginImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.obvanix.sdk.channel.platform.bean.ChannelGameInfo;
import com.obvanix.sdk.channel.platform.bean.GoodsItem;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.contents.TTContentsEventConstants.Currency;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * One test a job, with debug mode 1, an event table, listed levels, remain and online lists and EUR.
 */
public class TiktokTest extends TiktokTestBase {

	@Before
	public void setUp() {
		start(1, Map.of("tiktokAppId", "7000", "tiktok_currency", "EUR", "tiktok_eventpoint",
				"{\"event\":{\"tutorial_done\":\"CompleteTutorial\"},\"level\":\"3,5\",\"remain\":\"3,10\",\"online\":\"5,10\"}"));
	}

	@Test
	public void initConfiguresSdkWithDebugLogging() {
		TikTokBusinessSdk.TTConfig config = TikTokBusinessSdk.getConfig();
		// The SDK app id is the Activity's package name, while tiktokAppId becomes the TT app id.
		assertEquals(activity.getPackageName(), config.getAppId());
		assertEquals("7000", config.getTTAppId());
		assertTrue(config.isDebugMode());
		// Debug mode 1 opens the SDK's debug mode and sets DEBUG logging.
		assertEquals(TikTokBusinessSdk.LogLevel.DEBUG, config.getLogLevel());
	}

	@Test
	public void onlineMinutesArriveOnTimeOnlyWhileInFront() {
		// With online "5,10", nothing comes in the first 4 minutes, and online_minute_5 comes at
		// minute 5.
		assertEquals(List.of(), onlineAfter(4));
		assertEquals(List.of("online_minute_5"), onlineAfter(1));
		ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
				activity.getPackageName(), android.os.Process.myPid(), null);
		background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		// The app's own process is now listed as background, so isAppOnForeground gives false and
		// no further online minute is reported in the next 10 minutes.
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(background));
		assertEquals(List.of("online_minute_5"), onlineAfter(10));
	}

	@Test
	public void gameStartedReportsStartgameAndRemainDayOnce() {
		// Backdating the first login by one day makes this day two, so the first start reports
		// remain_2 and a second start that day reports only startgame.
		setFirstLoginDaysAgo(1);
		plugin.gameStarted(activity, new ChannelGameInfo());
		plugin.gameStarted(activity, new ChannelGameInfo());
		assertEquals(List.of("startgame", "remain_2", "startgame"), names());
	}

	@Test
	public void remainListCountsFromDayTwoByStep() {
		// remain "3,10" steps by 3 from day 2 up to day 10: 2, 5, 8.
		assertEquals(List.of("2", "5", "8"), remainDays(10));
	}

	@Test
	public void loginReportsRegistrationOnlyTheFirstTime() {
		// Only the first login adds REGISTRATION after LOGIN.
		plugin.onCallAnysis(1, null);
		plugin.onCallAnysis(1, null);
		assertEquals(List.of("LOGIN", "REGISTRATION", "LOGIN"), names());
	}

	@Test
	public void paymentCallbackCountsFirstToFifthPurchase() {
		// A zero price and data that is not a GoodsItem are ignored and do not count as purchases.
		plugin.onCallAnysis(0, new GoodsItem("free", 0));
		plugin.onCallAnysis(0, "not goods");
		assertEquals(List.of(), names());
		// Prices 1 to 6: each of the first five gets its ordinal event before Purchase, and the
		// sixth gets Purchase alone.
		for (int i = 1; i <= 6; i++) {
			plugin.onCallAnysis(0, new GoodsItem("gems", i));
		}
		assertEquals(List.of("first_purchase", "Purchase", "second_purchase", "Purchase", "third_purchase", "Purchase",
				"fourth_purchase", "Purchase", "fifth_purchase", "Purchase", "Purchase"), names());
		// The value is the last price, 6 as a double, in the configured EUR.
		assertEquals(Map.of("currency", Currency.EUR, "value", 6.0), last().getProperties());
	}

	@Test
	public void gameEventsGoOutMappedAndPurchasesOnlyWithTheFlag() {
		// Without ad_usegamepayback_flag, purchase and purchasev2 game events report nothing; a
		// mapped id goes out under its table name, an unmapped one as it is.
		plugin.onPrintAdGameEvent(activity, "purchase", "9.99");
		plugin.onPrintAdGameEvent(activity, "purchasev2", "{\"price\":\"9.99\"}");
		plugin.onPrintAdGameEvent(activity, "tutorial_done", "");
		plugin.onPrintAdGameEvent(activity, "boss_killed", "");
		assertEquals(List.of("CompleteTutorial", "boss_killed"), names());
	}

	@Test
	public void payReportsAddToCart() {
		plugin.pay(activity, "order-1", new GoodsItem("60 gems", 0.99));
		// A null GoodsItem reports nothing.
		plugin.pay(activity, "order-2", null);
		assertEquals(List.of("AddToCart"), names());
		// The description is the goods name and the value is its price.
		assertEquals(Map.of("description", "60 gems", "currency", Currency.EUR, "value", 0.99), last().getProperties());
	}

	@Test
	public void roleLevelUpReportsListedLevelsOnly() {
		// RoleLevel is trimmed, so " 3 " matches 3, and a handled level-up returns null.
		assertNull(plugin.doSetExtData(activity, "{\"RoleLevel\":\" 3 \"}", "RoleLevelUp"));
		// 4 is not in the level list "3,5", so it is not reported.
		plugin.doSetExtData(activity, "{\"RoleLevel\":\"4\"}", "RoleLevelUp");
		plugin.doSetExtData(activity, "{\"RoleLevel\":\"5\"}", "RoleLevelUp");
		assertEquals(List.of("ACHIEVE_LEVEL", "ACHIEVE_LEVEL"), names());
		// The level goes out as the event id.
		assertEquals("5", last().getEventId());
		// Data that is not JSON returns an empty string.
		assertEquals("", plugin.doSetExtData(activity, "level 6", "RoleLevelUp"));
	}
}
