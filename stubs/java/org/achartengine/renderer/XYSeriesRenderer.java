// Stand-in for achartengine's XYSeriesRenderer (outside library, not served): how one series is
// drawn; the stand-in chart uses the colour and line width and keeps the rest of the style
// unused.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	private int color = 0xFF0000FF;
	private float lineWidth = 1;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setChartValuesTextSize(float size) {
	}

	public void setFillPoints(boolean fill) {
	}

	public void setDisplayChartValues(boolean display) {
	}

	public void setPointStyle(PointStyle style) {
	}

	public void setChartValuesSpacing(float spacing) {
	}

	public void setDisplayChartValuesDistance(int distance) {
	}
}
