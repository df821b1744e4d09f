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
	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	private int position = POSITION_TOP_RIGHT;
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

	/** One of the POSITION_ constants: the corner (or the centre) of the target the badge sits in. */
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
			int[] gravity = {Gravity.LEFT | Gravity.TOP, Gravity.RIGHT | Gravity.TOP, Gravity.LEFT | Gravity.BOTTOM,
					Gravity.RIGHT | Gravity.BOTTOM, Gravity.CENTER};
			params.gravity = gravity[Math.max(0, Math.min(4, position - 1))];
			params.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
			setLayoutParams(params);
		}
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
