package com.ixbetec.cloud.widget;

/**
 *  滚轮滚动的监听接口
 * 
 */
public interface OnWheelScrollListener {
	
	/**
	 * 滚动开始
	 * @param wheel
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动结束
	 * @param wheel
	 */
	void onScrollingFinished(WheelView wheel);
}
