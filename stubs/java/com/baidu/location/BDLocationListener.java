// Stand-in for the Baidu location SDK (device location, not served): the listener of a location client.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onConnectHotSpotMessage(String s, int i);
}
