// Part of the stand-in for the app's lost server (see BackendServer): car beauty (美车惠), the
// packages of the users' 4S shops for the coming days, their details and booking, and the orders
// with their coupons.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed's "carBeautyShops" hold each shop's packages (ccId, cmpName, carbeautytime, prices,
 * times = services per coupon, closingTime, ssService, ccIntroduct, items), "carBeautyAdverts" the
 * adverts per shop and "carBeautyOrders" the orders (coupons given as their flags). Packages are
 * booked for the coming {@link PackageOrders#DAYS} days, up to the package's closing date. An order
 * holds one coupon per unit bought; a coupon's co_flag is "0" unpaid, "3" to be used, "4" used,
 * "10" refunded.
 */
class CarBeauty implements PackageOrders.Items {
	private static final String[][] STATES = { { "0", "未付款" }, { "3", "待使用" }, { "4", "已使用" }, { "10", "已退款" } };
	private final BackendServer server;
	private final Payments payments;
	private final List<JSONObject> shops;
	/** Orders, oldest first: coId, userId, ccId, actdId, appointTime, buytime, note, totalPrice, coupons. */
	private final PackageOrders orders;

	CarBeauty(BackendServer server, Payments payments) {
		this.server = server;
		this.payments = payments;
		shops = BackendServer.rows(server.seed, "carBeautyShops");
		for (JSONObject s : shops) {
			for (JSONObject p : BackendServer.rows(s, "packages")) {
				p.put("shopId", s.getIntValue("shopId"));
			}
		}
		orders = new PackageOrders(BackendServer.rows(server.seed, "carBeautyOrders"), "MR", "coId", "ccId", "codId", "co_flag",
				STATES, this);
		payments.orders.put("2", orders);
		server.actions.put("userlogin!getCarBeautyInfo", this::info);
		server.actions.put("userlogin!carBeautyContentDetail", this::detail);
		server.actions.put("userlogin!carBeautyBooking", this::book);
		server.actions.put("userlogin!addCarBeautyOrder", this::order);
		server.actions.put("userlogin!getCarBeautyOrderList", this::orderList);
		server.actions.put("userlogin!delCarBeautyOrder", this::orderDel);
		server.actions.put("userlogin!getCarBeautyOrderDetailList", this::coupons);
		server.actions.put("userlogin!delCarBeautyOrderdetail", this::couponDel);
		server.actions.put("userlogin!confirmCarBeautyOrderdetail", this::couponUse);
	}

	private JSONObject pkg(String ccId) {
		for (JSONObject s : shops) {
			for (JSONObject p : BackendServer.rows(s, "packages")) {
				if (p.getString("ccId").equals(ccId)) {
					return p;
				}
			}
		}
		return null;
	}

	// ---- PackageOrders.Items ----

	@Override
	public JSONObject coupon(JSONObject order, int i, String flag) {
		int times = pkg(order.getString("ccId")).getIntValue("times");
		return new JSONObject().fluentPut("codId", order.getString("coId") + "-" + (i + 1)).fluentPut("co_flag", flag)
				.fluentPut("cod_num", times).fluentPut("cod_usenum", "4".equals(flag) ? times : 0);
	}

	@Override
	public double price(JSONObject order) {
		return pkg(order.getString("ccId")).getDoubleValue("discountprice");
	}

	// ---- actions ----

	/**
	 * userlogin!getCarBeautyInfo (longitude, latitude, pagenum, time) -> MCHBean: the packages of the
	 * user's shops for the day "time" (none outside the coming days; a package past its closing date
	 * stays listed, booking refuses it), and the coming days, each with its lowest price
	 */
	private Object info(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		String day = c.get("time").isEmpty() ? LocalDate.now().toString() : c.get("time");
		List<JSONObject> offered = new ArrayList<JSONObject>();
		for (Object id : user.getJSONArray("shops")) {
			JSONObject s = PackageOrders.shop(shops, (Integer) id);
			if (s != null) {
				offered.add(s);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject s : BackendServer.page(offered, c.num("pagenum"), PackageOrders.PAGE)) {
			Map<String, JSONArray> sets = new LinkedHashMap<String, JSONArray>();
			JSONObject cheapest = null;
			for (JSONObject p : PackageOrders.coming(day) ? BackendServer.rows(s, "packages") : new ArrayList<JSONObject>()) {
				if (!sets.containsKey(p.getString("carbeautytime"))) {
					sets.put(p.getString("carbeautytime"), new JSONArray());
				}
				sets.get(p.getString("carbeautytime")).add(new JSONObject().fluentPut("ccId", p.getString("ccId"))
						.fluentPut("cmpName", p.get("cmpName")).fluentPut("discountprice", p.get("discountprice"))
						.fluentPut("oldPrice", p.get("oldPrice")).fluentPut("distinctpacket", p.get("distinctpacket"))
						.fluentPut("timepacket", p.get("timepacket")));
				cheapest = cheapest(cheapest, p);
			}
			if (cheapest == null) {
				continue;
			}
			JSONArray setList = new JSONArray();
			for (Map.Entry<String, JSONArray> e : sets.entrySet()) {
				setList.add(new JSONObject().fluentPut("carbeautytime", e.getKey()).fluentPut("carBeautyContentList", e.getValue()));
			}
			list.add(PackageOrders.offer(server, s, cheapest.get("discountprice"), setList));
		}
		JSONObject cheapest = null;
		for (JSONObject s : offered) {
			for (JSONObject p : BackendServer.rows(s, "packages")) {
				cheapest = cheapest(cheapest, p);
			}
		}
		JSONObject car = BackendServer.activeCar(user);
		JSONObject carInfo = car == null ? new JSONObject().fluentPut("cbName", "")
				: new JSONObject().fluentPut("cbName", car.get("brand")).fluentPut("clName", car.get("series"))
						.fluentPut("cmName", car.get("model")).fluentPut("cbLogo", car.get("logo"));
		return new JSONObject().fluentPut("flag", car == null ? "0" : "1").fluentPut("date", day)
				.fluentPut("userCarinfoBean", carInfo)
				.fluentPut("timeList", PackageOrders.days(cheapest == null ? null : cheapest.get("discountprice")))
				.fluentPut("boayangList", list)
				.fluentPut("imageList", server.adverts("carBeautyAdverts", c.session.getIntValue("shopId")));
	}

	private static JSONObject cheapest(JSONObject a, JSONObject b) {
		return a == null || b.getDoubleValue("discountprice") < a.getDoubleValue("discountprice") ? b : a;
	}

	/** userlogin!carBeautyContentDetail (ccId) -> MCHServiceDetailBean */
	private Object detail(BackendServer.Call c) {
		JSONObject p = pkg(c.get("ccId"));
		if (p == null) {
			return null;
		}
		return new JSONObject().fluentPut("oldPrice", p.get("oldPrice")).fluentPut("times", p.get("times"))
				.fluentPut("cmpName", p.get("cmpName")).fluentPut("closingTime", p.get("closingTime"))
				.fluentPut("discountprice", p.get("discountprice")).fluentPut("distinctpacket", p.get("distinctpacket"))
				.fluentPut("timepacket", p.get("timepacket")).fluentPut("ccIntroduct", p.get("ccIntroduct"))
				.fluentPut("maintenancesystypeList", p.get("items"));
	}

	/** userlogin!carBeautyBooking (stId = ccId, appointTime) -> HBYBookBean; flag 0 when it cannot be booked that day (expired) */
	private Object book(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c), p = pkg(c.get("stId"));
		if (user == null || p == null || !PackageOrders.bookable(p, c.get("appointTime"))) {
			return BackendServer.reply("flag", 0);
		}
		JSONArray items = new JSONArray();
		for (JSONObject i : BackendServer.rows(p, "items")) {
			items.add(i.getString("mtName"));
		}
		return PackageOrders.booking(server, user, PackageOrders.shop(shops, p.getIntValue("shopId")), p, c.get("appointTime"),
				p.get("ssService"), p.get("carbeautytime"), items);
	}

	/** userlogin!addCarBeautyOrder (ccId, actdId, account = units, note, appointTime) -> OrderSubmitBean */
	private Object order(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c), p = pkg(c.get("ccId")), account = payments.account(c.num("actdId"));
		int units = c.num("account");
		if (user == null || p == null || account == null || units < 1 || !PackageOrders.bookable(p, c.get("appointTime"))) {
			return null;
		}
		return orders.add(user, p.getString("ccId"), units, c, account);
	}

	/** userlogin!getCarBeautyOrderList (flag 0 unused / 1 used, pageIndex) -> MCHOrderBean, newest first */
	private Object orderList(BackendServer.Call c) {
		return orders.list(server.sessionUser(c), c.num("flag") == 1, c.num("pageIndex"), o -> new JSONObject()
				.fluentPut("coId", o.get("coId")).fluentPut("totalPrice", o.get("totalPrice"))
				.fluentPut("co_status", orders.stateName(orders.state(o))).fluentPut("buytime", o.get("buytime")));
	}

	/** userlogin!delCarBeautyOrder (coId): an order with no coupon to be used */
	private Object orderDel(BackendServer.Call c) {
		return orders.delete(server.sessionUser(c), c.get("coId"));
	}

	/** userlogin!getCarBeautyOrderDetailList (coId) -> [MCHYouhuiquanBean] */
	private Object coupons(BackendServer.Call c) {
		JSONObject o = orders.userOrder(server.sessionUser(c), c.get("coId"));
		JSONArray list = new JSONArray();
		if (o == null) {
			return list;
		}
		JSONObject p = pkg(o.getString("ccId")), s = PackageOrders.shop(shops, p.getIntValue("shopId")), account = payments.account(o.getIntValue("actdId"));
		for (JSONObject k : BackendServer.rows(o, "coupons")) {
			list.add(new JSONObject(new LinkedHashMap<String, Object>(k)).fluentPut("coId", o.get("coId"))
					.fluentPut("co_status", orders.stateName(k.getString("co_flag"))).fluentPut("totalPrice", p.get("discountprice"))
					.fluentPut("cmpName", p.get("cmpName")).fluentPut("sfullNmae", server.shop(s.getIntValue("shopId")).get("name"))
					.fluentPut("address", s.get("detailAddress")).fluentPut("telephone", s.get("phone"))
					.fluentPut("appointtime", o.get("appointTime")).fluentPut("time", p.get("carbeautytime"))
					.fluentPut("actd_id", o.get("actdId")).fluentPut("act_id", account == null ? 0 : account.get("act_id")));
		}
		return list;
	}

	/** userlogin!delCarBeautyOrderdetail (coId, codId): a used or refunded coupon; an order left empty goes too */
	private Object couponDel(BackendServer.Call c) {
		return orders.deleteCoupon(server.sessionUser(c), c.get("coId"), c.get("codId"), f -> f.equals("4") || f.equals("10"));
	}

	/** userlogin!confirmCarBeautyOrderdetail (coId, codId): one service of a coupon to be used; used up at cod_num */
	private Object couponUse(BackendServer.Call c) {
		JSONObject k = orders.usable(orders.userOrder(server.sessionUser(c), c.get("coId")), c.get("codId"));
		if (k == null) {
			return BackendServer.reply("flag", "1001");
		}
		k.put("cod_usenum", k.getIntValue("cod_usenum") + 1);
		if (k.getIntValue("cod_usenum") >= k.getIntValue("cod_num")) {
			k.put("co_flag", "4");
		}
		return BackendServer.reply("flag", "8888");
	}
}
