package com.obvanix.sdk.channel.platform.interfaces.thirdPlugin;

import android.app.Activity;

/**
 * An analytics plug-in: the host hands it the game's ad events and the results of its own calls.
 */
public interface AnalysisAccessible {

	void onPrintAdGameEvent(Activity activity, String eventID, String remark);

	/**
	 * @param ret_code 1 for a login, 0 for a payment (data is then the GoodsItem paid for)
	 */
	void onCallAnysis(int ret_code, Object data);
}
