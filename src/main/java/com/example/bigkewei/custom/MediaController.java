package com.example.bigkewei.custom;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Playback controller handed to PLVideoTextureView.setMediaController. The callers only create it
 * (without the seek bar, not a live stream); it holds those choices and shows nothing itself.
 */
public class MediaController extends FrameLayout {

	private boolean useFastForward;
	private boolean disableProgress;

	public MediaController(Context context, boolean useFastForward, boolean disableProgress) {
		super(context);
		this.useFastForward = useFastForward;
		this.disableProgress = disableProgress;
	}
}
