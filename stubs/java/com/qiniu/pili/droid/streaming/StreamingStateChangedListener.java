// Stand-in for the Qiniu streaming SDK's state listener (outside device code, not served).
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
	void onStateChanged(StreamingState state, Object extra);
}
