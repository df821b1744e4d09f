/*
 * Builds an AChartEngine time-series line chart from MileageBean records. The constructor creates
 * an empty renderer and dataset. set_XYSeries turns a list into one TimeSeries and appends it to
 * the dataset. set_XYSeriesRender_Style returns a new red renderer with square points, and
 * set_XYMultipleSeriesRenderer_Style applies axis, margin and label settings, then attaches that
 * renderer. AChartEngine pairs series and renderers by index, so callers add them in matching
 * order before reading both objects through the getters.
 */
package com.ixbetec.cloud.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;

import com.ixbetec.cloud.entity.MileageBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

@SuppressLint("NewApi")
public class ChartDrawing {

	/**
	 * Holds the chart-wide settings, plus one renderer for each attached series.
	 */
	private XYMultipleSeriesRenderer multiRenderer;
	/**
	 * Gets one TimeSeries appended for each set_XYSeries call.
	 */
	private XYMultipleSeriesDataset dataset;
	private String xTitle;
	
	public XYMultipleSeriesRenderer getMultiRenderer() {
		return multiRenderer;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public ChartDrawing(String xTitle) {
		this.xTitle = xTitle;
		multiRenderer = new XYMultipleSeriesRenderer();
		dataset = new XYMultipleSeriesDataset();
	}
	
	/**
	 * 设置坐标曲线数据
	 */
	public void set_XYSeries(List<MileageBean> mileageBean , String lineName) {
		TimeSeries series;
		// Each record's date string must be in yyyy-MM-dd form; parse yields midnight of that day
		// in the default time zone, which becomes the X value.
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		series = new TimeSeries(lineName);
		try {
			// The line name picks the Y getter: "里程" uses getMeitianZonglic, and any other name
			// uses getMeitianbaigonglihaoy.
			if(lineName.equals("里程")){
				// A list of one record adds the same date and value twice, so the series holds two
				// identical points rather than one.
				if(mileageBean.size()==1){
					series.add(dateformat.parse(mileageBean.get(0).getDate()), mileageBean.get(0).getMeitianZonglic());
					series.add(dateformat.parse(mileageBean.get(0).getDate()), mileageBean.get(0).getMeitianZonglic());
				}else{
					for(int i = 0;i < mileageBean.size();i++){
						series.add(dateformat.parse(mileageBean.get(i).getDate()), mileageBean.get(i).getMeitianZonglic());
					}
				}
			}else{
				if(mileageBean.size()==1){
					series.add(dateformat.parse(mileageBean.get(0).getDate()), mileageBean.get(0).getMeitianbaigonglihaoy());
					series.add(dateformat.parse(mileageBean.get(0).getDate()), mileageBean.get(0).getMeitianbaigonglihaoy());
				}else{
					for(int i = 0;i < mileageBean.size();i++){
						series.add(dateformat.parse(mileageBean.get(i).getDate()), mileageBean.get(i).getMeitianbaigonglihaoy());
					}
				}
			}
		} catch (ParseException e) {
			// A bad date stops the loop at that record, but points added before it are kept and
			// the partial series is still added below.
			e.printStackTrace();
		}
		// An empty list reaches this line too, adding a series with no points.
		dataset.addSeries(series);
	}
	
	/**
	 * 设置坐标曲线风格
	 */
	public XYSeriesRenderer set_XYSeriesRender_Style() {
		// Each call returns a new renderer; it only affects the chart once passed to
		// set_XYMultipleSeriesRenderer_Style.
		XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
		seriesRenderer.setColor(Color.RED);
		seriesRenderer.setChartValuesTextSize(15);
		seriesRenderer.setFillPoints(true);
		seriesRenderer.setLineWidth(1);
		seriesRenderer.setDisplayChartValues(true);
		seriesRenderer.setPointStyle(PointStyle.SQUARE);
		seriesRenderer.setChartValuesSpacing(20);
		return seriesRenderer;
	}
	
	
	/**
	 * 设置多个坐标曲线的风格
	 * 
	 * @param seriesRenderer
	 */
	public void set_XYMultipleSeriesRenderer_Style(XYSeriesRenderer seriesRenderer,String min_x,String max_x) {
		multiRenderer.setXTitle(xTitle);
		multiRenderer.setClickEnabled(false);/*是否可点击*/
		multiRenderer.setBarSpacing(2); 
		multiRenderer.setShowGrid(true);//是否显示网格
		multiRenderer.setMargins(new int[] { 40, 50, 15, 10 });/*四个边的边距  上、左、下、右*/
		multiRenderer.setMarginsColor(Color.WHITE);
		multiRenderer.setBackgroundColor(Color.TRANSPARENT);
		multiRenderer.setApplyBackgroundColor(true);/*是否设置背景颜色*/
		/*是否可设置X、Y轴的移动   第一个是X轴   第二个是Y轴*/
		multiRenderer.setPanEnabled(true, true);
		/*处理时间：计算起止日期相差的天数，月份从0开始*/
		String[] startdate = min_x.split("-");
		String[] enddate = max_x.split("-");
		// min_x and max_x need at least three dash-separated integer parts, or parseInt or the
		// array index throws; the month has one subtracted because GregorianCalendar months start
		// at 0.
		Date min =  new GregorianCalendar(Integer.parseInt(startdate[0]), Integer.parseInt(startdate[1]) - 1, Integer.parseInt(startdate[2])).getTime();
		Date max =  new GregorianCalendar(Integer.parseInt(enddate[0]), Integer.parseInt(enddate[1]) - 1, Integer.parseInt(enddate[2])).getTime();
		
		double min_xDouble  = min.getTime();
		double max_xDouble  = max.getTime();
		// The millisecond gap is divided by 86,400,000 and truncated, so a start on day 1 and an
		// end on day 8 give 604,800,000 / 86,400,000 = 7 days.
		long date_long = (long) ((max_xDouble-min_xDouble)/(1000*3600*24));
		
		multiRenderer.setZoomEnabled(false, false);/*是否可缩放  第一个是X轴   第二个是Y轴*/
		// Spans under 5 days ask for 1 X label and longer spans ask for 10; the 7-day example
		// above gets 10.
		if(date_long<5){
			multiRenderer.setXLabels(1);/*X轴上的横坐标上的点数  即显示几个数字就写e几  */
		}else{
			multiRenderer.setXLabels(10);
			
		}
		multiRenderer.setAxesColor(Color.BLACK);/*X轴和Y轴的颜色   默认是灰色  */
		multiRenderer.setLabelsColor(Color.BLACK); 
		multiRenderer.setLabelsTextSize(15);
		multiRenderer.setXLabelsPadding(20);/*X轴刻度值的间距*/
		multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);/*设置Y轴的刻度显示在Y轴的哪边 要么靠左边  要么靠右边  */
		multiRenderer.setPointSize(5);
		multiRenderer.setShowLegend(true);//是否显示图例
		multiRenderer.setXLabelsColor(Color.BLACK);  /*设置X轴刻度值的颜色  默认是灰色*/
		multiRenderer.setYLabelsColor(0, Color.BLACK);  /*设置Y轴刻度值的颜色  默认是灰色*/
		seriesRenderer.setDisplayChartValuesDistance(20);
		// The renderer is appended on every call, so calling this method twice attaches it twice.
		multiRenderer.addSeriesRenderer(seriesRenderer);
	}
	
}
