package com.ixbetec.cloud.widget;

/**
 * 滚轮改变的监听接口
 * 
 */
public interface OnWheelChangedListener {
	/**
	 * 滚轮滚动事件回调
	 * @param wheel
	 * @param oldValue
	 * @param newValue
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
