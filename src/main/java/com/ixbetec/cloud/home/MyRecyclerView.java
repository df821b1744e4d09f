package com.ixbetec.cloud.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that tells its listener which item has scrolled to the front (the first one
 * shown) each time that item changes.
 */
public class MyRecyclerView extends RecyclerView {
	private OnItemScrollChangeListener onItemScrollChangeListener;
	private View currentView;

	public interface OnItemScrollChangeListener {
		void onChange(View view, int position);
	}

	public MyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
		onItemScrollChangeListener = listener;
	}

	@Override
	public void onScrolled(int dx, int dy) {
		View first = getChildAt(0);
		if (first != null && first != currentView && onItemScrollChangeListener != null) {
			currentView = first;
			onItemScrollChangeListener.onChange(first, getChildAdapterPosition(first));
		}
	}
}
