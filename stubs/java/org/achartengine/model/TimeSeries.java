// Stand-in for achartengine's TimeSeries (outside library, not served): a series of values by
// date, in the order added; the stand-in chart shows no legend, so the series' title is not kept.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSeries {
	private final List<Date> xs = new ArrayList<Date>();
	private final List<Double> ys = new ArrayList<Double>();

	public TimeSeries(String title) {
	}

	public void add(Date x, double y) {
		xs.add(x);
		ys.add(y);
	}

	public int getItemCount() {
		return xs.size();
	}

	public double getX(int index) {
		return xs.get(index).getTime();
	}

	public double getY(int index) {
		return ys.get(index);
	}
}
