// Stand-in for the Qiniu streaming SDK's camera setting (outside device code, not served): keeps the values set.
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {

	public enum CAMERA_FACING_ID {
		CAMERA_FACING_BACK, CAMERA_FACING_FRONT, CAMERA_FACING_3RD
	}

	public enum PREVIEW_SIZE_LEVEL {
		SMALL, MEDIUM, LARGE
	}

	public enum PREVIEW_SIZE_RATIO {
		RATIO_4_3, RATIO_16_9
	}

	/**
	 * The values are only stored here; no camera is opened, while the library's streaming manager
	 * uses them to choose the camera and preview size.
	 */
	private int cameraId;
	private boolean continuousFocus;
	private PREVIEW_SIZE_LEVEL sizeLevel = PREVIEW_SIZE_LEVEL.MEDIUM;
	private PREVIEW_SIZE_RATIO sizeRatio = PREVIEW_SIZE_RATIO.RATIO_16_9;

	public CameraStreamingSetting setCameraId(int id) {
		cameraId = id;
		return this;
	}

	public int getCameraId() {
		return cameraId;
	}

	public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
		continuousFocus = enabled;
		return this;
	}

	public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
		sizeLevel = level;
		return this;
	}

	public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
		sizeRatio = ratio;
		return this;
	}
}
