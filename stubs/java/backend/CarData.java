// Part of the stand-in for the app's lost server (see BackendServer): the car data that the in-car
// box records, for the active car of the session's user, worked out from the seeded trips.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The box's trips ("trips" in the seed, dated at load from their "daysAgo"), its live readings
 * ("instruments"), the habit kinds and the fault-code tips. Lists and figures are computed from
 * the trips of a range; deleting a trip or a tip removes it from the store. A call without a
 * session gets null (no data), a refused delete the flag "1001".
 */
class CarData {
	private static final int TRIPS_PAGE = 10, POINTS_PAGE = 10;
	private static final String[] HABITS_SAFETY = { "急加速", "急减速", "急转弯", "超速" };
	private final BackendServer server;

	CarData(BackendServer server) {
		this.server = server;
		for (JSONObject t : BackendServer.rows(server.seed, "trips")) {
			String day = day(t.getIntValue("daysAgo"));
			t.put("startTime", day + " " + t.getString("start"));
			t.put("endTime", day + " " + t.getString("end"));
		}
		for (JSONObject f : BackendServer.rows(server.seed, "faultTips")) {
			f.put("time", day(f.getIntValue("daysAgo")) + " 08:00");
		}
		server.actions.put("cartrackrecording!getCarTrackRecordingnew", this::dashboard);
		server.actions.put("cartrackrecording!drivingHabits", this::latestHabits);
		server.actions.put("cartrackrecording!runningTrack", this::latestTrack);
		server.actions.put("cartrackrecording!getHistoryCarRunningTrack", this::tripList);
		server.actions.put("cartrackrecording!delCarRunningTrack", this::deleteTrip);
		server.actions.put("cartrackrecording!getCarTrackDetailList", this::tripPoints);
		server.actions.put("cartrackrecording!drivingHabitAnalysisnew", this::habits);
		server.actions.put("cartrackrecording!gettotalCarTrackRecord", this::daily);
		server.actions.put("cartrackrecording!energyAnalysis", this::energy);
		server.actions.put("userlogin!troubleTipsv2", this::faultTips);
		server.actions.put("userlogin!delTroubleTips", this::deleteFaultTip);
	}

