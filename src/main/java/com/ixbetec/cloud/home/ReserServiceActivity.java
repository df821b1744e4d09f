/*
 * Lets a car owner book a vehicle service. On creation it binds the form and, if a network is
 * available, fetches the owner's vehicle data on a pool thread; handler message 2 then copies that
 * data into the form on the main thread. Tapping the time field opens a date-and-time dialog that
 * sets the `click` flag only for a day that is not in the past. Submit needs a non-empty phone and
 * that flag. It then builds a service-type bean from the check boxes, calls setData, opens
 * HomeActivity and finishes. The `click` flag links the dialog to submit, and `Orderbean` links
 * the worker thread to the handler.
 */
package com.ixbetec.cloud.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.HomeActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.BinnerBean;
import com.ixbetec.cloud.entity.OrderServiceBean;
import com.ixbetec.cloud.entity.TypeBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.LogUtil;
import com.ixbetec.cloud.util.SelectionUtil;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReserServiceActivity extends CommonActivity implements View.OnClickListener{
	EditText m_owner_of_edittext_num;//车主电话 
	TextView m_appointment_edittext_time;//预约时间
	EditText m_license_plate_edittext;//车牌号
	EditText m_brand_edittext;//品牌
	CheckBox mchexk_box_xiuyang;//车养
	CheckBox mchexk_box_weixiu;//维修
	CheckBox mbaoxian_box_lipei;//保险理赔
	CheckBox mxubao_box_service;//续保
	CheckBox mmeirong_box;//美容
	CheckBox mcheliangnianian_box;//车辆年检
	/**
	 * Set only by the time dialog's confirm button: true for a day that is not in the past, false
	 * otherwise. Submit is refused while it is false, so a booking first needs a confirmed date.
	 */
	boolean click=false;
	RadioGroup radioGroup;
	/**
	 * Holds the code (1 to 6) of the first ticked service box found at the last submit, and keeps
	 * its old value when no box is ticked.
	 */
	private int  type;
	EditText m_car_chexi_edittext;//车系
	EditText m_Models_edittext;//型号
	TextView m_pingpaitextview;
	List<BinnerBean> binnerList;
	/**
	 * Written by the pool thread in getData and read by the handler for messages 2 and 3; it stays
	 * null until that fetch returns.
	 */
	OrderServiceBean Orderbean;
	TypeBean tpyeBean;
	List<TypeBean> typeBeanList;
	String typeList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reser_activity_layout);
		// Unchecked cast of the extra; binnerList is null when the starting intent has no
		// "bannerList" entry.
		binnerList = (List<BinnerBean>) getIntent().getSerializableExtra("bannerList");
		bindView();
		// Must follow bindView, because the handler writes the fetched data into the views bound
		// there.
		getData();//服务风格接口的数据
	}
	public void bindView(){
		setTitle("预约服务");
		setDefineBtnText("提交");
		m_pingpaitextview=(TextView) findViewById(R.id.pingpai_textview);
		findViewById(R.id.btn_define).setOnClickListener(this);
		m_owner_of_edittext_num=(EditText) findViewById(R.id.owner_of_edittext_num);
		m_brand_edittext=(EditText) findViewById(R.id.brand_edittext);
		m_license_plate_edittext=(EditText) findViewById(R.id.license_plate_edittext);
		m_car_chexi_edittext=(EditText) findViewById(R.id.car_chexi_edittext);
		m_Models_edittext=(EditText) findViewById(R.id.Models_edittext);
		m_appointment_edittext_time=(TextView) findViewById(R.id.appointment_edittext_time);
		mchexk_box_xiuyang=(CheckBox) findViewById(R.id.radiobutton1);
		mchexk_box_weixiu=(CheckBox) findViewById(R.id.radiobutton2);
		mbaoxian_box_lipei=(CheckBox) findViewById(R.id.radiobutton3);
		mxubao_box_service=(CheckBox) findViewById(R.id.radiobutton4);
		mmeirong_box=(CheckBox) findViewById(R.id.radiobutton5);
		mcheliangnianian_box=(CheckBox) findViewById(R.id.radiobutton6);
		
		m_appointment_edittext_time.setOnClickListener(this);
		
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup.check(R.id.radiobutton1);//默认选中
		radioGroup.setOnCheckedChangeListener(new OnCheckChange());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_define://提交
		String phone=m_owner_of_edittext_num.getText().toString();//车主电话
		String time=m_appointment_edittext_time.getText().toString();//预约时间
		String chepaihao=m_license_plate_edittext.getText().toString();//车牌号
		if(TextUtils.isEmpty(phone)){
			ToastUtil.showMessage(ReserServiceActivity.this, "车主电话不能为空");
			return;
		}
		// Reached only with a non-empty phone; the date must also have been confirmed in the time
		// dialog.
		if(click==false){
			Toast.makeText(ReserServiceActivity.this, "预约时间填写错误，请重新填写", 2000).show();
			return;
		}else{
			click=true;
			// A missing key in either preference file yields an empty string.
			SharedPreferences userID=getSharedPreferences("USERID", Context.MODE_PRIVATE);
			String serviceIdstring=userID.getString("userID", "");//用户ID
			SharedPreferences yuyueServiceId=getSharedPreferences("yuyueService", Context.MODE_PRIVATE);
			String yyService=yuyueServiceId.getString("yyService", "");//预约服务风格的type
			//多选框的数据显示
			typeBeanList=new ArrayList<TypeBean>();
			tpyeBean=new TypeBean();
			// Only the first ticked box in this order counts. With boxes 2 and 3 both ticked, type
			// becomes 2 and only setType_two is called. With none ticked, the bean is added with
			// no type set.
			if(mchexk_box_xiuyang.isChecked()){
				type=1;
				tpyeBean.setType_one(type);
			}else if(mchexk_box_weixiu.isChecked()){
				type=2;
				tpyeBean.setType_two(type);
			}else if(mbaoxian_box_lipei.isChecked()){
				type=3;
				tpyeBean.setType_three(type);
			}else if(mxubao_box_service.isChecked()){
				type=4;
				tpyeBean.setType_four(type);
			}else if(mmeirong_box.isChecked()){
				type=5;
				tpyeBean.setType_five(type);
			}else if(mcheliangnianian_box.isChecked()){
				type=6;
				tpyeBean.setType_six(type);
			}
			typeBeanList.add(tpyeBean);
			// The list goes in as its string form, so ac_id gets the text of the single TypeBean
			// it holds.
			setData(phone,time,typeBeanList+"");
			System.out.println("车牌号："+chepaihao);
			// The booking screen is finished after opening HomeActivity, so Back does not return
			// to it.
			Intent intents=new Intent(ReserServiceActivity.this, HomeActivity.class);
			startActivity(intents);
			finish();
			
		}
		
		break;
		case R.id.appointment_edittext_time://预约时间
			// 获取日期 
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			//日期选择器
			final DatePicker datePicker = new DatePicker(this);
			linearLayout.addView(datePicker);
			//时间选择器
			final TimePicker timePicker = new TimePicker(this);
			
			linearLayout.addView(timePicker);
			new AlertDialog.Builder(this).setTitle("选择日期").setView(linearLayout)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
			          public void onClick(DialogInterface dialogInterface, int i) {
			            int year1 = datePicker.getYear();
			            int month1 = datePicker.getMonth();
			            // DatePicker months count from 0, so January (0) becomes 1 here and in the
			            // comparison below.
			            month1++;
			            int day1= datePicker.getDayOfMonth();
			            int hour1= timePicker.getCurrentHour();
			            int minute1= timePicker.getCurrentMinute();
			            // Parts are not zero-padded, so five past nine on day 3 of month 4 shows
			            // as "Y-4-3 9:5".
			            m_appointment_edittext_time.setText(year1+"-"+month1+"-"+day1+" "+hour1+":"+minute1);
			            LogUtil.e("时间:"+m_appointment_edittext_time.getText().toString());
			            Calendar c = Calendar.getInstance();
				          int year = c.get(Calendar.YEAR);
				          int month = c.get(Calendar.MONTH)+1;
				          int day = c.get(Calendar.DAY_OF_MONTH);
				          int hour = c.get(Calendar.HOUR_OF_DAY);
				          int minute = c.get(Calendar.MINUTE);
				          // Today or a later day passes; an earlier day is refused.
				          if(year1*10000+month1*100+day1>=year*10000+month*100+day){
				        	  click=true;
				          }else{
				        	  click=false;
				        	  Toast.makeText(ReserServiceActivity.this, "你输入的时间不对，请重新输入", 2000).show();
				          }
			          }
			     })
			.setNegativeButton("取消", null).show();
		break;

		default:
			break;
		}
		
	}
	/**
	 * 获取服务风格数据的接口
	 */
	public void getData(){
		// Without a network no request is made, and the form fields stay empty.
		if(CheckNetWork.isNetworkAvailable(ReserServiceActivity.this)){
			promptDialog.show();
			// The request runs off the main thread. Its result goes back through mhander, so views
			// are only touched on the main thread.
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					Orderbean=InterfaceDao.orderStyle(ReserServiceActivity.this);
					// Message 2 makes the handler copy Orderbean into the form and close the
					// progress dialog.
					mhander.sendEmptyMessage(2);
				}
			});
		}else{
			ToastUtil.showMessage(ReserServiceActivity.this, "当前没有网络，请检查网络连接是否正常",2000);
		}
	}
	/**
	 * Shows the progress dialog and queues a task on the shared pool. In this class only handler
	 * messages 1 and 2 dismiss that dialog.
	 */
	private void setData(final String AM_Telphone,final String AM_AppointmentTime,final String ac_id){
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	List<String> mList=new ArrayList<String>();
	/**
	 * Created on the main thread, so handleMessage runs there. Message 1 ends a booking request, 2
	 * fills the form from the fetched bean, and 3 refreshes only the vehicle fields.
	 */
	Handler mhander=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if(msg.what==8888){
					String str=(String) msg.obj;
					if(str.trim().equals("8888")){
							Toast.makeText(ReserServiceActivity.this, "预约成功", 2000).show();
							
					}else{
						ToastUtil.showMessage(ReserServiceActivity.this, str);
					}
				}
				promptDialog.dismiss();
				break;
			case 2:
				String phone=Orderbean.getAM_Telphone();
				String pingpai=Orderbean.getCb_name();
				String chepai_num=Orderbean.getC_plates();
				String chexi=Orderbean.getCl_name();
				String chexing=Orderbean.getCm_name();
				m_owner_of_edittext_num.setText(phone);
				m_brand_edittext.setText(pingpai);
				m_license_plate_edittext.setText(chepai_num);
				m_car_chexi_edittext.setText(chexi);
				m_Models_edittext.setText(chexing);
				// Runs after the phone text is set, so it acts on the filled phone field.
				SelectionUtil.setSelectionLocation(m_owner_of_edittext_num);
				promptDialog.dismiss();
				break;
			 // Unlike message 2, this leaves the phone field and the progress dialog untouched;
			 // nothing in this class sends message 3.
			 case 3:
				String chexis=Orderbean.getCb_name();//品牌
				LogUtil.e("车系:"+chexis);
				String chexings=Orderbean.getCm_name();//车型
				LogUtil.e("车型:"+chexings);
				m_brand_edittext.setText(chexis);
				m_Models_edittext.setText(chexings);
				m_car_chexi_edittext.setText(Orderbean.getCl_name());//车系
				m_license_plate_edittext.setText(Orderbean.getC_plates());//车牌号
				break;
	         default:
				break;
			}
			
		}
	};
	 /**
	  * Logs the `type` field rather than checkedId, so it prints the code from the last submit, or
	  * 0 before any submit.
	  */
	 class OnCheckChange implements RadioGroup.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			System.out.println("选中到的类型："+type);
			LogUtil.e("type:="+type);
		}
	}
}
