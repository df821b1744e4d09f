package com.ixbetec.cloud.inter;

public class Config {
	public static final String SERVE_URL = "http://pc.vendor.example/carcloud/";// 真实服务器网址前缀
	public static final String BANN_URL = "http://pc.vendor.example/";// 真实服务器网址前缀
	public static final String ADV = "http://192.168.1.101:8080/carcloud/";// 系统介绍广告
	public static final String BANN_URL_NEW = "http://www.vendor.example/";// 真实服务器网址前缀
	public static String yibiaop="http://pc.vendor.example/carcloud/image/yibiaopang/"; //仪表盘
	public static String SESSIONID = null;
	public static String URL="http://www.cheshouye.com";
}
