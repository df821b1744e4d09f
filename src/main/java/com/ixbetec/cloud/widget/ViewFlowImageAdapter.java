/*
 * Adapter base whose subclasses must also set a title per position.
 */
package com.ixbetec.cloud.widget;

import android.widget.BaseAdapter;

public abstract class ViewFlowImageAdapter extends BaseAdapter {
	public abstract void setViewFlowImageTitle(int position);

}
