// Stand-in for the Qiniu player's DNS cache service (outside, not served): nothing to stop.
package com.pili.pldroid.player;

import android.content.Context;

public class PLNetworkManager {

	private static final PLNetworkManager INSTANCE = new PLNetworkManager();

	public static PLNetworkManager getInstance() {
		return INSTANCE;
	}

	public void stopDnsCacheService(Context context) {
	}
}
