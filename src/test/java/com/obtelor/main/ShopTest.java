/*
 * Exercises the shop screens after a login and checks their views against rows the Backend server
 * keeps in its seed store. The static helpers are shared with other test classes: start and intent
 * build activities directly, login signs in, views walks a view tree by type, store selects seed
 * rows by field values, and text reads a TextView. goods opens a product page and waits until it
 * is loaded, drawer opens the spec drawer, and pick taps a value and waits for the loading dialog,
 * so tests call them in that order. Two tests add a "broken" element to a seed array to make the
 * next request fail and remove it in a finally block.
 */
package com.obtelor.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbetec.cloud.adapter.ShopGoodsListAdapter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixbetec.cloud.adapter.CareAdapter;
import com.ixbetec.cloud.entity.CareBean;
import com.ixbetec.cloud.entity.GoodsDetailBean;
import com.ixbetec.cloud.entity.NowShopBean;
import com.ixbetec.cloud.widget.PagerSlidingTabStrip;
import com.ixbetec.cloud.widget.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop, started as the home tile starts ShopAct after a login. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	static {
		Backend.server.port();
	}

	/**
	 * setup creates, starts and resumes the activity before it is returned.
	 */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent intent(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	/**
	 * Uses the password 123456 for every user; next takes the intent the login started, finishing
	 * the login step.
	 */
	static void login(String user) throws Exception {
		LoginTest.next(LoginTest.login(user, "123456"));
	}

	/**
	 * Depth-first, each parent before its children, including root itself when it matches, so a
	 * view is found at any depth.
	 */
	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found.addAll(views(((ViewGroup) root).getChildAt(i), type));
		}
		return found;
	}

	static String ids(ListView list) {
		// Joins the product ids shown by the list, in adapter order, with single spaces, e.g.
		// "1002 1003 1001"; an empty list gives an empty string, which the tests read as not yet
		// loaded.
		List<GoodsDetailBean> items = ((ShopGoodsListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).list;
		StringBuilder sb = new StringBuilder();
		for (GoodsDetailBean b : items) {
			sb.append(b.getpId()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void browseACategorySortedByPrice() throws Exception {
		login("zhangsan");
		ShopAct shop = start(ShopAct.class, intent(ShopAct.class));
		// The category grid appears once the shop data has loaded; clicking its first item starts
		// the list with category 111.
		Backend.waitFor(() -> !views(shop.findViewById(R.id.content_frame), GridView.class).isEmpty());
		GridView grid = views(shop.findViewById(R.id.content_frame), GridView.class).get(0);
		grid.performItemClick(null, 0, 0);
		Intent toList = shadowOf(shop).getNextStartedActivity();
		assertEquals("111", toList.getStringExtra("catagory_id"));
		ShopListMainAct list = start(ShopListMainAct.class, toList);
		// The list screen holds three XListViews, one per tab.
		Backend.waitFor(() -> views(list.getWindow().getDecorView(), XListView.class).size() == 3);
		List<XListView> lists = views(list.getWindow().getDecorView(), XListView.class);
		Backend.waitFor(() -> ids(lists.get(0)).length() > 0);
		assertEquals("1002 1003 1001", ids(lists.get(0)));
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) list.findViewById(R.id.tabs);
		tabs.getChildAt(1).performClick();
		Backend.waitFor(() -> ids(lists.get(1)).length() > 0);
		assertEquals("1002 1001 1003", ids(lists.get(1)));
		// Position 2 selects 1001, the second product, because one header row comes before the
		// items.
		lists.get(1).performItemClick(null, 2, 0);
		assertEquals("1001", shadowOf(list).getNextStartedActivity().getStringExtra("p_id"));
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** The goods page of a product, loaded, as a list row opens it. */
	static ShopGoodsDetailsAct goods(String pid) throws Exception {
		// Waits until the name is filled and the activity is not finishing.
		final ShopGoodsDetailsAct act = start(ShopGoodsDetailsAct.class, intent(ShopGoodsDetailsAct.class).putExtra("p_id", pid));
		Backend.waitFor(() -> text(act, R.id.detail_name).length() > 0 && !act.isFinishing());
		return act;
	}

	/** Opens the spec drawer and waits for its values. */
	static LinearLayout drawer(final ShopGoodsDetailsAct act) throws Exception {
		act.findViewById(R.id.goods_info_shuxing_rl).performClick();
		// the drawer slides on the frames that draw it: drawn here by hand
		final DrawerLayout slider = (DrawerLayout) act.findViewById(R.id.drawer_layout);
		// Each poll advances the slide by calling computeScroll, and the wait ends once the right
		// drawer counts as open.
		Backend.waitFor(() -> {
			slider.computeScroll();
			return slider.isDrawerOpen(Gravity.RIGHT);
		});
		final LinearLayout values = (LinearLayout) act.findViewById(R.id.sx_ll);
		Backend.waitFor(() -> values.getChildCount() > 0);
		return values;
	}

	/** Taps a spec value in the drawer and waits for its stock. */
	static void pick(ShopGoodsDetailsAct act, LinearLayout values, String value) throws Exception {
		// Clicks every TextView under the drawer whose text equals the value; a value not shown
		// clicks nothing and only waits.
		for (TextView v : views(values, TextView.class)) {
			if (v.getText().toString().equals(value)) {
				v.performClick();
			}
		}
		idle();
	}

	/** Waits for the screen's loading dialog to close. */
	static void idle() throws Exception {
		// No dialog at all counts as idle; only the most recent dialog is checked.
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	/** The rows of the store's array key whose fields have the given values, e.g. store("carts", "specId", 5002). */
	static List<JSONObject> store(String key, Object... match) {
		// match holds field name and value pairs compared as strings against getString, so the
		// number 5002 matches a stored 5002; with no pairs every row is kept, a row without the
		// field never matches, and an odd count throws.
		List<JSONObject> found = new ArrayList<JSONObject>();
		synchronized (Backend.server) {
			for (Object o : Backend.server.seed.getJSONArray(key)) {
				boolean all = true;
				for (int i = 0; i < match.length; i += 2) {
					all &= String.valueOf(match[i + 1]).equals(((JSONObject) o).getString((String) match[i]));
				}
				if (all) {
					found.add((JSONObject) o);
				}
			}
		}
		return found;
	}

	static int zhangsan() {
		return Backend.server.user("zhangsan").getIntValue("id");
	}

	/**
	 * Sums count over every cart row of the user zhangsan() returns for the spec, giving 0 when
	 * there are none.
	 */
	private static int inCart(int spec) {
		int count = 0;
		for (JSONObject r : store("carts", "userId", zhangsan(), "specId", spec)) {
			count += r.getIntValue("count");
		}
		return count;
	}

	@Test
	public void goodsSpecPairStockFollowCartAndBuyNow() throws Exception {
		login("zhangsan");
		final ShopGoodsDetailsAct act = goods("1001");
		assertEquals("四季亚麻座垫", text(act, R.id.detail_name));
		assertEquals("黑色,五座", text(act, R.id.detail_yixuan));
		// the area picker, once the page has its cities
		final Intent[] picker = new Intent[1];
		// The address row is clicked again on each poll until the picker intent carries a
		// non-empty city list, because clicks before the cities load start a picker without any.
		Backend.waitFor(() -> {
			act.findViewById(R.id.goods_info_address_rl).performClick();
			picker[0] = shadowOf(act).getNextStartedActivity();
			return !((List<?>) picker[0].getSerializableExtra("list")).isEmpty();
		});
		Intent area = picker[0];
		SSQActivity ssq = start(SSQActivity.class, area);
		ListView cities = (ListView) ssq.findViewById(R.id.listView2);
		shadowOf(cities).populateItems();
		cities.getChildAt(0).performClick();
		shadowOf(act).receiveResult(area, shadowOf(ssq).getResultCode(), shadowOf(ssq).getResultIntent());
		assertEquals("江苏 南京", text(act, R.id.detail_songzhi_address));

		// Following toggles, so the test notes the current state and expects the opposite toast
		// and stored state, passing whichever state the store holds.
		boolean followed = !store("follows", "userId", zhangsan(), "productId", 1001).isEmpty();
		act.findViewById(R.id.goods_detail_guanzhu_ll).performClick();
		LoginTest.waitForToast(followed ? "取消成功" : "关注成功");
		assertEquals(!followed, !store("follows", "userId", zhangsan(), "productId", 1001).isEmpty());

		LinearLayout values = drawer(act);
		// Picking this value asks the server for that spec's stock and price, shown as 5 and 359;
		// adding to the cart then raises spec 5002's stored count by one.
		pick(act, values, "七座");
		assertEquals("库存  5", text(act, R.id.sx_stock));
		assertEquals("￥359", text(act, R.id.sx_price));
		int before = inCart(5002);
		act.findViewById(R.id.add_shopcar2).performClick();
		LoginTest.waitForToast("添加至购物车成功");
		assertEquals(before + 1, inCart(5002));

		// Buy now starts the order screen with flag msg, the spec id as psid and the price in the
		// bean.
		act.findViewById(R.id.now_shop).performClick();
		Intent buy = LoginTest.next(act);
		assertEquals(AddOrderActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("msg", buy.getStringExtra("flag"));
		assertEquals("5002", buy.getStringExtra("psid"));
		assertEquals(359.0, ((NowShopBean) buy.getSerializableExtra("bean")).getPrice(), 0.001);
	}

	@Test
	public void pageButtonAddsTheSpecChosenInTheDrawerToAnEmptyCart() throws Exception {
		login("lisi");
		final ShopGoodsDetailsAct act = goods("1005");
		LinearLayout values = drawer(act);
		// The two values together select spec 5042; three plus clicks take the quantity from 1 to
		// 4, and the page's own button adds that quantity, so this user's empty cart ends with one
		// row of count 4 and the badge shows 4.
		pick(act, values, "OBD版");
		pick(act, values, "两年");
		for (int i = 0; i < 3; i++) {
			act.findViewById(R.id.sx_jia).performClick();
		}
		((DrawerLayout) act.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.RIGHT, false);
		assertEquals("4", text(act, R.id.detail_account));
		act.findViewById(R.id.goods_detail_add_shopcar).performClick();
		LoginTest.waitForToast("添加至购物车成功");
		assertEquals("4", text(act, R.id.carNum));
		List<JSONObject> cart = store("carts", "userId", Backend.server.user("lisi").getIntValue("id"));
		assertEquals(1, cart.size());
		assertEquals(5042, cart.get(0).getIntValue("specId"));
		assertEquals(4, cart.get(0).getIntValue("count"));
	}

	@Test
	public void goodsInfoTabsAndReviewsByKind() throws Exception {
		login("zhangsan");
		ShopGoodsDetailsAct act = goods("1001");
		// The info screen has three parts: the intro loaded as HTML data, a parameter list of two
		// rows and the package-contents text.
		act.findViewById(R.id.goods_info_rl).performClick();
		GoodsAct info = start(GoodsAct.class, shadowOf(act).getNextStartedActivity());
		WebView intro = (WebView) info.findViewById(R.id.info_js_tv);
		Backend.waitFor(() -> shadowOf(intro).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("亚麻面料"));
		info.findViewById(R.id.info_canshu).performClick();
		Backend.waitFor(() -> info.findViewById(R.id.info_cs_tv) != null
				&& ((ListView) info.findViewById(R.id.info_cs_tv)).getAdapter() != null);
		ListView params = (ListView) info.findViewById(R.id.info_cs_tv);
		assertEquals(2, params.getCount());
		info.findViewById(R.id.info_shouhou).performClick();
		Backend.waitFor(() -> info.findViewById(R.id.qingdan_content) != null && text(info, R.id.qingdan_content).length() > 0);
		assertEquals("座垫一套，头枕两个", text(info, R.id.qingdan_content));

		// Counts are derived from the store: score 4 or more is good, 2 or less is bad, and 3 is
		// in neither, e.g. scores 5, 3, 1 give good 1, bad 1, all 3.
		int good = 0, bad = 0, all = store("reviews", "productId", 1001).size();
		for (JSONObject r : store("reviews", "productId", 1001)) {
			good += r.getIntValue("score") >= 4 ? 1 : 0;
			bad += r.getIntValue("score") <= 2 ? 1 : 0;
		}
		act.findViewById(R.id.goods_info_pingjia_rl).performClick();
		PingjiaAct reviews = start(PingjiaAct.class, shadowOf(act).getNextStartedActivity());
		Backend.waitFor(() -> text(reviews, R.id.pingjia_cha).contains("("));
		assertEquals("好评\n(" + good + ")", text(reviews, R.id.pingjia_hao));
		assertEquals("差评\n(" + bad + ")", text(reviews, R.id.pingjia_cha));
		XListView list = (XListView) reviews.findViewById(R.id.pingjia_listView);
		// The review list counts two rows besides the reviews, hence all + 2.
		Backend.waitFor(() -> list.getCount() == all + 2);
		assertEquals("全部评价\n(" + all + ")", text(reviews, R.id.pingjia_all));
	}

	private static int indexOf(ListView list, int pid) {
		// The care list's adapter is not wrapped, so the index found is also the list position.
		List<CareBean> items = ((CareAdapter) list.getAdapter()).list;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getPid() == pid) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void followsListAndUnfollow() throws Exception {
		login("zhangsan");
		CareActivity care = start(CareActivity.class, intent(CareActivity.class));
		final ListView list = (ListView) care.findViewById(R.id.care_list);
		// Waits for the followed product to load; clicking its row opens product 1002, and its
		// delete button removes the follow from the store before the adapter drops it.
		Backend.waitFor(() -> list.getAdapter() != null && indexOf(list, 1002) >= 0);
		int row = indexOf(list, 1002);
		list.performItemClick(null, row, row);
		assertEquals("1002", shadowOf(care).getNextStartedActivity().getStringExtra("p_id"));
		shadowOf(list).populateItems();
		list.getChildAt(row).findViewById(R.id.care_right_delete).performClick();
		LoginTest.waitForToast("取消关注成功");
		assertTrue(store("follows", "userId", zhangsan(), "productId", 1002).isEmpty());
		Backend.waitFor(() -> indexOf(list, 1002) < 0);
	}

	@Test
	public void outOfStockIsNeitherAddedNorBought() throws Exception {
		login("zhangsan");
		// Product 1003 has no stock: the page shows quantity 0, its add button refuses with a
		// toast, and the drawer's add and buy buttons start nothing and leave the user's cart row
		// count unchanged.
		ShopGoodsDetailsAct act = goods("1003");
		assertEquals("0", text(act, R.id.detail_account));
		int cart = store("carts", "userId", zhangsan()).size();
		act.findViewById(R.id.goods_detail_add_shopcar).performClick();
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		drawer(act);
		assertEquals("库存  0", text(act, R.id.sx_stock));
		act.findViewById(R.id.add_shopcar2).performClick();
		act.findViewById(R.id.now_shop).performClick();
		idle();
		assertNull(shadowOf(act).getNextStartedActivity());
		assertEquals(cart, store("carts", "userId", zhangsan()).size());
	}

	@Test
	public void goodsWithNoReviewsShowsNone() throws Exception {
		// This test does not log in; the review summary shows the no-reviews text and hides the
		// good-rate view.
		ShopGoodsDetailsAct act = goods("1004");
		assertEquals("暂无评论", text(act, R.id.detail_pingjiarenshu));
		assertEquals(View.GONE, act.findViewById(R.id.haoping).getVisibility());
	}

	@Test
	public void noSpecChosenAndALostStockAnswer() throws Exception {
		login("zhangsan");
		ShopGoodsDetailsAct act = goods("1001");
		LinearLayout values = drawer(act);
		// no value tapped: the product's own stock limits the quantity
		int stock = store("products", "id", 1001).get(0).getJSONArray("specs").getJSONObject(0).getIntValue("stock");
		// Sets the quantity to the first spec's stock, so the plus button refuses with a toast and
		// keeps the number.
		EditText count = (EditText) act.findViewById(R.id.sx_edit);
		count.setText(stock + "");
		act.findViewById(R.id.sx_jia).performClick();
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		assertEquals(stock + "", count.getText().toString());

		// the server fails on the next stock question; the last answer stays in use
		JSONArray specs = store("products", "id", 1001).get(0).getJSONArray("specs");
		// The finally block removes the element even if pick throws, so later tests see the seed
		// unchanged.
		specs.add("broken");
		try {
			pick(act, values, "米色");
		} finally {
			specs.remove("broken");
		}
		assertEquals("当前没有网络，请检查网络连接是否正常", ShadowToast.getTextOfLatestToast());
		// After the failed answer the plus button still raises the quantity, and buy now passes
		// spec 5001.
		count.setText("1");
		act.findViewById(R.id.sx_jia).performClick();
		assertEquals("2", count.getText().toString());
		act.findViewById(R.id.now_shop).performClick();
		assertEquals("5001", LoginTest.next(act).getStringExtra("psid"));
	}

	@Test
	public void aShopThatFailsToLoadSaysSo() throws Exception {
		// Same pattern on the shop categories: the load fails with a toast, and finally restores
		// the array.
		JSONArray categories = Backend.server.seed.getJSONArray("shopCategories");
		categories.add("broken");
		try {
			start(ShopAct.class, intent(ShopAct.class));
			LoginTest.waitForToast("加载失败");
		} finally {
			categories.remove("broken");
		}
	}
}
