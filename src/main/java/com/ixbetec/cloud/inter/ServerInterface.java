/*
 * Collects the server method names the client calls as string constants, sorted into static nested
 * classes by screen or feature. Most values are relative paths of the form name!method with no
 * scheme or host, so on their own they are not complete addresses; two entries are full addresses
 * instead. Every constant except WEIZHANG_CHULI_URL is a compile-time constant, which Java copies
 * into each calling class, so an edited value takes effect only after those callers are
 * recompiled. The nested classes hold no state and need no instance or call order.
 */
package com.ixbetec.cloud.inter;

/**
 * Declares no fields or methods of its own, only the nested classes below.
 */
public class ServerInterface {
	public static class Account {// 登录注册相关
		public static final String ZHUCE_CODE_URL = "userlogin!getValidateCodesAndroid";// 用户注册获取验证码
		public static final String ZHUCE_CODE_VALIDATE = "userlogin!ValidateTelAndCodeAndroidnew";// 校验验证码

		/**
		 * ZHUCE_URL and YONGHUZHUCHE_URL differ only by a trailing s (userAdds versus userAdd), so
		 * a one-letter slip silently names the other server method.
		 */
		public static final String ZHUCE_URL = "userlogin!userAdds";// 用户注册
		public static final String ZHUCE_4S = "userlogin!getCarShopList";// 获取4S店列表
		/**
		 * Unlike its neighbours this value uses the smsInfor prefix, so the nested class a
		 * constant sits in does not tell which prefix its value carries.
		 */
		public static final String ZHUCE_CITYS = "smsInfor!getCityInfo";// 获取省市区

		public static final String JINRUZHUCHE_URL = "userlogin!getCarShop";// 通过车架号进入车家园

		public static final String YONGHUZHUCHE_URL = "userlogin!userAdd";// 用户注册（有车）
		public static final String PWD_XIUGAI_URL = "userlogin!pwdChangenew";// 提交
	}

	/**
	 * The three login entries name three distinct server methods and are not aliases of one
	 * another.
	 */
	public static class Login {// 登录相关
		public static final String LOGIN = "userlogin!userlogin";// 用户登陆
		public static final String LOGIN_NEW = "userlogin!loginnew";// 用户登陆
		public static final String LOGIN_SHOP = "userlogin!userAndshoploginnew";// 用户登陆
		// 版本更新
		public static final String BANBEN_UPDATE = "userlogin!getVersion";
	}

