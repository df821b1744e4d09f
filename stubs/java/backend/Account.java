// Part of the stand-in for the app's lost server (see BackendServer): the "my" tab's account data,
// the owner's profile, password, cars with all their fields, the active car, the settings and the
// tab's counts.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Profiles ("profiles" in the seed, one per user id, made blank on first use) are kept under the
 * keys of the second column of PROFILE; cars are the users' own "cars" rows, with their frame and
 * engine numbers in "carNumbers" (as the violation query reads them) and their fields under the
 * keys of the second column of CAR. "insurers" is the list a car's insurer is chosen from; a car's
 * box calibration ("uboxCalibrations") and last-service mileage ("maintenanceTips") are made on
 * first use. Three actions are shared: the message switches' save called without a category is
 * the positioning switch, the car info call without a car id is the shop's (the current car and
 * the service items), and a car's model (key cbId) is saved by the maintenance area's model save.
 * Every save changes the store; a call without a session gets null (no data), a refused save the
 * flag "1001".
 */
class Account {
	/** The app's profile field, the store's key, the AcountInfoBean property. */
	private static final String[][] PROFILE = { { "ciName", "name", "mName" }, { "ciContactSex", "sex", "mSex" },
			{ "ciBirthday", "birthday", "mBirthday" }, { "ciContactCode", "idNo", "mIdcar" }, { "ciPhone", "mobile", "mPhone" },
			{ "ciContactTelephone", "tel", "mTel" }, { "ciEmail", "email", "mEmail" },
			{ "ciContactAddress", "address", "mAddress" }, { "ciEmergencyContacts", "contact1", "mLxrName1" },
			{ "ciEmergencyContactsPhone", "contact1Phone", "mLxrTel1" }, { "ciEmergencyContacts2", "contact2", "mLxrName2" },
			{ "ciEmergencyContactsPhone2", "contact2Phone", "mLxrTel2" }, { "clExistingmodels", "currentModel", "mNowCar" },
			{ "clIntentionmodel", "intendedModel", "mTryCar" } };
	/** The app's car field (CarAllInfoBean) and the store's key; the first three are read only. */
	private static final String[][] CAR = { { "cbName", "brand" }, { "clName", "series" }, { "cmName", "model" },
			{ "imieNum", "imei" }, { "simNum", "sim" }, { "expressTime", "expressTime" }, { "CPlates", "plate" },
			{ "CDisplacement", "displacement" }, { "CUnit", "unit" }, { "CFactorymodelcode", "modelCode" },
			{ "cFactoryTime", "factoryTime" }, { "CBuytime", "buyTime" }, { "icId", "icId" }, { "viStarttime", "viStart" },
			{ "viEndtime", "viEnd" }, { "veStarttime", "veStart" }, { "veEndtime", "veEnd" } };
	private static final int CAR_READ_ONLY = 6;
	private final BackendServer server;

	Account(BackendServer server) {
		this.server = server;
		server.actions.put("userlogin!getCarUserInfo", this::profile);
		server.actions.put("userlogin!modifyCarUserInfonew", this::saveProfile);
		server.actions.put("userlogin!pwdChangenew", this::changePassword);
		server.actions.put("userlogin!getUserCarList", this::cars);
		BackendServer.Action orderStyle = server.actions.get("userlogin!getCarInfos");
		server.actions.put("userlogin!getCarInfos", c -> c.params.containsKey("cId") ? carInfo(c) : orderStyle.run(c));
		server.actions.put("userlogin!oursnew", this::counts);
		BackendServer.Action modelSave = server.actions.get("userlogin!modifyCarInfosnew");
		server.actions.put("userlogin!modifyCarInfosnew", c -> "cbId".equals(c.get("key")) ? modelSave.run(c) : saveCar(c));
		server.actions.put("userlogin!getCarTal", this::switchCar);
		server.actions.put("smsInfor!SetCenter", this::settings);
		BackendServer.Action categorySwitch = server.actions.get("smsInfor!addAndUpdateSmsinfonew");
		server.actions.put("smsInfor!addAndUpdateSmsinfonew", c -> c.params.containsKey("smsId") ? categorySwitch.run(c) : positioning(c));
		server.actions.put("cartrackrecording!getCarMilDataCorrectionNew", this::ubox);
		server.actions.put("cartrackrecording!saveCarMilDataCorrection", this::saveUbox);
		server.actions.put("cartrackrecording!userDefinedMaintenanceTipNew", this::maintenance);
		server.actions.put("cartrackrecording!userDefinedMaintenanceTipsSets", this::saveMaintenance);
	}

