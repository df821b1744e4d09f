// A stand-in for the app's lost server: a small HTTP server on localhost that does the real work on a store seeded from stubs/data/seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves "/carcloud/&lt;action&gt;" (the ServerInterface constants): form parameters come from a POST
 * body (application/x-www-form-urlencoded, UTF-8) and the query string; every reply is JSON. An
 * action is a method taking a {@link Call} and returning the JSON value to send, put into the map
 * of actions by the constructor here (login and registration) or by its area's class; the helpers
 * below serve every area. The store is the parsed seed plus the maps below; all calls run one at a
 * time. Passwords are kept as lower-case MD5 hex, like the app's MD5.md5s.
 */
public class BackendServer {
	/** One request: its parameters, the session of its JSESSIONID cookie (null when none). */
	public static class Call {
		final Map<String, String> params = new HashMap<String, String>();
		JSONObject session;
		String newSession;

		String get(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}

		int num(String name) {
			try {
				return Integer.parseInt(get(name));
			} catch (NumberFormatException e) {
				return -1;
			}
		}
	}

	interface Action {
		Object run(Call call);
	}

	/**
	 * The seed as loaded, less its users (they move to the map below): the provinces, shops (with
	 * staff), brands, adverts, banners, activities and messages read here, and each area's own lists.
	 */
	public final JSONObject seed;
	/** Users by name: id, name, password (MD5), phone, shops (ids), cars, activeCar, resetCode. */
	public final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	/** Registration code records by id: id, phone, code, time (ms). */
	public final Map<Integer, JSONObject> regCodes = new LinkedHashMap<Integer, JSONObject>();
	/** The last SMS code sent to each phone (registration or password reset). */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	/** Sessions by JSESSIONID: {"user": name, "shopId": n}, and what an area keeps for the session. */
	public final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	/** Ids of multi-shop users that passed the password step and may pick a shop. */
	private final Set<Integer> passwordChecked = new HashSet<Integer>();
	/** Actions by their ServerInterface name; each area's class in this package adds its own. */
	final Map<String, Action> actions = new HashMap<String, Action>();
	private final SecureRandom random = new SecureRandom();
	/** The server; an area that serves paths outside /carcloud/ adds its context here. */
	final HttpServer http;
	/** Next id of a new user or code record; from 10000 up, so a code record id never reads as a 4-digit flag like "1007". */
	private int nextId = 10000;

	public static BackendServer start(int port) throws Exception {
		return new BackendServer(port);
	}

