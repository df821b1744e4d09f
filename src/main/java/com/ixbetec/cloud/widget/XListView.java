package com.ixbetec.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelor.main.R;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. Pulling the list down from its
 * top past the header's height and letting go refreshes; pulling it up from its end, or tapping
 * the footer, loads more. Each runs once until the owner calls stopRefresh or stopLoadMore. The
 * header is always the list's first row, so item positions are one ahead of the adapter's.
 */
public class XListView extends ListView {
	/** How far the end of the list must be pulled up to load more, in pixels. */
	private static final int PULL_LOAD_DISTANCE = 50;
	/** A pull moves the header or footer by the finger's way divided by this. */
	private static final float RESISTANCE = 1.8f;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	/** The header's content and its parent, whose height shows as much of the content as is pulled down. */
	private final View mHeaderContent, mHeaderBox, mHeaderArrow, mHeaderProgress;
	private final TextView mHeaderHint, mHeaderTime;
	private final View mFooterView, mFooterContent, mFooterProgress;
	private final TextView mFooterHint;
	private boolean mEnablePullRefresh = true, mEnablePullLoad, mPullRefreshing, mPullLoading;
	private float mLastY = -1;
	private int mPullUp;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderBox = (View) mHeaderContent.getParent();
		mHeaderArrow = header.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header, null, false);
		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderContent.setVisibility(enable ? VISIBLE : INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mPullLoading = false;
		mFooterContent.setVisibility(enable ? VISIBLE : GONE);
		showFooterLoading(false);
	}

	public View getmFooterView() {
		return mFooterView;
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderArrow.setVisibility(VISIBLE);
			mHeaderProgress.setVisibility(INVISIBLE);
			mHeaderHint.setText(R.string.xlistview_header_hint_normal);
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			showFooterLoading(false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int height = mHeaderBox.getLayoutParams().height;
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				setHeaderHeight(height + (int) (deltaY / RESISTANCE));
				mHeaderHint.setText(height > mHeaderContent.getHeight() ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				setSelection(0);
			} else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
					&& (mPullUp > 0 || deltaY < 0)) {
				setPullUp(mPullUp - (int) (deltaY / RESISTANCE));
			}
			break;
		default:
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && mHeaderBox.getLayoutParams().height > mHeaderContent.getHeight()) {
				mPullRefreshing = true;
				mHeaderArrow.setVisibility(INVISIBLE);
				mHeaderProgress.setVisibility(VISIBLE);
				mHeaderHint.setText(R.string.xlistview_header_hint_loading);
				if (mListener != null) {
					mListener.onRefresh();
				}
			}
			if (mHeaderBox.getLayoutParams().height > 0) {
				setHeaderHeight(mPullRefreshing ? mHeaderContent.getHeight() : 0);
			}
			if (mPullUp > PULL_LOAD_DISTANCE) {
				startLoadMore();
			}
			setPullUp(0);
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		mHeaderBox.getLayoutParams().height = Math.max(height, 0);
		mHeaderBox.requestLayout();
	}

	/** Lifts the footer's content by the pulled way; past PULL_LOAD_DISTANCE, letting go loads more. */
	private void setPullUp(int pullUp) {
		mPullUp = Math.max(pullUp, 0);
		mFooterContent.setPadding(0, 0, 0, mPullUp);
		mFooterHint.setText(mPullUp > PULL_LOAD_DISTANCE ? R.string.xlistview_footer_hint_ready
				: R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		if (mEnablePullLoad && !mPullLoading) {
			mPullLoading = true;
			showFooterLoading(true);
			if (mListener != null) {
				mListener.onLoadMore();
			}
		}
	}

	private void showFooterLoading(boolean loading) {
		mFooterProgress.setVisibility(loading ? VISIBLE : GONE);
		mFooterHint.setVisibility(loading ? GONE : VISIBLE);
	}
}
