package com.ixbetec.cloud.widget;

/**
 * ViewFlow 监听
 * 
 */
public interface ViewFlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * scrolling 的滚动监听函数
	 *
	 */
	public void onScrolled(int h, int v, int oldl, int oldt);

    /**
     * 设置ViewFlow
     * ViewFlow 必须通过这个函数关联在一起
     */
	public void setViewFlow(ViewFlow view);
}
