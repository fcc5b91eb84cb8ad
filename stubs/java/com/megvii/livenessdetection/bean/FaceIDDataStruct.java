// Stand-in for the Megvii face-liveness result: the check data and the images taken.
package com.megvii.livenessdetection.bean;

import java.util.HashMap;
import java.util.Map;

public class FaceIDDataStruct {

	public String delta = "";
	public Map<String, byte[]> images = new HashMap<String, byte[]>();
}
