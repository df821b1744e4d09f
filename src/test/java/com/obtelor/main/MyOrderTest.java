/*
 * Opens the orders screen after a login and follows single orders from their list rows into the
 * detail screen, checking what its buttons start and the flag each action writes to the stored
 * order. detail does the login and navigation and returns once the screen shows the wanted order
 * id; indexOf locates an order in the adapter wrapped by the list's header adapter, and flag reads
 * the order's stored flag through ShopTest.store.
 */
package com.obtelor.main;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.ixbetec.cloud.adapter.MyOrderAdapter;
import com.ixbetec.cloud.entity.ShoppingCarItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.obtelor.main.ShopTest.intent;
import static com.obtelor.main.ShopTest.start;
import static com.obtelor.main.ShopTest.store;
import static com.obtelor.main.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My orders by state (MyOrderAct as the order hub opens it), after a login. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
	static {
		// Runs once at class load, before any test method.
		Backend.server.port();
	}

	private static int indexOf(ListView list, String oid) {
		// The list wraps its adapter in a HeaderViewListAdapter; the index found here counts
		// orders only, not header rows.
		List<ShoppingCarItemBean> orders = ((MyOrderAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).list;
		for (int i = 0; i < orders.size(); i++) {
			if (orders.get(i).getO_id().equals(oid)) {
				return i;
			}
		}
		return -1;
	}

	/** The detail of an order, opened from its row in the list of a tab: 0 unpaid, 1 paid. */
	private static MyOrderDetailActivity detail(final String oid, final int tab) throws Exception {
		ShopTest.login("zhangsan");
		MyOrderAct act = start(MyOrderAct.class, intent(MyOrderAct.class));
		// Tab 0 clicks the unpaid button and any other value the paid one; the tab's fragment is
		// looked up in MyOrderAct.fragMap under the tab number as a string, e.g. "1".
		act.findViewById(tab == 0 ? R.id.mo_wei : R.id.mo_yi).performClick();
		// Waits for both the fragment's view and the order's presence in its loaded list.
		Backend.waitFor(() -> MyOrderAct.fragMap.get(tab + "").getView() != null
				&& indexOf((ListView) MyOrderAct.fragMap.get(tab + "").getView().findViewById(R.id.mo_listView), oid) >= 0);
		ListView list = (ListView) MyOrderAct.fragMap.get(tab + "").getView().findViewById(R.id.mo_listView);
		shadowOf(list).populateItems();
		// The child index adds one for the header row the list places before the orders, e.g. the
		// order at adapter index 2 is child 3.
		list.getChildAt(indexOf(list, oid) + 1).findViewById(R.id.mo_name).performClick();
		final MyOrderDetailActivity detail = start(MyOrderDetailActivity.class, shadowOf(act).getNextStartedActivity());
		// The detail loads asynchronously; it is ready once its id text equals the order id.
		Backend.waitFor(() -> text(detail, R.id.mo_detail_id).equals(oid));
		return detail;
	}

	private static String flag(String oid) {
		// Reads the flag of the first stored order with that id; an id with no row makes get(0)
		// throw.
		return store("orders", "id", oid).get(0).getString("flag");
	}

	@Test
	public void anUnpaidOrderIsPaidOrCancelled() throws Exception {
		MyOrderDetailActivity detail = detail("202404010001", 0);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.wei_ll).getVisibility());
		// Paying only starts the pay screen with the order number as o_n; cancelling then writes
		// flag 9 and returns to the orders screen.
		detail.findViewById(R.id.wei_pay).performClick();
		Intent toPay = LoginTest.next(detail);
		assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());
		assertEquals("202404010001", toPay.getStringExtra("o_n"));
		detail.findViewById(R.id.wei_cancel).performClick();
		LoginTest.waitForToast("订单已取消");
		assertEquals("9", flag("202404010001"));
		assertEquals(MyOrderAct.class.getName(), LoginTest.next(detail).getComponent().getClassName());
	}

	@Test
	public void aShippedOrderShowsItsParcelAndIsReceived() throws Exception {
		MyOrderDetailActivity detail = detail("202404010003", 1);
		// The parcel button opens a web view that loads the tracking page for the order's carrier
		// and number; confirming receipt writes flag 3.
		detail.findViewById(R.id.yi_wuliu).performClick();
		WuliuActivity parcel = start(WuliuActivity.class, shadowOf(detail).getNextStartedActivity());
		assertEquals("http://m.kuaidi100.com/index_all.html?type=yunda&postid=3100123456789&callbackurl=xsh",
				shadowOf((WebView) parcel.findViewById(R.id.wuliu_wv)).getLastLoadedUrl());
		detail.findViewById(R.id.yi_sure).performClick();
		LoginTest.waitForToast("确认收货成功");
		assertEquals("3", flag("202404010003"));
	}

	@Test
	public void aReceivedOrderIsReviewedAndAPaidOneReturned() throws Exception {
		MyOrderDetailActivity received = detail("202404010004", 1);
		// A score of 4 and a text move the order to flag 4 and add a review row for product 1001
		// with that score.
		received.findViewById(R.id.yi_note).performClick();
		AddPingjiaActivity review = start(AddPingjiaActivity.class, shadowOf(received).getNextStartedActivity());
		((RatingBar) review.findViewById(R.id.rate)).setRating(4);
		((EditText) review.findViewById(R.id.pingjia_content)).setText("厚实耐用");
		review.findViewById(R.id.pingjia_submit).performClick();
		LoginTest.waitForToast("添加评价成功");
		assertEquals("4", flag("202404010004"));
		assertEquals(4, store("reviews", "content", "厚实耐用", "productId", 1001).get(0).getIntValue("score"));

		MyOrderDetailActivity paid = detail("202404010002", 1);
		paid.findViewById(R.id.yi_th).performClick();
		AddReturnActivity back = start(AddReturnActivity.class, shadowOf(paid).getNextStartedActivity());
		// An empty reason is refused by a toast; with a reason the order's flag becomes 5 and the
		// order appears in the returns list.
		back.findViewById(R.id.return_submit).performClick();
		assertEquals("请先说点什么吧？", ShadowToast.getTextOfLatestToast());
		((EditText) back.findViewById(R.id.return_content)).setText("买错型号");
		back.findViewById(R.id.return_submit).performClick();
		LoginTest.waitForToast("退货申请成功，请等待卖家处理。");
		assertEquals("5", flag("202404010002"));
		final ReturnActivity returns = start(ReturnActivity.class, intent(ReturnActivity.class));
		Backend.waitFor(() -> indexOf((ListView) returns.findViewById(R.id.return_listView), "202404010002") >= 0);
	}
}
