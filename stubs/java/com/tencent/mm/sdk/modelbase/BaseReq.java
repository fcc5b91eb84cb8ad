// Stand-in for the WeChat SDK (sign-in, share and pay service, not rebuilt): a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;
}
