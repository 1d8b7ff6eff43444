/*
 * Reports game analytics to the TikTok Business SDK. init configures and starts the SDK, reads a
 * JSON event config into static tables (event-name mapping, level filter, retention days,
 * online-minute thresholds), and schedules the online-time events. Login callbacks send login and
 * first-time registration events and store the first-login time, which gameStarted later uses to
 * send retention events. Payments reach uploadPayPoint either from the game's own ad events or
 * from the payment callback, chosen by the ad_usegamepayback_flag parameter, and are counted in
 * shared preferences to send first to fifth purchase events. Other game events are forwarded as
 * custom events under their mapped names.
 */
package com.obvanix.sdk.third.plugin.ThirdPluginImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.EventName;
import com.tiktok.appevents.base.TTBaseEvent;
import com.tiktok.appevents.contents.TTAddToCartEvent;
import com.tiktok.appevents.contents.TTContentsEvent;
import com.tiktok.appevents.contents.TTContentsEventConstants;
import com.tiktok.appevents.contents.TTPurchaseEvent;
import com.obvanix.sdk.channel.platform.bean.ChannelGameInfo;
import com.obvanix.sdk.channel.platform.bean.GoodsItem;
import com.obvanix.sdk.channel.platform.core.PlatformConfig;
import com.obvanix.sdk.channel.platform.interfaces.ThirdPluginlAccessible;
import com.obvanix.sdk.channel.platform.interfaces.thirdPlugin.AnalysisAccessible;
import com.obvanix.sdk.channel.platform.tools.PlatformLog;
import com.obvanix.sdk.channel.platform.tools.SharePreferenceUtils.PlatformPropertySP;
import com.obvanix.sdk.channel.platform.tools.SystemUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Both plugin interfaces are implemented, but among the public overrides only init, gameStarted,
 * pay, doSetExtData, onPrintAdGameEvent and onCallAnysis have bodies; the rest are empty or return
 * false.
 */
public class tiktok implements ThirdPluginlAccessible, AnalysisAccessible {

	/**
	 * Custom event names for the first to fifth paid purchase; uploadPayPoint picks one by the
	 * stored purchase count.
	 */
	public static final String TIKTOK_EVENT_FIRST_PURCHASE = "first_purchase";
	public static final String TIKTOK_EVENT_SECOND_PURCHASE = "second_purchase";
	public static final String TIKTOK_EVENT_THIRD_PURCHASE = "third_purchase";
	public static final String TIKTOK_EVENT_FOURTH_PURCHASE = "fourth_purchase";
	public static final String TIKTOK_EVENT_FIFTH_PURCHASE = "fifth_purchase";
	private static final String TIKTOK_EVENT_STARTGAME = "startgame";
	/**
	 * Preference key marking that the first purchase was reported; its presence, not its value,
	 * switches uploadPayPoint to counting.
	 */
	public static final String TIKTOK_KEY_FIRSTPAYKEY = "tiktok_key_first_pay_flag";
	/**
	 * Preference key holding the purchase count as a Long; it is absent until the second purchase
	 * and is read with a default of 1.
	 */
	private static final String TIKTOK_KEY_PURCHASE_COUNT_SP = "tiktok_key_purchase_count";
	/**
	 * Prefix of the per-day preference keys that mark a retention day as already sent, e.g.
	 * tiktok_key_remain_7.
	 */
	public static final String TIKTOK_KEY_REMAIN_PREX_SP = "tiktok_key_remain_";

	/**
	 * Prefixes of the custom event names built in checkForRemain and the online timers, e.g.
	 * remain_7 and online_minute_5.
	 */
	public static final String TIKTOK_REMAIN = "remain_";
	public static final String TIKTOK_ONLINE = "online_minute_";

	/**
	 * Raw JSON config with optional event, level, remain and online entries, parsed once in init.
	 */
	private String tiktok_eventpoint;

	/**
	 * These are static, so all instances share them, and they are never cleared; a second init
	 * call appends to the lists again.
	 */
	private static HashMap<String, String> mTkGameEventMap = new HashMap<>();
	private static ArrayList<String> mTkLevelList = new ArrayList<>();
	private static ArrayList<String> mTkRemainList = new ArrayList<>();
	private static ArrayList<String> mTkOnLineList = new ArrayList<>();

