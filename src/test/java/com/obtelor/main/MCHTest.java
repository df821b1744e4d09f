/*
 * Robolectric tests of the car-beauty flow that drive the real activities one after another. Each
 * test logs in, starts a screen, clicks its views, then starts the next activity from the intent
 * that the click recorded; where a screen returns a result, the test feeds it back by hand.
 * Between steps the tests wait through Backend.waitFor for prompt dialogs to close or for list
 * contents to appear. They check what was stored through InterfaceDao calls such as getMCHYHQList,
 * not only through the screens. The last test swaps ThreadPoolFactory's private pool by reflection
 * and must restore it.
 */
package com.obtelor.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixbetec.cloud.adapter.MCHYhqAdapter;
import com.ixbetec.cloud.entity.MCHBean;
import com.ixbetec.cloud.entity.MCHOrderItemBean;
import com.ixbetec.cloud.entity.MCHYouhuiquanBean;
import com.ixbetec.cloud.entity.OrderSubmitBean;
import com.ixbetec.cloud.entity.PayListBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.widget.FlowLayout;
import com.ixbetec.cloud.widget.MyRadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car beauty, started as the home tile starts MCHActivity after a login: packages by date,
 * order and pay, my beauty coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class MCHTest {
	static {
		// Runs once when the class loads, before any test method, so whatever Backend.server does
		// on first use happens before the first login goes out.
		Backend.server.port();
	}

	/**
	 * setup() takes the activity through create, start and resume until it is visible, so its
	 * views exist and its onCreate loading has begun when this returns.
	 */
	private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Logs in, starts MCHActivity with the home tile's intent and waits for its first load. */
	private static MCHActivity open(String user) throws Exception {
		LoginTest.next(LoginTest.login(user, "123456"));
		final MCHActivity act = start(MCHActivity.class, new Intent(RuntimeEnvironment.getApplication(), MCHActivity.class));
		// A closed promptDialog is the signal these tests use for a finished load; a caller that
		// read mch_list before it closed could find the list still empty.
		Backend.waitFor(() -> !act.promptDialog.isShowing());
		return act;
	}

	private static View row(ListView list, int i) {
		// A ListView gets no item views in a Robolectric test until populateItems is asked for
		// them, so getChildAt(i) would otherwise return null; callers fetch a row again before
		// each use.
		shadowOf(list).populateItems();
		return list.getChildAt(i);
	}

	/**
	 * There are two overloads because an Activity is not a View; both turn the TextView's text
	 * into a String so that assertions compare plain strings.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(android.app.Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** The row of the named package at the first shop listed. */
	private static View packageRow(MCHActivity act, String name) {
		// Walks from the first shop row to its package sets, then to each set's item rows, and
		// returns the first row whose mch_content_name equals name; if the name is found nowhere,
		// the test fails with the name as its message.
		ListView sets = (ListView) row((ListView) act.findViewById(R.id.mch_list), 0).findViewById(R.id.mch_tc_list);
		for (int i = 0; i < sets.getCount(); i++) {
			ListView items = (ListView) row(sets, i).findViewById(R.id.mch_tc_item_list);
			for (int j = 0; j < items.getCount(); j++) {
				if (name.equals(text(row(items, j), R.id.mch_content_name))) {
					return row(items, j);
				}
			}
		}
		throw new AssertionError(name);
	}

	/** 预订 on the named package: its detail screen. */
	private static MCHServiceDetailActivity detail(MCHActivity act, String name) throws Exception {
		packageRow(act, name).findViewById(R.id.mch_content_yd).performClick();
		// The click only records an intent on act; LoginTest.next hands that intent back, so the
		// detail activity is built from exactly what the app would start.
		return start(MCHServiceDetailActivity.class, LoginTest.next(act));
	}

	private static List<MCHYouhuiquanBean> coupons(String coId) {
		// Reads one order's coupons through InterfaceDao, apart from any screen, so the tests can
		// see each coupon's co_flag before and after paying, using or deleting.
		return InterfaceDao.getMCHYHQList(RuntimeEnvironment.getApplication(), coId);
	}

	private static void confirm() {
		// Presses the positive button of the most recent AlertDialog, which is the confirmation
		// that the use and delete buttons ask for.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void packagesOfAChosenDayAndTheirDetails() throws Exception {
		// the home tile shows the shop's car-beauty adverts first, with the bean of its own getMCH call
		LoginTest.next(LoginTest.login("zhangsan", "123456"));
		MCHBean home = InterfaceDao.getMCH(RuntimeEnvironment.getApplication(), "0", "0", "1", java.time.LocalDate.now().toString());
		// AdvMchActivity is given the same bean under bannerList; pressing skip_mch then records
		// the MCHActivity intent that LoginTest.next passes on.
		AdvMchActivity adverts = start(AdvMchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AdvMchActivity.class).putExtra("bannerList", home));
		adverts.findViewById(R.id.skip_mch).performClick();
		final MCHActivity act = start(MCHActivity.class, LoginTest.next(adverts));
		Backend.waitFor(() -> !act.promptDialog.isShowing());
		RadioGroup days = (RadioGroup) act.findViewById(R.id.mch_radioGroup);
		assertEquals(7, days.getChildCount());
		MyRadioButton second = (MyRadioButton) days.getChildAt(1);
		// Clicking the second of the seven day buttons reloads the packages for that day and
		// stores the day's full time in the static MCHActivity.appointTime.
		second.performClick();
		Backend.waitFor(() -> !act.promptDialog.isShowing());
		assertEquals(second.getFullTime(), MCHActivity.appointTime);
		assertTrue(((MyRadioButton) days.getChildAt(1)).isChecked());
		// The shop's name and lowest price are read after the day change, so they come from the
		// second day's load.
		View shop = row((ListView) act.findViewById(R.id.mch_list), 0);
		assertEquals("南京宁远汽车4S店", text(shop, R.id.mch_name));
		assertEquals("￥39起", text(shop, R.id.mch_lowest));

		// The title on the detail screen matching 打蜡护理 shows that the 预订 intent carried this
		// package and not a neighbouring one.
		MCHServiceDetailActivity detail = detail(act, "打蜡护理");
		assertEquals("打蜡护理", text(detail, R.id.mch_service_tcmc));
		assertEquals("￥128", text(detail, R.id.mch_service_zhjg));
		ListView items = (ListView) detail.findViewById(R.id.mrq_service_listView);
		assertEquals("车身打蜡", text(row(items, 0), R.id.mrq_service_item_name));
		assertEquals(2, items.getCount());
	}

	@Test
	public void orderTwoUnitsAndPay() throws Exception {
		MCHActivity act = open("zhangsan");
		MCHServiceDetailActivity detail = detail(act, "精致洗车");
		detail.findViewById(R.id.my_yhq_item_ljyd).performClick();
		MCHAddOrderActivity form = start(MCHAddOrderActivity.class, LoginTest.next(detail));
		// a count too long for a number starts again at one
		((EditText) form.findViewById(R.id.mcho_et)).setText("99999999999");
		assertEquals("1", text(form, R.id.mcho_et));
		// After the reset to 1, one plus click gives two units, so 78.00 is twice the unit price,
		// formatted with two decimals.
		form.findViewById(R.id.mcho_jia).performClick();
		assertEquals("78.00", text(form, R.id.mcho_money));

		// The payment row starts HBYPayActivity; Robolectric does not run that activity or return
		// its result on its own, so the chosen method reaches the form only through receiveResult
		// below.
		form.findViewById(R.id.mcho_pay_rl).performClick();
		Intent choose = shadowOf(form).getNextStartedActivity();
		HBYPayActivity methods = start(HBYPayActivity.class, choose);
		FlowLayout buttons = (FlowLayout) methods.findViewById(R.id.hby_pay_fl);
		// The three method buttons are added to the FlowLayout only after a load; the loop clicks
		// the one labelled 银联支付 and leaves the others alone.
		Backend.waitFor(() -> buttons.getChildCount() == 3);
		for (int i = 0; i < 3; i++) {
			if (((Button) buttons.getChildAt(i)).getText().toString().equals("银联支付")) {
				buttons.getChildAt(i).performClick();
			}
		}
		methods.findViewById(R.id.hby_pay_submit).performClick();
		shadowOf(form).receiveResult(choose, shadowOf(methods).getResultCode(), shadowOf(methods).getResultIntent());
		form.findViewById(R.id.mcho_submit_btn).performClick();
		Intent toPay = LoginTest.next(form);
		// The submit intent carries an OrderSubmitBean under osb; its order number links the
		// coupons the server made for this order, one per unit ordered, hence 2.
		String orderNo = ((OrderSubmitBean) toPay.getSerializableExtra("osb")).getOrderno();
		assertEquals(2, coupons(orderNo).size());
		assertEquals(78.0, ((OrderSubmitBean) toPay.getSerializableExtra("osb")).getOrderprice(), 0.001);

		// paid with Alipay instead of the UnionPay chosen for the order
		MCHToPayActivity pay = start(MCHToPayActivity.class, toPay);
		Spinner spinner = (Spinner) pay.findViewById(R.id.mch_topay_fs);
		// The spinner has no adapter until the pay list arrives; choosing 支付宝 by its name does not
		// depend on its position in the list.
		Backend.waitFor(() -> spinner.getAdapter() != null);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (((PayListBean) spinner.getItemAtPosition(i)).getAct_Name().equals("支付宝")) {
				spinner.setSelection(i);
			}
		}
		pay.findViewById(R.id.mch_topay_submit).performClick();
		LoginTest.waitForToast("支付已取消");
		// A cancelled payment leaves the first coupon's co_flag at 0.
		assertEquals("0", coupons(orderNo).get(0).getCo_flag());

		// setPaid(true) makes the same submit succeed; the finally block resets it even if the
		// toast never appears, so later tests still see cancelled payments.
		PayTask.setPaid(true);
		try {
			pay.findViewById(R.id.mch_topay_submit).performClick();
			LoginTest.waitForToast("订单支付成功");
		} finally {
			PayTask.setPaid(false);
		}
		assertEquals(TabHostAct.class.getName(), LoginTest.next(pay).getComponent().getClassName());
		// Every coupon of the order, not only the first, must now carry co_flag 3 and act_id 4.
		for (MCHYouhuiquanBean coupon : coupons(orderNo)) {
			assertEquals("3", coupon.getCo_flag());
			assertEquals(4, coupon.getAct_id());
		}
	}

	@Test
	public void orderNeedsAPaymentMethod() throws Exception {
		MCHServiceDetailActivity detail = detail(open("zhangsan"), "精致洗车");
		detail.findViewById(R.id.my_yhq_item_ljyd).performClick();
		MCHAddOrderActivity form = start(MCHAddOrderActivity.class, LoginTest.next(detail));
		// Submitting with no method chosen stops at the toast, and getNextStartedActivity returns
		// null because nothing was started.
		form.findViewById(R.id.mcho_submit_btn).performClick();
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());

		form.findViewById(R.id.mcho_pay_rl).performClick();
		HBYPayActivity methods = start(HBYPayActivity.class, shadowOf(form).getNextStartedActivity());
		Backend.waitFor(() -> ((FlowLayout) methods.findViewById(R.id.hby_pay_fl)).getChildCount() == 3);
		// Submitting the method screen with nothing picked gives the same toast and keeps the
		// screen open, so the user can still choose.
		methods.findViewById(R.id.hby_pay_submit).performClick();
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		assertTrue(!methods.isFinishing());
	}

	@Test
	public void anExpiredPackageIsNotBooked() throws Exception {
		MCHServiceDetailActivity detail = detail(open("zhangsan"), "内饰桑拿");
		// For this package the book button on the detail screen only shows the expired toast, and
		// no order form is started.
		detail.findViewById(R.id.my_yhq_item_ljyd).performClick();
		LoginTest.waitForToast("您选的套餐已过期");
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void noDaysNoPackagesWhereTheShopOffersNone() throws Exception {
		// This account's shop offers nothing: no day buttons and no shops appear, yet the car
		// header still shows the brand.
		MCHActivity act = open("lisi");
		assertEquals(0, ((RadioGroup) act.findViewById(R.id.mch_radioGroup)).getChildCount());
		assertEquals(0, ((ListView) act.findViewById(R.id.mch_list)).getCount());
		assertEquals("丰田", text(act, R.id.mch_chePai));
	}

	/**
	 * Returns the position of the row whose MCHOrderItemBean has this coId, or -1 if there is
	 * none. Searching by id keeps the tests independent of the order in which the server returns
	 * rows.
	 */
	private static int indexOf(ListView list, String coId) {
		for (int i = 0; i < list.getCount(); i++) {
			if (((MCHOrderItemBean) list.getItemAtPosition(i)).getCoId().equals(coId)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void myBeautyCouponsUseOneAndDeleteAUsedOne() throws Exception {
		LoginTest.next(LoginTest.login("zhangsan", "123456"));
		MCHMrqAct mrq = start(MCHMrqAct.class, new Intent(RuntimeEnvironment.getApplication(), MCHMrqAct.class));
		// fragMap is static and keyed by tab: "0" is the tab the screen opens on, and "1" is the
		// tab mrq_yi shows. The "1" fragment has no view until its tab is pressed, hence the wait
		// below.
		ListView unused = (ListView) MCHMrqAct.fragMap.get("0").getView().findViewById(R.id.mrq_order_listView);
		Backend.waitFor(() -> indexOf(unused, "MR202406010001") >= 0);
		assertTrue(indexOf(unused, "MR202406020001") >= 0);
		// That order belongs to the used tab, so the test checks both that it is absent here and,
		// below, that it is present there.
		assertEquals(-1, indexOf(unused, "MR202405200001"));
		mrq.findViewById(R.id.mrq_yi).performClick();
		Backend.waitFor(() -> MCHMrqAct.fragMap.get("1").getView() != null);
		ListView used = (ListView) MCHMrqAct.fragMap.get("1").getView().findViewById(R.id.mrq_order_listView);
		Backend.waitFor(() -> indexOf(used, "MR202405200001") >= 0);
		assertEquals("已使用", text(row(used, indexOf(used, "MR202405200001")), R.id.my_yhq_item_status));
		mrq.findViewById(R.id.mrq_wei).performClick();
		// scrolled to the bottom first: the unpaid order deleted from its row in the tab shown leaves that tab's
		// list, once it is loaded again from page 1
		((MyMrqFragment) MCHMrqAct.fragMap.get("0")).onLoadMore();
		// idleFor lets the load-more, which runs 500 ms after it is asked for, finish on the main
		// looper before the delete is clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		row(unused, indexOf(unused, "MR202406020001")).findViewById(R.id.yhq_right_delete).performClick();
		// Equal counts on the ListView and its adapter mean the view has caught up with the
		// adapter's last change; without that, indexOf could read a stale list.
		Backend.waitFor(() -> unused.getCount() == unused.getAdapter().getCount() && indexOf(unused, "MR202406010001") >= 0
				&& indexOf(unused, "MR202406020001") == -1);

		int paid = indexOf(unused, "MR202406010001");
		unused.performItemClick(row(unused, paid), paid, paid);
		// The intent is kept so that the same order detail can be opened a second time further
		// down.
		Intent toDetail = shadowOf(mrq).getNextStartedActivity();
		MCHOrderDetailActivity detail = start(MCHOrderDetailActivity.class, toDetail);
		Backend.waitFor(() -> !detail.promptDialog.isShowing());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.mrq_detail_use).getVisibility());
		detail.findViewById(R.id.mrq_detail_use).performClick();
		confirm();
		LoginTest.waitForToast("使用美容券成功");
		// Using the coupon finishes the list activity and starts a new MCHMrqAct. Of the order's
		// two coupons, the first moves to co_flag 4 while the second keeps 3, the flag the paid
		// coupons carry in orderTwoUnitsAndPay.
		assertTrue(mrq.isFinishing());
		assertEquals(MCHMrqAct.class.getName(), LoginTest.next(detail).getComponent().getClassName());
		assertEquals("4", coupons("MR202406010001").get(0).getCo_flag());
		assertEquals("3", coupons("MR202406010001").get(1).getCo_flag());

		// The activity is built through a controller so it can be destroyed at the end, which lets
		// the test check the adapter's static state afterwards.
		ActivityController<MCHOrderDetailActivity> second = Robolectric.buildActivity(MCHOrderDetailActivity.class, toDetail).setup();
		MCHOrderDetailActivity again = second.get();
		Backend.waitFor(() -> !again.promptDialog.isShowing());
		ListView rows = (ListView) again.findViewById(R.id.mrq_detail_listView);
		// Selecting row 1 leaves row 0's background white and keeps mrq_detail_del hidden; the
		// delete is clicked only after row 0 has been selected.
		rows.performItemClick(row(rows, 1), 1, 1);
		assertEquals(again.getResources().getColor(R.color.base_white), ((ColorDrawable) row(rows, 0).getBackground()).getColor());
		assertEquals(View.GONE, again.findViewById(R.id.mrq_detail_del).getVisibility());
		rows.performItemClick(row(rows, 0), 0, 0);
		again.findViewById(R.id.mrq_detail_del).performClick();
		confirm();
		LoginTest.waitForToast("删除美容券成功");
		assertEquals(MCHMrqAct.class.getName(), LoginTest.next(again).getComponent().getClassName());
		// The delete removes the selected coupon, so one coupon remains, still at flag 3.
		assertEquals(1, coupons("MR202406010001").size());
		assertEquals("3", coupons("MR202406010001").get(0).getCo_flag());
		second.destroy();
		// Destroying the second detail activity must leave MCHYhqAdapter.lls empty.
		assertEquals(0, MCHYhqAdapter.lls.size());
	}

	/** Orders 精致洗车 for the user logged in until its unused beauty orders reach this page. */
	private static void orderUntilPage(int page) {
		// Adds one order per pass until the asked-for page has rows; if the account already has
		// enough unused orders, it adds none.
		while (InterfaceDao.getMCHOrderList(RuntimeEnvironment.getApplication(), 0, page).getOrderList().isEmpty()) {
			InterfaceDao.getMCHOrderAdd(RuntimeEnvironment.getApplication(), "301", "1", "1", "", java.time.LocalDate.now().toString());
		}
	}

	private static ListView orderList(String tab) {
		// Looks the tab's fragment up in the static fragMap on every call, because the fragment
		// for "1" exists only after its tab button has been pressed.
		return (ListView) MCHMrqAct.fragMap.get(tab).getView().findViewById(R.id.mrq_order_listView);
	}

	@Test
	public void theNextPageOfTheUnusedTabGoesToItsOwnList() throws Exception {
		LoginTest.next(LoginTest.login("lisi", "123456"));
		orderUntilPage(2);
		MCHMrqAct mrq = start(MCHMrqAct.class, new Intent(RuntimeEnvironment.getApplication(), MCHMrqAct.class));
		ListView unused = orderList("0");
		// Ten rows is the full first page this test waits for; orderUntilPage(2) has made sure a
		// second page exists.
		Backend.waitFor(() -> unused.getCount() == 10);
		mrq.findViewById(R.id.mrq_yi).performClick();
		Backend.waitFor(() -> MCHMrqAct.fragMap.get("1").getView() != null);
		ListView used = orderList("1");
		mrq.findViewById(R.id.mrq_wei).performClick();
		// lisi has no used order; page 2 of the unused ones is loaded after the used tab was made
		((MyMrqFragment) MCHMrqAct.fragMap.get("0")).onLoadMore();
		// The wait is on the sum of both lists, so rows that landed in the used list would also
		// end it; the asserts then require that every new row went to the unused list.
		Backend.waitFor(() -> unused.getCount() + used.getCount() > 10);
		assertEquals(0, used.getCount());
		assertTrue(unused.getCount() > 10);
	}

	@Test
	public void twoPagesAskedForBeforeEitherShowsAreEachShownOnce() throws Exception {
		LoginTest.next(LoginTest.login("lisi", "123456"));
		orderUntilPage(3);
		List<String> all = new ArrayList<String>();
		// Collects the coIds of pages 1 to 3 in order straight from InterfaceDao; the screen must
		// end up showing exactly this list, with no page missing or repeated.
		for (int page = 1; page <= 3; page++) {
			for (MCHOrderItemBean o : InterfaceDao.getMCHOrderList(RuntimeEnvironment.getApplication(), 0, page).getOrderList()) {
				all.add(o.getCoId());
			}
		}
		start(MCHMrqAct.class, new Intent(RuntimeEnvironment.getApplication(), MCHMrqAct.class));
		ListView unused = orderList("0");
		Backend.waitFor(() -> unused.getCount() == 10);
		// scrolling stops at the bottom twice: the pool is held until both load-mores have run, 500 ms on, so pages 2 and 3
		// are both asked for before either request goes out, and both replies are in before either is shown
		MyMrqFragment tab = (MyMrqFragment) MCHMrqAct.fragMap.get("0");
		ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
		// threadPool is private, so reflection reads it, keeps the original and replaces it with a
		// single-thread executor. That executor's only thread first blocks on release, so both
		// page requests wait behind it and later run in the order they were submitted.
		Field pool = ThreadPoolFactory.class.getDeclaredField("threadPool");
		pool.setAccessible(true);
		Object cached = pool.get(ThreadPoolFactory.getInstance());
		ExecutorService held = Executors.newSingleThreadExecutor();
		CountDownLatch release = new CountDownLatch(1);
		held.execute(() -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		pool.set(ThreadPoolFactory.getInstance(), held);
		try {
			tab.onLoadMore();
			tab.onLoadMore();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			// The main queue's size once both load-mores have run; each reply adds one message on
			// top of it.
			int queued = queue.internalGetSize();
			release.countDown();
			// Polls at most 400 times, 25 ms apart, about 10 seconds in all, until the queue holds
			// queued + 2 messages, meaning both replies are waiting; idle() then delivers them
			// together.
			for (int i = 0; i < 400 && queue.internalGetSize() < queued + 2; i++) {
				Thread.sleep(25);
			}
		} finally {
			// Restored in finally so that later tests get the original pool even if this test
			// fails; shutdown lets the held thread end once its queued tasks are done.
			pool.set(ThreadPoolFactory.getInstance(), cached);
			held.shutdown();
		}
		shadowOf(Looper.getMainLooper()).idle();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < unused.getCount(); i++) {
			shown.add(((MCHOrderItemBean) unused.getItemAtPosition(i)).getCoId());
		}
		assertEquals(all, shown);
	}
}