	/**
	 * The largest group, mixing userlogin, cartrackrecording and smsInfor methods, two PayAction_
	 * names and two absolute addresses, so check the value itself rather than the grouping when
	 * tracing a call.
	 */
	public static class Main {// 更多相关
		public static final String REFRESH_HOME = "userlogin!homenew";
		public static final String ZHANGHU_MESSAGE_URL = "userlogin!getUserInfo";// 获取账户信息
		public static final String YIBIAOPAN_TEXT = "cartrackrecording!getCarTrackRecordingnew";// 获取仪表盘信息
		public static final String JINCAI_HUODONG = "userlogin!getMessagedetail";// 获取精彩活动接口
		public static final String Huodong_Detail_URL = "userlogin!getMessagedetailInfo";//精彩活动详情接口
		public static final String FOURGET_PWD_URL = "userlogin!getValidateCode";// 忘记密码
		public static final String GET_ACCOUNTINFO_URl = "userlogin!getCarUserInfo";// 获取用户个人信息
		public static final String MY_CAR_URL = "userlogin!getUserCarList";// 我的车辆(或者绑定车辆）（获取我的车辆以及我预约的车辆前一项目）
		public static final String MY_NUM = "userlogin!oursnew";// 获取界面数据
		public static final String GET_CARINFO_USER = "userlogin!getCarInfos";// 获取用户车辆的信息（未知）
		public static final String FOUR_MESSAGESERVICE_URL = "userlogin!getAllMessage";// 短信提醒
		public static final String COMMIT_CARINFO_USER = "userlogin!modifyCarInfosnew";// 提交用户车辆的信息
		public static final String ORDER_SERVICE = "userlogin!newAppponitment";// 预约服务
		public static final String GET_CARBAND = "userlogin!getCarBandList";// 获取品牌列表预约使用
		/**
		 * Differs from GET_CARBAND only by the missing List suffix, so the two constants name
		 * separate server methods.
		 */
		public static final String GET_CARBAND_MY = "userlogin!getCarBand";// 获取品牌列表我的车辆使用
		public static final String GET_CARLINES = "userlogin!getCarLines";// 获取车系列表
		public static final String GET_CARMODELS = "userlogin!getCarModels";// 获取车型列表
		/**
		 * Write counterpart of GET_ACCOUNTINFO_URl (getCarUserInfo); the method name is not a
		 * mirror of the read name but adds modify in front and new at the end.
		 */
		public static final String COMMIT_ACCOUNTINFO_URl = "userlogin!modifyCarUserInfonew";// 修改用户信息
		public static final String USER_TYPE_URL = "userlogin!getCarTal";// 获取用户品牌类型信息接口
		public static final String GUZHANG_TIPS = "userlogin!troubleTips";// 故障码提示
		/**
		 * Defined alongside GUZHANG_TIPS rather than replacing it, so both strings exist and each
		 * caller picks one explicitly.
		 */
		public static final String GUZHANG_TIPSV2 = "userlogin!troubleTipsv2";// 新地址
		public static final String YIDOANG_GOODS_STOCK = "userlogin!getProductStock";// 产品分类列表
		public static final String YIDOANG_GOODS_Guige = "userlogin!getProductAttr";// 产品分类规格
		public static final String YIDOANG_GOODS_Introduct = "userlogin!getproductIntroduct";// 产品介绍
		public static final String YIDOANG_GOODS_Shouhou = "userlogin!getCustomerService";// 售后服务
		public static final String YIDOANG_SHANGCHENG_URL = "userlogin!shopmallnews";// 汽车商城
		public static final String YIDOANG_SHANGCHENG_NEW = "userlogin!getAllProduct";// 汽车商城2
		public static final String YIDOANG_SHANGCHENG_DETAIL = "userlogin!getproductDetails";// 汽车商城详情，页面使用
		public static final String YIDOANG_GOODS_ProductCategory = "userlogin!getProductCategoryattr";// 商城产品分类
		public static final String YIDOANG_GOODS_NOW_PAY = "userlogin!buyProduct";// 立即购买
		/**
		 * Many method names here carry a trailing new (buyProductnew next to buyProduct); the
		 * plain and suffixed forms are separate strings, and this class does not say which one a
		 * caller needs.
		 */
		public static final String YIDOANG_GOODS_Nowbuy = "userlogin!buyProductnew";// 立即购买
		public static final String YIDOANG_GOODS_CART_PAY = "userlogin!buyProductCar";// Car----购买
		public static final String YIDOANG_GOODS_CARE = "userlogin!addProductCollectnew"; // 收藏商品
		public static final String YIDOANG_GOODS_CANCEL_CARE = "userlogin!delOneProductCollectnew";// 删除已收藏商品
		public static final String YIDOANG_GOODS_ADD = "userlogin!addShoppingCars"; // 添加商品购物车
		public static final String YIDOANG_GOODS_ADD_jiajian =
				"userlogin!addToShoppingCarsnew"; // 添加商品购物车
		/**
		 * Differs from YIDOANG_SHANGCHENG_DETAIL only by the trailing s of getproductDetails, so
		 * mixing the two still yields a well-formed path.
		 */
		public static final String YIDOANG_SHANGCHENG_DETAIL1 =
				"userlogin!getproductDetail";// 汽车商城详情，首页列表使用

		public static final String CHEKUANTIJIAN_URL = "smsInfor!medicalConditionsnew";// 车辆体检
		public static final String LOGIN_TJR_URL = "userlogin!getshopmgrList";// 推荐人
		public static final String XSGUIJI_URL = "cartrackrecording!runningTrack";// 行驶轨迹
		public static final String LISHIXINGCHENG_URL =
				"cartrackrecording!getHistoryCarRunningTrack";// 历史行程
		public static final String LISHIXINGCHENG_DELETE_URL =
				"cartrackrecording!delCarRunningTrack";// 历史行程删除
		public static final String JSXG_URL =
				"cartrackrecording!drivingHabitAnalysisnew";// 驾驶习惯测试

		public static final String WEIZHANG_CHAXUN_URL =
				"userlogin!getBreakRuleTbls";// 违章查询
		public static final String WEIZHANG_CHAXUN_JILU_URL =
				"userlogin!getBreakRulesNew";// 违章查询
		public static final String WEIZHANG_CHAXUN_CHULI_URL =
				"userlogin!getDealBreakRulesNew";// 已处理
		/**
		 * Built from Config.URL when Main is initialized, so this is not a compile-time constant
		 * and already carries its host. By default it is Config.URL followed by
		 * /api/weizhang/query_task?; if the xsh.server property is set before Config loads,
		 * Config.server() replaces the scheme and host, and since that default has no path the
		 * result is the property value followed by the same suffix. Later assignments to the
		 * non-final Config.URL do not change it, and the trailing ? lets a query string follow
		 * directly.
		 */
		public static final String WEIZHANG_CHULI_URL =
				Config.URL + "/api/weizhang/query_task?";// 违章处理URL
		public static final String WEIZHANG_DENGJI_URL =
				"userlogin!addBreakRule";// 添加违章
		public static final String WEIZHANG_QUERY_URL =
				"userlogin!getTrafficViolationnew";// 违章高德地图

