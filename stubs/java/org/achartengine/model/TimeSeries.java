// Stand-in for achartengine's TimeSeries (outside library, not served): a named series of values
// by date, in the order added.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSeries {
	private final String title;
	private final List<Date> xs = new ArrayList<Date>();
	private final List<Double> ys = new ArrayList<Double>();

	public TimeSeries(String title) {
		this.title = title;
	}

	public void add(Date x, double y) {
		xs.add(x);
		ys.add(y);
	}

	public String getTitle() {
		return title;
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
