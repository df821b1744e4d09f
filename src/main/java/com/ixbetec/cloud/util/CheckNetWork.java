/*
 * Returns true once any entry listed by the ConnectivityManager is CONNECTED, printing each
 * entry's state and type name to standard output as it goes.
 */
package com.ixbetec.cloud.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断网络是否可用
 * 
 */
public class CheckNetWork {
	
	public static boolean isNetworkAvailable(Context mContext){
		//判断是否有网络连接
		boolean netWorkFlag = false;
		ConnectivityManager conn = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		 if(conn != null){
			 NetworkInfo[] info = conn.getAllNetworkInfo();
			 if(info != null && info.length>0){
				 for(int i =0 ;i<info.length ;i++){
					 System.out.println(i+"===状态==="+ info[i].getState());
					 System.out.println(i+"===类型==="+ info[i].getTypeName());
					 // The scan stops at the first connected entry; a null manager, null list or
					 // empty list leaves the result false.
					 if(info[i].getState() == NetworkInfo.State.CONNECTED){
						 netWorkFlag = true;
						 break;
					 }
				 }
			 }
		 }
		return netWorkFlag;
	}
	
}
