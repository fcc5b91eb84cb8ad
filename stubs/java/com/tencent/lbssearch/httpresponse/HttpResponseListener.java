// Stand-in for the Tencent map search SDK (a geocoding service, not served): plain; see TencentSearch.
package com.tencent.lbssearch.httpresponse;

import org.apache.http.Header;

public interface HttpResponseListener {

	void onSuccess(int statusCode, Header[] headers, BaseObject result);

	void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);
}
