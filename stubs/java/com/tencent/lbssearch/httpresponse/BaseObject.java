// Stand-in for the Tencent map search SDK (a geocoding service, not served): plain; see TencentSearch.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
