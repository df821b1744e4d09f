// Stand-in for the Baidu location SDK's LocationClientOption (outside SDK, not served): the
// stand-in client reports one fix whatever the options say.
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