	/** The row of key "userId"/"carId" = id in the seed list, added (with the next "id") when missing. */
	private JSONObject row(String list, String key, int id) {
		JSONObject r = server.rowOf(list, key, id);
		return r != null ? r : server.insert(list, new JSONObject().fluentPut(key, id));
	}

	/** The user's profile; a new one starts from the phone and car models given at registration. */
	private JSONObject profileOf(JSONObject user) {
		JSONObject p = row("profiles", "userId", user.getIntValue("id"));
		p.putIfAbsent("mobile", user.getString("phone"));
		p.putIfAbsent("currentModel", user.getString("currentBrand"));
		p.putIfAbsent("intendedModel", user.getString("intendedBrand"));
		return p;
	}

	/** userlogin!oursnew -> MyOrderNumBean: the shop's cart rows and follows, and the orders of every kind (the shop's count action) */
	private Object counts(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONObject orders = (JSONObject) server.actions.get("userlogin!getCount").run(c);
		return new JSONObject().fluentPut("shopCarCount", server.mine("carts", user).size())
				.fluentPut("collectCount", server.mine("follows", user).size())
				.fluentPut("totalCount", orders.getIntValue("productCount") + orders.getIntValue("shopcouponCount")
						+ orders.getIntValue("carBeautyCount"));
	}

	/** userlogin!getCarUserInfo -> AcountInfoBean */
	private Object profile(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONObject p = profileOf(user), bean = new JSONObject();
		for (String[] f : PROFILE) {
			bean.put(f[2], p.getString(f[1]) == null ? "" : p.getString(f[1]));
		}
		return bean;
	}

	/** userlogin!modifyCarUserInfonew (key = a profile field, value) */
	private Object saveProfile(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		for (String[] f : PROFILE) {
			if (user != null && f[0].equals(c.get("key"))) {
				profileOf(user).put(f[1], c.get("value"));
				return BackendServer.reply("flag", "8888");
			}
		}
		return BackendServer.reply("flag", "1001");
	}