	private BackendServer(int port) throws Exception {
		String path = System.getProperty("xsh.seed", "stubs/data/seed.json");
		seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		for (JSONObject u : rows(seed, "users")) {
			u.put("password", md5(u.getString("password")));
			users.put(u.getString("name"), u);
			nextId = Math.max(nextId, u.getIntValue("id") + 1);
		}
		seed.remove("users");
		actions.put("userlogin!loginnew", this::login);
		actions.put("userlogin!userAndshoploginnew", this::shopLogin);
		actions.put("userlogin!getValidateCode", this::resetCode);
		actions.put("userlogin!updatePwd", this::updatePwd);
		actions.put("userlogin!getValidateCodesAndroid", this::regCode);
		actions.put("userlogin!ValidateTelAndCodeAndroidnew", this::checkRegCode);
		actions.put("smsInfor!getCityInfo", this::cities);
		actions.put("userlogin!getCarShopList", this::cityShops);
		actions.put("userlogin!getshopmgrList", this::staff);
		actions.put("userlogin!userAdd", this::userAdd);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/carcloud/", this::serve);
		// the later areas, each in its own class of this package, register here
		new Violations(this);
		Payments payments = new Payments(this);
		new CarBeauty(this, payments);
		new Home(this);
		new Maintenance(this, payments);
		new Shop(this, payments);
		new CarData(this);
		new Messages(this); // after CarData: its message delete hands the fault tips on to CarData
		new Account(this); // after Messages: its switch save hands the category switches on to Messages
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized JSONObject user(String name) {
		return users.get(name);
	}

	public synchronized String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	// ---- transport ----

	/** Serves a request; an action outside /carcloud/ is named by its whole path. */
	void serve(HttpExchange ex) {
		try {
			Call call = new Call();
			form(call.params, ex.getRequestURI().getRawQuery());
			if ("POST".equals(ex.getRequestMethod())) {
				form(call.params, new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
			}
			String cookie = ex.getRequestHeaders().getFirst("Cookie");
			String path = ex.getRequestURI().getPath();
			Action action = actions.get(path.startsWith("/carcloud/") ? path.substring("/carcloud/".length()) : path);
			byte[] body;
			synchronized (this) {
				if (cookie != null) {
					for (String c : cookie.split(";")) {
						if (c.trim().startsWith("JSESSIONID=")) {
							call.session = sessions.get(c.trim().substring("JSESSIONID=".length()));
						}
					}
				}
				body = action == null ? null : JSON.toJSONString(action.run(call)).getBytes(StandardCharsets.UTF_8);
			}
			if (body == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			if (call.newSession != null) {
				ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + call.newSession + "; Path=/carcloud");
			}
			ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static void form(Map<String, String> into, String s) throws Exception {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	// ---- store helpers ----

	/** Lower-case MD5 hex of the UTF-8 bytes, as the app's MD5.md5s gives. */
	public static String md5(String plain) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static List<JSONObject> rows(JSONObject in, String key) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray a = in.getJSONArray(key);
		for (int i = 0; a != null && i < a.size(); i++) {
			list.add(a.getJSONObject(i));
		}
		return list;
	}

	static JSONObject reply(String key, Object value) {
		return new JSONObject().fluentPut(key, value);
	}

	JSONObject userById(int id) {
		for (JSONObject u : users.values()) {
			if (u.getIntValue("id") == id) {
				return u;
			}
		}
		return null;
	}

	JSONObject shop(int id) {
		for (JSONObject s : rows(seed, "shops")) {
			if (s.getIntValue("id") == id) {
				return s;
			}
		}
		return null;
	}

	/** The user of the call's session, or null when it has none. */
	JSONObject sessionUser(Call c) {
		return c.session == null ? null : users.get(c.session.getString("user"));
	}

	/** The user's car of this id, or null. */
	static JSONObject carOf(JSONObject user, int id) {
		for (JSONObject car : rows(user, "cars")) {
			if (car.getIntValue("id") == id) {
				return car;
			}
		}
		return null;
	}

	/** The user's active car (the first when none is marked), or null without a user or a car. */
	static JSONObject activeCar(JSONObject user) {
		JSONObject car = null;
		for (JSONObject k : user == null ? new ArrayList<JSONObject>() : rows(user, "cars")) {
			car = car == null || k.getIntValue("id") == user.getIntValue("activeCar") ? k : car;
		}
		return car;
	}

	/** The active car of the call's user, or null. */
	JSONObject activeCar(Call c) {
		return activeCar(sessionUser(c));
	}

	/**
	 * The car a car save (status, cId) is for: with status "0" a new car, without the box, added to
	 * the user's cars; else the user's car cId, or null.
	 */
	JSONObject carToSave(JSONObject user, Call c) {
		if (!c.get("status").equals("0")) {
			return carOf(user, c.num("cId"));
		}
		int id = 500;
		for (JSONObject u : users.values()) {
			for (JSONObject k : rows(u, "cars")) {
				id = Math.max(id, k.getIntValue("id"));
			}
		}
		JSONObject car = new JSONObject().fluentPut("id", id + 1).fluentPut("plate", "").fluentPut("status", "0");
		user.getJSONArray("cars").add(car);
		return car;
	}

	/** The rows of the seed list whose key (such as "userId" or "carId") is id. */
	List<JSONObject> rowsOf(String list, String key, int id) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject r : rows(seed, list)) {
			if (r.getIntValue(key) == id) {
				found.add(r);
			}
		}
		return found;
	}

	/** The first row of the seed list whose key is id, or null. */
	JSONObject rowOf(String list, String key, int id) {
		List<JSONObject> found = rowsOf(list, key, id);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The user's rows of the seed list. */
	List<JSONObject> mine(String list, JSONObject user) {
		return rowsOf(list, "userId", user.getIntValue("id"));
	}

	/** Adds the row to the seed list (made when missing) under the list's next id. */
	JSONObject insert(String list, JSONObject row) {
		int id = 0;
		for (JSONObject r : rows(seed, list)) {
			id = Math.max(id, r.getIntValue("id"));
		}
		if (!seed.containsKey(list)) {
			seed.put(list, new JSONArray());
		}
		seed.getJSONArray(list).add(row.fluentPut("id", id + 1));
		return row;
	}

	/** The shop's adverts (AdvBean: dbTime, dbFilepath, dbUrl) in the seed list. */
	JSONArray adverts(String list, int shopId) {
		JSONArray adverts = new JSONArray();
		for (JSONObject a : rowsOf(list, "shopId", shopId)) {
			adverts.add(new JSONObject().fluentPut("dbTime", a.get("dbTime")).fluentPut("dbFilepath", a.get("dbFilepath"))
					.fluentPut("dbUrl", a.get("dbUrl")));
		}
		return adverts;
	}

	/** The rows of page "page" (from 1; before 1 the first) of size rows each; none past the last. */
	static <T> List<T> page(List<T> all, int page, int size) {
		int from = Math.max(page - 1, 0) * size;
		return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
	}

	/** The number of pages of size rows that count rows fill. */
	static int pages(int count, int size) {
		return (count + size - 1) / size;
	}

	private String newCode() {
		return String.format("%06d", random.nextInt(1000000));
	}

	/** A full login at one shop: the LoginBean reply (flag 1 when the user has a car, 0 when not); opens a session. */
	private JSONObject fullLogin(JSONObject user, int shopId, Call call) {
		int uid = user.getIntValue("id");
		JSONObject car = activeCar(user), shop = shop(shopId);
		JSONArray banners = new JSONArray();
		for (JSONObject b : rowsOf("banners", "shopId", shopId)) {
			JSONObject copy = new JSONObject(new LinkedHashMap<String, Object>(b));
			copy.remove("shopId");
			banners.add(copy);
		}
		int messages = 0;
		for (JSONObject m : mine("messages", user)) {
			messages += m.getBooleanValue("read") ? 0 : 1;
		}
		call.newSession = UUID.randomUUID().toString().replace("-", "");
		sessions.put(call.newSession, new JSONObject().fluentPut("user", user.getString("name")).fluentPut("shopId", shopId));
		passwordChecked.remove(uid);
		return new JSONObject().fluentPut("flag", car == null ? 0 : 1).fluentPut("user_id", uid).fluentPut("condition", 0)
				.fluentPut("shop_id", shopId).fluentPut("car_id", car == null ? 0 : car.getIntValue("id"))
				.fluentPut("status", car == null ? "0" : car.getString("status"))
				.fluentPut("s_4sservicename", shop == null ? "" : shop.getString("serviceName"))
				.fluentPut("s_appname", shop == null ? "" : shop.getString("appName"))
				.fluentPut("message_count", messages).fluentPut("activity_count", rowsOf("activities", "shopId", shopId).size())
				.fluentPut("adv", adverts("adverts", shopId)).fluentPut("bannerList", banners);
	}

	// ---- actions ----

	/** userlogin!loginnew (username, pwd, imei) */
	private Object login(Call c) {
		JSONObject user = users.get(c.get("username"));
		if (user == null) {
			return reply("flag", 1001);
		} else if (!md5(c.get("pwd")).equals(user.getString("password"))) {
			return reply("flag", 1002);
		}
		JSONArray shops = user.getJSONArray("shops");
		if (shops.size() < 2) {
			return fullLogin(user, shops.isEmpty() ? 0 : shops.getIntValue(0), c);
		}
		JSONArray list = new JSONArray();
		for (int i = 0; i < shops.size(); i++) {
			JSONObject s = shop(shops.getIntValue(i));
			list.add(new JSONObject().fluentPut("shopID", s.getIntValue("id")).fluentPut("shopName", s.getString("name")));
		}
		passwordChecked.add(user.getIntValue("id"));
		return new JSONObject().fluentPut("flag", 8888).fluentPut("user_id", user.getIntValue("id"))
				.fluentPut("condition", 1).fluentPut("carshopList", list);
	}

	/** userlogin!userAndshoploginnew (uId, sId, imei): the shop step of a multi-shop login */
	private Object shopLogin(Call c) {
		JSONObject user = userById(c.num("uId"));
		if (user == null || !passwordChecked.contains(user.getIntValue("id"))
				|| !user.getJSONArray("shops").contains(c.num("sId"))) {
			return reply("flag", 1001);
		}
		return fullLogin(user, c.num("sId"), c);
	}

	/** userlogin!getValidateCode (username, phone): SMS code for a forgotten password */
	private Object resetCode(Call c) {
		JSONObject user = users.get(c.get("username"));
		if (user == null || !c.get("phone").equals(user.getString("phone"))) {
			return reply("flag", "1004");
		}
		String code = newCode();
		user.put("resetCode", code);
		smsCodes.put(user.getString("phone"), code);
		return reply("flag", "8888");
	}

	/** userlogin!updatePwd (username, code, newPwd) */
	private Object updatePwd(Call c) {
		JSONObject user = users.get(c.get("username"));
		if (user == null || c.get("code").isEmpty() || !c.get("code").equals(user.getString("resetCode"))
				|| c.get("newPwd").isEmpty()) {
			return reply("flag", "1005");
		}
		user.put("password", md5(c.get("newPwd")));
		user.remove("resetCode");
		return reply("flag", "8888");
	}

	/** userlogin!getValidateCodesAndroid (phone): registration code; the reply's flag is the record id */
	private Object regCode(Call c) {
		String phone = c.get("phone");
		if (!phone.matches("1\\d{10}")) {
			return reply("flag", "1007");
		}
		for (JSONObject u : users.values()) {
			if (phone.equals(u.getString("phone"))) {
				return reply("flag", "1008");
			}
		}
		int id = nextId++;
		String code = newCode();
		regCodes.put(id, new JSONObject().fluentPut("id", id).fluentPut("phone", phone).fluentPut("code", code)
				.fluentPut("time", System.currentTimeMillis()));
		smsCodes.put(phone, code);
		return reply("flag", id + "");
	}

	/** userlogin!ValidateTelAndCodeAndroidnew (code, uid = record id) -> CheckJson */
	private Object checkRegCode(Call c) {
		JSONObject rec = regCodes.get(c.num("uid"));
		if (rec == null) {
			return reply("state", "1007");
		} else if (!c.get("code").equals(rec.getString("code"))) {
			return reply("state", "1005");
		} else if (System.currentTimeMillis() - rec.getLongValue("time") > 10 * 60 * 1000) {
			return reply("state", "1006");
		}
		JSONArray shops = new JSONArray();
		for (JSONObject s : rows(seed, "shops")) {
			shops.add(new JSONObject().fluentPut("shop_id", s.getIntValue("id")).fluentPut("shopName", s.getString("name")));
		}
		return reply("state", "8888").fluentPut("shopList", shops).fluentPut("carBandList", brands());
	}

	/** The car brands (CarPingPaiBean: cbId, cbName), for registration and for Maintenance's brand lists. */
	JSONArray brands() {
		JSONArray list = new JSONArray();
		for (JSONObject b : rows(seed, "brands")) {
			list.add(new JSONObject().fluentPut("cbId", b.getString("id")).fluentPut("cbName", b.getString("name")));
		}
		return list;
	}

	/** smsInfor!getCityInfo -> [CitysBean] */
	private Object cities(Call c) {
		JSONArray list = new JSONArray();
		for (JSONObject p : rows(seed, "provinces")) {
			JSONArray citys = new JSONArray();
			for (JSONObject city : rows(p, "cities")) {
				citys.add(new JSONObject().fluentPut("cityId", city.getIntValue("id")).fluentPut("cityName", city.getString("name"))
						.fluentPut("cityParentId", p.getIntValue("id")));
			}
			list.add(new JSONObject().fluentPut("province", p.getString("name")).fluentPut("citys", citys));
		}
		return list;
	}

	/** userlogin!getCarShopList (longitude, latitude, cityId) -> [FourSData], nearest first */
	private Object cityShops(Call c) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject s : rows(seed, "shops")) {
			if (s.getIntValue("cityId") == c.num("cityId")) {
				found.add(s);
			}
		}
		try {
			final double lng = Double.parseDouble(c.get("longitude")), lat = Double.parseDouble(c.get("latitude"));
			if (lng != 0 || lat != 0) {
				found.sort(Comparator.comparingDouble(s -> distance(lng, lat, s.getDoubleValue("lng"), s.getDoubleValue("lat"))));
			}
		} catch (NumberFormatException noPosition) {
			// no coordinates: seed order
		}
		JSONArray list = new JSONArray();
		for (JSONObject s : found) {
			list.add(new JSONObject().fluentPut("shopID", s.getIntValue("id")).fluentPut("shopName", s.getString("name")));
		}
		return list;
	}

	/** The distance in km between two points, each given as longitude and latitude. */
	static double distance(double lng1, double lat1, double lng2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(a));
	}

