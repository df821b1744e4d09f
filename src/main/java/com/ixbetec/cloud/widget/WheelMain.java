package com.ixbetec.cloud.widget;

import com.obtelor.main.R;

import android.view.View;

import java.util.Calendar;

/**
 * The date-time wheels of the choose_dialog view: year, month, day, hour and minute. The days
 * follow the chosen year and month; getTime gives "yyyy-MM-dd HH:mm".
 */
public class WheelMain {
	/** The screen height in pixels; the wheels' text size follows it. */
	public int screenheight;
	private final int yearsBefore;
	private int startYear;
	private final WheelView year, month, day, hour, min;

	/**
	 * @param yearsBefore how many years before the chosen one the year wheel starts
	 */
	public WheelMain(View view, int yearsBefore) {
		this.yearsBefore = yearsBefore;
		year = (WheelView) view.findViewById(R.id.year);
		month = (WheelView) view.findViewById(R.id.month);
		day = (WheelView) view.findViewById(R.id.day);
		hour = (WheelView) view.findViewById(R.id.hour);
		min = (WheelView) view.findViewById(R.id.min);
	}

	/** Shows the given moment; month is zero-based, as Calendar.MONTH gives it. */
	public void initDateTimePicker(int year, int month, int day, int hour, int min) {
		startYear = year - yearsBefore;
		init(this.year, startYear, year + 10, year, false);
		init(this.month, 1, 12, month + 1, true);
		init(this.day, 1, daysOfMonth(), day, true);
		init(this.hour, 0, 23, hour, true);
		init(this.min, 0, 59, min, true);
		OnWheelChangedListener days = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int chosen = WheelMain.this.day.getCurrentItem() + 1;
				WheelMain.this.day.setAdapter(new NumericAdapter(1, daysOfMonth()));
				WheelMain.this.day.setCurrentItem(Math.min(chosen, daysOfMonth()) - 1);
			}
		};
		this.year.addChangingListener(days);
		this.month.addChangingListener(days);
	}

	private void init(WheelView wheel, int from, int to, int value, boolean cyclic) {
		wheel.textSize = screenheight > 0 ? screenheight / 40 : wheel.textSize;
		wheel.setCyclic(cyclic);
		wheel.setAdapter(new NumericAdapter(from, to));
		wheel.setCurrentItem(value - from);
	}

	private int daysOfMonth() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(startYear + year.getCurrentItem(), month.getCurrentItem(), 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public String getTime() {
		return String.format("%d-%02d-%02d %02d:%02d", startYear + year.getCurrentItem(), month.getCurrentItem() + 1,
				day.getCurrentItem() + 1, hour.getCurrentItem(), min.getCurrentItem());
	}

	/** The whole numbers from min to max, two digits at least. */
	static class NumericAdapter implements WheelAdapter {
		private final int minValue, maxValue;

		NumericAdapter(int minValue, int maxValue) {
			this.minValue = minValue;
			this.maxValue = maxValue;
		}

		@Override
		public int getItemsCount() {
			return maxValue - minValue + 1;
		}

		@Override
		public String getItem(int index) {
			return String.format("%02d", minValue + index);
		}

		@Override
		public int getMaximumLength() {
			return Math.max(String.valueOf(maxValue).length(), 2);
		}
	}
}
