/*
 * Runs the tiktok plug-in through one typical session under Robolectric and prints what
 * TikTokBusinessSdk recorded instead of asserting anything. The config has debug mode 1, an event
 * table, level, remain and online lists and EUR; after init come a login, the game start, a
 * level-up, an order, two payment callbacks and a mapped game event.
 */
package com.obvanix.sdk.third.plugin.ThirdPluginImpl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obvanix.sdk.channel.platform.bean.ChannelGameInfo;
import com.obvanix.sdk.channel.platform.bean.GoodsItem;
import com.obvanix.sdk.channel.platform.core.PlatformConfig;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.TTBaseEvent;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the host's part, as the platform SDK loads the plug-in, and prints each event
 * that the TikTok stand-in received. Run it with mvn -q test -Dtest=TiktokExample
 */
@RunWith(RobolectricTestRunner.class)
public class TiktokExample {

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PlatformConfig config = new PlatformConfig(1, Map.of(
				"tiktokAppId", "7123456789",
				"tiktok_eventpoint", "{\"event\":{\"tutorial_done\":\"CompleteTutorial\"},"
						+ "\"level\":\"5,10\",\"remain\":\"1,7\",\"online\":\"5,15\"}",
				"tiktok_currency", "EUR"));
		tiktok plugin = new tiktok();
		// init reads the config before any event call, as in every test.
		plugin.init(activity, config);
		// The first login reports LOGIN and then REGISTRATION.
		plugin.onCallAnysis(1, null);
		plugin.gameStarted(activity, new ChannelGameInfo());
		// Level 5 is in the level list "5,10", so this reports ACHIEVE_LEVEL with event id 5.
		plugin.doSetExtData(activity, "{\"RoleLevel\":\"5\"}", "RoleLevelUp");
		GoodsItem gems = new GoodsItem("60 gems", 0.99);
		plugin.pay(activity, "order-1", gems);
		// The two callbacks give first_purchase and second_purchase, each followed by Purchase in
		// EUR.
		plugin.onCallAnysis(0, gems);
		plugin.onCallAnysis(0, new GoodsItem("300 gems", 4.99));
		// The event table maps tutorial_done to CompleteTutorial.
		plugin.onPrintAdGameEvent(activity, "tutorial_done", "");
		// Idling the main looper lets Robolectric run the online timers that fall due within 15
		// minutes while the app is in front.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));

		TikTokBusinessSdk.TTConfig ttConfig = TikTokBusinessSdk.getConfig();
		System.out.println("TikTok SDK appId=" + ttConfig.getAppId() + " ttAppId=" + ttConfig.getTTAppId()
				+ " debug=" + ttConfig.isDebugMode());
		for (TTBaseEvent event : TikTokBusinessSdk.getTrackedEvents()) {
			System.out.println("TikTok event: " + event);
		}
	}
}
