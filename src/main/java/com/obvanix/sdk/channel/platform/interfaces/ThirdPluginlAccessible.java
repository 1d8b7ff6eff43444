/*
 * Declares the calls a host makes on a third-party plug-in: init with the Activity and the
 * PlatformConfig, then the Activity's lifecycle callbacks and channel actions such as login, pay,
 * logout and exit, most of them given the current Activity. The tests start the tiktok
 * implementation this way, calling init before any other method.
 */
package com.obvanix.sdk.channel.platform.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obvanix.sdk.channel.platform.bean.ChannelGameInfo;
import com.obvanix.sdk.channel.platform.bean.GoodsItem;
import com.obvanix.sdk.channel.platform.core.PlatformConfig;

/**
 * A third-party plug-in of the platform: the host creates it, calls init, then forwards the
 * game's lifecycle and channel calls to it.
 */
public interface ThirdPluginlAccessible {

	void init(Activity activity, PlatformConfig platformConfig);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void login(Activity activity, boolean auto);

	void gameStarted(Activity activity, ChannelGameInfo gameInfo);

	void pay(Activity activity, String orderId, GoodsItem goodsItem);

	boolean payHistory(Activity activity);

	void logout(Activity activity);

	void exit(Activity activity);

	void switchUser(Activity activity);

	void userCenter(Activity activity);

	void serviceCenter(Activity activity);

	void zdcCenter(Activity activity);

	void floatWindow(Activity activity, boolean show, int x, int y);

	void extCommonAPI(Activity activity, Bundle bundle);

	boolean apiAvailable(int api);

	void onRestart(Activity activity);

	void resourceClear(Activity activity);

	/**
	 * In the tiktok plug-in, type RoleLevelUp with JSON data holding a RoleLevel returns null, and
	 * data that is not JSON returns an empty string.
	 */
	String doSetExtData(Activity activity, String data, String type);

	void onNewIntent(Intent intent);

	void onStart(Activity activity);

	void onConfigurationChanged(Configuration newConfig);

	void onSaveInstanceState(Bundle outState);
}
