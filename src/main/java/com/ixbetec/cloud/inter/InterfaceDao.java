package com.ixbetec.cloud.inter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixbetec.cloud.entity.CheckJson;
import com.ixbetec.cloud.entity.CitysBean;
import com.ixbetec.cloud.entity.DrivingCountBean;
import com.ixbetec.cloud.entity.FourSData;
import com.ixbetec.cloud.entity.GuiJiFengYeBean;
import com.ixbetec.cloud.entity.HistoryTrackBean;
import com.ixbetec.cloud.entity.LoginBean;
import com.ixbetec.cloud.entity.MessageManagerPengzbaojBean;
import com.ixbetec.cloud.entity.MileageBean;
import com.ixbetec.cloud.entity.NenghaofenxiBean;
import com.ixbetec.cloud.entity.TuijianrenBean;
import com.ixbetec.cloud.entity.XingshiguijiBean;
import com.ixbetec.cloud.entity.YibiaoJsxgBean;
import com.ixbetec.cloud.entity.YibiaopanBean;
import com.ixbetec.cloud.inter.ServerInterface.Account;
import com.ixbetec.cloud.inter.ServerInterface.GpsPath;
import com.ixbetec.cloud.inter.ServerInterface.Login;
import com.ixbetec.cloud.inter.ServerInterface.Main;
import com.ixbetec.cloud.inter.ServerInterface.MessageManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * The app's API layer: each method posts a form to Config.SERVE_URL + a ServerInterface action
 * and maps the JSON reply onto the entity beans. Every failure (network, HTTP status, bad JSON)
 * gives null. Methods returning String give the reply's "flag" ("8888" = success).
 * The session cookie set by a login is kept in Config.SESSIONID and sent with every call.
 */
public class InterfaceDao {

	/** 登录：用户名 + 密码 */
	public static LoginBean login(String name, String pwd, String imei, Context context) {
		return parse(post(Login.LOGIN_NEW, "username", name, "pwd", pwd, "imei", imei), LoginBean.class);
	}

	/** 多店用户选择4S店后登录 */
	public static LoginBean loginNew(String uId, String sId, String imei, Context context) {
		return parse(post(Login.LOGIN_SHOP, "uId", uId, "sId", sId, "imei", imei), LoginBean.class);
	}

	/** 忘记密码：获取验证码 */
	public static String Huoquyanzhengma(String username, String phone, Context context) {
		return parse(post(Main.FOURGET_PWD_URL, "username", username, "phone", phone), String.class);
	}

	/** 忘记密码：提交新密码 */
	public static String TijiaoNewPwd(String username, String code, String newPwd) {
		return parse(post(Main.TIJIAOXIN_PWD_URL, "username", username, "code", code, "newPwd", newPwd), String.class);
	}

	/** 注册：获取验证码，成功时返回验证码记录的id */
	public static String getRegCode(Context context, String phone) {
		return parse(post(Account.ZHUCE_CODE_URL, "phone", phone), String.class);
	}

	/** 注册：校验验证码 */
	public static CheckJson validateCodes(String code, String uid, Context context) {
		return parse(post(Account.ZHUCE_CODE_VALIDATE, "code", code, "uid", uid), CheckJson.class);
	}

	/** 省市列表 */
	public static List<CitysBean> getCitys(Context context) {
		return parse(post(Account.ZHUCE_CITYS), CitysBean.class);
	}

	/** 4S店的推荐人 */
	public static List<TuijianrenBean> getTjr(Context context, int shopId) {
		return parse(post(Main.LOGIN_TJR_URL, "shopId", shopId + ""), TuijianrenBean.class);
	}

	/** 城市的4S店，近的在前 */
	public static List<FourSData> get4S(String longitude, String latitude, String cityId, Context context) {
		return parse(post(Account.ZHUCE_4S, "longitude", longitude, "latitude", latitude, "cityId", cityId), FourSData.class);
	}

	/** 用户注册，md5pwd 已是MD5 */
	public static String Yonghuzhuche(String username, String md5pwd, String telephone, String yixiangchex,
			String xianyouchexing, int shopId, String smId, Context context) {
		return parse(post(Account.YONGHUZHUCHE_URL, "username", username, "pwd", md5pwd, "telephone", telephone,
				"yixiangchex", yixiangchex, "xianyouchexing", xianyouchexing, "shopId", shopId + "", "smId", smId), String.class);
	}

