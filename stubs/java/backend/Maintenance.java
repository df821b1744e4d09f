// Part of the stand-in for the app's lost server (see BackendServer): maintenance booking (惠保养),
// the offers of the users' 4S shops per car series and day with the slots left, booking and the
// orders with their coupons; the car brand, series and model lists and the save of a car's model;
// the 4S service booking.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Seed keys: "carLines" (per brand id, the makers with their series and models), "carModels" (the
 * brand, series and model of a car, whose names the car's record gets as "brand", "series" and
 * "model"), "maintenanceShops" (per shop its packages: the car series they
 * are for, items, closing date and the day's time slots, each with a count per day),
 * "maintenanceAdverts", "maintenanceOrders" (coupons given as their flags) and "serviceBookings"
 * (the 4S service bookings made, in the seed so that they can be read back; the services are the
 * seed's "serviceItems").
 * Packages are booked for the coming {@link PackageOrders#DAYS} days up to their closing date; a
 * slot has its count less the coupons ordered for it that day. An order holds one coupon per unit;
 * a coupon's mo_flag is "0" unpaid, "3" to be used, "10" used, "11" expired.
 */
class Maintenance implements PackageOrders.Items {
	private static final String[][] STATES = { { "0", "未付款" }, { "3", "待使用" }, { "10", "已使用" }, { "11", "已过期" } };
	private final BackendServer server;
	private final Payments payments;
	private final List<JSONObject> shops;
	/** Orders, oldest first: moId, userId, stId, actdId, appointTime, buytime, note, totalPrice, coupons. */
	private final PackageOrders orders;

	Maintenance(BackendServer server, Payments payments) {
		this.server = server;
		this.payments = payments;
		shops = BackendServer.rows(server.seed, "maintenanceShops");
		for (JSONObject s : shops) {
			for (JSONObject p : BackendServer.rows(s, "packages")) {
				p.put("shopId", s.getIntValue("shopId"));
				for (JSONObject t : BackendServer.rows(p, "slots")) {
					t.put("ssId", p.getString("ssId"));
				}
			}
		}
		orders = new PackageOrders(BackendServer.rows(server.seed, "maintenanceOrders"), "BY", "moId", "stId", "scId", "mo_flag",
				STATES, this);
		for (JSONObject u : server.users.values()) {
			for (JSONObject car : BackendServer.rows(u, "cars")) {
				name(car);
			}
		}
		payments.orders.put("1", orders);
		server.actions.put("userlogin!getCarBandList", c -> server.brands());
		server.actions.put("userlogin!getCarBand", c -> server.brands());
		server.actions.put("userlogin!carLineList", this::series);
		server.actions.put("userlogin!getCarModels", this::models);
		server.actions.put("userlogin!modifyCarInfosnew", this::saveModel);
		server.actions.put("userlogin!getUserAndCarInfo", this::offers);
		server.actions.put("userlogin!bookingInfonew", this::book);
		server.actions.put("userlogin!addMaintenanceOrdernew", this::order);
		server.actions.put("userlogin!getMaintenanceOrderListnew", this::orderList);
		server.actions.put("userlogin!delMaintenanceOrder", this::orderDel);
		server.actions.put("userlogin!getMaintenanceOrderDetailList", this::coupons);
		server.actions.put("userlogin!delMainteceOrderdetail", this::couponDel);
		server.actions.put("userlogin!confirmMainteceOrderdetail", this::couponUse);
		server.actions.put("userlogin!addAppointmentnew", this::bookService);
	}

	/** The package of a slot id, or null. */
	private JSONObject pkg(String stId) {
		for (JSONObject s : shops) {
			for (JSONObject p : BackendServer.rows(s, "packages")) {
				for (JSONObject t : BackendServer.rows(p, "slots")) {
					if (t.getString("stId").equals(stId)) {
						return p;
					}
				}
			}
		}
		return null;
	}

	private JSONObject slot(String stId) {
		JSONObject p = pkg(stId);
		for (JSONObject t : p == null ? new ArrayList<JSONObject>() : BackendServer.rows(p, "slots")) {
			if (t.getString("stId").equals(stId)) {
				return t;
			}
		}
		return null;
	}

	/** The slot's count that day less the coupons ordered for it. */
	private int left(JSONObject slot, String day) {
		int left = slot.getIntValue("count");
		for (JSONObject o : orders.rows) {
			if (o.getString("stId").equals(slot.getString("stId")) && o.getString("appointTime").equals(day)) {
				left -= o.getJSONArray("coupons").size();
			}
		}
		return left;
	}

	// ---- PackageOrders.Items ----

	@Override
	public JSONObject coupon(JSONObject order, int i, String flag) {
		return new JSONObject().fluentPut("scId", order.getString("moId") + "-" + (i + 1))
				.fluentPut("scNumber", String.format("%s%02d", order.getString("moId").substring(2), i + 1)).fluentPut("mo_flag", flag);
	}

	@Override
	public double price(JSONObject order) {
		return slot(order.getString("stId")).getDoubleValue("stPrice");
	}

	// ---- cars ----

	/** userlogin!carLineList (cbId) -> [HBYCarXiBean]: the brand's series by maker */
	private Object series(BackendServer.Call c) {
		JSONArray list = new JSONArray();
		for (JSONObject m : BackendServer.rows(server.seed, "carLines")) {
			if (m.getString("cbId").equals(c.get("cbId"))) {
				JSONArray lines = new JSONArray();
				for (JSONObject l : BackendServer.rows(m, "carlines")) {
					lines.add(new JSONObject().fluentPut("clId", l.get("clId")).fluentPut("clName", l.get("clName")));
				}
				list.add(new JSONObject().fluentPut("categoryname", m.get("categoryname")).fluentPut("carlines", lines));
			}
		}
		return list;
	}

	/** The series of this id (with its models and, under "cbName", its brand's name), or null. */
	private JSONObject line(int clId) {
		for (JSONObject m : BackendServer.rows(server.seed, "carLines")) {
			for (JSONObject l : BackendServer.rows(m, "carlines")) {
				if (l.getIntValue("clId") == clId) {
					for (JSONObject b : BackendServer.rows(server.seed, "brands")) {
						if (b.getString("id").equals(m.getString("cbId"))) {
							return l.fluentPut("cbName", b.get("name"));
						}
					}
				}
			}
		}
		return null;
	}

	/** userlogin!getCarModels (clId) -> [CarModelsBean] */
	private Object models(BackendServer.Call c) {
		JSONObject l = line(c.num("clId"));
		return l == null ? new JSONArray() : l.get("models");
	}

	/** The car's brand, series and model ids (cbId, clId, cmId), or null when not known. */
	private JSONObject carModel(JSONObject car) {
		return car == null ? null : server.rowOf("carModels", "carId", car.getIntValue("id"));
	}

	/** Puts the names of the car's brand, series and model, when known, into its record. */
	private void name(JSONObject car) {
		JSONObject m = carModel(car), l = m == null ? null : line(m.getIntValue("clId"));
		if (l != null) {
			JSONObject info = carInfo(m.getIntValue("clId"), m.getString("cmId"));
			car.fluentPut("brand", info.get("cbName")).fluentPut("series", info.get("clName")).fluentPut("model", info.get("cmName"));
		}
	}

	/**
	 * userlogin!modifyCarInfosnew with key "cbId" (value = the brand, clId, cmId, status "0" for a
	 * new car, cId) -> SaveCarJson: the car's brand, series and model; Account saves the other keys
	 */
	private Object saveModel(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject car = user == null || line(c.num("clId")) == null ? null : server.carToSave(user, c);
		if (car == null) {
			return BackendServer.reply("flag", "1001");
		}
		server.seed.getJSONArray("carModels").remove(carModel(car));
		server.seed.getJSONArray("carModels").add(new JSONObject().fluentPut("carId", car.getIntValue("id"))
				.fluentPut("cbId", c.get("value")).fluentPut("clId", c.num("clId")).fluentPut("cmId", c.get("cmId")));
		name(car);
		return BackendServer.reply("flag", "8888").fluentPut("car_id", car.getIntValue("id"));
	}

	/** UserCarinfoBean fields of a series and model: brand, series and model names and the brand's logo ("NULL" for none). */
	private JSONObject carInfo(int clId, String cmId) {
		JSONObject l = line(clId), info = new JSONObject().fluentPut("cbLogo", "NULL");
		if (l != null) {
			info.fluentPut("cbName", l.get("cbName")).fluentPut("clName", l.get("clName"));
			for (JSONObject m : BackendServer.rows(l, "models")) {
				if (m.getString("cmId").equals(cmId)) {
					info.put("cmName", m.get("cmName"));
				}
			}
		}
		return info;
	}

	// ---- maintenance ----

	/**
	 * userlogin!getUserAndCarInfo (longitude, latitude, flag, cbId, clId, cmId, pagenum, status,
	 * time) -> HBYBean: for the user's own car (flag 1, no series given) or the series given, the
	 * packages of the user's shops for the day "time" with each slot's count left, the coming days
	 * with their lowest price, and the session shop's adverts
	 */
	private Object offers(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		int clId = c.num("clId");
		String cmId = c.get("cmId");
		JSONObject own = carModel(BackendServer.activeCar(user));
		if (c.num("flag") == 1 && clId <= 0 && own != null) {
			clId = own.getIntValue("clId");
			cmId = own.getString("cmId");
		}
		String day = c.get("time").isEmpty() ? LocalDate.now().toString() : c.get("time");
		JSONArray list = new JSONArray();
		double lowest = Double.MAX_VALUE;
		for (Object id : user.getJSONArray("shops")) {
			JSONObject s = PackageOrders.shop(shops, (Integer) id);
			JSONArray sets = new JSONArray();
			double cheapest = Double.MAX_VALUE;
			for (JSONObject p : s == null ? new ArrayList<JSONObject>() : BackendServer.rows(s, "packages")) {
				if (!p.getJSONArray("clIds").contains(clId)) {
					continue;
				}
				JSONArray slots = new JSONArray();
				for (JSONObject t : BackendServer.rows(p, "slots")) {
					cheapest = Math.min(cheapest, t.getDoubleValue("stPrice"));
					slots.add(new JSONObject(new LinkedHashMap<String, Object>(t)).fluentPut("stLavecount", left(t, day)));
				}
				sets.add(new JSONObject().fluentPut("licheng", p.get("licheng")).fluentPut("lichengtime", p.get("lichengtime"))
						.fluentPut("maintenanceTimeList", slots));
			}
			lowest = Math.min(lowest, cheapest);
			if (!sets.isEmpty() && PackageOrders.coming(day)) {
				list.add(PackageOrders.offer(server, s, String.format("%.0f", cheapest), sets));
			}
		}
		return new JSONObject().fluentPut("date", day).fluentPut("userCarinfoBean", carInfo(clId, cmId))
				.fluentPut("timeList", PackageOrders.days(lowest < Double.MAX_VALUE ? String.format("%.0f", lowest) : null))
				.fluentPut("boayangList", list)
				.fluentPut("imageList", server.adverts("maintenanceAdverts", c.session.getIntValue("shopId")));
	}

	/** userlogin!bookingInfonew (stId, appointTime) -> HBYBookBean; flag 0 when the package cannot be booked that day (expired) */
	private Object book(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c), p = pkg(c.get("stId")), t = slot(c.get("stId"));
		if (user == null || p == null || !PackageOrders.bookable(p, c.get("appointTime"))) {
			return BackendServer.reply("flag", 0);
		}
		JSONObject s = PackageOrders.shop(shops, p.getIntValue("shopId"));
		return PackageOrders.booking(server, user, s, p, c.get("appointTime"), s.get("ssService"),
				t.getString("stStarttime") + "-" + t.getString("stEndtime"), p.getJSONArray("items"));
	}

	/** userlogin!addMaintenanceOrdernew (stId, actdId, account = units, note, appointTime) -> OrderSubmitBean; null past the slots left */
	private Object order(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c), p = pkg(c.get("stId")), t = slot(c.get("stId")), account = payments.account(c.num("actdId"));
		int units = c.num("account");
		if (user == null || p == null || account == null || units < 1 || !PackageOrders.bookable(p, c.get("appointTime"))
				|| units > left(t, c.get("appointTime"))) {
			return null;
		}
		return orders.add(user, t.getString("stId"), units, c, account);
	}

	/** userlogin!getMaintenanceOrderListnew (flag 0 unused / 1 used, pageIndex) -> HBYOrderBean, newest first */
	private Object orderList(BackendServer.Call c) {
		return orders.list(server.sessionUser(c), c.num("flag") == 1, c.num("pageIndex"), o -> new JSONObject()
				.fluentPut("moId", o.get("moId")).fluentPut("totalPrice", o.get("totalPrice")).fluentPut("mo_flag", orders.state(o))
				.fluentPut("mo_status", orders.stateName(orders.state(o))).fluentPut("buytime", o.get("buytime")));
	}

	/** userlogin!delMaintenanceOrder (moId): an order with no coupon to be used */
	private Object orderDel(BackendServer.Call c) {
		return orders.delete(server.sessionUser(c), c.get("moId"));
	}

	/** userlogin!getMaintenanceOrderDetailList (moId, flag 0 unused / 1 used) -> [HBYYouhuiquanBean]: the order's coupons of that tab */
	private Object coupons(BackendServer.Call c) {
		JSONObject o = orders.userOrder(server.sessionUser(c), c.get("moId"));
		JSONArray list = new JSONArray();
		if (o == null) {
			return list;
		}
		JSONObject t = slot(o.getString("stId")), p = pkg(o.getString("stId")), s = PackageOrders.shop(shops, p.getIntValue("shopId"));
		JSONObject account = payments.account(o.getIntValue("actdId"));
		for (JSONObject k : BackendServer.rows(o, "coupons")) {
			int same = 0;
			for (JSONObject x : BackendServer.rows(o, "coupons")) {
				same += x.getString("mo_flag").equals(k.getString("mo_flag")) ? 1 : 0;
			}
			if ((c.num("flag") == 1) != PackageOrders.unused(k.getString("mo_flag"))) {
				list.add(new JSONObject(new LinkedHashMap<String, Object>(k)).fluentPut("moId", o.get("moId"))
						.fluentPut("modId", o.get("stId")).fluentPut("mo_status", orders.stateName(k.getString("mo_flag")))
						.fluentPut("leaveCount", same + "").fluentPut("totalPrice", t.getString("stPrice"))
						.fluentPut("cmpName", p.get("cmpName")).fluentPut("sfullNmae", server.shop(s.getIntValue("shopId")).get("name"))
						.fluentPut("address", s.get("detailAddress")).fluentPut("telephone", s.get("phone"))
						.fluentPut("appointtime", o.get("appointTime"))
						.fluentPut("time", t.getString("stStarttime") + "-" + t.getString("stEndtime"))
						.fluentPut("actd_id", o.get("actdId")).fluentPut("act_id", account == null ? 0 : account.get("act_id")));
			}
		}
		return list;
	}

	/** userlogin!delMainteceOrderdetail (scId, moId): a used or expired coupon; an order left empty goes too */
	private Object couponDel(BackendServer.Call c) {
		return orders.deleteCoupon(server.sessionUser(c), c.get("moId"), c.get("scId"), f -> !PackageOrders.unused(f));
	}

	/** userlogin!confirmMainteceOrderdetail (moId, modId, scId): a coupon to be used is used */
	private Object couponUse(BackendServer.Call c) {
		JSONObject o = orders.userOrder(server.sessionUser(c), c.get("moId")), k = orders.usable(o, c.get("scId"));
		if (k == null || !o.getString("stId").equals(c.get("modId"))) {
			return BackendServer.reply("flag", "1001");
		}
		k.put("mo_flag", "10");
		return BackendServer.reply("flag", "8888");
	}

	// ---- 4S service booking ----

	/**
	 * userlogin!addAppointmentnew (phone, plate, time "yyyy-MM-dd HH:mm", acId = the chosen
	 * serviceItems' numbers from 1, comma separated): a booking at the session shop, kept in the
	 * seed's "serviceBookings"; "1001" for a phone that is not 11 digits, a past or unreadable time
	 * or no valid item
	 */
	private Object bookService(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		JSONArray items = new JSONArray(), names = server.seed.getJSONArray("serviceItems");
		for (String n : c.get("acId").split(",")) {
			try {
				items.add(names.getString(Integer.parseInt(n.trim()) - 1));
			} catch (RuntimeException e) {
				return BackendServer.reply("flag", "1001");
			}
		}
		try {
			if (user == null || !c.get("phone").matches("\\d{11}") || c.get("plate").isEmpty()
					|| !LocalDateTime.parse(c.get("time"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).isAfter(LocalDateTime.now())) {
				return BackendServer.reply("flag", "1001");
			}
		} catch (RuntimeException e) {
			return BackendServer.reply("flag", "1001");
		}
		server.seed.getJSONArray("serviceBookings").add(new JSONObject().fluentPut("userId", user.getIntValue("id"))
				.fluentPut("shopId", c.session.getIntValue("shopId")).fluentPut("phone", c.get("phone"))
				.fluentPut("plate", c.get("plate")).fluentPut("time", c.get("time")).fluentPut("items", items));
		return BackendServer.reply("flag", "8888");
	}
}
