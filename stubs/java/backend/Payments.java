// Part of the stand-in for the app's lost server (see BackendServer): the payment methods and
// accounts, and the pay calls for the orders of every kind (type "0" shop, "1" maintenance, "2" car
// beauty). The payment services themselves are not rebuilt: the WeChat and UnionPay calls only
// prepare a payment of an unpaid order, and an order becomes paid through the pay-success report.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounts come from the seed's "payAccounts" (act_id 3 UnionPay, 4 Alipay, 5 WeChat, as the
 * app maps them); each Alipay account gets an RSA key pair made at start, whose private half (Base64
 * PKCS#8) the app signs its order strings with. An area whose orders are paid through these calls
 * puts its {@link Orders} into {@link #orders} under its order type, where the shop's order counts
 * find them too.
 */
class Payments {
	static final int UNIONPAY = 3, ALIPAY = 4, WECHAT = 5;

	/** The payable orders of one area. */
	interface Orders {
		/** The user's unpaid order of this number, with its amount under "totalPrice"; null when none. */
		JSONObject unpaid(JSONObject user, String orderNo);

		/** Marks the order paid through the payment account acdId. */
		void paid(JSONObject order, int acdId);

		/** The number of the user's orders that the area's order lists show. */
		int count(JSONObject user);
	}

	/** Orders by the type the pay calls send. */
	final Map<String, Orders> orders = new HashMap<String, Orders>();
	private final BackendServer server;
	private final List<JSONObject> accounts;
	private final SecureRandom random = new SecureRandom();

	Payments(BackendServer server) throws Exception {
		this.server = server;
		accounts = BackendServer.rows(server.seed, "payAccounts");
		KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
		rsa.initialize(1024);
		for (JSONObject a : accounts) {
			if (a.getIntValue("act_id") == ALIPAY) {
				KeyPair pair = rsa.generateKeyPair();
				a.put("actPrivatekey", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
				a.put("actPublickey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
			}
		}
		server.actions.put("userlogin!confirmOrder", this::methods);
		server.actions.put("userlogin!acountcatagoryList", c -> accounts);
		server.actions.put("userlogin!payOrder", c -> account(c.num("actdId")));
		server.actions.put("userlogin!orderSucces", this::paySuccess);
		server.actions.put("PayAction_getWXPay", this::wxPay);
		server.actions.put("PayAction_getPay", this::unionPay);
	}

	/** The account of this id (PayListBean fields), or null. */
	JSONObject account(int acdId) {
		for (JSONObject a : accounts) {
			if (a.getIntValue("acd_id") == acdId) {
				return a;
			}
		}
		return null;
	}

	/** userlogin!confirmOrder -> [PayShowBean]: the payment methods */
	private Object methods(BackendServer.Call c) {
		JSONArray list = new JSONArray();
		for (JSONObject a : accounts) {
			list.add(new JSONObject().fluentPut("act_id", a.get("act_id")).fluentPut("act_Name", a.get("act_Name"))
					.fluentPut("acd_id", a.get("acd_id")));
		}
		return list;
	}

	/** The session user's unpaid order of the call's type and "orderNo"; null when none. */
	private JSONObject unpaid(BackendServer.Call c) {
		Orders kind = orders.get(c.get("type"));
		JSONObject user = server.sessionUser(c);
		return kind == null || user == null ? null : kind.unpaid(user, c.get("orderNo"));
	}

	/** The unpaid order of the call when "price" is its amount and "acdId" an account of this method; null otherwise. */
	private JSONObject payable(BackendServer.Call c, int method) {
		JSONObject order = unpaid(c), account = account(c.num("acdId"));
		try {
			return order == null || account == null || account.getIntValue("act_id") != method
					|| Math.abs(Double.parseDouble(c.get("price")) - order.getDoubleValue("totalPrice")) > 0.005 ? null : order;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** userlogin!orderSucces (orderNo, acdId, type): the order is paid through account acdId */
	private Object paySuccess(BackendServer.Call c) {
		JSONObject order = unpaid(c);
		if (order == null || account(c.num("acdId")) == null) {
			return BackendServer.reply("flag", "1001");
		}
		orders.get(c.get("type")).paid(order, c.num("acdId"));
		return BackendServer.reply("flag", "8888");
	}

	/** PayAction_getWXPay (orderNo, price, acdId, type) -> WxParamBean: a signed WeChat prepayment */
	private Object wxPay(BackendServer.Call c) {
		if (payable(c, WECHAT) == null) {
			return null;
		}
		JSONObject account = account(c.num("acdId"));
		Map<String, String> p = new LinkedHashMap<String, String>();
		p.put("appid", account.getString("actAccount"));
		p.put("noncestr", hex(16));
		p.put("package", "Sign=WXPay");
		p.put("partnerid", account.getString("actParentId"));
		p.put("prepayid", "wx" + hex(14));
		p.put("timestamp", System.currentTimeMillis() / 1000 + "");
		StringBuilder signed = new StringBuilder();
		for (Map.Entry<String, String> e : p.entrySet()) {
			signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		String sign = BackendServer.md5(signed + "key=" + account.getString("actPrivatekey")).toUpperCase();
		return new JSONObject().fluentPut("appId", p.get("appid")).fluentPut("partnerId", p.get("partnerid"))
				.fluentPut("prepayId", p.get("prepayid")).fluentPut("packageStr", p.get("package"))
				.fluentPut("nonceStr", p.get("noncestr")).fluentPut("timeStamp", p.get("timestamp")).fluentPut("sign", sign);
	}

	/** PayAction_getPay (orderNo, price, type, acdId) -> {"tn"}: a UnionPay transaction number */
	private Object unionPay(BackendServer.Call c) {
		if (payable(c, UNIONPAY) == null) {
			return null;
		}
		StringBuilder tn = new StringBuilder();
		for (int i = 0; i < 21; i++) {
			tn.append(random.nextInt(10));
		}
		return BackendServer.reply("tn", tn.toString());
	}

	private String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			sb.append(String.format("%02x", random.nextInt(256)));
		}
		return sb.toString();
	}
}
