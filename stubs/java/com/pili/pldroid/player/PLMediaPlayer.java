// Stand-in for the Qiniu media player (outside renderer, not served): decodes nothing; it keeps its
// state (prepared, playing, stopped) and reports the state changes to the listeners of its view.
package com.pili.pldroid.player;

import java.util.HashMap;

public class PLMediaPlayer {

	public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;

	public interface OnPreparedListener {
		void onPrepared(PLMediaPlayer mp);
	}

	public interface OnInfoListener {
		boolean onInfo(PLMediaPlayer mp, int what, int extra);
	}

	public interface OnErrorListener {
		boolean onError(PLMediaPlayer mp, int errorCode);
	}

	public interface OnCompletionListener {
		void onCompletion(PLMediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(PLMediaPlayer mp, int width, int height);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(PLMediaPlayer mp, int percent);
	}

	private final int width;
	private final int height;
	private boolean playing;
	private OnInfoListener infoListener;

	/**
	 * Built from a fixed size and an info listener, unlike the library's player, which is built
	 * from a Context and AVOptions.
	 */
	public PLMediaPlayer(int width, int height, OnInfoListener infoListener) {
		this.width = width;
		this.height = height;
		this.infoListener = infoListener;
	}

	public HashMap<String, String> getMetadata() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("width", String.valueOf(width));
		map.put("height", String.valueOf(height));
		return map;
	}

	public int getVideoWidth() {
		return width;
	}

	public int getVideoHeight() {
		return height;
	}

	/**
	 * Always 0 in this stub; the library reports the stream's length in milliseconds.
	 */
	public long getDuration() {
		return 0;
	}

	public boolean isPlaying() {
		return playing;
	}

	/**
	 * Reports rendering start at once on the first start(), where the library waits for the first
	 * decoded frame.
	 */
	public void start() {
		if (!playing) {
			playing = true;
			if (infoListener != null) {
				infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
			}
		}
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
	}

	public void release() {
		playing = false;
		infoListener = null;
	}
}