	/** userlogin!pwdChangenew (oldPwd, newPwd): 1002 = wrong old password */
	private Object changePassword(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null || c.get("newPwd").isEmpty()) {
			return BackendServer.reply("flag", "1001");
		} else if (!BackendServer.md5(c.get("oldPwd")).equals(user.getString("password"))) {
			return BackendServer.reply("flag", "1002");
		}
		user.put("password", BackendServer.md5(c.get("newPwd")));
		return BackendServer.reply("flag", "8888");
	}

	/** userlogin!getUserCarList -> ChangeCarJson: flag 0 = no car */
	private Object cars(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONArray list = new JSONArray();
		for (JSONObject car : BackendServer.rows(user, "cars")) {
			list.add(new JSONObject().fluentPut("CId", car.getIntValue("id")).fluentPut("CPlates", car.getString("plate")));
		}
		return new JSONObject().fluentPut("flag", list.isEmpty() ? 0 : 1).fluentPut("usercarList", list);
	}

	/** userlogin!getCarInfos (cId; "0" = a new car, blank) -> CarAllInfoBean with the insurers */
	private Object carInfo(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject car = user == null ? null : c.num("cId") == 0 ? new JSONObject() : BackendServer.carOf(user, c.num("cId"));
		if (car == null) {
			return null;
		}
		JSONObject bean = new JSONObject().fluentPut("insurancecmpList", server.seed.get("insurers"));
		for (String[] f : CAR) {
			bean.put(f[0], car.getString(f[1]) == null ? "" : car.getString(f[1]));
		}
		JSONObject numbers = car.isEmpty() ? new JSONObject() : row("carNumbers", "carId", car.getIntValue("id"));
		return bean.fluentPut("cVim", numbers.getString("frame")).fluentPut("CEnginecode", numbers.getString("engine"));
	}

	/**
	 * userlogin!modifyCarInfosnew (key = a car field, value, status, cId): status "0" adds a car
	 * (without the box) to the user's, "1" changes the user's car cId -> SaveCarJson
	 */
	private Object saveCar(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		String key = c.get("key"), field = key.equals("cVim") ? "frame" : key.equals("CEnginecode") ? "engine" : null;
		boolean number = field != null;
		for (int i = CAR_READ_ONLY; i < CAR.length; i++) {
			field = CAR[i][0].equals(key) ? CAR[i][1] : field;
		}
		JSONObject car = user == null || field == null ? null : server.carToSave(user, c);
		if (car == null) {
			return BackendServer.reply("flag", "1001");
		}
		(number ? row("carNumbers", "carId", car.getIntValue("id")) : car).put(field, c.get("value"));
		return BackendServer.reply("flag", "8888").fluentPut("car_id", car.getIntValue("id"));
	}

	/** userlogin!getCarTal (cId): makes the car the active one -> UserTypeBean, its box status */
	private Object switchCar(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject car = user == null ? null : BackendServer.carOf(user, c.num("cId"));
		if (car == null) {
			return null;
		}
		user.put("activeCar", car.getIntValue("id"));
		return BackendServer.reply("status", car.getString("status"));
	}

	/** smsInfor!SetCenter -> SettingsBean: flag 1 = positioning on */
	private Object settings(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		return user == null ? null : BackendServer.reply("flag", profileOf(user).getIntValue("positioning"));
	}

	/** smsInfor!addAndUpdateSmsinfonew without a smsId (status 1|0): the positioning switch -> SettingBean */
	private Object positioning(BackendServer.Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null || (c.num("status") != 0 && c.num("status") != 1)) {
			return BackendServer.reply("flag", "1001");
		}
		profileOf(user).put("positioning", c.num("status"));
		return BackendServer.reply("flag", "8888");
	}

	/** cartrackrecording!getCarMilDataCorrectionNew -> UboxSetBean of the active car */
	private Object ubox(BackendServer.Call c) {
		JSONObject car = server.activeCar(c);
		if (car == null) {
			return null;
		}
		JSONObject u = row("uboxCalibrations", "carId", car.getIntValue("id"));
		return new JSONObject().fluentPut("cmc_id", u.getString("id"))
				.fluentPut("cmc_cmcBeforeInstallationMileage", u.getString("mileage"))
				.fluentPut("cmc_cmcBeforeInstallationTime", u.getString("time"))
				.fluentPut("states", u.getBooleanValue("calibrated") + "");
	}

	/** cartrackrecording!saveCarMilDataCorrection (cmcId, mileage, time): 1001 = not calibrated */
	private Object saveUbox(BackendServer.Call c) {
		JSONObject car = server.activeCar(c);
		JSONObject u = car == null ? null : row("uboxCalibrations", "carId", car.getIntValue("id"));
		if (u == null || u.getIntValue("id") != c.num("cmcId") || !c.get("mileage").matches("\\d+(\\.\\d+)?")
				|| c.get("time").isEmpty()) {
			return BackendServer.reply("flag", "1001");
		}
		u.fluentPut("mileage", c.get("mileage")).fluentPut("time", c.get("time")).put("calibrated", true);
		return BackendServer.reply("flag", "8888");
	}

	/** cartrackrecording!userDefinedMaintenanceTipNew -> BaoyanjiuztsBean: the last service's mileage ("0" = none) */
	private Object maintenance(BackendServer.Call c) {
		JSONObject car = server.activeCar(c);
		if (car == null) {
			return null;
		}
		JSONObject m = row("maintenanceTips", "carId", car.getIntValue("id"));
		return new JSONObject().fluentPut("udmt_id", m.getString("id"))
				.fluentPut("Shangcibaoylicheng", m.getString("lastMileage") == null ? "0" : m.getString("lastMileage"));
	}

	/** cartrackrecording!userDefinedMaintenanceTipsSets (mileage, udmtId) */
	private Object saveMaintenance(BackendServer.Call c) {
		JSONObject car = server.activeCar(c);
		JSONObject m = car == null ? null : row("maintenanceTips", "carId", car.getIntValue("id"));
		if (m == null || m.getIntValue("id") != c.num("udmtId") || !c.get("mileage").matches("\\d+")) {
			return BackendServer.reply("flag", "1001");
		}
		m.put("lastMileage", c.get("mileage"));
		return BackendServer.reply("flag", "8888");
	}
}