	private static String day(int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -daysAgo);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
	}

	/** The id of the active car of the call's user, or 0 when there is none. */
	private int car(BackendServer.Call c) {
		JSONObject car = server.activeCar(c);
		return car == null ? 0 : car.getIntValue("id");
	}

	/** The car's rows of a seed list. */
	private List<JSONObject> ofCar(String key, int car) {
		return server.rowsOf(key, "carId", car);
	}

	/** The car's trips, newest first. */
	private List<JSONObject> trips(int car) {
		List<JSONObject> list = ofCar("trips", car);
		list.sort((a, b) -> b.getString("startTime").compareTo(a.getString("startTime")));
		return list;
	}

	/**
	 * The car's trips that start within a range: flag 0 "yyyy-MM-dd HH:mm" times, 1 the given
	 * dates (either form, month and day maybe unpadded) or else this month, 2 this year (energy
	 * analysis: all); "all" is every trip.
	 */
	private List<JSONObject> tripsIn(int car, String start, String end, String period) {
		Calendar c = Calendar.getInstance();
		String from = "", to = "9999";
		if ("month".equals(period) || "year".equals(period)) {
			from = new SimpleDateFormat("month".equals(period) ? "yyyy-MM" : "yyyy", Locale.US).format(c.getTime());
		} else if ("range".equals(period)) {
			from = normal(start);
			to = normal(end) + (end.contains(":") ? "" : " 99");
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject t : trips(car)) {
			String s = t.getString("startTime");
			if (s.compareTo(from) >= 0 && s.compareTo(to) <= 0) {
				list.add(t);
			}
		}
		return list;
	}

	/** "2024-3-5" or "2024-03-05 08:00" as "yyyy-MM-dd[ HH:mm]"; "" when it can't be read. */
	private static String normal(String date) {
		boolean time = date.contains(":");
		SimpleDateFormat f = new SimpleDateFormat(time ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.US);
		Date d = f.parse(date.trim(), new ParsePosition(0));
		return d == null ? "" : f.format(d);
	}

	private static double sum(List<JSONObject> trips, String key) {
		double s = 0;
		for (JSONObject t : trips) {
			s += t.getDoubleValue(key);
		}
		return s;
	}

	private static int minutes(JSONObject trip) {
		String s = trip.getString("start"), e = trip.getString("end");
		return Integer.parseInt(e.substring(0, 2)) * 60 + Integer.parseInt(e.substring(3)) - Integer.parseInt(s.substring(0, 2)) * 60
				- Integer.parseInt(s.substring(3));
	}

	private static int minutes(List<JSONObject> trips) {
		int m = 0;
		for (JSONObject t : trips) {
			m += minutes(t);
		}
		return m;
	}

	private static String fmt(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	/** How often each habit happened in the trips, in the order of the habit kinds. */
	private Map<String, Integer> habitCounts(List<JSONObject> trips) {
		Map<String, Integer> counts = new java.util.LinkedHashMap<String, Integer>();
		for (JSONObject k : BackendServer.rows(server.seed, "habitKinds")) {
			int n = 0;
			for (JSONObject t : trips) {
				n += t.getJSONObject("habits").getIntValue(k.getString("name"));
			}
			counts.put(k.getString("name"), n);
		}
		return counts;
	}

	/** Safety: 100 less 5 for each sudden start, stop, turn or speeding. */
	private int safety(List<JSONObject> trips) {
		int events = 0;
		for (String h : HABITS_SAFETY) {
			events += habitCounts(trips).get(h);
		}
		return Math.max(0, 100 - 5 * events);
	}

	private JSONObject icon(String habit) {
		for (JSONObject k : BackendServer.rows(server.seed, "habitKinds")) {
			if (k.getString("name").equals(habit)) {
				return k;
			}
		}
		return null;
	}

	// ---- actions ----

	/** cartrackrecording!getCarTrackRecordingnew -> YibiaopanBean: the latest trip, the live readings, the box's mileage */
	private Object dashboard(BackendServer.Call c) {
		List<JSONObject> instruments = ofCar("instruments", car(c));
		if (instruments.isEmpty()) {
			return null;
		}
		JSONObject in = instruments.get(0);
		List<JSONObject> all = trips(car(c));
		double ubox = Math.round(sum(all, "km") * 10) / 10.0;
		JSONObject r = new JSONObject().fluentPut("dianya", in.get("dianya")).fluentPut("shuiwen", in.get("shuiwen"))
				.fluentPut("zhuansu", in.get("zhuansu")).fluentPut("fuhe", in.get("fuhe"))
				.fluentPut("ctr_instantaneousspeed", in.get("speed")).fluentPut("uboxmileage", ubox)
				.fluentPut("totalMileage", fmt(in.getDoubleValue("odometer") + ubox));
		if (!all.isEmpty()) {
			JSONObject t = all.get(0);
			double km = t.getDoubleValue("km");
			JSONArray bands = new JSONArray();
			for (int i = 0; i < 5; i++) {
				double b = t.getJSONArray("bands").getDoubleValue(i);
				bands.add(new JSONObject().fluentPut("speedRange", i + 1).fluentPut("ssmMileage", fmt(b))
						.fluentPut("pingjun", String.format(Locale.US, "%.1f", b * 100 / km)));
			}
			r.fluentPut("ctrId", t.get("id")).fluentPut("startTime", t.get("startTime")).fluentPut("endTime", t.get("endTime"))
					.fluentPut("speedScore", safety(java.util.Collections.singletonList(t)) + "")
					.fluentPut("ctr_cumulativeOil", t.get("fuel")).fluentPut("ctr_totalMileage", km + "")
					.fluentPut("ctr_FuelEconomyFKM", Math.round(t.getDoubleValue("fuel") * 10000 / km) / 100.0)
					.fluentPut("ctr_averagespeed", Math.round(km * 600 / minutes(t)) / 10.0)
					.fluentPut("ctr_Totaltraveltime", minutes(t) + "分钟").fluentPut("mSpeedSectionList", bands);
		}
		return r;
	}

	/** cartrackrecording!drivingHabits -> [YibiaoJsxgBean]: the habits of the latest trip */
	private Object latestHabits(BackendServer.Call c) {
		if (server.sessionUser(c) == null) {
			return null;
		}
		List<JSONObject> all = trips(car(c));
		JSONArray list = new JSONArray();
		for (Map.Entry<String, Integer> e : habitCounts(all.isEmpty() ? all : all.subList(0, 1)).entrySet()) {
			list.add(new JSONObject().fluentPut("daName", e.getKey()).fluentPut("daValue", e.getValue())
					.fluentPut("daFilepath", icon(e.getKey()).getString("icon")));
		}
		return list;
	}

	/**
	 * cartrackrecording!runningTrack -> XingshiguijiBean: the first and last point of the latest
	 * trip; the end point's two fields hold longitude and latitude crosswise, as the app reads them.
	 */
	private Object latestTrack(BackendServer.Call c) {
		List<JSONObject> all = trips(car(c));
		if (all.isEmpty()) {
			return null;
		}
		JSONArray points = all.get(0).getJSONArray("points");
		JSONArray first = points.getJSONArray(0), last = points.getJSONArray(points.size() - 1);
		return new JSONObject().fluentPut("ctr_open_lat", first.getString(0)).fluentPut("ctr_open_lng", first.getString(1))
				.fluentPut("ctr_end_lat", last.getString(1)).fluentPut("ctr_end_lng", last.getString(0));
	}

	/** cartrackrecording!getHistoryCarRunningTrack (startTime, endTime, pageno) -> HistoryTrackBean, newest first */
	private Object tripList(BackendServer.Call c) {
		if (server.sessionUser(c) == null) {
			return null;
		}
		List<JSONObject> found = tripsIn(car(c), c.get("startTime"), c.get("endTime"), "range");
		int page = Math.max(1, c.num("pageno"));
		JSONArray list = new JSONArray();
		for (JSONObject t : BackendServer.page(found, page, TRIPS_PAGE)) {
			list.add(new JSONObject().fluentPut("ctrId", t.get("id")).fluentPut("ctrStartdatetime", t.get("startTime"))
					.fluentPut("ctrEnddatetime", t.get("endTime")));
		}
		return new JSONObject().fluentPut("countpage", BackendServer.pages(found.size(), TRIPS_PAGE)).fluentPut("pageno", page)
				.fluentPut("starttime", c.get("startTime")).fluentPut("endtime", c.get("endTime"))
				.fluentPut("historyTrackEntityBean", list);
	}

	/** The trip of the call's car with the given id, or null. */
	private JSONObject trip(BackendServer.Call c, int id) {
		for (JSONObject t : trips(car(c))) {
			if (t.getIntValue("id") == id) {
				return t;
			}
		}
		return null;
	}

	/** cartrackrecording!delCarRunningTrack (ctrId) */
	private Object deleteTrip(BackendServer.Call c) {
		JSONObject t = trip(c, c.num("ctrId"));
		return BackendServer.reply("flag", t != null && server.seed.getJSONArray("trips").remove(t) ? "8888" : "1001");
	}

	/** cartrackrecording!getCarTrackDetailList (ctrId, pageno) -> GuiJiFengYeBean: a page of the trip's points */
	private Object tripPoints(BackendServer.Call c) {
		JSONObject t = trip(c, c.num("ctrId"));
		if (t == null) {
			return null;
		}
		JSONArray points = t.getJSONArray("points"), list = new JSONArray();
		int pages = BackendServer.pages(points.size(), POINTS_PAGE), page = Math.min(Math.max(1, c.num("pageno")), pages);
		for (Object p : BackendServer.page(points, page, POINTS_PAGE)) {
			list.add(new JSONObject().fluentPut("lat", ((JSONArray) p).getString(0)).fluentPut("lng", ((JSONArray) p).getString(1)));
		}
		return new JSONObject().fluentPut("countpage", pages + "").fluentPut("pageno", page + "").fluentPut("mlist", list);
	}

	/**
	 * cartrackrecording!drivingHabitAnalysisnew (flag 0 all, 1 this month or the given dates, 2
	 * this year; startTime, endTime) -> DrivingCountBean. Safety as in safety(); environment 100
	 * less 2 for each idle minute; economic speed the share of km at 40-80 km/h; the score their
	 * mean; warm-up the mean seconds.
	 */
	private Object habits(BackendServer.Call c) {
		if (server.sessionUser(c) == null) {
			return null;
		}
		String period = c.num("flag") == 2 ? "year" : c.num("flag") == 0 ? "all" : c.get("startTime").isEmpty() ? "month" : "range";
		List<JSONObject> trips = tripsIn(car(c), c.get("startTime"), c.get("endTime"), period);
		JSONArray list = new JSONArray();
		for (Map.Entry<String, Integer> e : habitCounts(trips).entrySet()) {
			JSONObject kind = icon(e.getKey());
			list.add(new JSONObject().fluentPut("daId", kind.getString("id")).fluentPut("daName", e.getKey())
					.fluentPut("daValue", e.getValue() + "").fluentPut("daFilepath", kind.getString("icon")));
		}
		JSONObject r = new JSONObject().fluentPut("countScore", "").fluentPut("envimentzhishu", "").fluentPut("safezhishu", "")
				.fluentPut("jinjidefen", "").fluentPut("pingjunhotcar", "").fluentPut("drivingBean", list);
		if (!trips.isEmpty()) {
			double km = sum(trips, "km"), eco = 0;
			for (JSONObject t : trips) {
				eco += t.getJSONArray("bands").getDoubleValue(1) + t.getJSONArray("bands").getDoubleValue(2);
			}
			int safe = safety(trips), env = (int) Math.max(0, 100 - 2 * sum(trips, "idle")), econ = (int) Math.round(eco * 100 / km);
			r.fluentPut("safezhishu", safe + "").fluentPut("envimentzhishu", env + "").fluentPut("jinjidefen", econ + "")
					.fluentPut("countScore", Math.round((safe + env + econ) / 3.0) + "")
					.fluentPut("pingjunhotcar", Math.round(sum(trips, "warmup") / trips.size()) + "");
		}
		return r;
	}

	/** cartrackrecording!gettotalCarTrackRecord (startTime, endTime) -> [MileageBean]: km and litres of each day driven */
	private Object daily(BackendServer.Call c) {
		if (server.sessionUser(c) == null) {
			return null;
		}
		Map<String, double[]> days = new TreeMap<String, double[]>();
		for (JSONObject t : tripsIn(car(c), c.get("startTime"), c.get("endTime"), "range")) {
			double[] d = days.computeIfAbsent(t.getString("startTime").substring(0, 10), k -> new double[2]);
			d[0] += t.getDoubleValue("km");
			d[1] += t.getDoubleValue("fuel");
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, double[]> d : days.entrySet()) {
			list.add(new JSONObject().fluentPut("date", d.getKey()).fluentPut("meitianZonglic", Math.round(d.getValue()[0] * 10) / 10.0)
					.fluentPut("meitianbaigonglihaoy", Math.round(d.getValue()[1] * 100) / 100.0));
		}
		return list;
	}

	/**
	 * cartrackrecording!energyAnalysis (flag 2 all, 1 this month or the given dates, 0 the given
	 * times; startTime, endTime) -> NenghaofenxiBean; "" for figures of no trips.
	 */
	private Object energy(BackendServer.Call c) {
		if (server.sessionUser(c) == null) {
			return null;
		}
		String period = c.num("flag") == 2 ? "all" : c.num("flag") == 1 && c.get("startTime").isEmpty() ? "month" : "range";
		List<JSONObject> trips = tripsIn(car(c), c.get("startTime"), c.get("endTime"), period);
		double km = sum(trips, "km"), fuel = sum(trips, "fuel");
		int min = minutes(trips);
		boolean none = trips.isEmpty();
		return new JSONObject().fluentPut("ctr_totalmileage", none ? "" : fmt(km)).fluentPut("ctr_cumulativeOil", none ? "" : fmt(fuel))
				.fluentPut("ctr_averagespeed", none ? "" : String.format(Locale.US, "%.1f", km * 60 / min))
				.fluentPut("ctr_Totaltraveltime", none ? "" : min / 60 + "小时" + min % 60 + "分钟")
				.fluentPut("ctr_FuelEconomyFKM", none ? "" : fmt(fuel * 100 / km));
	}

	/** userlogin!troubleTipsv2 -> MessageManagerPengzbaojBean: the car's fault-code tips */
	private Object faultTips(BackendServer.Call c) {
		if (server.sessionUser(c) == null) {
			return null;
		}
		JSONArray list = new JSONArray();
		for (JSONObject f : ofCar("faultTips", car(c))) {
			list.add(new JSONObject().fluentPut("smsinforId", f.getString("id")).fluentPut("smsinforContent", f.get("content"))
					.fluentPut("createtime", f.get("time")));
		}
		return new JSONObject().fluentPut("countpage", 1).fluentPut("pageno", 1).fluentPut("mpengzhuangbaojList", list);
	}

	/** userlogin!delTroubleTips (smsinforId) */
	private Object deleteFaultTip(BackendServer.Call c) {
		for (JSONObject f : ofCar("faultTips", car(c))) {
			if (f.getString("id").equals(c.get("smsinforId"))) {
				server.seed.getJSONArray("faultTips").remove(f);
				return BackendServer.reply("flag", "8888");
			}
		}
		return BackendServer.reply("flag", "1001");
	}
}
