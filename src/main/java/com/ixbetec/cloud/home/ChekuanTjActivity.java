/*
 * Shows driving statistics (total mileage, average speed, travel time, fuel used and fuel per 100
 * km) for a period chosen on screen. A radio group picks the query mode, and the custom tab adds a
 * start/end date row whose fields are edited through DatePicker dialogs. Each fetch runs on a
 * thread pool and replies through the handler with a request id, so only the newest reply reaches
 * setData. The dates are kept as yyyy-MM-dd text in the two fields, and the query reads them back
 * from there.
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
import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.NenghaofenxiBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChekuanTjActivity extends CommonActivity implements View.OnClickListener{

	private LinearLayout time_ll;
	private TextView sTime,eTime;
	private TextView zlc,pjsd,xssj,youhao,pjyh;
	private NenghaofenxiBean bean;
	private RadioGroup radioGroup;
	/**
	 * Each getData call increments this and sends it as arg1, and the handler drops any reply
	 * whose arg1 no longer matches. Example: tapping two tabs quickly gives ids 1 and 2, and only
	 * reply 2 is shown even if reply 1 arrives last.
	 */
	private int requestId;
	/**
	 * Set in onDestroy to block replies that worker threads post after teardown, which
	 * removeCallbacksAndMessages cannot remove in advance.
	 */
	private boolean destroyed;
	
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if (destroyed || msg.arg1 != requestId) {
				return;
			}
			// what 1 carries the fetched bean in obj, and what 2 means the fetch returned null;
			// both close the loading dialog that getData opened.
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				bean = (NenghaofenxiBean) msg.obj;
				setData();
				break;

			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(ChekuanTjActivity.this, "加载失败");
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nenghaofenxi_content);
		initView();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		// Clears replies already queued; any reply that arrives later is dropped by the destroyed
		// check.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	private void initView(){
		XshApplication.getInstance().addActivity(this);
		setTitle("能耗分析");
		time_ll = (LinearLayout) findViewById(R.id.nhfx_time);
		
		sTime = (TextView) findViewById(R.id.nhfx_sTime);
		eTime = (TextView) findViewById(R.id.nhfx_eTime);
		// The range defaults to the first day of the current year through today, in the yyyy-MM-dd
		// form that showDialog parses back.
		sTime.setText(formatDate(getCurrYearFirst()));
		eTime.setText(formatDate(new Date()));
		sTime.setOnClickListener(this);
		eTime.setOnClickListener(this);
		
		// The first load uses the same mode as the nhfx_all tab. The result views below are
		// assigned before any reply can be handled, because the handler runs on this main thread
		// and cannot dispatch until onCreate returns.
		getData(2, "", "");
		initTime(0);
		
		pjsd = (TextView) findViewById(R.id.nhfx_pjsd);
		xssj = (TextView) findViewById(R.id.nhfx_xssj);
		youhao = (TextView) findViewById(R.id.nhfx_youhao);
		zlc = (TextView) findViewById(R.id.nhfx_zonglc);
		pjyh = (TextView) findViewById(R.id.nhfx_pjyh);
		
		radioGroup = (RadioGroup) findViewById(R.id.nhfx_rg);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.nhfx_all:
					getData(2, "", "");
					initTime(0);
					break;

				case R.id.nhfx_month:
					getData(1, "", "");
					initTime(0);
					break;

					case R.id.nhfx_year:
						// Builds yesterday's date and asks for flag 0 over that whole day, from
						// 00:00 to 23:59.
						Calendar cal = Calendar.getInstance();
						cal.add(Calendar.DATE, -1);
						String time = formatDate(cal.getTime());

						getData(0, time+" 00:00", time+" 23:59");
						initTime(0);
						break;
				case R.id.nhfx_period:
					// Uses whatever range the two date fields hold now and shows the row so the
					// user can change it.
					getData(1, sTime.getText().toString().trim(), eTime.getText().toString().trim());
					initTime(1);
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * flag 1 shows the date-range row; any other value hides it.
	 */
	private void initTime(int flag){
		if (flag == 1) {
			time_ll.setVisibility(View.VISIBLE);
		}else{
			time_ll.setVisibility(View.GONE);
		}
	}
	
	public Date getCurrYearFirst(){
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		return getYearFirst(currentYear);
		}
	/**
	* 当年的第一天
	* @param year
	* @return
	*/
	public static Date getYearFirst(int year){
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes every field first, so setting only YEAR gives January 1 at 00:00:00.000
		// of that year in the default time zone, not the current month, day and time.
		calendar.clear();
		calendar.set(Calendar.YEAR, year);
		Date currYearFirst = calendar.getTime();
		return currYearFirst;
		}
	
	
	/**
	* 格式化日期
	* @return
	*/
	public String formatDate(Date date)
	{
		// Month and day are zero-padded, so the text splits on '-' into three numbers in
		// showDialog.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String sDate = formatter.format(date);
		return sDate;
	}
	
	/**
	 * The fetch runs on the thread pool and reports back through handler. bean is set on the main
	 * thread from the latest request's message and read by setData. Without a network there is no dialog
	 * and no request, only a toast.
	 */
	private void getData(final int flag, final String sT, final String eT) {
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			// Captured before the task runs, so the reply carries this call's id even if later
			// calls bump requestId.
			final int id = ++requestId;
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					NenghaofenxiBean result = InterfaceDao.getNhfx(ChekuanTjActivity.this, flag, sT, eT);
					if (result == null || result.equals("")) {
						handler.obtainMessage(2, id, 0).sendToTarget();
					}else{
						handler.obtainMessage(1, id, 0, result).sendToTarget();
					}
					
				}
			});
		} else {
			ToastUtil.showMessage(this, "当前没有网络，请检查网络连接是否正常", 2000);
		}
	}
	
	public String startTime1;
	public String endtTime1;
	
	private void showDialog(final TextView button) {
		// Expects yyyy-MM-dd text. The text month is 1-based and DatePicker months are 0-based,
		// hence month - 1 below.
		String[] temp = button.getText().toString().trim().split("-");
		int year = Integer.parseInt(temp[0]);
		int month = Integer.parseInt(temp[1]);
		int day = Integer.parseInt(temp[2]);
		final DatePicker datePicker = new DatePicker(this);
		datePicker.init(year, month - 1, day, null);
		new AlertDialog.Builder(this)
				.setTitle("选择日期")
				.setView(datePicker)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								int year = datePicker.getYear();
								int month = datePicker.getMonth();
								String monthTemp = (month + 1) + "";
								int day = datePicker.getDayOfMonth();
								String dayTemp = day + "";
								// Pads to two digits to keep the yyyy-MM-dd shape; for example
								// getMonth() 2 and day 5 give "-03-05".
								if (month + 1 < 10) {
									monthTemp = "0" + (month + 1);
								}
								if (day < 10) {
									dayTemp = "0" + day;
								}
								button.setText(year + "-" + monthTemp + "-"
										+ dayTemp);
								// Each confirmed pick triggers query, which checks the range and
								// then fetches it.
								query();
							}
						}).setNegativeButton("取消", null).show();
	}
	
	public void query() {
		startTime1 = sTime.getText().toString();
		endtTime1 = eTime.getText().toString();
		int id = XshUtil.compareDate(startTime1, endtTime1);
		// A compareDate result of 1 resets both fields to the defaults and shows a toast instead
		// of fetching; any other result fetches the chosen range with flag 1.
		if (id == 1) {
			sTime.setText(formatDate(getCurrYearFirst()));
			eTime.setText(formatDate(new Date()));
			ToastUtil.showMessage(this, "结束时间必须小于开始时间，请重新选择时间");
		} else {
			getData(1, sTime.getText().toString(), eTime.getText().toString());
			sTime.setText(sTime.getText().toString());
			eTime.setText(eTime.getText().toString());
		}
	}
	
	protected void setData(){
		// Does nothing until a matching reply has set bean.
		if (bean != null) {
			// An empty field shows 0 with its unit. Other values get the unit appended, except
			// travel time, which is shown as it is.
			if (bean.getCtr_averagespeed().equals("")) {
				pjsd.setText("0km/h");
			}else{
				pjsd.setText(bean.getCtr_averagespeed()+"km/h");
			}
			if (bean.getCtr_Totaltraveltime().equals("")) {
				xssj.setText("0");
			}else{
				xssj.setText(bean.getCtr_Totaltraveltime());
			}
			if (bean.getCtr_cumulativeOil().equals("")) {
				youhao.setText("0L");
			}else{
				youhao.setText(bean.getCtr_cumulativeOil()+"L");
			}
			if (bean.getCtr_totalmileage().equals("")) {
				zlc.setText("0km");
			}else{
				zlc.setText(bean.getCtr_totalmileage()+"km");
			}
			if (bean.getCtr_FuelEconomyFKM().equals("")) {
				pjyh.setText("0L/100km");
			}else{
				pjyh.setText(bean.getCtr_FuelEconomyFKM()+"L/100km");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Opens the date dialog for whichever field was tapped.
		switch (v.getId()) {
		case R.id.nhfx_sTime:
			showDialog(sTime);
			break;
		case R.id.nhfx_eTime:
			showDialog(eTime);
			break;
		}
	}

}
