// Stand-in for the Qiniu streaming SDK's stream profile (outside device code, not served): keeps the
// values set; setPublishUrl refuses a URL that does not parse.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

import com.qiniu.android.dns.DnsManager;

public class StreamingProfile {

	public enum EncoderRCModes {
		QUALITY_PRIORITY, BITRATE_PRIORITY
	}

	public enum ENCODING_ORIENTATION {
		PORT, LAND
	}

	public static class StreamStatusConfig {
		private final int intervalSeconds;

		public StreamStatusConfig(int intervalSeconds) {
			this.intervalSeconds = intervalSeconds;
		}
	}

	public static class SendingBufferProfile {
		private final float low, high, durationLimit;
		private final long lowThresholdTimeout;

		public SendingBufferProfile(float low, float high, float durationLimit, long lowThresholdTimeout) {
			this.low = low;
			this.high = high;
			this.durationLimit = durationLimit;
			this.lowThresholdTimeout = lowThresholdTimeout;
		}
	}

	/**
	 * These qualities, modes and buffer settings are only stored in this stub; the library's
	 * profile uses them to configure the encoder and the stream.
	 */
	private int videoQuality, audioQuality, encodingSizeLevel;
	private EncoderRCModes rcMode;
	private DnsManager dnsManager;
	private boolean adaptiveBitrate, fpsController;
	private StreamStatusConfig statusConfig;
	private URI publishUrl;
	private ENCODING_ORIENTATION orientation;
	private SendingBufferProfile bufferProfile;

	public StreamingProfile setVideoQuality(int quality) {
		videoQuality = quality;
		return this;
	}

	public StreamingProfile setAudioQuality(int quality) {
		audioQuality = quality;
		return this;
	}

	public StreamingProfile setEncodingSizeLevel(int level) {
		encodingSizeLevel = level;
		return this;
	}

	public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
		rcMode = mode;
		return this;
	}

	public StreamingProfile setDnsManager(DnsManager manager) {
		dnsManager = manager;
		return this;
	}

	public StreamingProfile setAdaptiveBitrateEnable(boolean enable) {
		adaptiveBitrate = enable;
		return this;
	}

	public StreamingProfile setFpsControllerEnable(boolean enable) {
		fpsController = enable;
		return this;
	}

	public StreamingProfile setStreamStatusConfig(StreamStatusConfig config) {
		statusConfig = config;
		return this;
	}

	public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
		if (url == null) {
			throw new URISyntaxException("null", "no publish url");
		}
		publishUrl = new URI(url);
		return this;
	}

	public URI getPublishUrl() {
		return publishUrl;
	}

	public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION o) {
		orientation = o;
		return this;
	}

	public StreamingProfile setSendingBufferProfile(SendingBufferProfile profile) {
		bufferProfile = profile;
		return this;
	}
}
