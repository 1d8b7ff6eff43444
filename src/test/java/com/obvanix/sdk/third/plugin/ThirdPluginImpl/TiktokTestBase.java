package com.obvanix.sdk.third.plugin.ThirdPluginImpl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obvanix.sdk.channel.platform.bean.ChannelGameInfo;
import com.obvanix.sdk.channel.platform.core.PlatformConfig;
import com.obvanix.sdk.channel.platform.tools.SharePreferenceUtils.PlatformPropertySP;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.TTBaseEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does what the host does: an Activity, and a real tiktok given a PlatformConfig. The plug-in's
 * lists are static, so each test class keeps one configuration and runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TiktokTestBase {

	protected Activity activity;
	protected tiktok plugin;

	protected void start(int debugMode, Map<String, String> channelParams) {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		plugin = new tiktok();
		plugin.init(activity, new PlatformConfig(debugMode, channelParams));
	}

	protected static List<String> names() {
		return TikTokBusinessSdk.getTrackedEvents().stream().map(TTBaseEvent::getEventName).collect(Collectors.toList());
	}

	protected static TTBaseEvent last() {
		List<TTBaseEvent> events = TikTokBusinessSdk.getTrackedEvents();
		return events.get(events.size() - 1);
	}

	/**
	 * @return each online minute reported within the next minutes, once
	 */
	protected static List<String> onlineAfter(long minutes) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
		return names().stream().filter(n -> n.startsWith(tiktok.TIKTOK_ONLINE)).distinct().collect(Collectors.toList());
	}

	protected void setFirstLoginDaysAgo(int days) {
		Calendar firstLogin = Calendar.getInstance();
		firstLogin.add(Calendar.DAY_OF_YEAR, -days);
		PlatformPropertySP.SetValueFormSP(activity, "tiktok_key_first_time", firstLogin.getTimeInMillis());
	}

	/**
	 * @return the days reported, the game being started on each day from the second to lastDay
	 */
	protected List<String> remainDays(int lastDay) {
		List<String> days = new ArrayList<>();
		for (int day = 2; day <= lastDay; day++) {
			setFirstLoginDaysAgo(day - 1);
			plugin.gameStarted(activity, new ChannelGameInfo());
			if (last().getEventName().startsWith(tiktok.TIKTOK_REMAIN)) {
				days.add(last().getEventName().substring(tiktok.TIKTOK_REMAIN.length()));
			}
		}
		return days;
	}
}
