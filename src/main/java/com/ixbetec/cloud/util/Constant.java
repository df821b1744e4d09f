/*
 * Holds string key constants that other classes use by name, plus two non-final static fields,
 * WX_ID and PAY_TYPE, that any class can read and overwrite while the process runs.
 */
package com.ixbetec.cloud.util;

public class Constant {
	/**
	 * 自动登入标志
	 */
	public static final String AUTOMATICLOGIN = "automaticlogin";
	/**
	 * 用户名 String
	 */
	public static final String USERNAME = "username";
	/**
	 * 密码 String
	 */
	public static final String PASSWORD = "password";
	/**
	 * 记住密码
	 */
	public static final String REMENBERPWD = "remenberpwd";
	/**
	 * 是否需要登入
	 */
	public static final String isLogin = "islogin";
	/**
	 * 后台监听设置
	 */
	public static final String HOUTAIJIANTING = "houtaijianting";
	
	public static final String ISFIRST = "first";
	
	public static final String MESSAGE_ID = "message_id";
	public static final String isNotificationMessage = "notification";
	
	/**
	 * Not final: each of these two holds the last value assigned anywhere in the process.
	 */
	public static String WX_ID = "";
	public static int PAY_TYPE = 0;
	
}
