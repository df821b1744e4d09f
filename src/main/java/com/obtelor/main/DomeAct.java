/*
 * Fetches daily mileage for a fixed date range and plots it as a red time-series line chart.
 * onCreate calls getData. When the network is up, getData loads the list on a pool thread into
 * mileageBean and posts message 1. The handler then runs setData on the main thread, which builds
 * the dataset and renderer and adds the chart view to the layout container. Without a network only
 * a toast is shown.
 */
package com.obtelor.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.entity.MileageBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class DomeAct extends Activity {

	/**
	 * Written by the background thread in getData and read by set_XYSeries after message 1
	 * arrives, so the handler message is what puts the write before the read.
	 */
	private List<MileageBean> mileageBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dome);
		getData("2014-12-16", "2015-01-16");
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		//友盟
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this); 
	}


	@Override
	protected void onPause() {
		super.onPause();
		//友盟
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Returns the chart dataset
	 * 
	 * @return
	 */
	public XYMultipleSeriesDataset set_XYSeries() {
	     // One TimeSeries is built: each entry's date string, parsed as yyyy-MM-dd, becomes the x
	     // value and its daily total the y value, so "2014-12-16" maps to midnight of that day in
	     // the default time zone.
	     XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		  //序列一 Series一组数据
	     TimeSeries current = new TimeSeries("里程");
	     //格式化时间
	     SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		 for (int i = 0; i < mileageBean.size(); i++) {
			 try {
				current.add(dateformat.parse(mileageBean.get(i).getDate()), mileageBean.get(i).getMeitianZonglic());
			} catch (ParseException e) {
				// An entry whose date does not parse is skipped after printing the trace, so the
				// rest of the series still draws.
				e.printStackTrace();
			}	
		}
		dataset.addSeries(current);
		return dataset;
	}

	/**
	 * Returns the chart renderer
	 * 
	 * @return
	 */
	protected XYMultipleSeriesRenderer buildRenderer()
	   {
	     XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
	     renderer.setAxisTitleTextSize(16);//设置轴标签文本大小
	     renderer.setChartTitleTextSize(15);//设置图表标题文本大小
	     renderer.setLabelsTextSize(15);//设置轴的数字部分
	     renderer.setLegendTextSize(15);
	     renderer.setPointSize(7f);
	     // achartengine reads margins as top, left, bottom, right, so this leaves 40 px above, 30
	     // on the left, 15 below and none on the right.
	     int margins[] = {40,30,15,0};
	     renderer.setMargins(margins);
	     //序列一 Series一组数据
	     XYSeriesRenderer r = new XYSeriesRenderer();
	     //设置要显示图形的颜色
	     r.setColor(Color.RED);
	     r.setChartValuesTextSize(15);
	     r.setFillPoints(true);
	     r.setLineWidth(2f);
	     //设置是否显示点点上的数值
	     r.setDisplayChartValues(true);
	     renderer.addSeriesRenderer(r);
	     return renderer;
	   }
	
	
	/**
	 * 设置数据解析数据并显示
	 */
	private void setData() {
		LinearLayout lineChartContainer=(LinearLayout) findViewById(R.id.lineChart_container);
		// The pattern passed here formats the x-axis date labels; dataset and renderer are rebuilt
		// on each call and each call adds another view to the container.
		GraphicalView mChartView = ChartFactory.getTimeChartView(DomeAct.this, set_XYSeries(), buildRenderer(),"yyyy-MM-dd");
		lineChartContainer.addView(mChartView);
	}

	/**
	 * Handler处理联网获取的数据后，显示数据
	 * */
	Handler handler = new Handler() {
		// Created on the main thread, so this handler runs on the main looper and setData may
		// touch views; only what 1 is acted on, and the 2 sent when offline falls into default.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				setData();
				break;

			default:
				break;
			}
		};
	};

	/**
	 * 联网获取数据
	 */
	private void getData(final String start,final String end) {
		if (CheckNetWork.isNetworkAvailable(DomeAct.this)) {
			// The request runs off the main thread and the message hands control back; start and
			// end are passed on unchanged in yyyy-MM-dd form.
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					mileageBean = InterfaceDao.Youhaolicheng(start, end,
							DomeAct.this);
					
					handler.sendEmptyMessage(1);
				}
			});
		} else if (!CheckNetWork.isNetworkAvailable(DomeAct.this)) {
			handler.sendEmptyMessage(2);
			ToastUtil.showMessage(DomeAct.this,
					"当前没有网络，请检查网络连接是否正常", 2000);
		}
	}
}
