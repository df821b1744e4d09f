// A stand-in for the violation actions of the app's lost server and for the outside violation-query service (its city list and query task on Config.URL's host), on BackendServer's store.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Traffic violations. Seed keys: "violationCities" (the query service's provinces and
 * cities, each with the numbers it needs: classa/engine/regist "1" for the frame, engine and
 * registration numbers), "carNumbers" (frame and engine number by car id) and "violations" (by car
 * id, newest first; "dealt" "1" when processed). The record lists page PAGE rows at a time.
 */
class Violations {
	static final int PAGE = 5;
	private final BackendServer server;

	Violations(BackendServer server) {
		this.server = server;
		server.actions.put("userlogin!getBreakRuleTbls", this::carNumbers);
		server.actions.put("userlogin!getBreakRulesNew", c -> records(c, false));
		server.actions.put("userlogin!getDealBreakRulesNew", c -> records(c, true));
		server.actions.put("/api/weizhang/citys", c -> server.seed.get("violationCities"));
		server.actions.put("/api/weizhang/query_task", this::query);
		server.http.createContext("/api/weizhang/", server::serve);
	}

	private JSONObject numbers(JSONObject car) {
		JSONObject n = server.rowOf("carNumbers", "carId", car.getIntValue("id"));
		return n == null ? new JSONObject() : n;
	}

	private List<JSONObject> violations(JSONObject car, boolean dealtOnly) {
		List<JSONObject> list = server.rowsOf("violations", "carId", car.getIntValue("id"));
		list.removeIf(v -> dealtOnly && !"1".equals(v.getString("dealt")));
		return list;
	}

	/** userlogin!getBreakRuleTbls -> WeizhangChaxunBean: the active car's plate, frame and engine numbers */
	private Object carNumbers(BackendServer.Call c) {
		JSONObject car = server.activeCar(c);
		if (car == null) {
			return null;
		}
		JSONObject n = numbers(car);
		return new JSONObject().fluentPut("chepai_num", car.getString("plate")).fluentPut("chejia_num", n.getString("frame"))
				.fluentPut("fadongji_num", n.getString("engine"));
	}

	/** userlogin!getBreakRulesNew / getDealBreakRulesNew (pageno) -> ViolationBean: the active car's violations, or its processed ones */
	private Object records(BackendServer.Call c, boolean dealtOnly) {
		JSONObject car = server.activeCar(c);
		if (car == null) {
			return null;
		}
		List<JSONObject> rows = violations(car, dealtOnly);
		int page = Math.max(c.num("pageno"), 1);
		JSONArray items = new JSONArray();
		for (JSONObject v : BackendServer.page(rows, page, PAGE)) {
			items.add(new JSONObject().fluentPut("brTimestr", v.get("time")).fluentPut("brAddress", v.get("address"))
					.fluentPut("brReason", v.get("reason")).fluentPut("brScore", v.get("score")).fluentPut("brFine", v.get("fine"))
					.fluentPut("brDealoffice", v.get("office")).fluentPut("brDealstatus", v.get("dealt")));
		}
		return new JSONObject().fluentPut("countpage", BackendServer.pages(rows.size(), PAGE) + "").fluentPut("pageno", page + "")
				.fluentPut("itemList", items);
	}

	/**
	 * /api/weizhang/query_task (city, hphm, engineno, classno, registno; "null" for none) ->
	 * WeizhangchaxunJson: the violations of the plate's car; "000" for an unknown city or a number
	 * the city needs that does not end the car's.
	 */
	private Object query(BackendServer.Call c) {
		JSONObject city = null, car = null;
		for (JSONObject p : BackendServer.rows(server.seed, "violationCities")) {
			for (JSONObject x : BackendServer.rows(p, "cityentityBean")) {
				city = x.getString("city_code").equals(c.get("city")) ? x : city;
			}
		}
		for (JSONObject u : server.users.values()) {
			for (JSONObject x : BackendServer.rows(u, "cars")) {
				car = x.getString("plate").equalsIgnoreCase(c.get("hphm")) ? x : car;
			}
		}
		if (city == null) {
			return BackendServer.reply("resultcode", "000").fluentPut("reason", "暂不支持该城市的查询");
		}
		JSONArray lists = new JSONArray();
		if (car != null) {
			JSONObject n = numbers(car);
			if (wrong(city, "engine", n.getString("engine"), c.get("engineno"))
					|| wrong(city, "classa", n.getString("frame"), c.get("classno"))) {
				return BackendServer.reply("resultcode", "000").fluentPut("reason", "车辆信息不正确，请核对后再查询");
			}
			for (JSONObject v : violations(car, false)) {
				lists.add(new JSONObject().fluentPut("date", v.get("time")).fluentPut("area", v.get("address"))
						.fluentPut("act", v.get("reason")).fluentPut("fen", v.get("score")).fluentPut("money", v.get("fine"))
						.fluentPut("handled", v.get("dealt")));
			}
		}
		return BackendServer.reply("resultcode", "200").fluentPut("reason", "查询成功")
				.fluentPut("result", BackendServer.reply("lists", lists));
	}

	/** Whether the city needs this number and the one given is not the end of the car's known one. */
	private static boolean wrong(JSONObject city, String need, String known, String given) {
		return "1".equals(city.getString(need)) && known != null && !known.endsWith(given);
	}
}