	/**
	 * Milliseconds per minute, used to turn online thresholds into postDelayed delays.
	 */
	private static final Long MIN = 60 * 1000L;
	/**
	 * Preference key for the first-login time in milliseconds; written once on the first login and
	 * read by checkForRemain.
	 */
	private static final String TIKTOK_KEY_FIRSTLOGINTIMEKEY = "tiktok_key_first_time";

	private Activity mActivity;
	private PlatformConfig mPlatformConfig;
	private ChannelGameInfo mGameInfo;
	private String tiktokAppId = "";
	/**
	 * The value 1 takes purchase values from the game's ad events; anything else takes them from
	 * the payment callback. It defaults to 0.
	 */
	private String useGamePayBackFlag;

	@Override
	public void init(Activity activity, PlatformConfig platformConfig) {
		PlatformLog.d("tiktok init ->start");
		mActivity = activity;
		mPlatformConfig = platformConfig;
		tiktokAppId = platformConfig.getChannelParam("tiktokAppId");

		// The package name is passed as the app id, and the configured tiktokAppId as the TikTok
		// app id.
		TikTokBusinessSdk.TTConfig ttConfig = new TikTokBusinessSdk.TTConfig(activity.getApplicationContext())
				.setAppId(getAppId(activity)).setTTAppId(tiktokAppId);

		// Only debug mode 1 turns on SDK debug logging.
		if (mPlatformConfig.getDebugMode() == 1) {
			ttConfig.openDebugMode().setLogLevel(TikTokBusinessSdk.LogLevel.DEBUG);
		}
		TikTokBusinessSdk.initializeSdk(ttConfig);

		TikTokBusinessSdk.startTrack();

		useGamePayBackFlag = platformConfig.getChannelParam("ad_usegamepayback_flag");
		if (TextUtils.isEmpty(useGamePayBackFlag)) {
			useGamePayBackFlag = "0";
		}

		// A missing config only logs here. The parse below then fails, and the catch leaves all
		// four tables empty.
		tiktok_eventpoint = platformConfig.getChannelParam("tiktok_eventpoint");
		if (TextUtils.isEmpty(tiktok_eventpoint)) {
			PlatformLog.d("tiktok 打点信息没有配置");
		}
		try {
			JSONObject object = new JSONObject(tiktok_eventpoint);
			// getJSONObject throws when the event entry is missing. That skips the level, remain
			// and online parsing too, so those lists stay empty and no online timers are
			// scheduled.
			JSONObject gamevents = object.getJSONObject("event");
			Iterator<String> iterator = gamevents.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = gamevents.getString(key);
				PlatformLog.d("tiktok 列表 gameevent:" + key + "-tiktok :" + value);
				mTkGameEventMap.put(key, value);
			}

			// "unlimit" leaves the level list empty, which doSetExtData treats as report-every-level.
			String level_info = object.optString("level", "unlimit");
			// Levels are trimmed to match the trimmed RoleLevel in doSetExtData, e.g. "10, 20"
			// gives 10 and 20.
			if (!level_info.equalsIgnoreCase("unlimit")) {
				String[] buffer = level_info.split(",");
				for (String level : buffer) {
					mTkLevelList.add(level.trim());
				}
			}
			/**
			 * 初始化留存统计列表
			 */
			String remain_info = object.optString("remain");
			// The remain entry is read as step,end in days. Parts after the second are ignored. A
			// non-numeric part throws into the catch, which also leaves the online list empty.
			String[] remain_buffer = remain_info.split(",");
			if (TextUtils.isEmpty(remain_info) || remain_buffer.length < 2) {
				mTkRemainList.add("2");
				mTkRemainList.add("3");
				mTkRemainList.add("7");
				mTkRemainList.add("14");
				mTkRemainList.add("30");
			} else {
				int remainStep = Integer.parseInt(remain_buffer[0]);
				int remainEndDate = Integer.parseInt(remain_buffer[1]);
				// An end below the step, e.g. 7,3, also falls back to the fixed days.
				if(remainEndDate < remainStep) {
					mTkRemainList.add("2");
					mTkRemainList.add("3");
					mTkRemainList.add("7");
					mTkRemainList.add("14");
					mTkRemainList.add("30");
				} else {
					// The count always starts at 2, whatever the step. For example "3,10" gives 2,
					// 5, 8. A single number gives the defaults above.
					for (int i = 2; i <= remainEndDate; i += remainStep) {
						mTkRemainList.add(String.valueOf(i));
					}
				}
			}
			PlatformLog.d("tiktok remain list :" + mTkRemainList.toString());

			/**
			 * 初始化在线时长统计列表
			 */
			String online_info = object.optString("online");
			// The online entry is step,end in minutes. Unlike remain, counting starts at the step
			// itself, so 30,90 gives 30, 60 and 90.
			String[] online_buffer = online_info.split(",");
			// Empty input, a single part, or an end below the step all fall back to 5 and 180
			// minutes.
			if (TextUtils.isEmpty(online_info)) {
				mTkOnLineList.add("5");
				mTkOnLineList.add("180");
			} else {
				if(online_buffer.length < 2) {
					mTkOnLineList.add("5");
					mTkOnLineList.add("180");
				} else {
					int step = Integer.parseInt(online_buffer[0]);
					int endOnline = Integer.parseInt(online_buffer[1]);
					if(endOnline < step) {
						mTkOnLineList.add("5");
						mTkOnLineList.add("180");
					}else {
						for (int i = step; i <= endOnline; i += step) {
							mTkOnLineList.add(String.valueOf(i));
						}
					}
				}
			}
			PlatformLog.d("tiktok online list :" + mTkOnLineList.toString());
		} catch (Exception e) {
			PlatformLog.e("tiktok 打点信息解析出错");
		}
		// Must run after the online list is filled, because the timers are scheduled from it here
		// and nowhere else.
		startOnlineLoginTimer();

