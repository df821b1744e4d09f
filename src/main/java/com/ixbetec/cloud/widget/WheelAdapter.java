package com.ixbetec.cloud.widget;

/**
 * 滚轮适配器
 * 
 */
public interface WheelAdapter {

	/**
	 * 滚轮的数量（就是个数）
	 * @return the items count
	 */
	public int getItemsCount();

	/**
	 * 获取对应index项目
	 * @param index 要显示的项目
	 * @return the wheel item text, or null
	 */
	public String getItem(int index);
	
	/**
	 * 返回到文本的最大长度
	 * @return the maximum length
	 */
	public int getMaximumLength();
}