	/** userlogin!getshopmgrList (shopId) -> [TuijianrenBean] */
	private Object staff(Call c) {
		JSONObject shop = shop(c.num("shopId"));
		JSONArray list = new JSONArray();
		for (JSONObject s : shop == null ? new ArrayList<JSONObject>() : rows(shop, "staff")) {
			list.add(new JSONObject().fluentPut("smId", s.getIntValue("smId")).fluentPut("smNickname", s.getString("smNickname")));
		}
		return list;
	}

	/** userlogin!userAdd (username, pwd = MD5 hex, telephone, yixiangchex, xianyouchexing, shopId, smId) */
	private Object userAdd(Call c) {
		String name = c.get("username");
		int shopId = c.num("shopId");
		if (name.isEmpty() || c.get("pwd").isEmpty() || shop(shopId) == null) {
			return reply("flag", "1001");
		} else if (users.containsKey(name)) {
			return reply("flag", "exist");
		}
		for (JSONObject u : users.values()) {
			if (c.get("telephone").equals(u.getString("phone")) && u.getJSONArray("shops").contains(shopId)) {
				return reply("flag", "1009");
			}
		}
		JSONObject user = new JSONObject().fluentPut("id", nextId++).fluentPut("name", name)
				.fluentPut("password", c.get("pwd").toLowerCase()).fluentPut("phone", c.get("telephone"))
				.fluentPut("shops", new JSONArray().fluentAdd(shopId)).fluentPut("referrer", c.num("smId"))
				.fluentPut("intendedBrand", c.get("yixiangchex")).fluentPut("currentBrand", c.get("xianyouchexing"))
				.fluentPut("cars", new JSONArray());
		users.put(name, user);
		return reply("flag", "8888");
	}
}
