package com.ixbetec.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The on/off switch of a message category row: a platform two-state switch; a tap toggles it and
 * tells its OnCheckedChangeListener.
 */
public class SwitchButton extends Switch {

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
