// Stand-in for the Qiniu streaming manager (outside camera and stream push, a device; not served):
// captures and sends no media. Its states reach the listener on the main looper: resume() after
// prepare() gives READY, startStreaming() gives STREAMING, pause() and destroy() give SHUTDOWN.
// Its push reaches the stand-in server as the streaming service's report would: on STREAMING and on
// leaving it, one GET to the publish URL's host, /api/streamReport.do?url=<publish URL>&status=
// connected|disconnected (in order, on one background thread).
package com.qiniu.pili.droid.streaming;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MediaStreamingManager {

	private static final ExecutorService REPORTS = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "stream-report");
			t.setDaemon(true);
			return t;
		}
	});
	private final Handler main = new Handler(Looper.getMainLooper());
	private StreamingStateChangedListener listener;
	private CameraStreamingSetting cameraSetting;
	private StreamingProfile profile;
	private StreamingState state = StreamingState.PREPARING;
	private CameraStreamingSetting.CAMERA_FACING_ID facing;

	public MediaStreamingManager(Context context, AspectFrameLayout layout, View preview, AVCodecType type) {
	}

	public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting microphone, Object watermark,
			StreamingProfile profile) {
		this.cameraSetting = camera;
		this.profile = profile;
		return true;
	}

	public void setStreamingStateListener(StreamingStateChangedListener l) {
		listener = l;
	}

	public StreamingState getState() {
		return state;
	}

	public CameraStreamingSetting.CAMERA_FACING_ID getCameraFacing() {
		return facing;
	}

	public boolean resume() {
		if (cameraSetting == null) {
			return false;
		}
		report(StreamingState.READY);
		return true;
	}

	public boolean startStreaming() {
		if (state != StreamingState.READY || profile == null || profile.getPublishUrl() == null) {
			return false;
		}
		report(StreamingState.STREAMING);
		return true;
	}

	public boolean stopStreaming() {
		report(StreamingState.READY);
		return true;
	}

	public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
		facing = id;
		return true;
	}

	public void pause() {
		report(StreamingState.SHUTDOWN);
	}

	public void destroy() {
		listener = null;
	}

	private void report(final StreamingState s) {
		if (s == StreamingState.STREAMING || state == StreamingState.STREAMING) {
			final URI url = profile.getPublishUrl();
			final String status = s == StreamingState.STREAMING ? "connected" : "disconnected";
			REPORTS.execute(new Runnable() {
				@Override
				public void run() {
					try {
						HttpURLConnection c = (HttpURLConnection) new URL("http", url.getHost(), "/api/streamReport.do?url="
								+ URLEncoder.encode(url.toString(), "UTF-8") + "&status=" + status).openConnection();
						c.getResponseCode();
						c.disconnect();
					} catch (IOException e) {
						// no stream host: nothing to report to
					}
				}
			});
		}
		state = s;
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onStateChanged(s, null);
				}
			}
		});
	}
}
