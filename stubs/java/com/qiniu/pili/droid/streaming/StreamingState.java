// Stand-in for the Qiniu streaming SDK's push states (outside device code, not served).
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
	PREPARING, READY, STREAMING, SHUTDOWN
}
