// Stand-in for the WeChat SDK (sign-in, share and pay service, not rebuilt): a payment request sent to WeChat.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String prepayId;
	public String packageValue;
}
