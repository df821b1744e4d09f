package com.ixbetec.cloud.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose adapter marks some view types as section headers: the header of the section
 * at the top stays drawn at the top while its rows scroll under it, with an optional shadow below.
 */
public class PinnedSectionListView extends ListView {
	private static final int SHADOW_HEIGHT = 8;
	private final Paint shadowPaint = new Paint();
	private boolean shadowVisible = true;
	private View pinnedView;
	private int pinnedPosition = -1;
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			pinnedView = null;
		}

		@Override
		public void onInvalidated() {
			pinnedView = null;
		}
	};

	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadowPaint.setColor(Color.argb(60, 0, 0, 0));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		ListAdapter old = getAdapter();
		if (old != null) {
			old.unregisterDataSetObserver(dataObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		pinnedView = null;
	}

	public void setShadowVisible(boolean visible) {
		shadowVisible = visible;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!(getAdapter() instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
			return;
		}
		PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) getAdapter();
		int section = getFirstVisiblePosition();
		while (section >= 0 && !adapter.isItemViewTypePinned(adapter.getItemViewType(section))) {
			section--;
		}
		if (section < 0 || (section == getFirstVisiblePosition() && getChildAt(0).getTop() >= 0)) {
			return;
		}
		if (section != pinnedPosition || pinnedView == null) {
			pinnedView = adapter.getView(section, null, this);
			pinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedView.layout(0, 0, getWidth(), pinnedView.getMeasuredHeight());
			pinnedPosition = section;
		}
		int save = canvas.save();
		pinnedView.draw(canvas);
		if (shadowVisible) {
			int h = pinnedView.getHeight();
			canvas.drawRect(0, h, getWidth(), h + SHADOW_HEIGHT, shadowPaint);
		}
		canvas.restoreToCount(save);
	}
}
