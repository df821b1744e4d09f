package com.ixbetec.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A radio button that carries the full date ("yyyy-MM-dd") of the day it shows.
 */
public class MyRadioButton extends RadioButton {
	private String fullTime;

	public MyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getFullTime() {
		return fullTime;
	}

	public void setFullTime(String fullTime) {
		this.fullTime = fullTime;
	}
}