		public static final String MCH_BOOK_URL =
				"userlogin!carBeautyBooking";// 美车护预约信息
		public static final String MCH_DETAIL_URL =
				"userlogin!carBeautyContentDetail";// 美车护服务项目内容介绍详情
		
		public static final String MCH_ORDER_DEL_URL =
				"userlogin!delCarBeautyOrder";// 美车护订单删除
		public static final String MCH_ORDER_DETAIL_URL =
				"userlogin!getCarBeautyOrderDetailList";// 美车护订单详情列表
		public static final String MCH_ORDER_USE_URL =
				"userlogin!confirmCarBeautyOrderdetail";// 美车护订单使用
		public static final String MCH_ORDER_URL =
				"userlogin!addCarBeautyOrder";// 美车护订单生成
		public static final String MCH_SHOW_URL =
				"userlogin!getCarBeautyInfo";// 美车护秀车首页
		public static final String MCH_ORDER_LIST_URL =
				"userlogin!getCarBeautyOrderList";// 美车护订单列表
		public static final String MCH_ORDER_DETAIL_DEL_URL =
				"userlogin!delCarBeautyOrderdetail";// 美车护订单明细删除
		public static final String MCH_ZFB_URL =
				"userlogin!carBeautySuccess";// 美车护支付成功
		

		/****** 保养救援相关 **********/
		public static final String HBY_YHQ_USE = "userlogin!confirmMainteceOrderdetail";// 保养救援优惠券
		/**
		 * Method names in this block spell the word both as Maintenance and as Maintece
		 * (confirmMainteceOrderdetail, delMainteceOrderdetail); they are distinct strings, so copy
		 * each spelling exactly as it stands.
		 */
		public static final String HBY_YHQ_LIST = "userlogin!getMaintenanceOrderDetailList";// 保养救援优惠券

		public static final String HBY_SHOW = "userlogin!getUserAndCarInfo";// 保养救援秀车
		public static final String HBY_BOOK_LOOK = "userlogin!bookingInfonew";// 保养救援预约信息
		public static final String HBY_ORDER_DEL = "userlogin!delMaintenanceOrder";// 保养救援订单
		public static final String HBY_ORDER_UPDATE = "userlogin!updateMaintenanceOrder";// 保养救援订单
		
		public static final String HBY_ORDER_DETAIL_DEL = "userlogin!delMainteceOrderdetail";// 保养救援删除订单
		public static final String HBY_ORDER_LIST = "userlogin!getMaintenanceOrderListnew";// 保养救援订单
		public static final String ADD_NEW_ORDER_SERVER = "userlogin!addAppointmentnew";// 添加保养救援订单

		/**
		 * Shares its comment with ADD_NEW_ORDER_SERVER but names a different method,
		 * addMaintenanceOrdernew rather than addAppointmentnew.
		 */
		public static final String HBY_ORDER_ADD = "userlogin!addMaintenanceOrdernew";// 添加保养救援订单
		public static final String BILL_LIST = "userlogin!invoiceCatagory";// 发票列表URL
		public static final String GOODS_PAY_SHOW = "userlogin!confirmOrder";// 确认订单
		public static final String GOODS_RETURN_LIST = "userlogin!getReturnGoods";// 退换货
		public static final String GOODS_RETURN_ADD = "userlogin!addReturnGoods";// 退换货

		public static final String PAY_LIST = "userlogin!acountcatagoryList";// 虚拟账户列表
		public static final String PAY_SUCCESS_URL = "userlogin!orderSucces";// 虚拟支付成功接口
		public static final String PINGJIA_LIST = "userlogin!commentList";// 评价列表
		public static final String HBY_CARXI_URL = "userlogin!carLineList";// 保养救援车系列表
		public static final String BILL_DEL = "userlogin!delInvoice";// 删除发票URL
		public static final String CAR_DEL = "userlogin!deleteshopCar";// 删除购物车
		public static final String CARE_LIST = "userlogin!ProductCollectListnew";// 收藏列表接口

