/*
 * Shows mileage and fuel totals for a date range picked with two date buttons, plus one time chart
 * for each. onCreate sets the end button to today and the start button to one month earlier, then
 * calls getData. getData shows the prompt dialog and, when the network is up, fetches the records
 * on a pool thread into mileageBean before posting message 1. The handler then dismisses the
 * dialog on the main thread and calls setData, which fills the four summary texts and redraws both
 * charts. Picking a date rewrites that button's text and calls requestData, which fetches again
 * only when compare_date finds the start not later than the end.
 */
package com.ixbetec.cloud.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.MileageBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ChartDrawing;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.LogUtil;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.tools.PanListener;

/**
 * 油耗里程信息
 */

public class FuelmileageActivity extends CommonActivity {

	/**
	 * initView moves this back one month, so after onCreate it holds the start date rather than
	 * today.
	 */
	private Calendar calendar = null;

	private Button end_day_btn;
	private Button start_day_btn;


	private LinearLayout consumption_linear;	//  里程折线图
	private LinearLayout fuel_linear ;			//	油耗折线图
	
	/**
	 * Written on a pool thread by getData, and read on the main thread by setData and both chart
	 * methods only after message 1 has been handled.
	 */
	private List<MileageBean> mileageBean;
	
	private TextView licheng,haoyou,dayKm,dayL;			//里程 	耗油量 	日均里程 	百公里油耗
	

	private ChartDrawing lineChart;
	
