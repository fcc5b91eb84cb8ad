// Stand-in for the Qiniu video view (outside renderer, not served): a plain frame that draws no video.
// setVideoPath prepares a PLMediaPlayer on the main looper and reports it to the listeners; start()
// (or the start-on-prepared option) sets it playing; stopPlayback stops it. A stream never ends here.
package com.pili.pldroid.player.widget;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PLVideoTextureView extends FrameLayout {

	public static final int ASPECT_RATIO_ORIGIN = 0;
	public static final int ASPECT_RATIO_FIT_PARENT = 1;
	public static final int ASPECT_RATIO_PAVED_PARENT = 2;
	public static final int ASPECT_RATIO_16_9 = 3;
	public static final int ASPECT_RATIO_4_3 = 4;

	private AVOptions options = new AVOptions();
	private PLMediaPlayer.OnPreparedListener onPrepared;
	private PLMediaPlayer.OnInfoListener onInfo;
	private PLMediaPlayer.OnErrorListener onError;
	private PLMediaPlayer.OnCompletionListener onCompletion;
	private PLMediaPlayer player;
	private String path;
	private int aspectRatio;
	private int orientation;
	private boolean startWanted;
	private boolean prepared;

	public PLVideoTextureView(Context context) {
		super(context);
	}

	public PLVideoTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PLVideoTextureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAVOptions(AVOptions options) {
		this.options = options;
	}

	public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener l) {
		onPrepared = l;
	}

	public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) {
		onInfo = l;
	}

	public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) {
		onError = l;
	}

	public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) {
		onCompletion = l;
	}

	/**
	 * These three setters ignore their argument here, so no buffering indicator, cover image or
	 * controller is ever shown; the library's view shows and hides them as playback goes.
	 */
	public void setBufferingIndicator(View view) {
	}

	public void setCoverView(ImageView view) {
	}

	public void setMediaController(Object controller) {
	}

	public void setDisplayAspectRatio(int ratio) {
		aspectRatio = ratio;
	}

	public int getDisplayAspectRatio() {
		return aspectRatio;
	}

	public void setDisplayOrientation(int degree) {
		orientation = degree;
	}

	public int getDisplayOrientation() {
		return orientation;
	}

	public String getVideoPath() {
		return path;
	}

	public void setVideoPath(String videoPath) {
		path = videoPath;
		if (player != null) {
			player.release();
		}
		// Every path gets a 1280 by 720 player here, whatever the stream; the library reports the
		// real video size.
		final PLMediaPlayer mp = new PLMediaPlayer(1280, 720, new PLMediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(PLMediaPlayer p, int what, int extra) {
				return onInfo != null && onInfo.onInfo(p, what, extra);
			}
		});
		player = mp;
		prepared = false;
		post(new Runnable() {
			@Override
			public void run() {
				if (player != mp) {
					return;
				}
				if (path == null || path.length() == 0) {
					if (onError != null) {
						onError.onError(mp, -1);
					}
					return;
				}
				prepared = true;
				if (onPrepared != null) {
					onPrepared.onPrepared(mp);
				}
				if (startWanted || options.getInteger(AVOptions.KEY_START_ON_PREPARED, 1) != 0) {
					mp.start();
				}
			}
		});
	}

	public void start() {
		startWanted = true;
		if (player != null && prepared) {
			player.start();
		}
	}

	public void pause() {
		startWanted = false;
		if (player != null) {
			player.pause();
		}
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public void stopPlayback() {
		startWanted = false;
		if (player != null) {
			player.stop();
			player = null;
		}
	}
}
