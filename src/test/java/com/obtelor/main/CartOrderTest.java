/*
 * Robolectric tests that drive the cart, the order form with its address, payment-and-delivery and
 * invoice screens, and the payment screen against the local backend, then read the backend's store
 * to check each effect. Every test logs in through ShopTest.login first. The tests share static
 * state: CarActivity.adapter, Config.SESSIONID, the server's seed data and PayTask's paid switch.
 * Each change to that state is undone before the test ends. The helpers line and row find cart
 * rows in the list. chooseAddress and chooseWay start a sub-screen by hand, pick an entry and hand
 * its result back to the form with receiveResult.
 */
package com.obtelor.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ixbetec.cloud.entity.AddrBean;
import com.ixbetec.cloud.entity.FapiaoItemBean;
import com.ixbetec.cloud.entity.GouWuCheItem;
import com.ixbetec.cloud.entity.OrderSubmitBean;
import com.ixbetec.cloud.entity.PayListBean;
import com.ixbetec.cloud.inter.Config;
import com.ixbetec.cloud.widget.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.obtelor.main.ShopTest.idle;
import static com.obtelor.main.ShopTest.intent;
import static com.obtelor.main.ShopTest.start;
import static com.obtelor.main.ShopTest.store;
import static com.obtelor.main.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cart, and confirming and paying an order, after a login. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
	static {
		// Touches the shared backend server when the class loads, so its set-up runs before any
		// test starts an activity.
		Backend.server.port();
	}

	/** The index in the cart of the row of cart id scId, -1 when none. */
	private static int line(String scId) {
		// Reads CarActivity's static adapter, so it reflects only the cart of the most recently
		// started CarActivity; the scan returns the first row that matches.
		List<GouWuCheItem> items = CarActivity.adapter.list;
		for (int i = 0; i < items.size(); i++) {
			// A row whose cart id is null would throw a NullPointerException here.
			if (items.get(i).getScId().equals(scId)) {
				return i;
			}
		}
		// The -1 lets a wait condition use line(id) >= 0 to mean that the row has loaded.
		return -1;
	}

	/** The view of a cart row; the list's header is child 0. */
	private static View row(ListView list, int index) {
		// Lays the list's children out from its adapter; without this, getChildAt may return null
		// because the list is never drawn.
		shadowOf(list).populateItems();
		// Shifts the index by one for the header, so cart index 0 is child 1.
		return list.getChildAt(index + 1);
	}

	@Test
	public void cartQuantitySelectionDeleteAndOrder() throws Exception {
		ShopTest.login("zhangsan");
		CarActivity cart = start(CarActivity.class, intent(CarActivity.class));
		final ListView list = (ListView) cart.findViewById(R.id.car_list);
		// The cart fills from a request that arrives later, so the test waits until both seeded
		// rows, 801 and 802, are in the adapter.
		Backend.waitFor(() -> CarActivity.adapter.list.size() > 0 && line("801") >= 0 && line("802") >= 0);

		View discounted = row(list, line("802"));
		// The starting count is read from the store, so the assertions are relative to whatever
		// the seed holds.
		int count = store("carts", "id", 802).get(0).getIntValue("count");
		discounted.findViewById(R.id.car_item_jia).performClick();
		idle();
		// After the plus click has been processed, the store must hold exactly one more item than
		// before.
		assertEquals(count + 1, store("carts", "id", 802).get(0).getIntValue("count"));
		EditText typed = (EditText) discounted.findViewById(R.id.car_item_account);
		assertEquals(count + 1 + "", typed.getText().toString());
		// Typing 99 asks for more than the stock, so the screen must toast a shortage, put the
		// field back to the previous count and leave the store unchanged.
		typed.setText("99");
		typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
		LoginTest.waitForToast("库存不足,无法添加");
		assertEquals(count + 1 + "", typed.getText().toString());
		assertEquals(count + 1, store("carts", "id", 802).get(0).getIntValue("count"));

		// only the first row stays selected
		for (int i = 0; i < CarActivity.adapter.list.size(); i++) {
			// Clicks the checkbox of every row except 801; line("801") is computed again on each
			// pass.
			if (i != line("801")) {
				row(list, i).findViewById(R.id.car_item_cb).performClick();
			}
		}
		int first = store("carts", "id", 801).get(0).getIntValue("count");
		// The button counts quantities, not rows: with a count of 2 on row 801 it reads 生成订单(2),
		// and the total is 2 * 299.0, formatted as 598.00.
		assertEquals("生成订单(" + first + ")", text(cart, R.id.topay));
		assertEquals(String.format("合计：￥%.2f", first * 299.0), text(cart, R.id.allmoney));
		// a quantity change selects its row, with all of its count
		row(list, line("802")).findViewById(R.id.car_item_jia).performClick();
		idle();
		// The label now adds 802's count, read again from the store after the increment, to the
		// count of row 801.
		assertEquals("生成订单(" + (first + store("carts", "id", 802).get(0).getIntValue("count")) + ")", text(cart, R.id.topay));
		row(list, line("802")).findViewById(R.id.car_item_cb).performClick();
		// Unchecking 802 again brings the label back to 801's count alone.
		assertEquals("生成订单(" + first + ")", text(cart, R.id.topay));
		// The position is line + 1 because the header takes position 0; opening row 801 starts the
		// product screen with p_id 1001.
		list.performItemClick(row(list, line("801")), line("801") + 1, 0);
		assertEquals("1001", shadowOf(cart).getNextStartedActivity().getStringExtra("p_id"));

		cart.findViewById(R.id.topay).performClick();
		Intent toOrder = shadowOf(cart).getNextStartedActivity();
		// The flag gwc marks an order form that was opened from the cart.
		assertEquals("gwc", toOrder.getStringExtra("flag"));
		AddOrderActivity form = start(AddOrderActivity.class, toOrder);
		// The buyer's name comes from a request, so the test waits for it before comparing the
		// goods amount with the cart total.
		Backend.waitFor(() -> text(form, R.id.order_username).length() > 0);
		assertEquals("张三", text(form, R.id.order_username));
		assertEquals(String.format("￥%.2f", first * 299.0), text(form, R.id.order_spje));

		// the price request fails: submit still reads the rows, and asks for an address
		String session = Config.SESSIONID;
		// An unknown session id makes the price request fail. The real id is saved before and put
		// back right after the toast, so later requests succeed.
		Config.SESSIONID = "expired";
		AddOrderActivity unpriced = start(AddOrderActivity.class, toOrder);
		LoginTest.waitForToast("当前没有网络，请检查网络连接是否正常");
		Config.SESSIONID = session;
		unpriced.findViewById(R.id.order_submit).performClick();
		// Even without prices, submit checks the address and refuses the order for lacking one.
		assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

		// Delete removes only the selected rows. Row 801 is still checked and 802 was unchecked,
		// so only 801 leaves the store.
		cart.findViewById(R.id.car_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		LoginTest.waitForToast("删除商品成功");
		assertEquals(0, store("carts", "id", 801).size());
		assertEquals(1, store("carts", "id", 802).size());
	}

	/** Picks the address with this id on the order form's address list. */
	private static void chooseAddress(AddOrderActivity form, String aid) throws Exception {
		// Clicking the address block starts the address list, which is then built here from the
		// intent it was sent.
		form.findViewById(R.id.order_addr_ll).performClick();
		Intent toAddress = shadowOf(form).getNextStartedActivity();
		AddrListActivity addresses = start(AddrListActivity.class, toAddress);
		final ListView rows = (ListView) addresses.findViewById(R.id.addr_list);
		// Rows come from a request; a non-null adapter means they have arrived.
		Backend.waitFor(() -> rows.getAdapter() != null);
		for (int i = 0; i < rows.getCount(); i++) {
			if (((AddrBean) rows.getItemAtPosition(i)).getAid().equals(aid)) {
				// Clicks each row whose aid matches, passing no view. If no row matches, nothing
				// is chosen and the form gets whatever result the screen already holds.
				rows.performItemClick(null, i, i);
			}
		}
		// Robolectric does not pass results between activities by itself, so the list's result
		// code and intent are handed to the form by hand.
		shadowOf(form).receiveResult(toAddress, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
	}

	/** Picks this payment method and home delivery on the order form's payment and delivery screen. */
	private static void chooseWay(AddOrderActivity form, String pay) throws Exception {
		form.findViewById(R.id.zfps_rl).performClick();
		Intent toWay = shadowOf(form).getNextStartedActivity();
		PayAndSendActivity way = start(PayAndSendActivity.class, toWay);
		final FlowLayout methods = (FlowLayout) way.findViewById(R.id.pay_fangshi);
		// The wait expects exactly the three payment methods of the seed; buttons are matched by
		// their label.
		Backend.waitFor(() -> methods.getChildCount() == 3);
		for (int i = 0; i < methods.getChildCount(); i++) {
			if (((Button) methods.getChildAt(i)).getText().toString().equals(pay)) {
				methods.getChildAt(i).performClick();
			}
		}
		// Chooses home delivery, then confirms the screen so that it sets its result.
		way.findViewById(R.id.shsm_btn).performClick();
		way.findViewById(R.id.paysend_btn).performClick();
		shadowOf(form).receiveResult(toWay, shadowOf(way).getResultCode(), shadowOf(way).getResultIntent());
	}

	@Test
	public void confirmAnOrderWithAddressInvoiceAndNoteThenPayIt() throws Exception {
		ShopTest.login("zhangsan");
		ShopGoodsDetailsAct goods = ShopTest.goods("1004");
		// Picks the 夜视版 spec in the product drawer before buy-now, so the order is for that spec.
		ShopTest.pick(goods, ShopTest.drawer(goods), "夜视版");
		goods.findViewById(R.id.now_shop).performClick();
		// next waits until buy-now has started the order form, then the form is built from that
		// intent.
		AddOrderActivity form = start(AddOrderActivity.class, LoginTest.next(goods));

		chooseAddress(form, "701");
		assertEquals("张三", text(form, R.id.order_username));

		chooseWay(form, "银联支付");
		assertEquals("银联支付", text(form, R.id.zhifu_fangshi));
		assertEquals("送货上门", text(form, R.id.kuaidi_fangshi));

		form.findViewById(R.id.fapiao_rl).performClick();
		final FapiaoActivity invoices = start(FapiaoActivity.class, shadowOf(form).getNextStartedActivity());
		// The paper tab creates its list and fills it from a request, so the test waits for both
		// the view and its adapter.
		invoices.findViewById(R.id.zhi_type).performClick();
		Backend.waitFor(() -> invoices.findViewById(R.id.my_zhi_list) != null
				&& ((ListView) invoices.findViewById(R.id.my_zhi_list)).getAdapter() != null);
		ListView paper = (ListView) invoices.findViewById(R.id.my_zhi_list);
		shadowOf(paper).populateItems();
		for (int i = 0; i < paper.getCount(); i++) {
			// Clicks the stored invoice whose id is 601; the same id must appear on the order.
			if (((FapiaoItemBean) paper.getItemAtPosition(i)).getUiId() == 601) {
				paper.performItemClick(paper.getChildAt(i), i, i);
			}
		}
		// Lets queued main-thread work run, so the form shows the chosen invoice type.
		idle();
		assertEquals("纸质发票", text(form, R.id.fapiao_type));
		((EditText) form.findViewById(R.id.order_note)).setText("工作日送货");
		form.findViewById(R.id.order_submit).performClick();
		Intent toPay = LoginTest.next(form);
		// The order number travels to the payment screen inside the serialized bean; it is used to
		// look up the stored order.
		String orderNo = ((OrderSubmitBean) toPay.getSerializableExtra("bean")).getOrderno();
		JSONObject order = store("orders", "id", orderNo).get(0);
		// The flag is 0 before payment; after a successful payment it must become 1.
		assertEquals("0", order.getString("flag"));
		assertEquals("工作日送货", order.getString("note"));
		assertEquals(601, order.getIntValue("uiId"));
		assertEquals("银联支付", order.getString("actName"));
		// 499.0 is the order price for the chosen spec, compared with a tolerance of 0.001.
		assertEquals(499.0, ((OrderSubmitBean) toPay.getSerializableExtra("bean")).getOrderprice(), 0.001);

		// paid with Alipay instead of the UnionPay chosen for the order
		OrderPayActivity pay = start(OrderPayActivity.class, toPay);
		// The spinner's accounts arrive from a request; the entry labelled 支付宝 is selected.
		final Spinner accounts = (Spinner) pay.findViewById(R.id.ops_fs);
		Backend.waitFor(() -> accounts.getAdapter() != null);
		for (int i = 0; i < accounts.getCount(); i++) {
			if (((PayListBean) accounts.getItemAtPosition(i)).getAct_Name().equals("支付宝")) {
				accounts.setSelection(i);
			}
		}
		// The spec at index 2 of product 1004 is the one whose stock should drop; its stock is
		// noted before paying.
		JSONObject spec = store("products", "id", 1004).get(0).getJSONArray("specs").getJSONObject(2);
		int stock = spec.getIntValue("stock");
		// With PayTask left unpaid, the first submit is cancelled and the order keeps flag 0.
		pay.findViewById(R.id.ops_submit).performClick();
		LoginTest.waitForToast("支付已取消");
		assertEquals("0", order.getString("flag"));
		// Switches PayTask to report a paid result for this submit. The finally turns it back off
		// even if the wait fails, so later tests start unpaid.
		PayTask.setPaid(true);
		try {
			pay.findViewById(R.id.ops_submit).performClick();
			LoginTest.waitForToast("订单支付成功");
		} finally {
			PayTask.setPaid(false);
		}
		assertEquals(ShopAct.class.getName(), LoginTest.next(pay).getComponent().getClassName());
		// The order and spec objects fetched before payment are read again here, so the store must
		// hand back its live records, not copies.
		assertEquals("1", order.getString("flag"));
		assertEquals("支付宝", order.getString("actName"));
		assertEquals(stock - 1, spec.getIntValue("stock"));
	}

	@Test
	public void buyNowWithoutAnAddressShowsTheTotalsOfTheGoods() throws Exception {
		ShopTest.login("lisi");
		ShopGoodsDetailsAct goods = ShopTest.goods("1004");
		ShopTest.drawer(goods);
		goods.findViewById(R.id.now_shop).performClick();
		AddOrderActivity form = start(AddOrderActivity.class, LoginTest.next(goods));
		// lisi has no address, so the buyer's name stays empty.
		assertEquals("", text(form, R.id.order_username));

		// lisi has no address yet: she adds one, then picks it for this order
		JSONObject home = new JSONObject().fluentPut("id", 791).fluentPut("userId", Backend.server.user("lisi").getIntValue("id"))
				.fluentPut("realName", "李四").fluentPut("telephone", "13800000002").fluentPut("address", "江苏 苏州 人民路8号 ")
				.fluentPut("default", true);
		// The seed is changed while holding the server's lock, so the change does not interleave
		// with other code that locks the same object.
		synchronized (Backend.server) {
			Backend.server.seed.getJSONArray("addresses").add(home);
		}
		try {
			chooseAddress(form, "791");
			assertEquals("李四", text(form, R.id.order_username));

			chooseWay(form, "支付宝");

			// With home delivery the amount to pay equals the goods price, 399.00, with nothing
			// added.
			assertEquals("￥399.00", text(form, R.id.order_spje));
			assertEquals("实付款：￥399.00", text(form, R.id.order_paymoney));
			form.findViewById(R.id.order_submit).performClick();
			OrderSubmitBean sent = (OrderSubmitBean) LoginTest.next(form).getSerializableExtra("bean");
			// The stored order takes its recipient's name from the address chosen for it.
			assertEquals("李四", store("orders", "id", sent.getOrderno()).get(0).getString("realName"));
			assertEquals(399.0, sent.getOrderprice(), 0.001);
		} finally {
			synchronized (Backend.server) {
				// The address is removed in the finally, so other tests still see lisi without
				// one.
				Backend.server.seed.getJSONArray("addresses").remove(home);
			}
		}
	}
}
