// Stand-in for the Qiniu player's options (outside renderer, not served): keeps the integers it is given.
package com.pili.pldroid.player;

import java.util.HashMap;

public class AVOptions {

	public static final String KEY_PREPARE_TIMEOUT = "timeout";
	public static final String KEY_GET_AV_FRAME_TIMEOUT = "get-av-frame-timeout";
	public static final String KEY_PROBESIZE = "probesize";
	public static final String KEY_CACHE_BUFFER_DURATION = "cache-buffer-duration";
	public static final String KEY_MAX_CACHE_BUFFER_DURATION = "max-cache-buffer-duration";
	public static final String KEY_MEDIACODEC = "mediacodec";
	public static final String KEY_LIVE_STREAMING = "live-streaming";
	public static final String KEY_DELAY_OPTIMIZATION = "delay-optimization";
	public static final String KEY_START_ON_PREPARED = "start-on-prepared";

	private final HashMap<String, Integer> values = new HashMap<String, Integer>();

	public void setInteger(String key, int value) {
		values.put(key, value);
	}

	public int getInteger(String key, int def) {
		Integer v = values.get(key);
		return v == null ? def : v;
	}
}