		public static final String BILL_ADD = "userlogin!userInvoicenew";// 新增发票URL
		public static final String BILL_UPDATE = "userlogin!updateUserInvoice";// 编辑发票URL
		public static final String BILL_MY_LIST = "userlogin!myInvoicesnew";// 我的发票
		public static final String CAR_LIST = "userlogin!shopingcarListnew";// 购物车列表
		public static final String CAR_NUM = "userlogin!shopingcarCountnew";// 购物车数量
		public static final String ORDER_TO_PAY = "userlogin!payOrder";// 去付款
		public static final String ORDER_CANCEL = "userlogin!deleteOrder";// 取消订单

		/**
		 * Holds the same string as ORDER_CANCEL, so both constants reach one server method, and
		 * editing one without the other splits them apart.
		 */
		public static final String ORDER_DEL = "userlogin!deleteOrder";// 删除订单
		public static final String ORDER_ADD = "userlogin!addOrderAndDelCarnew";// 提交生成订单
		public static final String ORDER_DETAIL = "userlogin!getOrderDetailnew";// 订单详情
		public static final String PINGJIA_ADD = "userlogin!addOrderCommentnew";// 添加评价
		public static final String ORDER_NUM = "userlogin!getCount";// 个人中心数据
		public static final String ORDER_LIST = "userlogin!getOrderListnew";// 订单列表

		public static final String ORDER_UPDATE = "userlogin!updateOrderStatus";// 修改订单状态
		public static final String ADDRESS_DEFAULT = "userlogin!updateAddressnew";// 默认地址
		public static final String ADDRESS_LIST = "userlogin!AddressListnew";// 地址列表
		/**
		 * These two use an underscore form, PayAction_ followed by the method, and so do not fit
		 * the name!method pattern used by the other relative entries.
		 */
		public static final String YL_PAY = "PayAction_getPay";// 支付URL
		public static final String WX_PAY = "PayAction_getWXPay";// 微信支付URL

		public static final String ADDRESS_EDIT = "userlogin!updateUserAddressnew";// 编辑地址
		public static final String ADDRESS_ADD = "userlogin!addTabAddressnew";// 增加地址
		public static final String ADDRESS_DEL = "userlogin!delAddress";// 删除地址
		/**
		 * A complete external address with its own query string and fragment, so it must be used
		 * as is; being a literal, it also ignores the xsh.server override that Config applies.
		 */
		public static final String HELP_CENTER_URL =
				"http://mp.weixin.qq.com/s?__biz=MjM5NDI2NTg3Ng==&mid=200251428&idx=1&sn=287fe13a6b417b0c0c70a9ceca3e71ef&scene=1&from=singlemessage&isappinstalled=0#rd";// 帮助中心URL
		public static final String TIJIAOXIN_PWD_URL = "userlogin!updatePwd";// 提交新密码接口

		/******** 电子围栏 细则配置******/
		public static final String DIANZI_WEILANG_LIST_URL = "smsInfor!electronicFence";// 电子围栏
		public static final String DIANZI_WEILANG_DELETE_URL = "smsInfor!delelectronicFence";// 删除电子围栏

		/**
		 * The fence list, detail and delete calls live in Main with the smsInfor prefix, while
		 * submitting a fence uses Settting.DIANZI_WEILANG_TIJIAO, so fence handling spans two
		 * nested classes.
		 */
		public static final String DIANZI_WEILANG_URL = "smsInfor!electronicFenceDetail";// 电子围栏

		/***** 以下是车参数设备相关接口 ****/
		/****** 仪表盘驾驶习惯接口 ******/
		public static final String JIASHIXIGUANG_URL =
				"cartrackrecording!drivingHabits";// 驾驶习惯
		public static final String ZONGJIASHIXIG_URL =
				"cartrackrecording!myDrivingHabits";// 驾驶习惯总图
		public static final String JINGJICHESU_URL =
				"cartrackrecording!economicSpeed";// 经济车速
		public static final String NHFX_URL =
				"cartrackrecording!energyAnalysis";// 能耗分析
		/*** 服务位置 ***/
		public static final String WEIZHIFUWU_JINGWEIDU_URL =
				"cartrackrecording!positionService";// 服务位置
		/**** 仪表盘里程信息 ***/
		public static final String YOUHAOLICHENG_URL =
				"cartrackrecording!gettotalCarTrackRecord";// 油耗里程信息

		/** UBOX修改 **/
		public static final String GET_UBOX_SETTING_URL =
				"cartrackrecording!getCarMilDataCorrectionNew";// 获取插电器设置信息
		/**
		 * Save side of GET_UBOX_SETTING_URL; the read name ends in CorrectionNew while this one
		 * has no New suffix, so the pair cannot be derived from one another by a simple rename.
		 */
		public static final String COMIT_UBOX_SETTING_URL =
				"cartrackrecording!saveCarMilDataCorrection";// 保存插电器设置信息

