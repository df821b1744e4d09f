/*
 * Callback contract that receives one chosen Area from the region menu.
 */
package com.ixbetec.cloud.widget;

import com.ixbetec.cloud.entity.Area;

public interface CascadingMenuViewOnSelectListener {

	public void getValue(Area value);
}
