// Stand-in for the Megvii face-liveness screen's result holder: holds the last (here always empty) result.
package com.megvii.livenesslib.util;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;

public class LivenessItem {

	private static final LivenessItem INSTANCE = new LivenessItem();
	private final FaceIDDataStruct idDataStruct = new FaceIDDataStruct();

	public static LivenessItem getInstance() {
		return INSTANCE;
	}

	public FaceIDDataStruct getIdDataStruct() {
		return idDataStruct;
	}
}
