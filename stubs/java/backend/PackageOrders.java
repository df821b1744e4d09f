// Part of the stand-in for the app's lost server (see BackendServer): what car beauty (CarBeauty)
// and maintenance booking (Maintenance) have in common, the booking of the 4S shops' packages for
// the coming days and the orders with their coupons, one per unit bought.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The orders of one area, oldest first: the order's number (under the area's order key), userId,
 * what was ordered (under the area's item key), actdId, appointTime, buytime, note, totalPrice and
 * coupons. A coupon's state is under the area's flag key: "0" unpaid and "3" to be used in both
 * areas, the others as the area's table of states says. An area's seed gives an order's coupons as
 * their flags. The area puts its orders into {@link Payments#orders} under its order type. Packages
 * are booked for the coming {@link #DAYS} days; lists show {@link #PAGE} rows a page.
 */
class PackageOrders implements Payments.Orders {
	static final int DAYS = 7, PAGE = 10;

	/** What an area's orders are of. */
	interface Items {
		/** Coupon i (from 0) of the order, in the state flag. */
		JSONObject coupon(JSONObject order, int i, String flag);

		/** The price of one unit of the order. */
		double price(JSONObject order);
	}

	/** The orders, oldest first. */
	final List<JSONObject> rows;
	private final String prefix, id, item, couponId, flag;
	/** The states a coupon can have with their names, least advanced first. */
	private final String[][] states;
	private final Items items;
	private int nextOrder = 1;

	/**
	 * The seed's orders "rows", their coupons made from the flags given; a new order's number is the
	 * prefix, the day (yyyyMMdd) and a 4-digit count. The keys id, item, couponId and flag name the
	 * order's number, what it is of, a coupon's number and a coupon's state.
	 */
	PackageOrders(List<JSONObject> rows, String prefix, String id, String item, String couponId, String flag,
			String[][] states, Items items) {
		this.rows = rows;
		this.prefix = prefix;
		this.id = id;
		this.item = item;
		this.couponId = couponId;
		this.flag = flag;
		this.states = states;
		this.items = items;
		for (JSONObject o : rows) {
			JSONArray coupons = new JSONArray();
			for (Object f : o.getJSONArray("coupons")) {
				coupons.add(items.coupon(o, coupons.size(), f.toString()));
			}
			o.put("coupons", coupons);
			o.put("totalPrice", items.price(o) * coupons.size());
		}
	}

	/** Whether the day ("yyyy-MM-dd") is one of the coming days, for which packages are listed. */
	static boolean coming(String day) {
		LocalDate today = LocalDate.now();
		return day.compareTo(today.toString()) >= 0 && day.compareTo(today.plusDays(DAYS - 1).toString()) <= 0;
	}

	/** Whether the package can be booked for the day: a coming day up to the package's closing date. */
	static boolean bookable(JSONObject pkg, String day) {
		return coming(day) && day.compareTo(pkg.getString("closingTime")) <= 0;
	}

	/** The 4S shop of this id in an area's shops, or null. */
	static JSONObject shop(List<JSONObject> shops, int shopId) {
		for (JSONObject s : shops) {
			if (s.getIntValue("shopId") == shopId) {
				return s;
			}
		}
		return null;
	}

	/** The coming days (HBYTimeList: label, price, date), each at this price; none when it is null. */
	static JSONArray days(Object price) {
		JSONArray days = new JSONArray();
		DateTimeFormatter label = DateTimeFormatter.ofPattern("MM-dd EEE", Locale.CHINA);
		for (int i = 0; i < DAYS && price != null; i++) {
			LocalDate d = LocalDate.now().plusDays(i);
			days.add(new JSONObject().fluentPut("time", d.format(label)).fluentPut("price", price).fluentPut("fulltime", d.toString()));
		}
		return days;
	}

	/** An area's shop in a day's list of offers: its logo, phone, name, address, lowest price and its package sets. */
	static JSONObject offer(BackendServer server, JSONObject shop, Object lowestPrice, JSONArray sets) {
		return new JSONObject().fluentPut("logoImage", shop.get("logoImage")).fluentPut("phone", shop.get("phone"))
				.fluentPut("fullName", server.shop(shop.getIntValue("shopId")).get("name"))
				.fluentPut("detailAddress", shop.get("detailAddress")).fluentPut("lowestPrice", lowestPrice)
				.fluentPut("shopMaintenanceSetList", sets);
	}

	/**
	 * HBYBookBean of the user's booking of a package at an area's shop for the day, with the
	 * services (ssService), time and items given
	 */
	static JSONObject booking(BackendServer server, JSONObject user, JSONObject shop, JSONObject pkg, String day,
			Object ssService, Object time, JSONArray items) {
		return new JSONObject().fluentPut("flag", 1).fluentPut("appointTime", day).fluentPut("ssService", ssService)
				.fluentPut("username", user.get("name")).fluentPut("telephone", user.get("phone"))
				.fluentPut("sfullname", server.shop(shop.getIntValue("shopId")).get("name"))
				.fluentPut("detailAddress", shop.get("detailAddress")).fluentPut("cmpName", pkg.get("cmpName"))
				.fluentPut("time", time).fluentPut("maintenancesList", items.toJSONString());
	}

	/** Whether a coupon of this state is not used yet: unpaid or to be used. */
	static boolean unused(String flag) {
		return flag.equals("0") || flag.equals("3");
	}

	/** The state of an order: that of its least advanced coupon. */
	String state(JSONObject order) {
		for (String[] s : states) {
			for (JSONObject c : BackendServer.rows(order, "coupons")) {
				if (s[0].equals(c.getString(flag))) {
					return s[0];
				}
			}
		}
		return "";
	}

	/** The name of a state ("" for one not in the table). */
	String stateName(String state) {
		for (String[] s : states) {
			if (s[0].equals(state)) {
				return s[1];
			}
		}
		return "";
	}

	/** The user's order of this number, or null (also without a user). */
	JSONObject userOrder(JSONObject user, String orderId) {
		for (JSONObject o : rows) {
			if (user != null && o.getString(id).equals(orderId) && o.getIntValue("userId") == user.getIntValue("id")) {
				return o;
			}
		}
		return null;
	}

	/** The order's coupon of this number, or null (also without an order). */
	JSONObject couponOf(JSONObject order, String number) {
		for (JSONObject c : order == null ? new ArrayList<JSONObject>() : BackendServer.rows(order, "coupons")) {
			if (c.getString(couponId).equals(number)) {
				return c;
			}
		}
		return null;
	}

	// ---- Payments.Orders ----

	@Override
	public JSONObject unpaid(JSONObject user, String orderNo) {
		JSONObject o = userOrder(user, orderNo);
		return o != null && "0".equals(state(o)) ? o : null;
	}

	@Override
	public void paid(JSONObject order, int acdId) {
		order.put("actdId", acdId);
		for (JSONObject c : BackendServer.rows(order, "coupons")) {
			if ("0".equals(c.getString(flag))) {
				c.put(flag, "3");
			}
		}
	}

	@Override
	public int count(JSONObject user) {
		int listed = 0;
		for (JSONObject o : rows) {
			listed += o.getIntValue("userId") == user.getIntValue("id") ? 1 : 0;
		}
		return listed;
	}

	// ---- the actions' common parts ----

	/**
	 * A new order of the user for units coupons of the item itemId, with the call's actdId,
	 * appointTime and note -> OrderSubmitBean: the payment account with "orderno" and "orderprice"
	 */
	JSONObject add(JSONObject user, String itemId, int units, BackendServer.Call c, JSONObject account) {
		Date now = new Date();
		JSONObject o = new JSONObject().fluentPut(id, prefix + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", nextOrder++))
				.fluentPut("userId", user.getIntValue("id")).fluentPut(item, itemId)
				.fluentPut("actdId", c.num("actdId")).fluentPut("appointTime", c.get("appointTime")).fluentPut("note", c.get("note"))
				.fluentPut("buytime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
		o.put("totalPrice", items.price(o) * units);
		JSONArray coupons = new JSONArray();
		for (int i = 0; i < units; i++) {
			coupons.add(items.coupon(o, i, "0"));
		}
		rows.add(o.fluentPut("coupons", coupons));
		JSONObject reply = new JSONObject(new LinkedHashMap<String, Object>(account));
		return reply.fluentPut("orderno", o.get(id)).fluentPut("orderprice", o.get("totalPrice"));
	}

	/**
	 * The user's orders of a tab (used: those with no coupon unpaid or to be used), newest first, as
	 * row makes them, page "page" under "orderList" and the number of pages under "countpage"; null
	 * without a user
	 */
	JSONObject list(JSONObject user, boolean used, int page, Function<JSONObject, JSONObject> row) {
		if (user == null) {
			return null;
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = rows.size() - 1; i >= 0; i--) {
			JSONObject o = rows.get(i);
			if (o.getIntValue("userId") == user.getIntValue("id") && used != unused(state(o))) {
				found.add(o);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject o : BackendServer.page(found, page, PAGE)) {
			list.add(row.apply(o));
		}
		return new JSONObject().fluentPut("orderList", list).fluentPut("countpage", BackendServer.pages(found.size(), PAGE));
	}

	/** Deletes the user's order of this number when it has no coupon to be used: flag "8888", else "1001". */
	JSONObject delete(JSONObject user, String orderId) {
		JSONObject o = userOrder(user, orderId);
		for (JSONObject k : o == null ? new ArrayList<JSONObject>() : BackendServer.rows(o, "coupons")) {
			if ("3".equals(k.getString(flag))) {
				o = null;
				break;
			}
		}
		if (o == null) {
			return BackendServer.reply("flag", "1001");
		}
		rows.remove(o);
		return BackendServer.reply("flag", "8888");
	}

	/**
	 * Deletes a coupon of the user's order when its state is deletable, and the order when that
	 * leaves it empty: flag "8888", else "1001"
	 */
	JSONObject deleteCoupon(JSONObject user, String orderId, String number, Predicate<String> deletable) {
		JSONObject o = userOrder(user, orderId), k = couponOf(o, number);
		if (k == null || !deletable.test(k.getString(flag))) {
			return BackendServer.reply("flag", "1001");
		}
		o.getJSONArray("coupons").remove(k);
		if (o.getJSONArray("coupons").isEmpty()) {
			rows.remove(o);
		}
		return BackendServer.reply("flag", "8888");
	}

	/** The coupon of this number of the order when it is to be used, or null. */
	JSONObject usable(JSONObject order, String number) {
		JSONObject k = couponOf(order, number);
		return k == null || !k.getString(flag).equals("3") ? null : k;
	}
}