		public static final String TIJIAOBAOYAN_LICHENG_SETTINGS_URL =
				"cartrackrecording!userDefinedMaintenanceTipsSets";// 提交里程设置信息
		public static final String TIJIAOTONGXUN_MOSHI_SETTING_URL =
				"cartrackrecording!communicationModeSet";// 提交通讯模式设置
		//   优化过的保养提示里程
		public static final String BAOYANGJIUZHENG_TIPS_URL_NEW = "cartrackrecording!userDefinedMaintenanceTipNew";// 提交获取保养信息
		/**
		 * Counterpart of BAOYANGJIUZHENG_TIPS_URL_NEW; the two values differ both in the plural s
		 * and in the New suffix (userDefinedMaintenanceTips versus userDefinedMaintenanceTipNew).
		 */
		public static final String BAOYANGJIUZHENG_TIPS_URL =
				"cartrackrecording!userDefinedMaintenanceTips";// 提交获取保养信息
		public static final String DIANYA_TIPS_URL =
				"cartrackrecording!userDefinedMaintenanceTipsVoltage";// 电压信息
		public static final String COMMIT_DIANYA_TIPS_URL =
				"cartrackrecording!userDefinedMaintenanceTipsSetVoltage";// 提交电压信息
		/**
		 * Read side of the pair whose write side is TIJIAOTONGXUN_MOSHI_SETTING_URL
		 * (communicationModeSet); DIANYA_TIPS_URL and COMMIT_DIANYA_TIPS_URL form the same kind of
		 * pair with a Set inserted before Voltage.
		 */
		public static final String GETTONGXUN_MOSHI_SETTING_URL =
				"cartrackrecording!communicationMode";// 获取通讯模式设置

	}

	/**
	 * Holds a single value that uses the cartrackrecording prefix like the dashboard and trip
	 * calls grouped in Main.
	 */
	public static class GpsPath {
		public static final String GPSPATH =
				"cartrackrecording!getCarTrackDetailList";
	}

	/********* 更多Fragment相关 ******/
	public static class MessageManager {
		/**
		 * Mostly smsInfor methods, but XIAODEGUANLI_DELETE uses userlogin and the delTroubleTips
		 * method that sits beside Main.GUZHANG_TIPS's troubleTips.
		 */
		public static final String MESSAGE_MANAGER = "smsInfor!getUserSetSmsnew";// 消息管理
		/******* 消息管理下二级页面接口 *******/
		public static final String PINGANQINGREN_LIST_URL = "smsInfor!safeInfofamily";// 平安亲人列表
		public static final String PINGANQINGREN_URL = "smsInfor!safeInformationdetail";// 平安亲人详情

		public static final String PINGANQINGREN_DELETE_URL = "smsInfor!delsafeInformation";// 删除平安亲人
		/***** 消息管理--提交平安亲人信息****/
		public static final String PINGANQINGRENTIJIAO_URL = "smsInfor!safeInformationSubmits";// 提交平安亲人信息
		public static final String XIAODEGUANLI_DELETE =
				"userlogin!delTroubleTips";// 删除消息管理
		public static final String XIAOXIGUANLI_XIANGXINEIR =
				"smsInfor!getAllAddecionMessagenew";// 消息管理详情
	}

	/******* 设置页面接口 ******/
	public static class Settting {
		/**
		 * Only three entries, all with the smsInfor prefix; DIANZI_WEILANG_TIJIAO here completes
		 * the fence calls kept in Main.
		 */
		public static final String SETTINGS_URL = "smsInfor!SetCenter";// 设置中心接口
		public static final String DIANZI_WEILANG_TIJIAO =
				"smsInfor!electronicFenceSetSubmits";// 电子围栏
		public static final String YONGHUMESSAGE_TIPS =
				"smsInfor!addAndUpdateSmsinfonew";// 用户信息提示开关接口
	}

	public static class PushMessageFinal
	{
		/**
		 * Despite the URL in its name the value is a relative method name like the others, with no
		 * host.
		 */
		public static final String PUSHMESSAGEURL = "userlogin!getToken";
	}

	public static class YijianJiuyuan {
		/**
		 * Kept in its own class, so callers reach it as
		 * ServerInterface.YijianJiuyuan.YIJIANJIUYUAN; the value is relative and uses the
		 * userlogin prefix.
		 */
		public static final String YIJIANJIUYUAN="userlogin!keyRescue";
	}
}
