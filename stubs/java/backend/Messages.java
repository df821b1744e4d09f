// Part of the stand-in for the app's lost server (see BackendServer): the messages-and-safety
// actions, on the seed's smsCategories, smsSettings, messages, safeFamily and fences.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Message categories with each user's on/off setting (smsSettings: userId, smsId, flag; its id is
 * the uss_id) and unread count; the messages of a category (seed "messages": userId, smsId, time,
 * content, read), newest first, PAGE to a page, marked read when listed; safe-family contacts
 * (name, up to four phones, cityId) and electronic fences (name, location "lat,lng;..." of three
 * points or more), at most LIMIT of each a user. A contact is saved to the one whose detail the
 * session fetched last (0: a new one), since the save names no record. Every action needs a
 * logged-in session; without one it answers null.
 */
class Messages {
	static final int PAGE = 5;
	static final int LIMIT = 5;
	private final BackendServer server;

	Messages(BackendServer server) {
		this.server = server;
		server.actions.put("smsInfor!getUserSetSmsnew", this::categories);
		server.actions.put("smsInfor!addAndUpdateSmsinfonew", this::setSwitch);
		server.actions.put("smsInfor!getAllAddecionMessagenew", this::messages);
		BackendServer.Action faultTips = server.actions.get("userlogin!delTroubleTips");
		server.actions.put("userlogin!delTroubleTips", c -> deleteMessage(c, faultTips));
		server.actions.put("smsInfor!safeInfofamily", c -> list(c, "safeFamily"));
		server.actions.put("smsInfor!safeInformationdetail", this::familyDetail);
		server.actions.put("smsInfor!safeInformationSubmits", this::familySave);
		server.actions.put("smsInfor!delsafeInformation", c -> delete(c, "safeFamily"));
		server.actions.put("smsInfor!electronicFence", c -> list(c, "fences"));
		server.actions.put("smsInfor!electronicFenceDetail", this::fenceDetail);
		server.actions.put("smsInfor!electronicFenceSetSubmits", this::fenceSave);
		server.actions.put("smsInfor!delelectronicFence", c -> delete(c, "fences"));
	}

	/** The user's row of this id in a seed table, or null. */
	private JSONObject mine(JSONObject user, String table, int id) {
		for (JSONObject r : server.mine(table, user)) {
			if (r.getIntValue("id") == id) {
				return r;
			}
		}
		return null;
	}

	private static JSONObject flag(boolean ok) {
		return BackendServer.reply("flag", ok ? "8888" : "1001");
	}

	/** smsInfor!getUserSetSmsnew -> [MessageManagerBeanData] */
	private Object categories(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONArray list = new JSONArray();
		for (JSONObject cat : BackendServer.rows(server.seed, "smsCategories")) {
			JSONObject set = null;
			for (JSONObject s : server.mine("smsSettings", user)) {
				set = s.getIntValue("smsId") == cat.getIntValue("id") ? s : set;
			}
			int unread = 0;
			for (JSONObject m : server.mine("messages", user)) {
				unread += m.getIntValue("smsId") == cat.getIntValue("id") && !m.getBooleanValue("read") ? 1 : 0;
			}
			list.add(new JSONObject().fluentPut("sms_id", cat.getIntValue("id")).fluentPut("sms_name", cat.getString("name"))
					.fluentPut("sms_remark", cat.getString("remark")).fluentPut("sms_isset", cat.getString("isset"))
					.fluentPut("sms_filepath", cat.getString("icon")).fluentPut("sms_isnotread", unread)
					.fluentPut("uss_id", set == null ? 0 : set.getIntValue("id"))
					.fluentPut("flag", set == null ? 0 : set.getIntValue("flag")));
		}
		return list;
	}

	/** smsInfor!addAndUpdateSmsinfonew (status 1|0, smsId, ussId) -> SettingBean */
	private Object setSwitch(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		boolean known = false;
		for (JSONObject cat : BackendServer.rows(server.seed, "smsCategories")) {
			known |= cat.getIntValue("id") == c.num("smsId") && !"0".equals(cat.getString("isset"));
		}
		if (!known || (c.num("status") != 0 && c.num("status") != 1)) {
			return flag(false);
		}
		JSONObject set = null;
		for (JSONObject s : server.mine("smsSettings", user)) {
			set = s.getIntValue("smsId") == c.num("smsId") ? s : set;
		}
		if (set == null) {
			set = server.insert("smsSettings",
					new JSONObject().fluentPut("userId", user.getIntValue("id")).fluentPut("smsId", c.num("smsId")));
		}
		set.put("flag", c.num("status"));
		return flag(true);
	}

	/** smsInfor!getAllAddecionMessagenew (type = sms id, page from 1) -> MessageManagerPengzbaojBean */
	private Object messages(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		List<JSONObject> all = server.mine("messages", user);
		all.removeIf(m -> m.getIntValue("smsId") != c.num("type"));
		all.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
		int page = Math.max(1, c.num("page"));
		JSONArray list = new JSONArray();
		for (JSONObject m : BackendServer.page(all, page, PAGE)) {
			m.put("read", true);
			list.add(new JSONObject().fluentPut("smsinforId", m.getIntValue("id") + "").fluentPut("createtime", m.getString("time"))
					.fluentPut("smsinforContent", m.getString("content")));
		}
		return new JSONObject().fluentPut("countpage", BackendServer.pages(all.size(), PAGE)).fluentPut("pageno", page)
				.fluentPut("mpengzhuangbaojList", list);
	}

