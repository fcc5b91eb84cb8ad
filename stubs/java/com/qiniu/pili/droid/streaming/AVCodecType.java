// Stand-in for the Qiniu streaming SDK's codec choice (outside device code, not served).
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
	HW_VIDEO_WITH_HW_AUDIO_CODEC
}
