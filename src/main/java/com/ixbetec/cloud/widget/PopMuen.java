/*
 * A bottom popup holding a date-and-time wheel picker that starts at the current moment. The
 * constructor captures the current year, month, day, hour and minute, builds the WheelMain from
 * them, and wraps the view in a full-width PopupWindow. Callers attach their own handlers to the
 * confirm and cancel buttons through the getters, and read the chosen value with getTime.
 */
package com.ixbetec.cloud.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obtelor.main.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PopMuen {

	private PopupWindow popupWindow;
	private Activity act;
	private View mView;
	private Button determine,cacel;
	private WheelMain wheelMain;

	public PopMuen(Activity act) {
		this.act = act;
		mView = LayoutInflater.from(act).inflate(R.layout.choose_dialog, null);
		initTime();
	}
	
	public Button getDeterMine(){
		return determine;
	}
	
	public Button getCacel(){
		return cacel;
	}
	
	/**
	 * Parses the picker's text with the same pattern and formats it back, so a parsable value with
	 * single-digit fields comes out zero-padded. On a parse failure the trace is printed and an
	 * empty string is returned.
	 */
	public String getTime() {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String time="";
		try {
			time = simpledateformat.format(simpledateformat.parse(wheelMain.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	int year;
	int month;
	int day;
	int hour;
	int min;

	private void initTime() {
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January is 0. The value is passed to the picker
		// unchanged.
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		min = c.get(Calendar.MINUTE);
		initView();
	}

	private void initView() {
		determine = (Button)mView.findViewById(R.id.textview_dialog_album);
		cacel = (Button)mView.findViewById(R.id.textview_dialog_cancel);
		ScreenInfo screenInfo=new ScreenInfo(act);
		wheelMain = new WheelMain(mView, 0);
		wheelMain.screenheight = screenInfo.getHeight();
		wheelMain.initDateTimePicker(year, month, day,hour,min);
		popupWindow = new PopupWindow(mView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public void showAsDropDown(View parent) {
		// The popup is placed at the bottom of the window that holds parent, centered
		// horizontally, with no offset.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
