/*
 * Callback contract that receives one chosen HBYCarBean from the car menu.
 */
package com.ixbetec.cloud.widget;

import com.ixbetec.cloud.entity.HBYCarBean;

public interface CarCascadingMenuViewOnSelectListener {

	public void getValue(HBYCarBean value);
}