	// car data behind the in-car box (area C)

	/** 仪表盘：最近行程与实时数据 */
	public static YibiaopanBean Yibiaopan(Context context) {
		return parse(post(Main.YIBIAOPAN_TEXT), YibiaopanBean.class);
	}

	/** 仪表盘：驾驶习惯统计 */
	public static List<YibiaoJsxgBean> Jiashixigtj(Context context) {
		return parse(post(Main.JIASHIXIGUANG_URL), YibiaoJsxgBean.class);
	}

	/** 仪表盘：最近行程的起终点 */
	public static XingshiguijiBean Xingshiguij(Context context) {
		return parse(post(Main.XSGUIJI_URL), XingshiguijiBean.class);
	}

	/** 历史轨迹：时间段内的行程，分页 */
	public static HistoryTrackBean GetHistoryPathList(String startTime, String endTime, int page, Context context) {
		return parse(post(Main.LISHIXINGCHENG_URL, "startTime", startTime, "endTime", endTime, "pageno", page + ""),
				HistoryTrackBean.class);
	}

	/** 删除一条历史行程 */
	public static String Delete_HistoryPathListItem(String ctrId) {
		return parse(post(Main.LISHIXINGCHENG_DELETE_URL, "ctrId", ctrId), String.class);
	}

	/** 一条行程的GPS点，分页 */
	public static GuiJiFengYeBean getCurentGpsPath(int ctrId, int page) {
		return parse(post(GpsPath.GPSPATH, "ctrId", ctrId + "", "pageno", page + ""), GuiJiFengYeBean.class);
	}

	/** 驾驶习惯分析：flag 0 全部，1 本月（或给定日期段），2 本年 */
	public static DrivingCountBean driving(Context context, int flag, String startTime, String endTime) {
		return parse(post(Main.JSXG_URL, "flag", flag + "", "startTime", startTime, "endTime", endTime), DrivingCountBean.class);
	}

	/** 油耗里程：时间段内每天的里程和耗油 */
	public static List<MileageBean> Youhaolicheng(String startTime, String endTime, Context context) {
		return parse(post(Main.YOUHAOLICHENG_URL, "startTime", startTime, "endTime", endTime), MileageBean.class);
	}

	/** 能耗分析：flag 2 全部，1 本月（或给定日期段），0 给定时间段 */
	public static NenghaofenxiBean getNhfx(Context context, int flag, String startTime, String endTime) {
		return parse(post(Main.NHFX_URL, "flag", flag + "", "startTime", startTime, "endTime", endTime), NenghaofenxiBean.class);
	}

	/** 故障码提示 */
	public static MessageManagerPengzbaojBean GuzhangTips(Context context) {
		return parse(post(Main.GUZHANG_TIPSV2), MessageManagerPengzbaojBean.class);
	}

	/** 删除一条消息（故障提示） */
	public static String Delete_Message(String smsinforId) {
		return parse(post(MessageManager.XIAODEGUANLI_DELETE, "smsinforId", smsinforId), String.class);
	}

	/**
	 * Posts the name/value pairs as a UTF-8 form and returns the reply body, or null on any failure.
	 * A JSESSIONID cookie in the reply replaces Config.SESSIONID.
	 */
	private static String post(String action, String... params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i + 1 < params.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(Config.SERVE_URL + action).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			if (Config.SESSIONID != null) {
				conn.setRequestProperty("Cookie", "JSESSIONID=" + Config.SESSIONID);
			}
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			for (int i = 1; conn.getHeaderFieldKey(i) != null; i++) {
				String cookie = conn.getHeaderField(i);
				if (conn.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie") && cookie.startsWith("JSESSIONID=")) {
					Config.SESSIONID = cookie.substring("JSESSIONID=".length()).split(";")[0];
				}
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Maps a reply: a JSON array to a List of type, an object to a bean of type, or, for
	 * type String, to the object's "flag". Null for a null or unreadable reply.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T parse(String json, Class<?> type) {
		try {
			if (json == null) {
				return null;
			} else if (json.trim().startsWith("[")) {
				return (T) JSON.parseArray(json, type);
			}
			return (T) (type == String.class ? JSON.parseObject(json).getString("flag") : JSON.parseObject(json, type));
		} catch (Exception e) {
			return null;
		}
	}
}
