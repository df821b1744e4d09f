/*
 * Each public method names a server action and its form as alternating name/value strings. post
 * sends that form and returns the body text. parse turns the text into a List, a bean or the flag
 * string, according to the JSON's shape and the class asked for. post reads Config.SESSIONID on
 * every call and replaces it whenever a reply sets JSESSIONID, so calls that need a session depend
 * on an earlier login. Every call blocks on the network, and Android refuses network access on the
 * main thread, so callers run these off it.
 */
package com.ixbetec.cloud.inter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.ixbetec.cloud.entity.AcountInfoBean;
import com.ixbetec.cloud.entity.AddToCarBean;
import com.ixbetec.cloud.entity.AddrBean;
import com.ixbetec.cloud.entity.BaoyanjiuztsBean;
import com.ixbetec.cloud.entity.CarAllInfoBean;
import com.ixbetec.cloud.entity.CarModelsBean;
import com.ixbetec.cloud.entity.CarPayBean;
import com.ixbetec.cloud.entity.CarPingPaiBean;
import com.ixbetec.cloud.entity.CareBean;
import com.ixbetec.cloud.entity.ChangeCarJson;
import com.ixbetec.cloud.entity.CheckJson;
import com.ixbetec.cloud.entity.ChekuanTijianBean;
import com.ixbetec.cloud.entity.CitysBean;
import com.ixbetec.cloud.entity.DianziWeilangBean;
import com.ixbetec.cloud.entity.DrivingCountBean;
import com.ixbetec.cloud.entity.FapiaoBean;
import com.ixbetec.cloud.entity.FourSData;
import com.ixbetec.cloud.entity.FoursServiceBean;
import com.ixbetec.cloud.entity.GoodsInfoBean;
import com.ixbetec.cloud.entity.GouWuCheBean;
import com.ixbetec.cloud.entity.GuiJiFengYeBean;
import com.ixbetec.cloud.entity.GuigeBean;
import com.ixbetec.cloud.entity.HBYBean;
import com.ixbetec.cloud.entity.HBYBookBean;
import com.ixbetec.cloud.entity.HBYCarXiBean;
import com.ixbetec.cloud.entity.HBYOrderBean;
import com.ixbetec.cloud.entity.HBYYouhuiquanBean;
import com.ixbetec.cloud.entity.HistoryTrackBean;
import com.ixbetec.cloud.entity.LoginBean;
import com.ixbetec.cloud.entity.MCHBean;
import com.ixbetec.cloud.entity.MCHOrderBean;
import com.ixbetec.cloud.entity.MCHServiceDetailBean;
import com.ixbetec.cloud.entity.MCHYouhuiquanBean;
import com.ixbetec.cloud.entity.MessageManagerBeanData;
import com.ixbetec.cloud.entity.MessageManagerPengzbaojBean;
import com.ixbetec.cloud.entity.MileageBean;
import com.ixbetec.cloud.entity.MyOrderNumBean;
import com.ixbetec.cloud.entity.NenghaofenxiBean;
import com.ixbetec.cloud.entity.NowShopBean;
import com.ixbetec.cloud.entity.OrderDetailBean;
import com.ixbetec.cloud.entity.OrderServiceBean;
import com.ixbetec.cloud.entity.OrderSubmitBean;
import com.ixbetec.cloud.entity.OrderToPayBean;
import com.ixbetec.cloud.entity.PayListBean;
import com.ixbetec.cloud.entity.PayShowBean;
import com.ixbetec.cloud.entity.PiangAnQinRenListBean;
import com.ixbetec.cloud.entity.PinganqinrenBean;
import com.ixbetec.cloud.entity.PingjiaBean;
import com.ixbetec.cloud.entity.ProductCategoryBean;
import com.ixbetec.cloud.entity.ProviceEntityBean;
import com.ixbetec.cloud.entity.SaveCarJson;
import com.ixbetec.cloud.entity.SettingBean;
import com.ixbetec.cloud.entity.SettingsBean;
import com.ixbetec.cloud.entity.ShopBean;
import com.ixbetec.cloud.entity.ShopGoodsBean;
import com.ixbetec.cloud.entity.ShoppingCarBean;
import com.ixbetec.cloud.entity.ShouHouBean;
import com.ixbetec.cloud.entity.StockBean;
import com.ixbetec.cloud.entity.TuijianrenBean;
import com.ixbetec.cloud.entity.UboxSetBean;
import com.ixbetec.cloud.entity.UserTypeBean;
import com.ixbetec.cloud.entity.ViolationBean;
import com.ixbetec.cloud.entity.WeatherBean;
import com.ixbetec.cloud.entity.WeizhangChaxunBean;
import com.ixbetec.cloud.entity.WeizhangchaxunJson;
import com.ixbetec.cloud.entity.WxParamBean;
import com.ixbetec.cloud.entity.XingshiguijiBean;
import com.ixbetec.cloud.entity.YibiaoJsxgBean;
import com.ixbetec.cloud.entity.YibiaopanBean;
import com.ixbetec.cloud.inter.ServerInterface.Account;
import com.ixbetec.cloud.inter.ServerInterface.GpsPath;
import com.ixbetec.cloud.inter.ServerInterface.Login;
import com.ixbetec.cloud.inter.ServerInterface.Main;
import com.ixbetec.cloud.inter.ServerInterface.MessageManager;
import com.ixbetec.cloud.inter.ServerInterface.Settting;
import com.ixbetec.cloud.inter.ServerInterface.YijianJiuyuan;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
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
		// Posts username, pwd and imei and maps the reply object onto LoginBean. The JSESSIONID
		// cookie that this reply sets is stored by post and sent with every later call.
		return parse(post(Login.LOGIN_NEW, "username", name, "pwd", pwd, "imei", imei), LoginBean.class);
	}

	/** 多店用户选择4S店后登录 */
	public static LoginBean loginNew(String uId, String sId, String imei, Context context) {
		// Uses the same form shape as login, with the user id and the chosen shop id in place of
		// name and password. This reply's session cookie also replaces the stored one.
		return parse(post(Login.LOGIN_SHOP, "uId", uId, "sId", sId, "imei", imei), LoginBean.class);
	}

	/** 忘记密码：获取验证码 */
	public static String Huoquyanzhengma(String username, String phone, Context context) {
		// Asked for as String.class, so parse reads only the reply's "flag" field and drops the
		// rest of the object.
		return parse(post(Main.FOURGET_PWD_URL, "username", username, "phone", phone), String.class);
	}

	/** 忘记密码：提交新密码 */
	public static String TijiaoNewPwd(String username, String code, String newPwd) {
		// Sends the code the user received together with the new password, and the returned flag
		// is the only result.
		return parse(post(Main.TIJIAOXIN_PWD_URL, "username", username, "code", code, "newPwd", newPwd), String.class);
	}

	/** 注册：获取验证码，成功时返回验证码记录的id */
	public static String getRegCode(Context context, String phone) {
		// parse reads just "flag" here, so the record id described above is whatever the reply
		// carries under that key.
		return parse(post(Account.ZHUCE_CODE_URL, "phone", phone), String.class);
	}

	/** 注册：校验验证码 */
	public static CheckJson validateCodes(String code, String uid, Context context) {
		// uid is passed through unchanged and names the code record that getRegCode returned.
		return parse(post(Account.ZHUCE_CODE_VALIDATE, "code", code, "uid", uid), CheckJson.class);
	}

	/** 省市列表 */
	public static List<CitysBean> getCitys(Context context) {
		// Posts no form fields, so the body is empty, and an array reply becomes a List of
		// CitysBean.
		return parse(post(Account.ZHUCE_CITYS), CitysBean.class);
	}

	/** 4S店的推荐人 */
	public static List<TuijianrenBean> getTjr(Context context, int shopId) {
		// shopId + "" turns the int into form text, so 12 is sent as "12", and the same conversion
		// is used for every int below.
		return parse(post(Main.LOGIN_TJR_URL, "shopId", shopId + ""), TuijianrenBean.class);
	}

	/** 城市的4S店，近的在前 */
	public static List<FourSData> get4S(String longitude, String latitude, String cityId, Context context) {
		// A null longitude or latitude is sent as an empty value, because post replaces null with
		// "".
		return parse(post(Account.ZHUCE_4S, "longitude", longitude, "latitude", latitude, "cityId", cityId), FourSData.class);
	}

	/** 用户注册，md5pwd 已是MD5 */
	public static String Yonghuzhuche(String username, String md5pwd, String telephone, String yixiangchex,
			String xianyouchexing, int shopId, String smId, Context context) {
		// The seven values go out in this order, md5pwd under the key pwd and shopId as text. Null
		// arguments become empty values.
		return parse(post(Account.YONGHUZHUCHE_URL, "username", username, "pwd", md5pwd, "telephone", telephone,
				"yixiangchex", yixiangchex, "xianyouchexing", xianyouchexing, "shopId", shopId + "", "smId", smId), String.class);
	}

	// shop: categories, products, follows, cart, orders, reviews, returns, addresses, invoices

	/** 商城分类：一级、二级、三级 */
	public static ShopBean Yidongshangcheng(Context context) {
		// Posts no fields, and the whole category tree comes back in one ShopBean object.
		return parse(post(Main.YIDOANG_SHANGCHENG_URL), ShopBean.class);
	}

	/** 三级分类的商品，分页；flag 排序：1 新品，2 价格，3 销量（0 同 1） */
	public static ShopGoodsBean getShopList(int catagoryId, int page, int flag, Context context) {
		// Sends all three ints as text. The sort codes in flag are not checked here, so any other
		// number reaches the server unchanged.
		return parse(post(Main.YIDOANG_SHANGCHENG_NEW, "catagoryId", catagoryId + "", "page", page + "", "flag", flag + ""),
				ShopGoodsBean.class);
	}

	/** 商品详情 */
	public static GoodsInfoBean getGoodsDetails(int pid, Context context) {
		// pid is an int here but a String in the spec and stock calls, and both end up as the same
		// form text.
		return parse(post(Main.YIDOANG_SHANGCHENG_DETAIL, "pid", pid + ""), GoodsInfoBean.class);
	}

	/** 关注商品 */
	public static String getGoodsCollect(int pid, Context context) {
		// Returns only the flag, and the follow and unfollow calls differ only in their action.
		return parse(post(Main.YIDOANG_GOODS_CARE, "pid", pid + ""), String.class);
	}

	/** 取消关注 */
	public static String getGoodsCancelCollect(int pid, Context context) {
		return parse(post(Main.YIDOANG_GOODS_CANCEL_CARE, "pid", pid + ""), String.class);
	}

	/** 我的关注 */
	public static List<CareBean> getGoodsCollectList(int page, Context context) {
		// An array reply becomes a List of CareBean, so an empty array gives an empty list rather
		// than null.
		return parse(post(Main.CARE_LIST, "page", page + ""), CareBean.class);
	}

	/** 商品的规格属性及其取值 */
	public static List<ProductCategoryBean> getProductCategory(String pid, Context context) {
		// Returns each spec with its values, and a pair of those spec ids and values is what
		// getProductStock posts.
		return parse(post(Main.YIDOANG_GOODS_ProductCategory, "pid", pid), ProductCategoryBean.class);
	}

	/** 一对规格值的价格与库存 */
	public static StockBean getProductStock(String pid, String spcaId1, String spcaId2, String value1, String value2,
			Context context) {
		// Sends both spec ids and both chosen values. The StockBean that comes back has psNumber,
		// which is the psId that addToCar and getNowShop post.
		return parse(post(Main.YIDOANG_GOODS_STOCK, "pid", pid, "spcaId1", spcaId1, "spcaId2", spcaId2, "value1", value1,
				"value2", value2), StockBean.class);
	}

	/** 商品参数 */
	public static List<GuigeBean> getProductGuige(String pid, Context context) {
		return parse(post(Main.YIDOANG_GOODS_Guige, "pid", pid), GuigeBean.class);
	}

	/** 商品介绍（HTML） */
	public static String getProductJieshao(String pid, Context context) {
		// Parsed as a plain JSONObject so that a single field can be taken, and null when the post
		// or the parse failed.
		JSONObject reply = parse(post(Main.YIDOANG_GOODS_Introduct, "pid", pid), JSONObject.class);
		// A reply without "pIntroduct" also gives null, since fastjson's getString returns null
		// for a missing key.
		return reply == null ? null : reply.getString("pIntroduct");
	}

	/** 售后服务与包装清单 */
	public static ShouHouBean getShouhou(String pid, Context context) {
		return parse(post(Main.YIDOANG_GOODS_Shouhou, "pid", pid), ShouHouBean.class);
	}

	/** 加入购物车："8888" 成功，"1111" 库存不足 */
	public static String addToCar(Context context, String pid, String psId, String count) {
		// Returns only the flag, so a caller compares it with both codes above, and anything else,
		// null included, counts as failure.
		return parse(post(Main.YIDOANG_GOODS_ADD, "pid", pid, "psId", psId, "count", count), String.class);
	}

	/** 改购物车数量：flag "0" 库存不足 */
	public static AddToCarBean carJiaAndJian(Context context, String pid, String psId, String count) {
		// Unlike addToCar, this maps the whole reply onto AddToCarBean, so fields beyond the flag
		// can be read.
		return parse(post(Main.YIDOANG_GOODS_ADD_jiajian, "pid", pid, "psId", psId, "count", count), AddToCarBean.class);
	}

	/** 购物车 */
	public static GouWuCheBean carList(Context context, int page) {
		// page is sent as text, and the cart page comes back as one GouWuCheBean.
		return parse(post(Main.CAR_LIST, "page", page + ""), GouWuCheBean.class);
	}

	/** 删除购物车商品，scIds 以逗号分隔 */
	public static String carDel(Context context, String scIds) {
		// scIds is one form value, so "3,7" is sent as 3%2C7 and arrives as "3,7" after the
		// server's form decoding.
		return parse(post(Main.CAR_DEL, "scIds", scIds), String.class);
	}

	/** 购物车结算：默认收货地址 */
	public static CarPayBean carPay(Context context, String orderDetail) {
		// orderDetail is posted as one string, and nothing here builds or checks its format.
		return parse(post(Main.YIDOANG_GOODS_CART_PAY, "orderDetail", orderDetail), CarPayBean.class);
	}

	/** 立即购买 */
	public static NowShopBean getNowShop(String pid, String psId, Context context) {
		// NowShopBean extends AddrBean, so the product fields and the default address come from
		// the same reply object.
		return parse(post(Main.YIDOANG_GOODS_Nowbuy, "pid", pid, "psId", psId), NowShopBean.class);
	}

	/** 提交订单（carFlag "1" 时删除购物车的 carBianhao） */
	public static OrderSubmitBean submitOrder(Context context, String actId, String actdId, String aid, String isNeedFapiao,
			String icId, String uiId, String allAcount, String goodsAllMoney, String note, String orderAllMoney,
			String orderDetail, String carFlag, String carBianhao) {
		// Thirteen fields go out in the order listed. Null arguments become empty values, so
		// carBianhao can be null when carFlag is not "1".
		return parse(post(Main.ORDER_ADD, "actId", actId, "actdId", actdId, "aid", aid, "isNeedFapiao", isNeedFapiao,
				"icId", icId, "uiId", uiId, "allAcount", allAcount, "goodsAllMoney", goodsAllMoney, "note", note,
				"orderAllMoney", orderAllMoney, "orderDetail", orderDetail, "carFlag", carFlag, "carBianhao", carBianhao),
				OrderSubmitBean.class);
	}

	/** 订单列表：flag 0 未付款，1 已付款，5 退货 */
	public static ShoppingCarBean orderList(Context context, int flag, int page) {
		// flag and page are sent as text, and the page maps onto ShoppingCarBean.
		return parse(post(Main.ORDER_LIST, "flag", flag + "", "page", page + ""), ShoppingCarBean.class);
	}

	/** 订单详情 */
	public static OrderDetailBean orderDetail(Context context, String oid) {
		return parse(post(Main.ORDER_DETAIL, "oid", oid), OrderDetailBean.class);
	}

	/** 改订单状态：status "9" 取消，"0" 删除，"3" 确认收货 */
	public static String orderUpdate(Context context, String oid, String status, String reason) {
		// reason is always sent, and a null reason becomes an empty value, so cancelling, deleting
		// and confirming share one form.
		return parse(post(Main.ORDER_UPDATE, "oid", oid, "status", status, "reason", reason), String.class);
	}

	/** 商品评价，standard：3 全部，2 好评，1 中评，0 差评 */
	public static PingjiaBean pingjiaList(Context context, int pid, int page, String standard) {
		// pid is an int converted to text, while standard is already a String such as "2" for good
		// reviews.
		return parse(post(Main.PINGJIA_LIST, "pid", pid + "", "page", page + "", "standard", standard), PingjiaBean.class);
	}

	/** 评价已收货的商品 */
	public static String pingjiaAdd(Context context, String pid, String rate, String content, String oid) {
		return parse(post(Main.PINGJIA_ADD, "pid", pid, "rate", rate, "content", content, "oid", oid), String.class);
	}

	/** 退货申请 */
	public static String tuihuo(Context context, String oid, String pid, String reason, String price, String time,
			String dealReason, String status) {
		// All seven values go as given, and price and time are neither formatted nor checked here.
		return parse(post(Main.GOODS_RETURN_ADD, "oid", oid, "pid", pid, "reason", reason, "price", price, "time", time,
				"dealReason", dealReason, "status", status), String.class);
	}

	/** 收货地址列表 */
	public static List<AddrBean> addrList(Context context) {
		// Posts no fields, and an array reply gives one AddrBean per address.
		return parse(post(Main.ADDRESS_LIST), AddrBean.class);
	}

	/** 新增收货地址 */
	public static String addrAdd(Context context, String addr, String tel, String name) {
		return parse(post(Main.ADDRESS_ADD, "address", addr, "telephone", tel, "realName", name), String.class);
	}

	/** 修改收货地址，isDefault "1" 设为默认 */
	public static String addrUpdate(Context context, String aid, String addr, String phone, String name, String isDefault) {
		// isDefault is passed through unchanged, so a value other than "1" is for the server to
		// interpret.
		return parse(post(Main.ADDRESS_EDIT, "aid", aid, "address", addr, "telephone", phone, "realName", name,
				"isDefault", isDefault), String.class);
	}

	/** 删除收货地址 */
	public static String addrDelete(Context context, String aid) {
		return parse(post(Main.ADDRESS_DEL, "aid", aid), String.class);
	}

	/** 我的发票：纸质与增值税 */
	public static FapiaoBean getMyFapiaoList(Context context) {
		return parse(post(Main.BILL_MY_LIST), FapiaoBean.class);
	}

	/** 新增发票：icId "1" 纸质（抬头、内容），"3" 增值税（单位与收票人） */
	public static String getBillAdd(Context context, String icId, String title, String content, String eclTitle,
			String eclVtel, String company, String companyNum, String companyAddress, String companyTel, String bank,
			String bankNum, String userName, String userTel, String userAddress) {
		// invoice puts the thirteen invoice fields after icId, giving a form of icId, uiTitle,
		// uiContent and so on through uiUseraddress.
		return parse(post(Main.BILL_ADD, invoice(new String[] { "icId", icId }, title, content, eclTitle, eclVtel, company,
				companyNum, companyAddress, companyTel, bank, bankNum, userName, userTel, userAddress)), String.class);
	}

	/** 修改发票 */
	public static String getBillUpdate(Context context, String uiId, String icId, String title, String content,
			String eclTitle, String eclVtel, String company, String companyNum, String companyAddress, String companyTel,
			String bank, String bankNum, String userName, String userTel, String userAddress) {
		// Same as getBillAdd except that uiId comes before icId in the lead, so the invoice fields
		// start at index 4 of the form.
		return parse(post(Main.BILL_UPDATE, invoice(new String[] { "uiId", uiId, "icId", icId }, title, content, eclTitle,
				eclVtel, company, companyNum, companyAddress, companyTel, bank, bankNum, userName, userTel, userAddress)),
				String.class);
	}

	/** 删除发票 */
	public static String getBillDel(Context context, String uiId) {
		return parse(post(Main.BILL_DEL, "uiId", uiId), String.class);
	}

	/** 当前车辆与可预约的服务项目 */
	public static OrderServiceBean orderStyle(Context context) {
		// Posts GET_CARINFO_USER with no fields, the same action getCarAllInfo posts with a cId,
		// and maps the reply onto OrderServiceBean instead.
		return parse(post(Main.GET_CARINFO_USER), OrderServiceBean.class);
	}

	/** 4S店的救援电话 */
	public static String getPhone(Context context) {
		// Only the "phone" string of the reply object is kept, and a missing key gives null, just
		// as a failed call does.
		JSONObject reply = parse(post(YijianJiuyuan.YIJIANJIUYUAN), JSONObject.class);
		return reply == null ? null : reply.getString("phone");
	}

	/** 订单数：商城、保养救援、美车护 */
	public static MyOrderNumBean getOrderNum(Context context) {
		return parse(post(Main.ORDER_NUM), MyOrderNumBean.class);
	}

	/** The form of an invoice: the leading name/value pairs, then the invoice fields by name. */
	private static String[] invoice(String[] lead, String... fields) {
		// names fixes the order of the keys, and fields must hold one value per name in that same
		// order, because value i is paired with names[i].
		String[] names = { "uiTitle", "uiContent", "uiEclTitle", "uiEclVtel", "uiCompanyname", "uiCompanynum",
				"uiCompanyaddress", "uiCompanytel", "uiKaihubrank", "uiBranknum", "uiUsername", "uiUsertel",
				"uiUseraddress" };
		// copyOf keeps the lead pairs and adds room for 13 pairs, so a 2-entry lead gives 2 + 26 =
		// 28 slots.
		String[] form = Arrays.copyOf(lead, lead.length + 2 * names.length);
		for (int i = 0; i < names.length; i++) {
			// Name i goes to index lead.length + 2i and its value goes right after it. With a
			// 4-entry lead, uiUseraddress (i = 12) lands at 28 and its value at 29.
			form[lead.length + 2 * i] = names[i];
			form[lead.length + 2 * i + 1] = fields[i];
		}
		return form;
	}

	// messages and safety: message categories, messages, safe-family contacts, electronic fences

	/** 消息分类及开关、未读数 */
	public static List<MessageManagerBeanData> MessageManagerData(Context context) {
		// Posts no fields, and an array reply gives one MessageManagerBeanData per category.
		return parse(post(MessageManager.MESSAGE_MANAGER), MessageManagerBeanData.class);
	}

	/** 消息分类开关：status 1 开，0 关 */
	public static SettingBean messageManager(int status, int smsId, int ussId, Context context) {
		// Uses the same action as messageManager_bean, which sends status alone, and adds smsId
		// and ussId as text here.
		return parse(post(Settting.YONGHUMESSAGE_TIPS, "status", status + "", "smsId", smsId + "", "ussId", ussId + ""),
				SettingBean.class);
	}

	/** 一个分类的消息，按页（从1起），读过的标为已读 */
	public static MessageManagerPengzbaojBean XianxiMessage(int type, int page, Context context) {
		// type and page are sent as text. Nothing here marks messages as read, so that is done by
		// the server.
		return parse(post(MessageManager.XIAOXIGUANLI_XIANGXINEIR, "type", type + "", "page", page + ""),
				MessageManagerPengzbaojBean.class);
	}

	/** 平安亲人列表 */
	public static List<PiangAnQinRenListBean> PinganqingrenList(Context context) {
		return parse(post(MessageManager.PINGANQINGREN_LIST_URL), PiangAnQinRenListBean.class);
	}

	/** 平安亲人详情（sisId "0" 为新的），此后的提交保存到这一条 */
	public static PinganqinrenBean Pinganqingren(Context context, String sisId) {
		// sisId is passed through unchanged, and the reply's phones, city id and province list
		// fill one PinganqinrenBean.
		return parse(post(MessageManager.PINGANQINGREN_URL, "sisId", sisId), PinganqinrenBean.class);
	}

	/** 提交平安亲人：号码以逗号分隔 */
	public static String PinganqingrenTijiao(String phones, int cityId, Context context, String name) {
		// phones is a single form value, so its commas are URL-encoded like any other character,
		// and cityId is sent as text.
		return parse(post(MessageManager.PINGANQINGRENTIJIAO_URL, "phones", phones, "cityId", cityId + "", "name", name),
				String.class);
	}

	/** 删除平安亲人 */
	public static String PinganqinrenDelete(String sisId) {
		return parse(post(MessageManager.PINGANQINGREN_DELETE_URL, "sisId", sisId), String.class);
	}

	/** 电子围栏列表 */
	public static List<PiangAnQinRenListBean> DianziWeilangList(Context context) {
		// Maps onto the same PiangAnQinRenListBean element type as the safe-family list, so both
		// lists share one bean.
		return parse(post(Main.DIANZI_WEILANG_LIST_URL), PiangAnQinRenListBean.class);
	}

	/** 电子围栏详情 */
	public static DianziWeilangBean DianziWeilang(Context context, String sisId) {
		return parse(post(Main.DIANZI_WEILANG_URL, "sisId", sisId), DianziWeilangBean.class);
	}

	/** 保存电子围栏：efsId 0 为新的；location 为 "lat,lng;lat,lng;..." */
	public static String TijiaoDianziWeilang(int efsId, String location, Context context, String name) {
		// location is a single form value, so "39.9,116.4;39.8,116.3" goes out with its commas and
		// semicolons URL-encoded.
		return parse(post(Settting.DIANZI_WEILANG_TIJIAO, "efsId", efsId + "", "location", location, "name", name),
				String.class);
	}

	/** 删除电子围栏 */
	public static String DianziweilangDelete(String sisId) {
		return parse(post(Main.DIANZI_WEILANG_DELETE_URL, "sisId", sisId), String.class);
	}

	// 违章查询
	/** 违章查询的城市列表（违章查询服务，Config.URL） */
	public static List<ProviceEntityBean> getJuHeCity() {
		// post uses this string unchanged only if it starts with "http"; otherwise
		// Config.SERVE_URL is put in front of it as well.
		return parse(post(Config.URL + "/api/weizhang/citys"), ProviceEntityBean.class);
	}

	/** 当前车辆的车牌号、车架号、发动机号 */
	public static WeizhangChaxunBean WeizhangChaxun(Context context) {
		return parse(post(Main.WEIZHANG_CHAXUN_URL), WeizhangChaxunBean.class);
	}

	/** 违章查询（违章查询服务），没有的号码为"null" */
	public static WeizhangchaxunJson WeizhangQuery(String city, String hphm, String engineno, String classno,
			String registno, Context context) {
		// A number the car lacks is sent as the text "null", which post passes through as is. Only
		// a real null becomes an empty value.
		return parse(post(Main.WEIZHANG_CHULI_URL, "city", city, "hphm", hphm, "engineno", engineno, "classno", classno,
				"registno", registno), WeizhangchaxunJson.class);
	}

	/** 违章记录，分页 */
	public static ViolationBean getWeiZhangJiLu(Context context, int pageno) {
		// The page goes under the key pageno here, not page as in the shop lists, and the reply
		// maps onto ViolationBean.
		return parse(post(Main.WEIZHANG_CHAXUN_JILU_URL, "pageno", pageno + ""), ViolationBean.class);
	}

	/** 已处理的违章，分页 */
	public static ViolationBean getWeiZhangChuLi(Context context, int pageno) {
		return parse(post(Main.WEIZHANG_CHAXUN_CHULI_URL, "pageno", pageno + ""), ViolationBean.class);
	}

	// car beauty (MCH) and the payment screens

	/** 美车惠：套餐（按日期），日期列表与车辆信息 */
	public static MCHBean getMCH(Context context, String longitude, String latitude, String pagenum, String time) {
		// All four values are Strings passed through unchanged, and the whole screen comes back as
		// one MCHBean.
		return parse(post(Main.MCH_SHOW_URL, "longitude", longitude, "latitude", latitude, "pagenum", pagenum, "time", time),
				MCHBean.class);
	}

	/** 美车惠：套餐详情 */
	public static MCHServiceDetailBean getMCHYServiceDetail(Context context, String ccId) {
		return parse(post(Main.MCH_DETAIL_URL, "ccId", ccId), MCHServiceDetailBean.class);
	}

	/** 美车惠：预订，flag 0 = 套餐已过期 */
	public static HBYBookBean getMCHBook(Context context, String stId, String appointTime) {
		// Returns HBYBookBean, the same type getBookLook returns for maintenance, so both booking
		// screens read the expired flag alike.
		return parse(post(Main.MCH_BOOK_URL, "stId", stId, "appointTime", appointTime), HBYBookBean.class);
	}

	/** 美车惠：生成订单 */
	public static OrderSubmitBean getMCHOrderAdd(Context context, String ccId, String actdId, String account, String note,
			String appointTime) {
		// The created order maps onto OrderSubmitBean, the same type a shop order returns.
		return parse(post(Main.MCH_ORDER_URL, "ccId", ccId, "actdId", actdId, "account", account, "note", note,
				"appointTime", appointTime), OrderSubmitBean.class);
	}

	/** 美车惠：我的订单，flag 0 未使用 1 已使用 */
	public static MCHOrderBean getMCHOrderList(Context context, int flag, int pageIndex) {
		// The page goes under the key pageIndex here, and the reply is an MCHOrderBean with
		// orderList and countpage.
		return parse(post(Main.MCH_ORDER_LIST_URL, "flag", flag + "", "pageIndex", pageIndex + ""), MCHOrderBean.class);
	}

	/** 美车惠：删除订单 */
	public static String getMCHOrderDel(Context context, String coId) {
		return parse(post(Main.MCH_ORDER_DEL_URL, "coId", coId), String.class);
	}

	/** 美车惠：订单的美容券 */
	public static List<MCHYouhuiquanBean> getMCHYHQList(Context context, String coId) {
		// An array reply gives one MCHYouhuiquanBean per coupon of the order named by coId.
		return parse(post(Main.MCH_ORDER_DETAIL_URL, "coId", coId), MCHYouhuiquanBean.class);
	}

	/** 美车惠：删除美容券 */
	public static String getMCHOrderDetailDel(Context context, String coId, String codId) {
		// Deleting and using a coupon both need coId and codId, the order and the coupon inside
		// it.
		return parse(post(Main.MCH_ORDER_DETAIL_DEL_URL, "coId", coId, "codId", codId), String.class);
	}

	/** 美车惠：使用美容券 */
	public static String getMCHYhqUse(Context context, String coId, String codId) {
		return parse(post(Main.MCH_ORDER_USE_URL, "coId", coId, "codId", codId), String.class);
	}

	/** 支付方式 */
	public static List<PayShowBean> payShow(Context context) {
		return parse(post(Main.GOODS_PAY_SHOW), PayShowBean.class);
	}

	/** 支付账户列表 */
	public static List<PayListBean> payList(Context context) {
		return parse(post(Main.PAY_LIST), PayListBean.class);
	}

	/** 去付款：支付账户的信息 */
	public static OrderToPayBean orderToPay(Context context, String actdId) {
		return parse(post(Main.ORDER_TO_PAY, "actdId", actdId), OrderToPayBean.class);
	}

	/** 微信支付：预支付参数；type 0 商城 1 保养救援 2 美车惠 */
	public static WxParamBean wxPay(Context context, String orderNo, String price, int acdId, String type) {
		// acdId is an int converted to text here, while yinlianPay and paySuccess take it as a
		// String, and all three send it under acdId.
		return parse(post(Main.WX_PAY, "orderNo", orderNo, "price", price, "acdId", acdId + "", "type", type), WxParamBean.class);
	}

	/** 银联支付：交易流水号 tn */
	public static String yinlianPay(Context context, String orderNo, String price, String type, String acdId) {
		JSONObject reply = parse(post(Main.YL_PAY, "orderNo", orderNo, "price", price, "type", type, "acdId", acdId),
				JSONObject.class);
		// Only "tn" of the reply object is kept, so a reply without it gives null just as a failed
		// call does.
		return reply == null ? null : reply.getString("tn");
	}

	/** 支付成功：订单改为已付款 */
	public static String paySuccess(Context context, String orderNo, String acdId, String type) {
		// Sends the same orderNo, acdId and type as the payment call it follows, and returns only
		// the flag.
		return parse(post(Main.PAY_SUCCESS_URL, "orderNo", orderNo, "acdId", acdId, "type", type), String.class);
	}

	// the home tab, maintenance (HBY) booking and the car picker

	/** 天气（天气服务，Config.WEATHER_URL）：定位点的天气 */
	public static WeatherBean getWeatherData(BDLocation location) throws UnsupportedEncodingException {
		// Builds the whole query URL itself and posts no fields. Longitude comes first, so 116.4
		// and 39.9 give location=116.4%2C39.9.
		return parse(post(Config.WEATHER_URL + "?location="
				+ URLEncoder.encode(location.getLongitude() + "," + location.getLatitude(), "UTF-8")), WeatherBean.class);
	}

	/** 车况检测：保养里程与故障码 */
	public static ChekuanTijianBean Chekuantijian(Context context) {
		return parse(post(Main.CHEKUANTIJIAN_URL), ChekuanTijianBean.class);
	}

	/** 4S服务：分类、分类的文章（分页）与广告；ncId 0 为全部，15 为精彩活动 */
	public static FoursServiceBean FourService(int ncId, int pageno, Context context) {
		// Sends ncId and pageno as text, and the categories, articles and ads all come back in one
		// FoursServiceBean.
		return parse(post(Main.FOUR_MESSAGESERVICE_URL, "ncId", ncId + "", "pageno", pageno + ""), FoursServiceBean.class);
	}

	/** 惠保养：车辆、日期列表与各店的保养套餐；flag 1 用自己的车，0 用选的品牌、车系、车型 */
	public static HBYBean getHBY(Context context, String longitude, String latitude, int flag, int cbId, int clId,
			int cmId, int pagenum, int status, String time) {
		// Nine fields go out. cbId, clId and cmId are sent as text even when flag is 1.
		return parse(post(Main.HBY_SHOW, "longitude", longitude, "latitude", latitude, "flag", flag + "", "cbId", cbId + "",
				"clId", clId + "", "cmId", cmId + "", "pagenum", pagenum + "", "status", status + "", "time", time),
				HBYBean.class);
	}

	/** 惠保养：预订，flag 0 = 套餐已过期 */
	public static HBYBookBean getBookLook(Context context, String stId, String appointTime) {
		// Returns the same type as getMCHBook, so both booking screens read the expired case the
		// same way.
		return parse(post(Main.HBY_BOOK_LOOK, "stId", stId, "appointTime", appointTime), HBYBookBean.class);
	}

	/** 惠保养：生成订单 */
	public static OrderSubmitBean getHBYOrderAdd(Context context, String stId, String actdId, String account, String note,
			String appointTime) {
		// Differs from getMCHOrderAdd only in its action and in sending stId where that call sends
		// ccId.
		return parse(post(Main.HBY_ORDER_ADD, "stId", stId, "actdId", actdId, "account", account, "note", note,
				"appointTime", appointTime), OrderSubmitBean.class);
	}

	/** 惠保养：我的订单，flag 0 未使用 1 已使用 */
	public static HBYOrderBean getHBYOrderList(Context context, int flag, int pageIndex) {
		// Uses the same flag and pageIndex keys as getMCHOrderList, and the reply is an
		// HBYOrderBean.
		return parse(post(Main.HBY_ORDER_LIST, "flag", flag + "", "pageIndex", pageIndex + ""), HBYOrderBean.class);
	}

	/** 惠保养：删除订单 */
	public static String getHBYOrderDel(Context context, String moId) {
		return parse(post(Main.HBY_ORDER_DEL, "moId", moId), String.class);
	}

	/** 惠保养：订单的优惠券 */
	public static List<HBYYouhuiquanBean> getHBYYHQList(Context context, String moId, int flag) {
		// flag is sent as text, and an array reply gives one HBYYouhuiquanBean per coupon of the
		// order moId.
		return parse(post(Main.HBY_YHQ_LIST, "moId", moId, "flag", flag + ""), HBYYouhuiquanBean.class);
	}

	/** 惠保养：删除优惠券 */
	public static String getHBYOrderDetailDel(Context context, String scId, String moId) {
		return parse(post(Main.HBY_ORDER_DETAIL_DEL, "scId", scId, "moId", moId), String.class);
	}

	/** 惠保养：使用优惠券 */
	public static String getHBYYhqUse(Context context, String moId, String modId, String scId) {
		// Needs three ids: the order moId, its detail modId and the coupon scId.
		return parse(post(Main.HBY_YHQ_USE, "moId", moId, "modId", modId, "scId", scId), String.class);
	}

	/** 预约服务：提交，acId 为所选服务项目的序号（从1起，逗号分隔） */
	public static String setOrderService(String phone, String plate, String time, String acId, Context context) {
		// acId is one form value, so "1,3" is sent as 1%2C3.
		return parse(post(Main.ADD_NEW_ORDER_SERVER, "phone", phone, "plate", plate, "time", time, "acId", acId), String.class);
	}

	/** 品牌列表（预约使用） */
	public static List<CarPingPaiBean> getCarBand(Context context) {
		return parse(post(Main.GET_CARBAND), CarPingPaiBean.class);
	}

	/** 品牌列表（我的车辆使用） */
	public static List<CarPingPaiBean> getCarBandmy(Context context) {
		// Maps onto the same CarPingPaiBean list as getCarBand but uses a different action.
		return parse(post(Main.GET_CARBAND_MY), CarPingPaiBean.class);
	}

	/** 品牌的车系，按厂商分组 */
	public static List<HBYCarXiBean> getHBYCarXi(Context context, int cbId) {
		return parse(post(Main.HBY_CARXI_URL, "cbId", cbId + ""), HBYCarXiBean.class);
	}

	/** 车系的车型 */
	public static List<CarModelsBean> getCarModels(String clId) {
		// clId is passed through unchanged, and an array reply gives one CarModelsBean per model.
		return parse(post(Main.GET_CARMODELS, "clId", clId), CarModelsBean.class);
	}

	/** 保存车辆的一项信息；status 0 为新车 */
	public static SaveCarJson SaveCarInfo(Context context, String value, String key, String status, String cId) {
		// key names the car field and value carries its content. The SaveCarJson reply carries the
		// car_id as well as the flag, which a new car (status 0) needs for its later saves.
		return parse(post(Main.COMMIT_CARINFO_USER, "value", value, "key", key, "status", status, "cId", cId), SaveCarJson.class);
	}

	/** 保存车辆的品牌、车系、车型（key 为 "cbId"）；status 0 为新车 */
	public static SaveCarJson SaveCarInfo(Context context, String cbId, String clId, String cmId, String key, String status,
			String cId) {
		// This overload sends the brand id under value and adds clId and cmId, so one call stores
		// the brand, series and model together.
		return parse(post(Main.COMMIT_CARINFO_USER, "value", cbId, "clId", clId, "cmId", cmId, "key", key, "status", status,
				"cId", cId), SaveCarJson.class);
	}

	/** 保存车主的一项信息 */
	public static String SaveAccountInfo(Context context, String value, String key) {
		// Returns only the flag, unlike SaveCarInfo, which also returns the car id.
		return parse(post(Main.COMMIT_ACCOUNTINFO_URl, "value", value, "key", key), String.class);
	}

	/** 车辆的全部信息 */
	public static CarAllInfoBean getCarAllInfo(Context context, String cId) {
		// Same action as orderStyle but with cId, and the reply maps onto CarAllInfoBean.
		return parse(post(Main.GET_CARINFO_USER, "cId", cId), CarAllInfoBean.class);
	}

	// car data behind the in-car box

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
		// The dates go as given and the page goes under pageno, and no date format is enforced
		// here.
		return parse(post(Main.LISHIXINGCHENG_URL, "startTime", startTime, "endTime", endTime, "pageno", page + ""),
				HistoryTrackBean.class);
	}

	/** 删除一条历史行程 */
	public static String Delete_HistoryPathListItem(String ctrId) {
		return parse(post(Main.LISHIXINGCHENG_DELETE_URL, "ctrId", ctrId), String.class);
	}

	/** 一条行程的GPS点，分页 */
	public static GuiJiFengYeBean getCurentGpsPath(int ctrId, int page) {
		// ctrId is an int here but a String in Delete_HistoryPathListItem, and both go out as the
		// same text.
		return parse(post(GpsPath.GPSPATH, "ctrId", ctrId + "", "pageno", page + ""), GuiJiFengYeBean.class);
	}

	/** 驾驶习惯分析：flag 0 全部，1 本月（或给定日期段），2 本年 */
	public static DrivingCountBean driving(Context context, int flag, String startTime, String endTime) {
		// startTime and endTime are sent on every call, as empty values when null, whatever flag
		// is.
		return parse(post(Main.JSXG_URL, "flag", flag + "", "startTime", startTime, "endTime", endTime), DrivingCountBean.class);
	}

	/** 油耗里程：时间段内每天的里程和耗油 */
	public static List<MileageBean> Youhaolicheng(String startTime, String endTime, Context context) {
		// An array reply gives one MileageBean per day of the range.
		return parse(post(Main.YOUHAOLICHENG_URL, "startTime", startTime, "endTime", endTime), MileageBean.class);
	}

	/** 能耗分析：flag 2 全部，1 本月（或给定日期段），0 给定时间段 */
	public static NenghaofenxiBean getNhfx(Context context, int flag, String startTime, String endTime) {
		// The flag codes here differ from driving, where 0 means all, so the two cannot share one
		// constant.
		return parse(post(Main.NHFX_URL, "flag", flag + "", "startTime", startTime, "endTime", endTime), NenghaofenxiBean.class);
	}

	/** 故障码提示 */
	public static MessageManagerPengzbaojBean GuzhangTips(Context context) {
		// Returns the same type as XianxiMessage, so fault tips arrive in the message-page shape.
		return parse(post(Main.GUZHANG_TIPSV2), MessageManagerPengzbaojBean.class);
	}

	/** 删除一条消息（消息管理的消息、故障提示） */
	public static String Delete_Message(String smsinforId) {
		return parse(post(MessageManager.XIAODEGUANLI_DELETE, "smsinforId", smsinforId), String.class);
	}

	// the my tab and the account

	/** 我的：购物车、关注与订单的数量 */
	public static MyOrderNumBean getMyNum(Context context) {
		// Posts Main.MY_NUM, a different action from getOrderNum, although both map onto
		// MyOrderNumBean.
		return parse(post(Main.MY_NUM), MyOrderNumBean.class);
	}

	/** 车主信息 */
	public static AcountInfoBean getAcountInfo(Context context) {
		return parse(post(Main.GET_ACCOUNTINFO_URl), AcountInfoBean.class);
	}

	/** 我的车辆，flag 0 = 没有车辆 */
	public static ChangeCarJson getMyCarList(Context context) {
		// The reply is a single ChangeCarJson object, and its own flag reports the no-car case.
		return parse(post(Main.MY_CAR_URL), ChangeCarJson.class);
	}

	/** 更换当前车辆，返回该车的车载硬件状态 */
	public static UserTypeBean getUserTypeByCar(String cId) {
		return parse(post(Main.USER_TYPE_URL, "cId", cId), UserTypeBean.class);
	}

	/** 修改密码：1002 = 原始密码不正确 */
	public static String XiugaiPwd(String oldPwd, String newPwd, Context context) {
		// Error codes come back in the flag as well, such as "1002", so callers compare strings.
		return parse(post(Account.PWD_XIUGAI_URL, "oldPwd", oldPwd, "newPwd", newPwd), String.class);
	}

	/** 设置中心：定位开关，flag 1 = 开 */
	public static SettingsBean settings(Context context) {
		return parse(post(Settting.SETTINGS_URL), SettingsBean.class);
	}

	/** 定位开关：status 1 开，0 关 */
	public static SettingBean messageManager_bean(int status, Context context) {
		// Same action as messageManager, but with status alone.
		return parse(post(Settting.YONGHUMESSAGE_TIPS, "status", status + ""), SettingBean.class);
	}

	/** UBOX校正：安装前的里程和时间 */
	public static UboxSetBean getUboxSet(Context context) {
		return parse(post(Main.GET_UBOX_SETTING_URL), UboxSetBean.class);
	}

	/** UBOX校正：提交，1001 = 校正失败 */
	public static String ComitUboxSet(String cmcId, String mileage, String time, Context context) {
		// cmcId is the cmc_id from getUboxSet's reply, and mileage and time go as given.
		return parse(post(Main.COMIT_UBOX_SETTING_URL, "cmcId", cmcId, "mileage", mileage, "time", time), String.class);
	}

	/** 保养提示校正：上次保养里程 */
	public static BaoyanjiuztsBean BaoyangjiuzhengTips(Context context) {
		return parse(post(Main.BAOYANGJIUZHENG_TIPS_URL_NEW), BaoyanjiuztsBean.class);
	}

	/** 保养提示校正：提交上次保养里程 */
	public static String TijiaoBaoyanLcSettings(String mileage, String udmtId, Context context) {
		return parse(post(Main.TIJIAOBAOYAN_LICHENG_SETTINGS_URL, "mileage", mileage, "udmtId", udmtId), String.class);
	}

	/**
	 * Posts the name/value pairs as a UTF-8 form to the action (an absolute URL for an outside service)
	 * and returns the reply body, or null on any failure.
	 * A JSESSIONID cookie in the reply replaces Config.SESSIONID.
	 */
	private static String post(String action, String... params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			// Reads params in pairs, and the condition i + 1 < length drops a trailing name that
			// has no value, so 5 entries send only 2 pairs.
			for (int i = 0; i + 1 < params.length; i += 2) {
				// Names and values are URL-encoded as UTF-8, and a null value becomes empty, so "a
				// b" goes out as a+b. Pairs are joined with &, and the first pair has none in
				// front of it.
				form.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			// An action starting with "http" is used whole, which is how outside services share
			// this method. Any other action is appended to Config.SERVE_URL.
			conn = (HttpURLConnection) new URL(action.startsWith("http") ? action : Config.SERVE_URL + action).openConnection();
			// Allows 15 s to connect and 30 s to read, and either timeout throws and ends in the
			// catch's null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Before the first login Config.SESSIONID is null, so no Cookie header is sent.
			if (Config.SESSIONID != null) {
				conn.setRequestProperty("Cookie", "JSESSIONID=" + Config.SESSIONID);
			}
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, such as 500 or 204, gives null before the headers or the
			// body are read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// Header index 0 is the status line, which has no key, so the scan starts at 1 and
			// stops at the first index without a key.
			for (int i = 1; conn.getHeaderFieldKey(i) != null; i++) {
				String cookie = conn.getHeaderField(i);
				// Only a Set-Cookie header that starts with JSESSIONID= counts, and its value runs
				// up to the first ';', so "JSESSIONID=ABC; Path=/" stores ABC.
				if (conn.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie") && cookie.startsWith("JSESSIONID=")) {
					Config.SESSIONID = cookie.substring("JSESSIONID=".length()).split(";")[0];
				}
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads until read returns 0 or -1, and the whole body is kept in memory.
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			// The body is decoded as UTF-8 whatever charset the reply declares.
			return body.toString("UTF-8");
		} catch (Exception e) {
			// Any exception, whether a timeout, a bad URL or a refused connection, becomes the
			// same null, so callers cannot tell the causes apart.
			return null;
		} finally {
			// conn is null when building the form or opening the URL failed. Otherwise it is
			// disconnected on every path, including the early return for a non-200 status.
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
			// A failed post arrives here as null and is returned unchanged.
			if (json == null) {
				return null;
			} else if (json.trim().startsWith("[")) {
				// type is the element class here, so an array reply asked for as AddrBean becomes
				// a List of AddrBean.
				return (T) JSON.parseArray(json, type);
			}
			// For String.class only the object's "flag" is read, so {"flag":"8888"} gives "8888"
			// and a missing flag gives null. Other types are filled by fastjson through their
			// setters.
			return (T) (type == String.class ? JSON.parseObject(json).getString("flag") : JSON.parseObject(json, type));
		} catch (Exception e) {
			// Malformed JSON, or text that is not an object where one is needed, gives null.
			return null;
		}
	}
}
