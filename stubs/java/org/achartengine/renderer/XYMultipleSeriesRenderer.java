// Stand-in for achartengine's XYMultipleSeriesRenderer (outside library, not served): how a chart
// is drawn. The stand-in chart uses the series renderers, the margins, the background and axes
// colours and the X title; the rest of the style is kept unused.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private int[] margins = { 20, 30, 10, 20 };
	private int marginsColor = Color.TRANSPARENT;
	private int backgroundColor = Color.TRANSPARENT;
	private boolean applyBackgroundColor;
	private int axesColor = Color.GRAY;
	private String xTitle = "";

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public int[] getMargins() {
		return margins;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public String getXTitle() {
		return xTitle;
	}

	/**
	 * This setter and every one below it ignore their argument, where achartengine stores it for
	 * drawing; grid, legend, labels, zoom and panning cannot be switched on here.
	 */
	public void setAxisTitleTextSize(float size) {
	}

	public void setChartTitleTextSize(float size) {
	}

	public void setLabelsTextSize(float size) {
	}

	public void setLegendTextSize(float size) {
	}

	public void setPointSize(float size) {
	}

	public void setClickEnabled(boolean enabled) {
	}

	public void setBarSpacing(double spacing) {
	}

	public void setShowGrid(boolean show) {
	}

	public void setPanEnabled(boolean x, boolean y) {
	}

	public void setZoomEnabled(boolean x, boolean y) {
	}

	public void setXLabels(int count) {
	}

	public void setLabelsColor(int color) {
	}

	public void setXLabelsPadding(float padding) {
	}

	public void setYLabelsAlign(Paint.Align align) {
	}

	public void setShowLegend(boolean show) {
	}

	public void setXLabelsColor(int color) {
	}

	public void setYLabelsColor(int scale, int color) {
	}
}
