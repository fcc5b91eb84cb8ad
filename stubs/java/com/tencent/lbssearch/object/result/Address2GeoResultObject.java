// Stand-in for the Tencent map search SDK (a geocoding service, not served): plain; see TencentSearch.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class Address2GeoResultObject extends BaseObject {

	public Result result = new Result();

	public static class Result {
		public Location location = new Location();
	}

	public static class Location {
		public double lat;
		public double lng;
	}
}