	/**
	 * userlogin!delTroubleTips (smsinforId): a message of the user; any other id is handed on to the
	 * action registered under this name before, CarData's delete of the car's fault tips.
	 */
	private Object deleteMessage(BackendServer.Call c, BackendServer.Action faultTips) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONObject m = mine(user, "messages", c.num("smsinforId"));
		return m == null ? faultTips.run(c) : flag(server.seed.getJSONArray("messages").remove(m));
	}

	/** smsInfor!safeInfofamily, smsInfor!electronicFence -> [PiangAnQinRenListBean] */
	private Object list(BackendServer.Call c, String table) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONArray list = new JSONArray();
		for (JSONObject r : server.mine(table, user)) {
			list.add(new JSONObject().fluentPut("sisId", r.getIntValue("id") + "").fluentPut("sisName", r.getString("name")));
		}
		return list;
	}

	/** smsInfor!delsafeInformation, smsInfor!delelectronicFence (sisId) */
	private Object delete(BackendServer.Call c, String table) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONObject r = mine(user, table, c.num("sisId"));
		return flag(r != null && server.seed.getJSONArray(table).remove(r));
	}

	/** smsInfor!safeInformationdetail (sisId, "0" for a new one) -> PinganqinrenBean, with every province's cities */
	private Object familyDetail(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject r = user == null ? null : mine(user, "safeFamily", c.num("sisId"));
		if (user == null || (r == null && c.num("sisId") != 0)) {
			return null;
		}
		c.session.put("safeId", r == null ? 0 : r.getIntValue("id"));
		String[] phones = r == null ? new String[0] : r.getString("phones").split(",");
		JSONObject bean = new JSONObject().fluentPut("citysis_id", r == null ? 0 : r.getIntValue("cityId"));
		for (int i = 0; i < 4; i++) {
			bean.put("phone" + (i + 1), i < phones.length ? phones[i] : "");
		}
		JSONArray provinces = new JSONArray();
		for (JSONObject p : BackendServer.rows(server.seed, "provinces")) {
			JSONArray cities = new JSONArray();
			for (JSONObject city : BackendServer.rows(p, "cities")) {
				cities.add(new JSONObject().fluentPut("city_code", city.getIntValue("id") + "").fluentPut("city_name", city.getString("name")));
			}
			provinces.add(new JSONObject().fluentPut("province_name", p.getString("name"))
					.fluentPut("province_code", p.getIntValue("id") + "").fluentPut("cityentityBean", cities));
		}
		return bean.fluentPut("citys_beanList", provinces);
	}

	/** smsInfor!safeInformationSubmits (phones "p1,p2,..", cityId, name): saves the contact of the last detail */
	private Object familySave(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		List<String> phones = new ArrayList<String>();
		for (String p : c.get("phones").split(",")) {
			if (!p.trim().isEmpty()) {
				phones.add(p.trim());
			}
		}
		boolean city = false;
		for (JSONObject p : BackendServer.rows(server.seed, "provinces")) {
			for (JSONObject ct : BackendServer.rows(p, "cities")) {
				city |= ct.getIntValue("id") == c.num("cityId");
			}
		}
		JSONObject r = mine(user, "safeFamily", c.session.getIntValue("safeId"));
		if (c.get("name").isEmpty() || phones.isEmpty() || phones.size() > 4 || !city
				|| (r == null && server.mine("safeFamily", user).size() >= LIMIT)) {
			return flag(false);
		}
		if (r == null) {
			r = server.insert("safeFamily", new JSONObject().fluentPut("userId", user.getIntValue("id")));
			c.session.put("safeId", r.getIntValue("id"));
		}
		r.fluentPut("name", c.get("name")).fluentPut("phones", String.join(",", phones)).put("cityId", c.num("cityId"));
		return flag(true);
	}

	/** smsInfor!electronicFenceDetail (sisId) -> DianziWeilangBean */
	private Object fenceDetail(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject r = user == null ? null : mine(user, "fences", c.num("sisId"));
		if (r == null) {
			return null;
		}
		return new JSONObject().fluentPut("dianziweil_num", r.getIntValue("id") + "").fluentPut("allLatLog", r.getString("location"))
				.fluentPut("efsIsvalid", "yes");
	}

	/** smsInfor!electronicFenceSetSubmits (efsId, 0 for a new one; location "lat,lng;..." of 3 points or more; name) */
	private Object fenceSave(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		String[] points = c.get("location").split(";");
		boolean valid = points.length >= 3 && !c.get("name").isEmpty();
		for (String p : points) {
			valid &= p.matches("-?[0-9.]+,-?[0-9.]+");
		}
		JSONObject r = mine(user, "fences", c.num("efsId"));
		if (!valid || (r == null && (c.num("efsId") != 0 || server.mine("fences", user).size() >= LIMIT))) {
			return flag(false);
		}
		if (r == null) {
			r = server.insert("fences", new JSONObject().fluentPut("userId", user.getIntValue("id")));
		}
		r.fluentPut("name", c.get("name")).put("location", c.get("location"));
		return flag(true);
	}
}
