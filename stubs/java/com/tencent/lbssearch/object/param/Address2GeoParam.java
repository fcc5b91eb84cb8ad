// Stand-in for the Tencent map search SDK (a geocoding service, not served): plain; see TencentSearch.
package com.tencent.lbssearch.object.param;

public class Address2GeoParam {

	public Address2GeoParam address(String address) {
		return this;
	}

	public Address2GeoParam region(String region) {
		return this;
	}
}