	DecimalFormat decimalformat=new DecimalFormat("#");

	
	/**
	 * Button texts use this pattern, which showDiaglog splits on "-" and compare_date parses with
	 * the same format.
	 */
	SimpleDateFormat dateformat=new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Built as a field on the main thread with the default constructor, so handleMessage runs
	 * there: 1 means the fetch finished, 2 means there was no network.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				setData();
				break;
			case 2:
				promptDialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fulemieage_activity_layout);
		calendar = Calendar.getInstance();
		initView();

	}

	private void initView() {

		setTitle("油耗里程");

		setDefineBtnText("日");
		setDefineBtnVisiable(false);

		end_day_btn = (Button) findViewById(R.id.end_day_btn);

		// The end date is taken from the calendar before it is moved back a month.
		end_day_btn.setText(dateformat.format(calendar.getTime()));
		end_day_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				showDiaglog(end_day_btn);
			}
		});

		// From here on the calendar holds the start date, one month before the end date.
		calendar.add(Calendar.MONTH, -1);
		start_day_btn = (Button) findViewById(R.id.start_day_btn);
		start_day_btn.setText(dateformat.format(calendar.getTime()));
		start_day_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				showDiaglog(start_day_btn);
			}
		});

		licheng=(TextView) findViewById(R.id.textview1);		//总里程显示
		haoyou=(TextView) findViewById(R.id.textview3);			//总耗油量
		dayKm=(TextView) findViewById(R.id.textview2);
		dayL=(TextView) findViewById(R.id.textview4);
	
		consumption_linear = (LinearLayout) findViewById(R.id.consumption_linear);
		fuel_linear = (LinearLayout) findViewById(R.id.fuel_linear);
		
        getData(start_day_btn.getText().toString(),end_day_btn.getText().toString());
	}


	/**
	 * 给折线图设置数据并刷新
	 */
	private void setData(){
		
		// mileageBean is null when the fetch gave nothing; the totals and both charts are then left
		// as they were.
		if (mileageBean != null ){
			
			// Worked example: 30 records summing to 300 km give "300.00km" and a daily average of
			// 300/30 = "10.00km/日".
			DecimalFormat df = new DecimalFormat("######0.00"); 
			Double lichengNum=0.0;
			for(int i=0;i<mileageBean.size();i++){
				 lichengNum+=mileageBean.get(i).getMeitianZonglic();
				
			}
			licheng.setText("里程数:"+df.format(lichengNum)+"km");
			// A zero total prints a plain 0 instead of dividing.
			if(lichengNum==0.0){
				dayKm.setText(0+"km/日");
			}else{
				dayKm.setText(df.format(lichengNum.doubleValue()/mileageBean.size())+"km/日");
			}
			
			Double haoyouNum=0.0;
			for(int i=0;i<mileageBean.size();i++){
				// These per-record values are added up as the fuel total.
				haoyouNum+=mileageBean.get(i).getMeitianbaigonglihaoy();
			}
			haoyou.setText("耗油量:"+df.format(haoyouNum)+"L");
			
			
			// Guards the division by mileage; for example, 24 L over 300 km gives 24*100/300 =
			// "8.00L/100km".
			if(haoyouNum==0.0||lichengNum==0.0){
				dayL.setText(0+"L/100km");
			}else{
				dayL.setText(df.format(haoyouNum.doubleValue()*100/lichengNum.doubleValue())+"L/100km");
			}	
		
		
		getLiChengLineChartViews();
		getYouHaoLineChartView();
		}
	}
	
	/**绘制里程折线图*/
	private void getLiChengLineChartViews() {
		// Clears the previous chart so that each fetch replaces it instead of stacking another
		// view.
		consumption_linear.removeAllViews();		
		lineChart = new ChartDrawing("里程统计表(日期格式,年/月/日)");	
		lineChart.set_XYSeries(mileageBean,"里程");
		
		// The x-axis range comes from the current button texts, not from the fetched records.
		lineChart.set_XYMultipleSeriesRenderer_Style(lineChart.set_XYSeriesRender_Style(), start_day_btn.getText().toString(), end_day_btn.getText().toString());
		GraphicalView lChart = ChartFactory.getTimeChartView(getBaseContext(), 
				lineChart.getDataset(), lineChart.getMultiRenderer(),"yyyy/MM/dd");
		consumption_linear.addView(lChart);
		
		lChart.addPanListener(new PanListener(){

			@Override
			public void panApplied() {
				LogUtil.e("============滑动了===========");
			}
		});
	}
	private void loadData(List<MileageBean> list){
		
	}
		
	/**绘制油耗折线图*/
	private void getYouHaoLineChartView() {
		fuel_linear.removeAllViews();
		// The shared lineChart field is replaced here, so after setData it holds the fuel chart.
		lineChart = new ChartDrawing("耗油量统计表(日期格式,年/月/日)");	
		lineChart.set_XYSeries(mileageBean,"耗油量");
		
		lineChart.set_XYMultipleSeriesRenderer_Style(lineChart.set_XYSeriesRender_Style(), start_day_btn.getText().toString(), end_day_btn.getText().toString());
		GraphicalView lChart = ChartFactory.getTimeChartView(getBaseContext(), 
				lineChart.getDataset(), lineChart.getMultiRenderer(),"yyyy/MM/dd");
		fuel_linear.addView(lChart);
	}


	/**
	 * 获取时间段内的耗油里程数据
	 * 
	 * @param start
	 *            开始时间
	 * @param end
	 *            结束时间
	 */
	private void getData(final String start, final String end) {
		
		// The dialog is shown before either branch; message 1 or 2 dismisses it.
		promptDialog.show();
		if (CheckNetWork.isNetworkAvailable(this)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {

					// The blocking request runs off the main thread, and its result is stored
					// before the handler is signalled.
					mileageBean = InterfaceDao.Youhaolicheng(start, end,
							FuelmileageActivity.this);
					handler.sendEmptyMessage(1);
				}
			});
		} else if ((!CheckNetWork.isNetworkAvailable(this))) {
			handler.sendEmptyMessage(2);
			ToastUtil.showMessage(FuelmileageActivity.this, "当前没有网络，请检查网络连接是否正常",
					2000);
		}
	}
	
	
	

	/**
	 * 选择时间对话框
	 * 
	 * @param button
	 *            点击的按钮
	 */

	private void showDiaglog(final Button button) {

		final String type = getDefineBtnText();

		String time = button.getText().toString();
		final int year;
		final int month;
		int day;

		// In "月" mode the text is "year-month" and the day is fixed to 1; otherwise both "-"
		// positions split year, month and day.
		if (type.equals("月")) {
			int indexyear = time.indexOf("-");
			year = Integer.parseInt(time.substring(0, indexyear));
			month = Integer.parseInt(time.substring(indexyear + 1));
			day = 1;
		} else {
			int indexyear = time.indexOf("-");
			year = Integer.parseInt(time.substring(0, indexyear));
			int indexmonth = time.lastIndexOf("-");
			month = Integer.parseInt(time.substring(indexyear + 1, indexmonth));
			day = Integer.parseInt(time.substring(indexmonth + 1));
		}
		
		final DatePicker datePicker = initDatePick(type);
		// DatePicker months are zero-based, hence month - 1 here and + 1 when reading back.
		datePicker.init(year, month - 1, day, null);
		new AlertDialog.Builder(this).setTitle("选择日期").setView(datePicker)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						int year = datePicker.getYear();
						int month = datePicker.getMonth() + 1;
						int day = datePicker.getDayOfMonth();
						if (type.equals("月")) {
							button.setText(year + "-" + month);
						} else if (type.equals("日")) {
							button.setText(year + "-" + month + "-" + day);
						}
						// The button text is already updated, so requestData reads the new range
						// from both buttons.
						requestData(button);
					}
				})

				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				})

				.show();
	}

	/**
	 * 初始化日期采集器控件
	 * 
	 * @param type
	 *            需要隐藏的控件的类型（年月日）
	 * @return date 日期采集器
	 */

	private DatePicker initDatePick(String type) {

		DatePicker datePicker = new DatePicker(this);
		// SDK is a string and is parsed to compare with API level 11, because the picker's inner
		// view nesting differs below it.
		String version = android.os.Build.VERSION.SDK;

		if (type.equals("月")) {
			// Hides the child at index 2 of the picker's inner layout, reached through one extra
			// level of nesting from API 11 on.
			if (Integer.parseInt(version) < 11) {
				((ViewGroup) datePicker.getChildAt(0))
						.getChildAt(2).setVisibility(View.GONE);
			} else {
				((ViewGroup) ((ViewGroup) datePicker.getChildAt(0))
						.getChildAt(0)).getChildAt(2)
						.setVisibility(View.GONE);
			}
		}
		return datePicker;
	}

	/**
	 * 重新请求数据
	 * 
	 * @param button
	 *            点击的按钮
	 */

	private void requestData(Button button) {
		String starttime = start_day_btn.getText().toString();
		String endtime = end_day_btn.getText().toString();

		int id = compare_date(starttime, endtime);
		LogUtil.e("时间对比结果:" + id);
		// Only -1 leads to a fetch; a start after the end (1) or a parse failure (0) shows the
		// toast instead.
		if (id == 1 || id == 0) {
			ToastUtil.showMessage(this, "结束时间必须大于开始时间");
		} else {
			getData(starttime, endtime);
		}
	}

	 /**
	  * Returns 1 when date1 is later than date2 and -1 when it is earlier or equal.
	  */
	 public static int compare_date(String date1, String date2) {   
	        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");    
	        try {   
	            Date d1 = df.parse(date1);   
	           Date d2 = df.parse(date2); 
	           if(d1.getTime() > d2.getTime())
	              return 1;   
	           else
	        	  if(d1.getTime() <= d2.getTime())
	              return -1;   
	            
	        } catch (Exception exception) {   
	            exception.printStackTrace();   
        }
	         // Reached only when parsing throws.
	         return 0;
	    }   

}
