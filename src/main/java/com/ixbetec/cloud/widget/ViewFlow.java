package com.ixbetec.cloud.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of the adapter's views, each as wide as the strip, that the user swipes one
 * view at a time or that flows on by itself every time span once the auto-flow timer is started.
 * Only the selected view and up to sideBuffer views on each side of it are loaded; the banner
 * adapters report a huge count and repeat their images, so the strip seems endless.
 */
public class ViewFlow extends AdapterView<Adapter> {

	/** The type ViewFlowIndicator extends: which view, at which adapter position, has come to the screen. */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter adapter;
	private int sideBuffer = 2;
	/** Adapter position of the view on the screen. */
	private int current;
	/** Adapter position of loaded.get(0). */
	private int first;
	private final List<View> loaded = new ArrayList<View>();
	private final Scroller scroller;
	private final int touchSlop;
	private float downX, lastX;
	private boolean dragging;
	/** Adapter position the running scroll ends on, -1 when none. */
	private int pending = -1;
	private ViewSwitchListener switchListener;
	private long timeSpan = 3000;
	private boolean autoFlow;
	private final Handler handler = new Handler();
	private final Runnable flow = new Runnable() {
		@Override
		public void run() {
			snapTo(current + 1);
			handler.postDelayed(this, timeSpan);
		}
	};
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			loaded.clear();
			reload();
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		current = 0;
		loaded.clear();
		reload();
	}

	/** Tells the listener each time another view comes to the screen. */
	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		this.switchListener = listener;
	}

	/** How many views to keep loaded on each side of the one shown. */
	public void setSideBuffer(int sideBuffer) {
		this.sideBuffer = Math.max(0, sideBuffer);
		reload();
	}

	@Override
	public void setSelection(int position) {
		if (adapter != null && adapter.getCount() > 0) {
			scroller.forceFinished(true);
			pending = -1;
			current = Math.max(0, Math.min(position, adapter.getCount() - 1));
			reload();
			if (switchListener != null) {
				switchListener.onSwitched(getSelectedView(), current);
			}
		}
	}

	@Override
	public View getSelectedView() {
		return current - first < loaded.size() ? loaded.get(current - first) : null;
	}

	/** Milliseconds between two moves of the auto flow. */
	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		handler.removeCallbacks(flow);
		handler.postDelayed(flow, timeSpan);
	}

	/** Loads the views around current, keeping those already loaded for a position. */
	private void reload() {
		List<View> old = new ArrayList<View>(loaded);
		int oldFirst = first;
		removeAllViewsInLayout();
		loaded.clear();
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		first = Math.max(0, current - sideBuffer);
		int last = (int) Math.min(adapter.getCount() - 1L, (long) current + sideBuffer);
		List<View> spare = new ArrayList<View>(old);
		for (int i = first; i <= last; i++) {
			if (i - oldFirst >= 0 && i - oldFirst < old.size()) {
				spare.remove(old.get(i - oldFirst));
			}
		}
		for (int i = first; i <= last; i++) {
			View view = i - oldFirst >= 0 && i - oldFirst < old.size() ? old.get(i - oldFirst)
					: adapter.getView(i, spare.isEmpty() ? null : spare.remove(0), this);
			loaded.add(view);
			addViewInLayout(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int tallest = 0;
		for (View child : loaded) {
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			tallest = Math.max(tallest, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : tallest);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < loaded.size(); i++) {
			loaded.get(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (scroller.isFinished() && pending < 0) {
			scrollTo((current - first) * width, 0);
		}
	}

	/** Scrolls to the view of a position next to the current one; it becomes current when the scroll ends. */
	private void snapTo(int position) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		if (!scroller.isFinished()) {
			scroller.forceFinished(true);
			settle();
		}
		int target = Math.max(0, Math.min(position, adapter.getCount() - 1));
		if (target - first < 0 || target - first >= loaded.size() || getWidth() == 0) {
			setSelection(target);
			return;
		}
		pending = target;
		scroller.startScroll(getScrollX(), 0, (target - first) * getWidth() - getScrollX(), 0, 400);
		invalidate();
	}

	private void settle() {
		int target = pending;
		pending = -1;
		if (target >= 0 && target != current) {
			current = target;
			reload();
			if (switchListener != null) {
				switchListener.onSwitched(getSelectedView(), current);
			}
		} else {
			scrollTo((current - first) * getWidth(), 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (pending >= 0) {
			settle();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			handler.removeCallbacks(flow);
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastX - ev.getX()), 0);
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float moved = downX - ev.getX();
			snapTo(current + (moved > getWidth() / 4f ? 1 : moved < -getWidth() / 4f ? -1 : 0));
			if (autoFlow) {
				startAutoFlowTimer();
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(flow);
	}
}
