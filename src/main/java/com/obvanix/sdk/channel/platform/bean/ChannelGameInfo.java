package com.obvanix.sdk.channel.platform.bean;

/**
 * What the host hands to a plug-in when the game has started.
 */
public class ChannelGameInfo {
}
