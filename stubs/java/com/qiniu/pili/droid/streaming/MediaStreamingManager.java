// Stand-in for the Qiniu streaming manager (outside camera and stream push, a device; not served):
// captures and sends nothing. Its states reach the listener on the main looper: resume() after
// prepare() gives READY, startStreaming() gives STREAMING, pause() and destroy() give SHUTDOWN.
package com.qiniu.pili.droid.streaming;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MediaStreamingManager {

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
