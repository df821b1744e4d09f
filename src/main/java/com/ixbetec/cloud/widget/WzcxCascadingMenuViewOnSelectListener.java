/*
 * Callback contract passing a selected Area to getValue's implementer.
 */
package com.ixbetec.cloud.widget;

import com.ixbetec.cloud.entity.Area;

/**
 * 实时监控WzcxCascadingMenuView焦点的改变
 * 
 */
public interface WzcxCascadingMenuViewOnSelectListener {
	
	public void getValue(Area area);

}