		// Looked up by name in currencyStrToEnum on every add-to-cart and purchase event.
		tiktok_currency = platformConfig.getChannelParam("tiktok_currency");
		if (TextUtils.isEmpty(tiktok_currency)) {
			PlatformLog.d("tiktok 没有配置币种信息");
		}

		PlatformLog.d("tiktok init ->end");
	}

	/**
	 * Sends a built-in SDK event, adding ext as the extra argument only when it is non-empty;
	 * doSetExtData passes the level this way.
	 */
	private void tiktokReportStandardEvent(EventName eventName, String ext) {
		if (TextUtils.isEmpty(ext)) {
			TikTokBusinessSdk.trackTTEvent(eventName);
		} else {
			TikTokBusinessSdk.trackTTEvent(eventName, ext);
		}
		PlatformLog.d("tiktok tiktokReportStandardEvent:" + eventName.toString());
	}

	/**
	 * Builds and sends a custom event by name, with ext attached when non-empty; every caller in
	 * this class passes null.
	 */
	private void tiktokReportCustomEvent(String eventName, String ext) {
		TTBaseEvent event;
		/**
		 * 自定义事件
		 */
		if (TextUtils.isEmpty(ext)) {
			event = TTBaseEvent.newBuilder(eventName).build();
		} else {
			event = TTBaseEvent.newBuilder(eventName, ext).build();
		}
		PlatformLog.d("tiktok tiktokReportCustomEvent:" + eventName);
		TikTokBusinessSdk.trackTTEvent(event);
	}

	/**
	 * Returns the package name, which init uses as the SDK app id.
	 */
	private String getAppId(Context context) {
		String appId = context.getApplicationContext().getPackageName();
		PlatformLog.d("tiktok appId:" + appId);
		return appId;
	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void login(Activity activity, boolean auto) {

	}

	/**
	 * Reports startgame on every call, then checks whether today is a retention day still to
	 * report.
	 */
	@Override
	public void gameStarted(Activity activity, ChannelGameInfo gameInfo) {
		PlatformLog.d("tiktok gameStarted ->start");
		mGameInfo = gameInfo;
		tiktokReportCustomEvent(TIKTOK_EVENT_STARTGAME, null);
		checkForRemain(activity);

		PlatformLog.d("tiktok gameStarted ->start");
	}

	/**
	 * 留存统计
	 * @param activity
	 */
	private void checkForRemain(Activity activity) {
		try {
			// onCallAnysis stores this on the first login. If it is absent, the default 0 puts the
			// start at the epoch, giving a day count far beyond any of the default days.
			Long firstLoginTime = (Long) PlatformPropertySP.GetValueFormSP(activity, TIKTOK_KEY_FIRSTLOGINTIMEKEY, 0L);
			if (mTkRemainList.size() == 0) {
				PlatformLog.d("tiktok remain list is empty ");
			}else {
				Calendar calendarNow = Calendar.getInstance();
				Calendar calendarday = Calendar.getInstance();
				calendarday.setTimeInMillis(firstLoginTime);
				/**
				 * 首次登录的时间保存了以后再进行判断是否需要上传
				 */
				if (calendarNow.after(calendarday)) {
					int nowDay = calendarNow.get(Calendar.DAY_OF_YEAR);
					int beforeDay = calendarday.get(Calendar.DAY_OF_YEAR);
					// count the days of every full year passed so the day count survives a year change
					Calendar yearCursor = (Calendar) calendarday.clone();
					while (yearCursor.get(Calendar.YEAR) < calendarNow.get(Calendar.YEAR)) {
						nowDay += yearCursor.getActualMaximum(Calendar.DAY_OF_YEAR);
						yearCursor.add(Calendar.YEAR, 1);
					}
					// Day 1 is the first-login day. For example, first login on day 364 of a
					// 365-day year and now on day 2 of the next year: the loop adds 365, and 367 -
					// 364 + 1 = 4, giving remain_4.
					String eventId = TIKTOK_REMAIN + (nowDay - beforeDay + 1);
					if(mTkRemainList.contains(""+(nowDay - beforeDay + 1))) {
						// The per-day key lets each retention day report at most once while the
						// preference is kept, even when gameStarted runs many times that day.
						if (!PlatformPropertySP
								.HasKeyFormSP(activity, TIKTOK_KEY_REMAIN_PREX_SP + (nowDay - beforeDay + 1))) {
							tiktokReportCustomEvent(eventId, null);
							PlatformLog.d("set tiktok :"+eventId+" successed");
							PlatformPropertySP.SetValueFormSP(mActivity, TIKTOK_KEY_REMAIN_PREX_SP + (nowDay - beforeDay + 1),
									"1");
						} else {
							PlatformLog.d("tiktok "+eventId+" already upload");
						}
					} else {
						PlatformLog.d("tiktok "+eventId+" not contain");
					}
				}
			}
		} catch (Exception e) {
			PlatformLog.e("tiktok check remain error!");
			PlatformLog.e(e.toString());
		}
	}

	/**
	 * Sends an add-to-cart event with the goods name, the configured currency and the raw price;
	 * purchase counting does not happen here.
	 */
	@Override
	public void pay(Activity activity, String orderId, GoodsItem goodsItem) {
		PlatformLog.d("tiktok pay start");

		if (goodsItem != null) {
			double price = goodsItem.getGoodsPrice();
			String amount = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString();

			TTContentsEvent event = TTAddToCartEvent.newBuilder()
					.setDescription(goodsItem.getGoodsName())
					.setCurrency(currencyStrToEnum())
					.setValue(price)
					.build();
			TikTokBusinessSdk.trackTTEvent(event);
		} else {
			PlatformLog.d("tiktok goodsItem 的数据不为GoodsItem类型，无法提取数据，不上传");
		}
		PlatformLog.d("tiktok pay end");
	}

	String tiktok_currency = "";
	/**
	 * Maps the configured code to the SDK Currency enum by exact, case-sensitive name. An empty
	 * code, an unmatched code, or a code in a different case yields USD.
	 */
	private TTContentsEventConstants.Currency currencyStrToEnum(){
		TTContentsEventConstants.Currency currency;
		if(TextUtils.isEmpty(tiktok_currency)){
			PlatformLog.d("tiktok_currency为空,使用默认USD");
			currency = TTContentsEventConstants.Currency.USD;
		}else {
			currency = TTContentsEventConstants.Currency.USD;
			TTContentsEventConstants.Currency[] currencies = TTContentsEventConstants.Currency.values();
			for(int i=0; i < currencies.length; i++)
			{
				Log.e("vvv", "cc==="+currencies[i].name()+","+currencies[i].ordinal());
				if(tiktok_currency.equals(currencies[i].name())){
					PlatformLog.d("tiktok_currency找到对应的币种:"+currencies[i].name());
					currency = currencies[i];
				}
			}
		}
		return currency;
	}

	@Override
	public boolean payHistory(Activity activity) {
		return false;
	}

	@Override
	public void logout(Activity activity) {

	}

	@Override
	public void exit(Activity activity) {

	}

	@Override
	public void switchUser(Activity activity) {

	}

	@Override
	public void userCenter(Activity activity) {

	}

	@Override
	public void serviceCenter(Activity activity) {

	}

	@Override
	public void zdcCenter(Activity activity) {

	}

	@Override
	public void floatWindow(Activity activity, boolean show, int x, int y) {

	}

	@Override
	public void extCommonAPI(Activity activity, Bundle bundle) {

	}

	@Override
	public boolean apiAvailable(int api) {
		// No API is reported as available.
		return false;
	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void resourceClear(Activity activity) {

	}

	/**
	 * Handles only RoleLevelUp, whose data is JSON with a RoleLevel string. Returns an empty
	 * string when that data fails to parse, and null in every other case.
	 */
	@Override
	public String doSetExtData(Activity activity, String data, String type) {
		PlatformLog.d("tiktok doSetExtData start data:" + data + "type :" + type);
		if (type.equals("RoleLevelUp")) {
			PlatformLog.d("tiktok check update for level list");
			try {
				JSONObject object = new JSONObject(data);
				String levelup = object.getString("RoleLevel").trim();
				PlatformLog.d("find tiktok upload level ,do upload");
				// An empty level list reports every level. Otherwise only listed levels are
				// reported, compared as exact strings, so 10 matches but 010 does not.
				if(mTkLevelList.size() == 0) {
					tiktokReportStandardEvent(EventName.ACHIEVE_LEVEL, levelup);
				}else {
					if(mTkLevelList.contains(levelup)) {
						tiktokReportStandardEvent(EventName.ACHIEVE_LEVEL, levelup);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				PlatformLog.d("tiktok 解析levelup 数据失败");
				return "";
			}
		}
		return null;
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * purchase carries the price string in remark; purchasev2, in any case, carries JSON with a
	 * price field. Both reach uploadPayPoint only when the flag is 1. Any other id is sent as a
	 * custom event under its mapped name, or unchanged when unmapped.
	 */
	@Override
	public void onPrintAdGameEvent(Activity activity, String eventID, String remark) {
		PlatformLog.d("tiktok onPrintAdGameEvent start evenid: " + eventID);
		if (eventID.equals("purchase")) {
			if(useGamePayBackFlag.equals("1")) {
				uploadPayPoint(remark);
			}else{
				PlatformLog.i("tiktok  don't use game adinfo to upload event ，do upload");
			}
		} else if (eventID.toLowerCase().equals("purchasev2")) {
			try {
				JSONObject object = new JSONObject(remark);
				String price = object.getString("price");
				if(useGamePayBackFlag.equals("1")) {
					uploadPayPoint(price);
				}else{
					PlatformLog.i("tiktok don't use game adinfo to upload event ，do upload");
				}
			} catch (Exception e) {
				PlatformLog.e("tiktok error ");
				e.printStackTrace();
			}
		} else {
			tiktokReportCustomEvent(mTkGameEventMap.getOrDefault(eventID, eventID), null);
		}
	}

	/**
	 * Code 1 is a login result and code 0 a payment result with the GoodsItem as data; other codes
	 * are ignored.
	 */
	@Override
	public void onCallAnysis(final int ret_code, Object data) {
		PlatformLog.d("tiktok onCallAnysis code :" + ret_code);
		if (1 == ret_code) {
			// 登陆事件
			tiktokReportStandardEvent(EventName.LOGIN, null);
			// A missing first-login key marks a new user: registration is sent once, and the
			// stored time later anchors the retention day count.
			if (!PlatformPropertySP.HasKeyFormSP(mActivity, TIKTOK_KEY_FIRSTLOGINTIMEKEY)) {
				Long localtime = System.currentTimeMillis();
				PlatformLog.d("tiktok set firstlogin time :" + localtime);
				// 新增用户事件
				tiktokReportStandardEvent(EventName.REGISTRATION, null);
				PlatformPropertySP.SetValueFormSP(mActivity, TIKTOK_KEY_FIRSTLOGINTIMEKEY, localtime);
			}
		} else if (ret_code == 0) {
			// Purchases come from here only when the game's ad events are not used, so each
			// payment reaches uploadPayPoint by one route.
			if(!useGamePayBackFlag.equals("1")){
				if (data instanceof GoodsItem) {
					double price = ((GoodsItem) data).getGoodsPrice();
					// The price is rounded half up to two decimals, e.g. 0.125 becomes 0.13, and
					// uploadPayPoint parses it back to a double.
					String amount = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
					uploadPayPoint(amount);
				} else {
					PlatformLog.d("tiktok onCallAnysis 的数据不为GoodsItem类型，无法提取数据，不上传");
				}
			}
		}
	}

	/**
	 * 上报第一到第五次支付事件及 purchase 事件
	 * @param price
	 */
	private void uploadPayPoint(String price) {
		// An unparsable price leaves the value at 0, and then nothing is sent at all.
		double biValue = 0;
		try {
			biValue = Double.parseDouble(price);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		PlatformLog.d("tiktok biValue:" + biValue);
		// Until the count key exists, the count is taken as 1, standing for the first purchase.
		long buyCount = 1L;
		try {
			if (PlatformPropertySP.HasKeyFormSP(mActivity, TIKTOK_KEY_PURCHASE_COUNT_SP)) {
				buyCount = (Long) PlatformPropertySP.GetValueFormSP(mActivity, TIKTOK_KEY_PURCHASE_COUNT_SP, 1L);
			}
		} catch (Exception e) {
			PlatformLog.e(e);
		}

		// The first nonzero purchase only reports first_purchase and sets the flag. The count key
		// is first written as 2 on the second purchase, then 3, and so on. From the sixth purchase
		// on, the count still grows but no numbered event is sent.
		if(!PlatformPropertySP
				.HasKeyFormSP(mActivity, TIKTOK_KEY_FIRSTPAYKEY)) {
			if (biValue != 0) {
				PlatformLog.d("处理支付回调的tiktok打点");
				PlatformLog.d("第一次支付需要打点");
				tiktokReportCustomEvent(TIKTOK_EVENT_FIRST_PURCHASE, null);
				PlatformPropertySP.SetValueFormSP(mActivity, TIKTOK_KEY_FIRSTPAYKEY, "1");
			}
		} else {
			if (biValue != 0) {
				long payCount = buyCount + 1L;
				if (payCount > 1L && payCount <= 5) {
					String payid = "";
					if (payCount == 2L) {
						payid = TIKTOK_EVENT_SECOND_PURCHASE;
					} else if (payCount == 3L) {
						payid = TIKTOK_EVENT_THIRD_PURCHASE;
					} else if (payCount == 4L) {
						payid = TIKTOK_EVENT_FOURTH_PURCHASE;
					} else if (payCount == 5L) {
						payid = TIKTOK_EVENT_FIFTH_PURCHASE;
					}
					PlatformLog.d("tiktok payid:" + payid + " amount: "+price);
					tiktokReportCustomEvent(payid, null);
				}
				PlatformPropertySP.SetValueFormSP(mActivity, TIKTOK_KEY_PURCHASE_COUNT_SP, payCount);
			}
		}

		// Every nonzero purchase, numbered or not, also sends a purchase contents event with the
		// value and currency.
		if(biValue != 0) {
			/**
			 * payment 回调
			 */
			TTContentsEvent event = TTPurchaseEvent.newBuilder()
					.setCurrency(currencyStrToEnum())
					.setValue(biValue)
					.build();
			TikTokBusinessSdk.trackTTEvent(event);
		}
	}


	/**
	 * 在线时长上传，
	 */
	private void startOnlineLoginTimer() {
		// Schedules one main-thread callback per online threshold, each delayed from the moment
		// init runs, e.g. 5 gives 300000 ms and then online_minute_5.
		PlatformLog.d("tiktok start Online check");
		Handler handler = new Handler(Looper.getMainLooper());
		if(mTkOnLineList.size() == 0) {
			PlatformLog.d("tiktok Online list is empty ");
		}else {
			for(final String online : mTkOnLineList) {
				PlatformLog.d("add tiktok Online event :"+online);
				Long delaytime = Long.parseLong(online.trim()) * MIN;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The event is sent only if the app is in the foreground when the delay
						// elapses; a missed threshold is not retried.
						if(SystemUtils.isAppOnForeground(mActivity)) {
							String eventId = TIKTOK_ONLINE + online;
							tiktokReportCustomEvent(eventId, null);
						}
					}
				}, delaytime);
			}
		}
	}
}
