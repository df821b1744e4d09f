// The shop's part of the stand-in for the app's lost server (see BackendServer): categories, products with their specs, reviews, follows, carts, orders, addresses and invoices, kept in the seed's arrays.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.BackendServer.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.BackendServer.reply;
import static backend.BackendServer.rows;

/**
 * The shop actions. The store is the seed's arrays "shopCategories", "products" (each with its
 * attributes and its specs: a pair of attribute values with price, discount price and stock),
 * "reviews", "follows", "carts", "orders", "addresses" and "invoices"; an action changes them in
 * place, so later calls (and tests, through BackendServer.seed) see the change. A spec's price is
 * its discount price when it has one. Stock goes down when an order is paid and back up when a
 * paid order is cancelled; an order whose stock is short can't be paid. Shop orders are paid through
 * Payments as order type "0". Every action but the catalogue needs the session of a login. Besides,
 * the service booking's car and services ("serviceItems"), the shop's rescue phone ("rescuePhones")
 * and the order counts of the shop, maintenance and car beauty.
 */
class Shop {
	private static final int PAGE = 10;
	private static final String[] INVOICE = { "uiTitle", "uiContent", "uiEclTitle", "uiEclVtel", "uiCompanyname",
			"uiCompanynum", "uiCompanyaddress", "uiCompanytel", "uiKaihubrank", "uiBranknum", "uiUsername", "uiUsertel",
			"uiUseraddress" };
	private final BackendServer server;
	private final Payments payments;
	private final JSONObject seed;
	/** The count in the next new order's number. */
	private int nextOrder = 100000;

	Shop(BackendServer server, Payments payments) {
		this.server = server;
		this.payments = payments;
		this.seed = server.seed;
		payments.orders.put("0", new Payments.Orders() {
			@Override
			public JSONObject unpaid(JSONObject user, String orderNo) {
				JSONObject o = order(user, orderNo);
				return o == null || !"0".equals(o.getString("flag")) || !inStock(o) ? null : o.fluentPut("totalPrice", total(o));
			}

			@Override
			public void paid(JSONObject order, int acdId) {
				pay(order, acdId);
			}

			@Override
			public int count(JSONObject user) {
				int listed = 0;
				for (JSONObject o : server.mine("orders", user)) {
					listed += "9".equals(o.getString("flag")) ? 0 : 1;
				}
				return listed;
			}
		});
		server.actions.put("userlogin!shopmallnews", this::categories);
		server.actions.put("userlogin!getAllProduct", this::products);
		server.actions.put("userlogin!getproductDetails", this::details);
		server.actions.put("userlogin!getProductCategoryattr", this::attributes);
		server.actions.put("userlogin!getProductStock", this::stock);
		server.actions.put("userlogin!getProductAttr", this::params);
		server.actions.put("userlogin!getproductIntroduct", this::introduction);
		server.actions.put("userlogin!getCustomerService", this::afterSales);
		server.actions.put("userlogin!addProductCollectnew", this::follow);
		server.actions.put("userlogin!delOneProductCollectnew", this::unfollow);
		server.actions.put("userlogin!ProductCollectListnew", this::follows);
		server.actions.put("userlogin!addShoppingCars", this::cartAdd);
		server.actions.put("userlogin!addToShoppingCarsnew", this::cartSet);
		server.actions.put("userlogin!shopingcarListnew", this::cart);
		server.actions.put("userlogin!deleteshopCar", this::cartDelete);
		server.actions.put("userlogin!buyProductCar", this::cartPay);
		server.actions.put("userlogin!buyProductnew", this::buyNow);
		server.actions.put("userlogin!addOrderAndDelCarnew", this::submit);
		server.actions.put("userlogin!getOrderListnew", this::orders);
		server.actions.put("userlogin!getOrderDetailnew", this::orderDetail);
		server.actions.put("userlogin!updateOrderStatus", this::orderUpdate);
		server.actions.put("userlogin!commentList", this::reviews);
		server.actions.put("userlogin!addOrderCommentnew", this::review);
		server.actions.put("userlogin!addReturnGoods", this::returnGoods);
		server.actions.put("userlogin!AddressListnew", this::addresses);
		server.actions.put("userlogin!addTabAddressnew", this::addressAdd);
		server.actions.put("userlogin!updateUserAddressnew", this::addressUpdate);
		server.actions.put("userlogin!delAddress", this::addressDelete);
		server.actions.put("userlogin!myInvoicesnew", this::invoices);
		server.actions.put("userlogin!userInvoicenew", this::invoiceAdd);
		server.actions.put("userlogin!updateUserInvoice", this::invoiceUpdate);
		server.actions.put("userlogin!delInvoice", this::invoiceDelete);
		server.actions.put("userlogin!getCarInfos", this::carInfo);
		server.actions.put("userlogin!keyRescue", this::rescuePhone);
		server.actions.put("userlogin!getCount", this::counts);
	}

