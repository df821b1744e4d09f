package com.ixbetec.cloud.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count badge on a target view. The constructor puts the target into a FrameLayout in
 * its place and lays the badge over it, hidden until show(); with no text it is a plain dot.
 */
public class BadgeView extends TextView {
	/** The target's corner the badge sits in: 1 top left, 2 top right. */
	private int position = 2;
	private int marginHorizontal;
	private int marginVertical;

	public BadgeView(Context context, View target) {
		super(context);
		GradientDrawable dot = new GradientDrawable();
		dot.setColor(Color.RED);
		dot.setCornerRadius(100);
		setBackgroundDrawable(dot);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		setMinWidth(size);
		setMinHeight(size);
		setPadding(size / 2, 0, size / 2, 0);
		setVisibility(View.GONE);
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent != null) {
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(context);
			parent.addView(frame, index, params);
			frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	/** 1 puts the badge in the target's top left corner, 2 in its top right one. */
	public void setBadgePosition(int position) {
		this.position = position;
	}

	/** The badge's distance in pixels from the target's sides at its position. */
	public void setBadgeMargin(int horizontal, int vertical) {
		marginHorizontal = horizontal;
		marginVertical = vertical;
	}

	public void show() {
		if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
			params.gravity = (position == 1 ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP;
			params.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
			setLayoutParams(params);
		}
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
