/*
 * Shows a driving-habit summary from the server and redraws it whenever the chosen range changes.
 * initView sets the date fields to the first day of the current year and today, hides the
 * custom-range row and loads the all-time summary. The radio group then requests flag 0, 1 or 2,
 * or flag 1 with the two shown dates. Each fetch runs on a pool thread, stores its result in
 * drivingBean and posts a message, so handler runs setData on the main thread. Rows that setData
 * adds are tracked in views so that the next refresh can remove them.
 */
package com.ixbetec.cloud.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.DrivingCountBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.DrivingHaBitWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DravinghabitsActivity extends CommonActivity implements View.OnClickListener{

	private TextView number,environmental_index,safety_index,economicspeedscore,pingjun,startTime,endTime;
	private LinearLayout drivingList,time_ll;
	/**
	 * Holds every row widget that setData adds to drivingList, so clearData removes those rows and
	 * nothing else from that layout.
	 */
	private List<View> views;
	private DrivingCountBean drivingBean;
	private RadioGroup radioGroup;
	/**
	 * Last range that showList read from the two date fields, in yyyy-MM-dd form.
	 */
	public String startTime1,endtTime1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driving_habit);
		initView();
	}
	
	private void initView(){
		setTitle("驾驶习惯");
		views = new ArrayList<View>();
		number = (TextView) findViewById(R.id.number);
		environmental_index = (TextView) findViewById(R.id.environmental_index);
		safety_index = (TextView) findViewById(R.id.safety_index);
		economicspeedscore = (TextView) findViewById(R.id.economicspeedscore);
		startTime=(TextView) findViewById(R.id.sTime);
		endTime=(TextView) findViewById(R.id.eTime);
		time_ll = (LinearLayout) findViewById(R.id.time_ll);
		/*初始化：本年度第一天*/
		startTime.setText(formatDate(getCurrYearFirst()));
		endTime.setText(formatDate(new Date()));
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		// The custom-range row starts hidden, and only the period button shows it.
		initTime(0);
		pingjun = (TextView) findViewById(R.id.pingjun);
		drivingList = (LinearLayout) findViewById(R.id.drivingList);
		// The first load is the all-time summary with no dates, the same request the all button
		// sends.
		getData(0,"","");
		radioGroup=(RadioGroup) findViewById(R.id.jsxg_rg);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.jsxg_all:
					getData(0,"","");
					initTime(0);
					break;
				case R.id.jsxg_month:
					getData(1,"","");
					initTime(0);
					break;
				case R.id.jsxg_year:
					getData(2,"","");
					initTime(0);
					break;
				case R.id.jsxg_period:
					// Period reuses flag 1 but passes the dates currently shown, then reveals the
					// row so the user can change them.
					getData(1,startTime.getText().toString(),endTime.getText().toString());
					initTime(1);
					break;
				default:
					break;
				}
			}
		});
	}
	private void showDialog(final TextView button){
		// Expects the field text in the yyyy-MM-dd form that formatDate writes; any other text
		// makes parseInt or the array index throw.
		String[] str=button.getText().toString().trim().split("-");
		int yearValue=Integer.parseInt(str[0]);
		int monthValue=Integer.parseInt(str[1]);
		int dayValue=Integer.parseInt(str[2]);
		final  DatePicker datePicker = new DatePicker(this);
		// DatePicker months start at 0, so a shown month of 03 becomes 2 here.
		datePicker.init(yearValue, monthValue-1, dayValue, null);
		new AlertDialog.Builder(this)
				.setTitle("选择日期")
				.setView(datePicker)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						int year = datePicker.getYear();
						int month = datePicker.getMonth();
						// Converts back to 1-based; the padding below turns month 3 and day 7 into
						// 03 and 07, which keeps the yyyy-MM-dd shape this method parses next
						// time.
						month++;
						String monthTemp = month+"";
						int day = datePicker.getDayOfMonth();
						String dayTemp = day+"";
						if(month<10){
							monthTemp = "0"+month;
						}
						if(day<10){
							dayTemp = "0"+day;
						}
						button.setText(year+"-"+monthTemp+"-"+dayTemp);
						// Each confirmed pick fetches again at once through showList.
						showList();
					}
				}).setNegativeButton("取消",null).show();
	}
	public void showList(){
		startTime1 = startTime.getText().toString();
		endtTime1 = endTime.getText().toString();
		// When compareDate returns 1, both fields go back to the default year-start-to-today range
		// and a toast is shown instead of a fetch.
		int id = XshUtil.compareDate(startTime1,endtTime1);
		if(id == 1){
			startTime.setText(formatDate(getCurrYearFirst()));
			endTime.setText(formatDate(new Date()));
			ToastUtil.showMessage(DravinghabitsActivity.this, "结束时间必须小于开始时间，请重新选择时间");
		}else{
			// Old rows are removed before the fetch, and setData clears again when the result
			// arrives.
			clearData();
			getData(1,startTime.getText().toString(),endTime.getText().toString());
			startTime.setText(startTime.getText().toString());
			endTime.setText(endTime.getText().toString());
		}
		
	}
	
	private void setData(){
		clearData();
		// Empty fields from the server show as 0, with the same 分 or 秒 suffix that real values
		// get.
		if(drivingBean.getCountScore().equals("")){
			number.setText("0");
		}else{
			number.setText(drivingBean.getCountScore());
		}
		
		if(drivingBean.getEnvimentzhishu().equals("")){
			environmental_index.setText("0");
		}else{
			environmental_index.setText(drivingBean.getEnvimentzhishu());
		}
		
		if(drivingBean.getSafezhishu().equals("")){
			safety_index.setText("0");
		}else{
			safety_index.setText(drivingBean.getSafezhishu());
		}
		
		if(drivingBean.getJinjidefen().equals("")){
			economicspeedscore.setText("0分");
		}else{
			economicspeedscore.setText(drivingBean.getJinjidefen()+"分");
		}
		
		if(drivingBean.getPingjunhotcar().equals("")){
			pingjun.setText("0秒");
		}else{
			pingjun.setText(drivingBean.getPingjunhotcar()+"秒");
		}
		// Each entry becomes one DrivingHaBitWidget row, added both to the layout and to views.
		if(drivingBean.getDrivingBean()!=null){
			for(int i=0;i<drivingBean.getDrivingBean().size();i++){
				DrivingHaBitWidget view = new DrivingHaBitWidget(this, drivingBean.getDrivingBean().get(i));
				drivingList.addView(view);
				views.add(view);
		    }
		}
	}
	
	private void clearData(){
		if(views.size() != 0){
			for(View v:views){
				drivingList.removeView(v);
			}
			views.clear();
		}
	}
	
	private void initTime(int flag){
		if (flag == 1) {
			time_ll.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the row's space in the layout, so the screen does not shift when the
			// row toggles.
			time_ll.setVisibility(View.INVISIBLE);
		}
	}
	
	//获取今年第一天
    public Date getCurrYearFirst() {
        // Takes the year from the device clock in the default time zone.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        return getYearFirst(currentYear);
    }
    
    //获取某年第一天日期
  	public static Date getYearFirst(int year) {
  		// Calendar实例用来整理日期
  		Calendar calendar = Calendar.getInstance();
  		// 先设置Calendar为初始时间
  		calendar.clear();
  		// clear() first zeroes every other field, so the result is January 1 of that year at
  		// 00:00:00.000 in the default time zone.
  		calendar.set(Calendar.YEAR, year);
  		// 获得该年第一天的时间
  		Date currYearFirst = calendar.getTime();
  		return currYearFirst;
  	}

  	//格式化日期
  	public String formatDate(Date date){
          // The same pattern that showDialog splits on '-' when it opens the picker.
          SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
          String sDate=f.format(date);
          return sDate;
      }
  	
	/**
	 * Built while the activity is constructed on the main thread, so messages posted from the pool
	 * thread are handled there: 1 dismisses the progress dialog and renders drivingBean, and 2
	 * only dismisses it.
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
	
	/**
	 * flag and the dates go straight to InterfaceDao.driving; the callers pass 0 for all, 1 for
	 * month or a date range, and 2 for year.
	 */
	private void getData(final int flag,final String startDate,final String endDate){
		if(CheckNetWork.isNetworkAvailable(this)){
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// The result is stored in the shared drivingBean field before the message is
					// posted, and setData reads it from there.
					drivingBean = InterfaceDao.driving(DravinghabitsActivity.this, flag, startDate, endDate);
					
					if(drivingBean ==null || drivingBean.equals("")){
						handler.sendEmptyMessage(2);
					}else{
						handler.sendEmptyMessage(1);
					}
				}
			});
		}else{
			// Without network, message 2 takes the same path as a failed fetch.
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onClick(View view) {
		// Only the two date fields register this listener, and each one opens the picker for
		// itself.
		int id=view.getId();
		switch (id) {
		case R.id.sTime:
			showDialog(startTime);
			break;
		case R.id.eTime:
			showDialog(endTime);
			break;

		default:
			break;
		}
	}
}
