package com.ixbetec.cloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page, titled with the adapter's page titles. The checked
 * tab shows its text and a line under it in the indicator colour; tapping a tab or turning the
 * pager checks the other.
 */
public class PagerSlidingTabStrip extends LinearLayout {
	private final Paint indicator = new Paint();
	private final int indicatorHeight;
	private ViewPager pager;
	private int checked;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		indicator.setColor(Color.BLUE);
	}

	public void setIndicatorColorResource(int resId) {
		indicator.setColor(getResources().getColor(resId));
		invalidate();
	}

	/** The number of tabs that share the strip's width. */
	public void setInfoDataNum(int num) {
		setWeightSum(num);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(16);
			tab.setPadding(0, indicatorHeight * 3, 0, indicatorHeight * 3);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCheckTextTab(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setCheckTextTab(position);
			}
		});
		setCheckTextTab(pager.getCurrentItem());
	}

	/** Checks a tab and turns the pager to its page. */
	public void setCheckTextTab(int position) {
		if (pager == null || position >= getChildCount()) {
			return;
		}
		checked = position;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? indicator.getColor() : Color.DKGRAY);
		}
		pager.setCurrentItem(position);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (checked < getChildCount()) {
			View tab = getChildAt(checked);
			canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicator);
		}
	}
}
