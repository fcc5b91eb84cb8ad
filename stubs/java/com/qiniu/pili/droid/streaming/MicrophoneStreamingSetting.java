// Stand-in for the Qiniu streaming SDK's microphone setting (outside device code, not served).
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {

	private boolean bluetoothSCOEnabled;

	public MicrophoneStreamingSetting setBluetoothSCOEnabled(boolean enabled) {
		bluetoothSCOEnabled = enabled;
		return this;
	}
}
