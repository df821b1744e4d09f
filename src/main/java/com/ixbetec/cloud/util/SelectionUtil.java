package com.ixbetec.cloud.util;

import android.widget.EditText;

/**
 * Cursor placement in edit fields.
 */
public class SelectionUtil {
	/** Puts the cursor after the field's text. */
	public static void setSelectionLocation(EditText editText) {
		editText.setSelection(editText.getText().length());
	}
}
