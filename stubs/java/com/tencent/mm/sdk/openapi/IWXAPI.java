// Stand-in for the WeChat SDK's IWXAPI (payment SDK, not served; WeChat is not rebuilt): see
// WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(PayReq req);
}
