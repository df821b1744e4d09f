package com.ixbetec.cloud.inter;

public class Config {
	public static final String SERVE_URL = server("http://pc.vendor.example/carcloud/");// 真实服务器网址前缀
	public static final String BANN_URL = server("http://pc.vendor.example/");// 真实服务器网址前缀
	public static final String ADV = server("http://192.168.1.101:8080/carcloud/");// 系统介绍广告
	public static final String BANN_URL_NEW = server("http://www.vendor.example/");// 真实服务器网址前缀
	public static String yibiaop=server("http://pc.vendor.example/carcloud/image/yibiaopang/"); //仪表盘
	public static String SESSIONID = null;
	public static String URL=server("http://www.cheshouye.com");

	/**
	 * The system property "xsh.server" ("http://host:port", no trailing slash), when set,
	 * replaces the "http://host[:port]" part of the given default URL.
	 */
	private static String server(String url) {
		String base = System.getProperty("xsh.server");
		if (base == null || base.length() == 0) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("//") + 2);
		return base + (path < 0 ? "" : url.substring(path));
	}

	public static final String WEATHER_URL = server("http://api.weather.example/weather");// 天气服务
}
