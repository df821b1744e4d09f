/*
 * Application subclass that, when the process starts, stores itself as a static singleton and
 * creates an empty activity list. It then initializes the Baidu map SDK, installs a CrashHandler
 * and configures Umeng analytics. Screens register through addActivity. They are finished one at a
 * time with removeActivity, or all at once with exitAllActivity, which also reports the process
 * end to analytics. It also holds state shared across screens: two selected-city items, a status
 * integer and a flag.
 */
package com.ixbetec.cloud.appliaction;

import android.app.Activity;
import android.content.Context;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;
import com.obtelor.main.PinnedSectionListActivity;
import com.obtelor.main.ZhucePinnedSectionListActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.util.CrashHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XshApplication extends FrontiaApplication {
	/**
	 * This stays null until onCreate runs, so getInstance returns null before then.
	 */
	private static XshApplication mInstance = null;		//用于存放Application实例  
	public boolean m_bKeyRight = true;	
	private List<Activity> activityList ;
	private int Status_data;
	
	public PinnedSectionListActivity.Item getItem_city() {
		return item_city;
	}
	public void setItem_city(PinnedSectionListActivity.Item item_city) {
		this.item_city = item_city;
	}
	public ZhucePinnedSectionListActivity.CityItem getCityItem() {
		return cityItem;
	}
	public void setCityItem(ZhucePinnedSectionListActivity.CityItem cityItem) {
		this.cityItem = cityItem;
	}
	public PinnedSectionListActivity.Item item_city;
	public ZhucePinnedSectionListActivity.CityItem cityItem;
	
	@Override  	
	public  void onCreate(){  	
		super.onCreate(); 	
		mInstance = this;		
		// This must run before any addActivity call, or activityList is null and add throws
		// NullPointerException. Calling it again drops registered activities without finishing
		// them.
		initActivityList();
		Context context = getApplicationContext();	
		// 百度地图的初始化操作
		SDKInitializer.initialize(context);
		new CrashHandler(this);
		//禁止默认的页面统计方式，这样将不会再自动统计Activity
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(XshApplication.getInstance());
		// 加密传输
		AnalyticsConfig.enableEncrypt(true);
		//测试模式
		MobclickAgent.setDebugMode( true );
	} 
	
	public void initActivityList() {	
		activityList = new ArrayList<Activity>();
	}

	// 获取实例应用
	public static XshApplication getInstance(){  	
		return mInstance; 	
	}
	//添加到Activity容器中 
	public void addActivity(Activity activity) { 
		activityList.add(activity);
	}
	// finish指定的Activity
	public void removeActivity(Activity activity){ 
		// Finishes the activity and drops it from activityList.
		activityList.removeAll(Collections.singleton(activity));
		// removeAll with a singleton drops every copy of an activity that was added twice. finish
		// still runs if the activity was never registered.
		activity.finish();
	}
	// 遍历所有Activity并finish 
	public void exitAllActivity() { 
		for (Activity activity : activityList) { 
			activity.finish();
		} 
		// The list is cleared after the loop, because removing entries during the for-each would
		// throw ConcurrentModificationException.
		activityList.clear();
		MobclickAgent.onKillProcess(this);
	}
	
	/**
	 * 获得当前时间戳
	 * @return 以秒为单位的时间戳
	 */
	public String getTime() {
		// Integer division truncates, so 12345678 ms gives "12345".
		return String.valueOf(System.currentTimeMillis()/1000);
	}
	public int getStatus_data() {
		return Status_data;
	}
	public void setStatus_data(int status_data) {
		Status_data = status_data;
	}
}
