/*
 * A plain SurfaceView subclass; its two constructors let it be created in code or inflated from
 * XML.
 */
package com.example.bigkewei.mediastreaming;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 推流时摄像头的预览画面，由 MediaStreamingManager 绘制。
 */
public class CameraPreviewFrameView extends SurfaceView {

	public CameraPreviewFrameView(Context context) {
		super(context);
	}

	public CameraPreviewFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
