package com.obvanix.sdk.channel.platform.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The platform's configuration as the host hands it to a plug-in: its debug mode and the
 * channel params.
 */
public class PlatformConfig {

	private final int debugMode;
	private final Map<String, String> channelParams;

	public PlatformConfig(int debugMode, Map<String, String> channelParams) {
		this.debugMode = debugMode;
		this.channelParams = new HashMap<>(channelParams);
	}

	/**
	 * @return the param's value, or null where it is not set
	 */
	public String getChannelParam(String key) {
		return channelParams.get(key);
	}

	public int getDebugMode() {
		return debugMode;
	}
}
