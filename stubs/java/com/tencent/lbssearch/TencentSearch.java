// Stand-in for the Tencent map search SDK (a geocoding service, not served): plain. It has no geocoding
// data, so every address2geo answers at once with a result whose location is 0,0.
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;

public class TencentSearch {

	public TencentSearch(Context context) {
	}

	public void address2geo(Address2GeoParam param, HttpResponseListener listener) {
		listener.onSuccess(200, null, new Address2GeoResultObject());
	}
}