	// ---- store helpers ----

	private static String num(double d) {
		return d == Math.rint(d) ? (long) d + "" : d + "";
	}

	private static String today(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	private static double price(JSONObject spec) {
		double discount = spec.getDoubleValue("discountPrice");
		return discount > 0 ? discount : spec.getDoubleValue("price");
	}

	private static JSONObject find(List<JSONObject> rows, String key, String value) {
		for (JSONObject r : rows) {
			if (value.equals(r.getString(key))) {
				return r;
			}
		}
		return null;
	}

	private JSONObject product(int id) {
		return find(rows(seed, "products"), "id", id + "");
	}

	private static JSONObject spec(JSONObject product, int id) {
		return product == null ? null : find(rows(product, "specs"), "id", id + "");
	}

	/** The spec a product page opens with: its first one in stock, else its first. */
	private static JSONObject firstSpec(JSONObject product) {
		for (JSONObject s : rows(product, "specs")) {
			if (s.getIntValue("stock") > 0) {
				return s;
			}
		}
		return rows(product, "specs").get(0);
	}

	private String categoryName(int id) {
		for (JSONObject a : rows(seed, "shopCategories")) {
			for (JSONObject b : rows(a, "children")) {
				JSONObject c = find(rows(b, "children"), "id", id + "");
				if (c != null) {
					return c.getString("name");
				}
			}
		}
		return "";
	}

	private JSONObject newRow(String key, JSONObject user) {
		return server.insert(key, new JSONObject().fluentPut("userId", user.getIntValue("id")));
	}

	private String shopName(Call c) {
		JSONObject shop = server.shop(c.session.getIntValue("shopId"));
		return shop == null ? "" : shop.getString("name");
	}

	// ---- catalogue ----

	/** userlogin!shopmallnews -> ShopBean: the categories, three levels deep */
	private Object categories(Call c) {
		JSONArray one = new JSONArray();
		for (JSONObject a : rows(seed, "shopCategories")) {
			JSONArray two = new JSONArray();
			for (JSONObject b : rows(a, "children")) {
				JSONArray three = new JSONArray();
				for (JSONObject d : rows(b, "children")) {
					three.add(new JSONObject().fluentPut("thirdspcId", d.getString("id"))
							.fluentPut("thirdspcName", d.getString("name")).fluentPut("thirdspcImg", d.getString("img")));
				}
				two.add(new JSONObject().fluentPut("twospcId", b.getString("id")).fluentPut("twospcName", b.getString("name"))
						.fluentPut("thirdShopCatagorys", three));
			}
			one.add(new JSONObject().fluentPut("spcsId", a.getString("id")).fluentPut("spcsName", a.getString("name"))
					.fluentPut("twoShopCatagorys", two));
		}
		return reply("oneShopCatagorys", one);
	}

	/** userlogin!getAllProduct (catagoryId, page, flag: 2 by price, 3 by sales, else newest first) -> ShopGoodsBean */
	private Object products(Call c) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject p : rows(seed, "products")) {
			if (p.getIntValue("category") == c.num("catagoryId")) {
				found.add(p);
			}
		}
		if (c.num("flag") == 2) {
			found.sort(Comparator.comparingDouble(p -> price(rows(p, "specs").get(0))));
		} else if (c.num("flag") == 3) {
			found.sort(Comparator.comparingInt(p -> -p.getIntValue("sales")));
		} else {
			found.sort(Comparator.comparing((JSONObject p) -> p.getString("created")).reversed());
		}
		JSONArray list = new JSONArray();
		for (JSONObject p : BackendServer.page(found, c.num("page"), PAGE)) {
			JSONObject s = rows(p, "specs").get(0);
			list.add(new JSONObject().fluentPut("pId", p.getString("id")).fluentPut("pName", p.getString("name"))
					.fluentPut("pContent", p.getString("content")).fluentPut("pIndeximg", p.getString("img"))
					.fluentPut("pPrice", num(s.getDoubleValue("price"))).fluentPut("discountPrice", s.getIntValue("discountPrice"))
					.fluentPut("discount", s.getDoubleValue("discount")));
		}
		return new JSONObject().fluentPut("countpage", BackendServer.pages(found.size(), PAGE) + "").fluentPut("pageno", c.get("page"))
				.fluentPut("catagoryId", c.get("catagoryId")).fluentPut("listBean", list);
	}

	private static JSONObject comment(JSONObject r) {
		return new JSONObject().fluentPut("commid", r.getString("id")).fluentPut("commsocre", r.getString("score"))
				.fluentPut("unickname", r.getString("user")).fluentPut("commDate", r.getString("date"))
				.fluentPut("comments", r.getString("content"));
	}

	/** The product's reviews of a standard: "3" all, "2" good (4-5 stars), "1" middle (3), "0" bad (1-2). */
	private List<JSONObject> reviewsOf(int productId, String standard) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject r : rows(seed, "reviews")) {
			int score = r.getIntValue("score");
			String of = score >= 4 ? "2" : score == 3 ? "1" : "0";
			if (r.getIntValue("productId") == productId && ("3".equals(standard) || of.equals(standard))) {
				list.add(r);
			}
		}
		return list;
	}

	/** userlogin!getproductDetails (pid) -> GoodsInfoBean, at the product's first spec in stock */
	private Object details(Call c) {
		JSONObject p = product(c.num("pid"));
		if (p == null) {
			return null;
		}
		JSONObject user = server.sessionUser(c);
		JSONObject s = firstSpec(p);
		List<JSONObject> reviews = reviewsOf(p.getIntValue("id"), "3");
		JSONArray comments = new JSONArray();
		for (JSONObject r : reviews.subList(0, Math.min(2, reviews.size()))) {
			comments.add(comment(r));
		}
		int inCart = 0;
		boolean followed = false;
		if (user != null) {
			for (JSONObject r : server.mine("carts", user)) {
				inCart += r.getIntValue("count");
			}
			followed = find(server.mine("follows", user), "productId", p.getString("id")) != null;
		}
		JSONArray images = new JSONArray().fluentAdd(new JSONObject().fluentPut("piId", p.getString("id"))
				.fluentPut("pFilepath", p.getString("img")));
		return new JSONObject().fluentPut("p_id", p.getIntValue("id")).fluentPut("p_name", p.getString("name"))
				.fluentPut("p_price", num(s.getDoubleValue("price"))).fluentPut("discountPrice", s.getIntValue("discountPrice"))
				.fluentPut("discount", s.getDoubleValue("discount")).fluentPut("ps_id", s.getString("id"))
				.fluentPut("ps_spcaname", s.getString("v1") + "," + s.getString("v2")).fluentPut("stockCount", s.getIntValue("stock"))
				.fluentPut("productImg", images).fluentPut("url", "").fluentPut("freight", "").fluentPut("goodsArrive", "")
				.fluentPut("servicer", seed.getString("mallService"))
				.fluentPut("commentNum", reviews.isEmpty() ? "" : reviews.size() + "")
				.fluentPut("goodComment", reviews.isEmpty() ? "" : "好评率" + 100 * reviewsOf(p.getIntValue("id"), "2").size() / reviews.size() + "%")
				.fluentPut("commentList", comments).fluentPut("flag", followed ? "1" : "0").fluentPut("shopcarcount", inCart);
	}

	/** userlogin!getProductCategoryattr (pid) -> [ProductCategoryBean]: the two attributes and their values */
	private Object attributes(Call c) {
		JSONObject p = product(c.num("pid"));
		if (p == null) {
			return null;
		}
		JSONArray list = new JSONArray();
		for (JSONObject a : rows(p, "attrs")) {
			list.add(new JSONObject().fluentPut("ps_spcaid1", a.getString("id")).fluentPut("spca_name", a.getString("name"))
					.fluentPut("spca_value", String.join(",", a.getJSONArray("values").toJavaList(String.class))));
		}
		return list;
	}

	/** userlogin!getProductStock (pid, spcaId1, spcaId2, value1, value2) -> StockBean of the pair; stock 0 when there is no such pair */
	private Object stock(Call c) {
		JSONObject p = product(c.num("pid"));
		if (p == null) {
			return null;
		}
		for (JSONObject s : rows(p, "specs")) {
			if (s.getString("v1").equals(c.get("value1")) && s.getString("v2").equals(c.get("value2"))) {
				return new JSONObject().fluentPut("stockCount", s.getIntValue("stock")).fluentPut("psNumber", s.getString("id"))
						.fluentPut("price", num(s.getDoubleValue("price"))).fluentPut("discountPrice", num(s.getDoubleValue("discountPrice")))
						.fluentPut("discount", s.getDoubleValue("discount")).fluentPut("productImg", p.getString("img"));
			}
		}
		return new JSONObject().fluentPut("stockCount", 0).fluentPut("psNumber", "").fluentPut("price", "0")
				.fluentPut("discountPrice", "0");
	}

	/** userlogin!getProductAttr (pid) -> [GuigeBean]: the product's parameters */
	private Object params(Call c) {
		JSONObject p = product(c.num("pid"));
		JSONArray list = new JSONArray();
		for (JSONObject a : p == null ? new ArrayList<JSONObject>() : rows(p, "params")) {
			list.add(new JSONObject().fluentPut("paId", list.size() + 1 + "").fluentPut("paCataname", a.getString("name"))
					.fluentPut("paCatavalue", a.getString("value")));
		}
		return list;
	}

	/** userlogin!getproductIntroduct (pid) -> {pIntroduct: HTML} */
	private Object introduction(Call c) {
		JSONObject p = product(c.num("pid"));
		return p == null ? null : reply("pIntroduct", p.getString("intro"));
	}

	/** userlogin!getCustomerService (pid) -> ShouHouBean */
	private Object afterSales(Call c) {
		JSONObject p = product(c.num("pid"));
		return p == null ? null : reply("PPackinglist", p.getString("packing")).fluentPut("PAfterservice", p.getString("service"));
	}

	// ---- follows ----

	/** userlogin!addProductCollectnew (pid) */
	private Object follow(Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null || product(c.num("pid")) == null) {
			return reply("flag", "1001");
		}
		if (find(server.mine("follows", user), "productId", c.num("pid") + "") == null) {
			seed.getJSONArray("follows").add(new JSONObject().fluentPut("userId", user.getIntValue("id"))
					.fluentPut("productId", c.num("pid")));
		}
		return reply("flag", "8888");
	}

	/** userlogin!delOneProductCollectnew (pid) */
	private Object unfollow(Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject row = user == null ? null : find(server.mine("follows", user), "productId", c.num("pid") + "");
		return reply("flag", row != null && seed.getJSONArray("follows").remove(row) ? "8888" : "1001");
	}

	/** userlogin!ProductCollectListnew (page) -> [CareBean] */
	private Object follows(Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONArray list = new JSONArray();
		for (JSONObject f : BackendServer.page(server.mine("follows", user), c.num("page"), PAGE)) {
			JSONObject p = product(f.getIntValue("productId"));
			list.add(new JSONObject().fluentPut("pid", p.getIntValue("id")).fluentPut("pname", p.getString("name"))
					.fluentPut("purl", p.getString("img")).fluentPut("type", categoryName(p.getIntValue("category")))
					.fluentPut("pprice", num(price(rows(p, "specs").get(0)))));
		}
		return list;
	}

	// ---- cart ----

	/** userlogin!addShoppingCars (pid, psId, count): adds to the cart; "1111" when the stock is short */
	private Object cartAdd(Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject s = spec(product(c.num("pid")), c.num("psId"));
		if (user == null || s == null || c.num("count") < 1) {
			return reply("flag", "1001");
		}
		JSONObject row = find(server.mine("carts", user), "specId", s.getString("id"));
		int count = c.num("count") + (row == null ? 0 : row.getIntValue("count"));
		if (count > s.getIntValue("stock")) {
			return reply("flag", "1111");
		}
		if (row == null) {
			row = newRow("carts", user).fluentPut("productId", c.num("pid")).fluentPut("specId", s.getIntValue("id"));
		}
		row.put("count", count);
		return reply("flag", "8888");
	}

	/** userlogin!addToShoppingCarsnew (pid, psId, count): sets the cart's count -> AddToCarBean, flag "0" when the stock is short */
	private Object cartSet(Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject s = spec(product(c.num("pid")), c.num("psId"));
		if (user == null || s == null) {
			return reply("flag", "1001");
		} else if (c.num("count") < 1 || c.num("count") > s.getIntValue("stock")) {
			return reply("flag", "0");
		}
		JSONObject row = find(server.mine("carts", user), "specId", s.getString("id"));
		if (row == null) {
			row = newRow("carts", user).fluentPut("productId", c.num("pid")).fluentPut("specId", s.getIntValue("id"));
		}
		row.put("count", c.num("count"));
		return reply("flag", "8888");
	}

	/** A line of a cart or an order (GouWuCheItem, ShoppingCarInfoBean) for a spec, a count and a unit price. */
	private JSONObject line(JSONObject p, JSONObject s, int count, double price, int discountPrice, Call c) {
		return new JSONObject().fluentPut("p_id", p.getIntValue("id")).fluentPut("psId", s.getString("id"))
				.fluentPut("pName", p.getString("name")).fluentPut("indeximg", p.getString("img")).fluentPut("pnum", count)
				.fluentPut("o_count", count + "").fluentPut("price", price).fluentPut("discountPrice", discountPrice)
				.fluentPut("ps_stockcount", s.getString("stock")).fluentPut("pattrName", s.getString("v1") + "," + s.getString("v2"))
				.fluentPut("sfullName", shopName(c));
	}

	/** userlogin!shopingcarListnew (page) -> GouWuCheBean: the whole cart on one page */
	private Object cart(Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONArray list = new JSONArray();
		for (JSONObject r : server.mine("carts", user)) {
			JSONObject p = product(r.getIntValue("productId")), s = spec(p, r.getIntValue("specId"));
			list.add(line(p, s, r.getIntValue("count"), s.getDoubleValue("price"), s.getIntValue("discountPrice"), c)
					.fluentPut("scId", r.getString("id")));
		}
		return new JSONObject().fluentPut("countpage", 1).fluentPut("pageno", 1).fluentPut("detailBeans", list);
	}

	/** userlogin!deleteshopCar (scIds, comma separated) */
	private Object cartDelete(Call c) {
		JSONObject user = server.sessionUser(c);
		boolean removed = false;
		for (JSONObject r : user == null ? new ArrayList<JSONObject>() : server.mine("carts", user)) {
			if (Arrays.asList(c.get("scIds").split(",")).contains(r.getString("id"))) {
				removed |= seed.getJSONArray("carts").remove(r);
			}
		}
		return reply("flag", removed ? "8888" : "1001");
	}

	/** The user's default address as AddrBean fields, all empty when there is none. */
	private JSONObject receiver(JSONObject user) {
		JSONObject a = find(server.mine("addresses", user), "default", "true");
		return new JSONObject().fluentPut("aid", a == null ? "" : a.getString("id"))
				.fluentPut("realName", a == null ? "" : a.getString("realName"))
				.fluentPut("telephone", a == null ? "" : a.getString("telephone"))
				.fluentPut("address", a == null ? "" : a.getString("address"));
	}

	/** userlogin!buyProductCar (orderDetail) -> CarPayBean: the receiver of an order from the cart */
	private Object cartPay(Call c) {
		JSONObject user = server.sessionUser(c);
		return user == null ? null : receiver(user);
	}

	/** userlogin!buyProductnew (pid, psId) -> NowShopBean */
	private Object buyNow(Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject p = product(c.num("pid")), s = spec(p, c.num("psId"));
		if (user == null || s == null) {
			return null;
		}
		return receiver(user).fluentPut("pName", p.getString("name")).fluentPut("indexUrl", p.getString("img"))
				.fluentPut("price", price(s));
	}

	// ---- orders ----

	private static final String[] STATUS = { "待付款", "已付款", "已发货", "已收货", "已评价", "退货中" };

	private JSONObject order(JSONObject user, String id) {
		return user == null ? null : find(server.mine("orders", user), "id", id);
	}

	/**
	 * userlogin!addOrderAndDelCarnew (actId, actdId, aid, isNeedFapiao, icId, uiId, note, orderDetail
	 * [{p_id, ps_id, p_num}], carFlag, carBianhao) -> OrderSubmitBean. The total is computed here; the
	 * cart rows of carBianhao go when carFlag is "1".
	 */
	private Object submit(Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject address = user == null ? null : find(server.mine("addresses", user), "id", c.get("aid"));
		if (address == null) {
			return null;
		}
		JSONArray items = new JSONArray();
		double total = 0;
		for (Object o : JSON.parseArray(c.get("orderDetail"))) {
			JSONObject d = (JSONObject) o;
			JSONObject s = spec(product(d.getIntValue("p_id")), d.getIntValue("ps_id"));
			if (s == null || d.getIntValue("p_num") < 1) {
				return null;
			}
			items.add(new JSONObject().fluentPut("productId", d.getIntValue("p_id")).fluentPut("specId", s.getIntValue("id"))
					.fluentPut("count", d.getIntValue("p_num")).fluentPut("price", s.getDoubleValue("price"))
					.fluentPut("discountPrice", s.getIntValue("discountPrice")));
			total += d.getIntValue("p_num") * price(s);
		}
		JSONObject invoice = "1".equals(c.get("isNeedFapiao")) ? find(server.mine("invoices", user), "id", c.get("uiId")) : null;
		JSONObject account = payments.account(c.num("actdId"));
		if (items.isEmpty() || account == null) {
			return null;
		}
		String id = today("yyyyMMdd") + nextOrder++;
		JSONObject order = new JSONObject().fluentPut("id", id).fluentPut("userId", user.getIntValue("id")).fluentPut("flag", "0")
				.fluentPut("buytime", today("yyyy-MM-dd HH:mm:ss")).fluentPut("actId", c.num("actId"))
				.fluentPut("actdId", c.num("actdId")).fluentPut("actName", account.getString("act_Name"))
				.fluentPut("realName", address.getString("realName")).fluentPut("telephone", address.getString("telephone"))
				.fluentPut("address", address.getString("address")).fluentPut("icId", invoice == null ? 0 : invoice.getIntValue("icId"))
				.fluentPut("uiId", invoice == null ? 0 : invoice.getIntValue("id")).fluentPut("note", c.get("note"))
				.fluentPut("items", items);
		seed.getJSONArray("orders").add(order);
		if ("1".equals(c.get("carFlag"))) {
			for (JSONObject r : server.mine("carts", user)) {
				if (Arrays.asList(c.get("carBianhao").split(",")).contains(r.getString("id"))) {
					seed.getJSONArray("carts").remove(r);
				}
			}
		}
		return new JSONObject(account).fluentPut("orderno", id).fluentPut("orderprice", total);
	}

	private double total(JSONObject order) {
		double total = 0;
		for (JSONObject i : rows(order, "items")) {
			total += i.getIntValue("count") * price(i);
		}
		return total;
	}

	/** An order as ShoppingCarItemBean and OrderDetailBean read it: receiver, payment, invoice, state and lines. */
	private JSONObject orderJson(JSONObject o, Call c) {
		JSONObject json = new JSONObject();
		JSONObject invoice = find(rows(seed, "invoices"), "id", o.getString("uiId"));
		for (String field : INVOICE) {
			json.put(field, invoice == null ? "" : invoice.getString(field));
		}
		JSONArray lines = new JSONArray();
		int count = 0;
		for (JSONObject i : rows(o, "items")) {
			JSONObject p = product(i.getIntValue("productId"));
			lines.add(line(p, spec(p, i.getIntValue("specId")), i.getIntValue("count"), i.getDoubleValue("price"),
					i.getIntValue("discountPrice"), c));
			count += i.getIntValue("count");
		}
		String flag = o.getString("flag");
		return json.fluentPut("o_id", o.getString("id")).fluentPut("o_flag", flag)
				.fluentPut("o_status", "9".equals(flag) ? "已取消" : STATUS[Integer.parseInt(flag)])
				.fluentPut("o_orderprice", total(o)).fluentPut("o_count", count).fluentPut("buytime", o.getString("buytime"))
				.fluentPut("act_id", o.getIntValue("actId")).fluentPut("actd_id", o.getIntValue("actdId"))
				.fluentPut("actName", o.getString("actName")).fluentPut("icId", o.getIntValue("icId"))
				.fluentPut("realName", o.getString("realName")).fluentPut("telephone", o.getString("telephone"))
				.fluentPut("address", o.getString("address")).fluentPut("logisticsNo", o.getString("logisticsNo"))
				.fluentPut("logisticsCode", o.getString("logisticsCode")).fluentPut("detailBeans", lines);
	}

	/** userlogin!getOrderListnew (flag: 0 unpaid, 1 paid to reviewed, 5 returned; page) -> ShoppingCarBean, newest first */
	private Object orders(Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		String flags = c.num("flag") == 0 ? "0" : c.num("flag") == 1 ? "1234" : c.num("flag") == 5 ? "5" : "";
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject o : server.mine("orders", user)) {
			if (flags.contains(o.getString("flag"))) {
				found.add(o);
			}
		}
		found.sort(Comparator.comparing((JSONObject o) -> o.getString("buytime")).reversed());
		JSONArray list = new JSONArray();
		for (JSONObject o : BackendServer.page(found, c.num("page"), PAGE)) {
			list.add(orderJson(o, c));
		}
		return new JSONObject().fluentPut("countpage", BackendServer.pages(found.size(), PAGE)).fluentPut("pageno", c.num("page"))
				.fluentPut("orderBean", list);
	}

	/** userlogin!getOrderDetailnew (oid) -> OrderDetailBean */
	private Object orderDetail(Call c) {
		JSONObject o = order(server.sessionUser(c), c.get("oid"));
		return o == null ? null : orderJson(o, c);
	}

	private boolean inStock(JSONObject order) {
		for (JSONObject i : rows(order, "items")) {
			if (spec(product(i.getIntValue("productId")), i.getIntValue("specId")).getIntValue("stock") < i.getIntValue("count")) {
				return false;
			}
		}
		return true;
	}

	/** Takes the order's counts from (-1) or gives them back to (1) the stock, and the other way for the sales. */
	private void stockMove(JSONObject order, int sign) {
		for (JSONObject i : rows(order, "items")) {
			JSONObject p = product(i.getIntValue("productId")), s = spec(p, i.getIntValue("specId"));
			s.put("stock", s.getIntValue("stock") + sign * i.getIntValue("count"));
			p.put("sales", p.getIntValue("sales") - sign * i.getIntValue("count"));
		}
	}

	/** Marks an order paid through account acdId, taking its counts from the stock. */
	private void pay(JSONObject order, int acdId) {
		stockMove(order, -1);
		JSONObject account = payments.account(acdId);
		order.fluentPut("flag", "1").fluentPut("actdId", acdId).fluentPut("actId", account.getIntValue("act_id"))
				.fluentPut("actName", account.getString("act_Name"));
	}

	/** userlogin!updateOrderStatus (oid, status: "9" cancel, "3" confirm receipt, "0" delete) -> flag: the new status, "8888" when deleted */
	private Object orderUpdate(Call c) {
		JSONObject o = order(server.sessionUser(c), c.get("oid"));
		String from = o == null ? "" : o.getString("flag"), to = c.get("status");
		if ("9".equals(to) && ("0".equals(from) || "1".equals(from))) {
			if ("1".equals(from)) {
				stockMove(o, 1);
			}
			o.put("flag", "9");
			return reply("flag", "9");
		} else if ("3".equals(to) && "2".equals(from)) {
			o.put("flag", "3");
			return reply("flag", "3");
		} else if ("0".equals(to) && "023459".contains(from) && !from.isEmpty()) {
			seed.getJSONArray("orders").remove(o);
			return reply("flag", "8888");
		}
		return reply("flag", "1001");
	}

	/** userlogin!commentList (pid, page, standard) -> PingjiaBean; the A, B, C counts are the good, middle and bad ones */
	private Object reviews(Call c) {
		List<JSONObject> found = reviewsOf(c.num("pid"), c.get("standard"));
		JSONArray list = new JSONArray();
		for (JSONObject r : BackendServer.page(found, c.num("page"), PAGE)) {
			list.add(comment(r));
		}
		return new JSONObject().fluentPut("pagenum", c.num("page")).fluentPut("countPage", BackendServer.pages(found.size(), PAGE))
				.fluentPut("comCount", found.size()).fluentPut("commcountA", reviewsOf(c.num("pid"), "2").size())
				.fluentPut("commcountB", reviewsOf(c.num("pid"), "1").size())
				.fluentPut("commcountC", reviewsOf(c.num("pid"), "0").size()).fluentPut("tabCommentBeans", list);
	}

	/** userlogin!addOrderCommentnew (pid, rate 1-5, content, oid): reviews a product of a received order, which becomes reviewed */
	private Object review(Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject received = null;
		for (JSONObject o : user == null ? new ArrayList<JSONObject>() : server.mine("orders", user)) {
			if ("3".equals(o.getString("flag")) && find(rows(o, "items"), "productId", c.get("pid")) != null
					&& (c.get("oid").isEmpty() || c.get("oid").equals(o.getString("id")))) {
				received = o;
			}
		}
		if (received == null || c.num("rate") < 1 || c.num("rate") > 5 || c.get("content").isEmpty()) {
			return reply("flag", "1001");
		}
		server.insert("reviews", new JSONObject().fluentPut("productId", c.num("pid"))
				.fluentPut("user", user.getString("name")).fluentPut("score", c.num("rate"))
				.fluentPut("date", today("yyyy-MM-dd")).fluentPut("content", c.get("content")));
		received.put("flag", "4");
		return reply("flag", "8888");
	}

	/** userlogin!addReturnGoods (oid, pid, reason, price, time, dealReason, status): a paid order becomes returned */
	private Object returnGoods(Call c) {
		JSONObject o = order(server.sessionUser(c), c.get("oid"));
		if (o == null || !"1234".contains(o.getString("flag")) || c.get("reason").isEmpty()) {
			return reply("flag", "1001");
		}
		o.fluentPut("flag", "5").fluentPut("returnReason", c.get("reason"));
		return reply("flag", "8888");
	}

	// ---- addresses ----

	/** userlogin!AddressListnew -> [AddrBean] */
	private Object addresses(Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONArray list = new JSONArray();
		for (JSONObject a : server.mine("addresses", user)) {
			list.add(new JSONObject().fluentPut("aid", a.getString("id")).fluentPut("realName", a.getString("realName"))
					.fluentPut("telephone", a.getString("telephone")).fluentPut("address", a.getString("address"))
					.fluentPut("isDefault", a.getBooleanValue("default") ? "1" : "0"));
		}
		return list;
	}

	private static boolean filled(Call c) {
		return !c.get("realName").isEmpty() && !c.get("telephone").isEmpty() && !c.get("address").isEmpty();
	}

	/** userlogin!addTabAddressnew (address, telephone, realName); a user's first address is the default */
	private Object addressAdd(Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null || !filled(c)) {
			return reply("flag", "1001");
		}
		boolean first = server.mine("addresses", user).isEmpty();
		newRow("addresses", user).fluentPut("realName", c.get("realName")).fluentPut("telephone", c.get("telephone"))
				.fluentPut("address", c.params.get("address")).fluentPut("default", first);
		return reply("flag", "8888");
	}

	/** userlogin!updateUserAddressnew (aid, address, telephone, realName, isDefault "1"/"0") */
	private Object addressUpdate(Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject a = user == null ? null : find(server.mine("addresses", user), "id", c.get("aid"));
		if (a == null || !filled(c)) {
			return reply("flag", "1001");
		}
		if ("1".equals(c.get("isDefault"))) {
			for (JSONObject other : server.mine("addresses", user)) {
				other.put("default", false);
			}
		}
		a.fluentPut("realName", c.get("realName")).fluentPut("telephone", c.get("telephone"))
				.fluentPut("address", c.params.get("address")).fluentPut("default", "1".equals(c.get("isDefault")));
		return reply("flag", "8888");
	}

	/** userlogin!delAddress (aid); when the default goes, the first one left becomes the default */
	private Object addressDelete(Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject a = user == null ? null : find(server.mine("addresses", user), "id", c.get("aid"));
		if (a == null) {
			return reply("flag", "1001");
		}
		seed.getJSONArray("addresses").remove(a);
		List<JSONObject> left = server.mine("addresses", user);
		if (a.getBooleanValue("default") && !left.isEmpty()) {
			left.get(0).put("default", true);
		}
		return reply("flag", "8888");
	}

	// ---- invoices ----

	/** userlogin!myInvoicesnew -> FapiaoBean: the VAT (icId 3) and paper (icId 1) invoices */
	private Object invoices(Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONArray tax = new JSONArray(), paper = new JSONArray();
		for (JSONObject i : server.mine("invoices", user)) {
			JSONObject json = new JSONObject().fluentPut("uiId", i.getIntValue("id")).fluentPut("icId", i.getIntValue("icId"));
			for (String field : INVOICE) {
				json.put(field, i.getString(field) == null ? "" : i.getString(field));
			}
			(i.getIntValue("icId") == 3 ? tax : paper).add(json);
		}
		return new JSONObject().fluentPut("taxInvoce", tax).fluentPut("paperInvoce", paper);
	}

	/** Copies the invoice fields of the call; false when a paper invoice has no title or a VAT one no company. */
	private static boolean invoiceFields(JSONObject invoice, Call c) {
		for (String field : INVOICE) {
			invoice.put(field, c.get(field));
		}
		return c.num("icId") == 1 ? !c.get("uiTitle").isEmpty() : c.num("icId") == 3 && !c.get("uiCompanyname").isEmpty();
	}

	/** userlogin!userInvoicenew (icId "1" paper or "3" VAT, the invoice fields) */
	private Object invoiceAdd(Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject invoice = new JSONObject().fluentPut("icId", c.num("icId"));
		if (user == null || !invoiceFields(invoice, c)) {
			return reply("flag", "1001");
		}
		newRow("invoices", user).fluentPutAll(invoice);
		return reply("flag", "8888");
	}

	/** userlogin!updateUserInvoice (uiId, icId, the invoice fields) */
	private Object invoiceUpdate(Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject invoice = user == null ? null : find(server.mine("invoices", user), "id", c.get("uiId"));
		JSONObject changed = new JSONObject();
		if (invoice == null || invoice.getIntValue("icId") != c.num("icId") || !invoiceFields(changed, c)) {
			return reply("flag", "1001");
		}
		invoice.putAll(changed);
		return reply("flag", "8888");
	}

	/** userlogin!delInvoice (uiId) */
	private Object invoiceDelete(Call c) {
		JSONObject user = server.sessionUser(c);
		JSONObject invoice = user == null ? null : find(server.mine("invoices", user), "id", c.get("uiId"));
		return reply("flag", invoice != null && seed.getJSONArray("invoices").remove(invoice) ? "8888" : "1001");
	}

	// ---- the user's car, the rescue phone and the order counts ----

	/** userlogin!getCarInfos -> OrderServiceBean: the user's phone and active car, and the services to book */
	private Object carInfo(Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		JSONObject car = BackendServer.activeCar(user);
		car = car == null ? new JSONObject() : car;
		return new JSONObject().fluentPut("AM_Telphone", user.getString("phone")).fluentPut("cb_name", car.getString("brand"))
				.fluentPut("c_plates", car.getString("plate")).fluentPut("cl_name", car.getString("series"))
				.fluentPut("cm_name", car.getString("model")).fluentPut("m_list", seed.getJSONArray("serviceItems"));
	}

	/** userlogin!keyRescue -> {phone}: the rescue phone of the session's 4S shop */
	private Object rescuePhone(Call c) {
		JSONObject row = c.session == null ? null : server.rowOf("rescuePhones", "shopId", c.session.getIntValue("shopId"));
		return row == null ? null : reply("phone", row.getString("phone"));
	}

	/** userlogin!getCount -> MyOrderNumBean: the user's orders that the shop's, maintenance's and car beauty's order lists show */
	private Object counts(Call c) {
		JSONObject user = server.sessionUser(c);
		if (user == null) {
			return null;
		}
		return new JSONObject().fluentPut("productCount", payments.orders.get("0").count(user))
				.fluentPut("shopcouponCount", payments.orders.get("1").count(user))
				.fluentPut("carBeautyCount", payments.orders.get("2").count(user));
	}
}
