/*
 * Robolectric tests of the maintenance flow that drive each activity from the intent the previous
 * one started, using HomeTest's home, start, text and tile helpers. The helpers chain together:
 * maintenance() goes from the home tile, past any adverts, to a loaded HBYActivity; day() and
 * slot() pick a date and a time slot; form() opens the order form, and choosePayment() returns a
 * method to it through receiveResult. Static fields on HBYActivity, HBYCarActivity and MyYhqAct
 * carry a car choice and a coupon tab between screens, so @Before resets them for each test.
 * Stored results are checked through InterfaceDao and the serviceBookings array in
 * Backend.server.seed.
 */
package com.obtelor.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ixbetec.cloud.entity.HBYOrderItemBean;
import com.ixbetec.cloud.entity.HBYYouhuiquanBean;
import com.ixbetec.cloud.entity.OrderSubmitBean;
import com.ixbetec.cloud.entity.PayListBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.widget.FlowLayout;
import com.ixbetec.cloud.widget.MyRadioButton;
import com.ixbetec.cloud.widget.ViewFlow;
import com.ixbetec.cloud.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.obtelor.main.HomeTest.home;
import static com.obtelor.main.HomeTest.start;
import static com.obtelor.main.HomeTest.text;
import static com.obtelor.main.HomeTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Maintenance booking from the home tab's 预约服务 tile after a login: offers by car and
 * date, ordering and paying, my maintenance coupons, booking a 4S service.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
	static {
		// Runs once when the class loads, before any test method, so whatever Backend.server does
		// on first use happens before the first login.
		Backend.server.port();
	}

	/** A fresh start: no car picked on an earlier screen, the unused coupon tab. */
	@Before
	public void freshStart() {
		// These fields are static, so values set by an earlier test in the same run would
		// otherwise carry into this one.
		HBYActivity.loginFlag = "";
		HBYCarActivity.flag = 0;
		MyYhqAct.flag = "0";
	}

	/** The maintenance screen that the home tile opens, past its adverts, loaded. */
	private static HBYActivity maintenance(TabHostAct tabs) throws Exception {
		Intent next = tile(tabs, R.id.yuyue_service_linearLayout);
		// The tile's intent may lead to the adverts first; only then is AdvHbyActivity started and
		// skipped, and in either case the intent in hand is used to start HBYActivity.
		if (next.getComponent().getClassName().equals(AdvHbyActivity.class.getName())) {
			AdvHbyActivity adv = start(AdvHbyActivity.class, next);
			adv.findViewById(R.id.skip_hby).performClick();
			next = LoginTest.next(adv);
		}
		return loaded(start(HBYActivity.class, next));
	}

	private static HBYActivity loaded(final HBYActivity hby) throws Exception {
		// A closed promptDialog marks the end of a load, whether the screen was just started or a
		// day or car was changed.
		Backend.waitFor(() -> !hby.promptDialog.isShowing());
		return hby;
	}

	private static View row(ListView list, int i) {
		shadowOf(list).populateItems();
		return list.getChildAt(i);
	}

	/** The slot row of this time in the package of this mileage at the first shop listed. */
	private static View slot(HBYActivity hby, String licheng, String time) {
		// The package is matched with startsWith, so licheng only needs to be the leading text of
		// hby_tc_time, while the slot time must match exactly. A missing slot fails the test, so a
		// bare call to slot works as an assertion.
		ListView sets = (ListView) row((ListView) hby.findViewById(R.id.u_4s_list), 0).findViewById(R.id.hby_tc_list);
		for (int i = 0; i < sets.getCount(); i++) {
			if (text(row(sets, i), R.id.hby_tc_time).startsWith(licheng)) {
				ListView slots = (ListView) row(sets, i).findViewById(R.id.hby_tc_item_list);
				for (int j = 0; j < slots.getCount(); j++) {
					if (text(row(slots, j), R.id.hby3_tc_time).equals(time)) {
						return row(slots, j);
					}
				}
			}
		}
		throw new AssertionError(licheng + " " + time);
	}

	/** Shows the offers of the i-th day. */
	private static MyRadioButton day(HBYActivity hby, int i) throws Exception {
		MyRadioButton day = (MyRadioButton) ((RadioGroup) hby.findViewById(R.id.hby_radioGroup)).getChildAt(i);
		// The click reloads the offers for that day; the button is returned so the caller can read
		// its getFullTime.
		day.performClick();
		loaded(hby);
		return day;
	}

	/** The order form of the slot, from its 预订 button. */
	private static HBYAddOrderActivity form(HBYActivity hby, String licheng, String time) throws Exception {
		slot(hby, licheng, time).findViewById(R.id.hby3_tc_yd).performClick();
		return start(HBYAddOrderActivity.class, LoginTest.next(hby));
	}

	/** In the car picker the activity opened: the brand, the series row and the model, by position. */
	private static HBYCarActivity pick(Intent picker, int brand, int series, int model) throws Exception {
		final HBYCarActivity car = start(HBYCarActivity.class, picker);
		// The series list first shows some brand's series, and its first item is remembered. After
		// the brand click, the wait ends when that position holds a different object, meaning the
		// list was reloaded; only then are the series and, once listView2 is visible with items,
		// the model clicked.
		Backend.waitFor(() -> car.findViewById(R.id.listView1) != null && ((ListView) car.findViewById(R.id.listView1)).getCount() > 0);
		final ListView lines = (ListView) car.findViewById(R.id.listView1);
		final Object shown = lines.getItemAtPosition(0);
		row((ListView) car.findViewById(R.id.listView), brand).performClick();
		Backend.waitFor(() -> lines.getCount() > 0 && lines.getItemAtPosition(0) != shown);
		lines.performItemClick(row(lines, series), series, series);
		final ListView models = (ListView) car.findViewById(R.id.listView2);
		Backend.waitFor(() -> models.getVisibility() == View.VISIBLE && models.getCount() > 0);
		row(models, model).performClick();
		return car;
	}

	private static void choosePayment(HBYAddOrderActivity form, String method) throws Exception {
		form.findViewById(R.id.hbyo_pay_rl).performClick();
		// The result is delivered with receiveResult because Robolectric does not return results
		// between the started activity and the form on its own.
		Intent choose = shadowOf(form).getNextStartedActivity();
		HBYPayActivity methods = start(HBYPayActivity.class, choose);
		final FlowLayout buttons = (FlowLayout) methods.findViewById(R.id.hby_pay_fl);
		Backend.waitFor(() -> buttons.getChildCount() == 3);
		for (int i = 0; i < 3; i++) {
			if (((Button) buttons.getChildAt(i)).getText().toString().equals(method)) {
				buttons.getChildAt(i).performClick();
			}
		}
		methods.findViewById(R.id.hby_pay_submit).performClick();
		shadowOf(form).receiveResult(choose, shadowOf(methods).getResultCode(), shadowOf(methods).getResultIntent());
	}

	private static List<HBYYouhuiquanBean> coupons(String moId, int flag) {
		// The flag picks which of the order's coupons come back: after one is used, it is listed
		// under 1 with mo_flag 10 and one coupon is left under 0.
		return InterfaceDao.getHBYYHQList(RuntimeEnvironment.getApplication(), moId, flag);
	}

	private static void confirm() {
		// Presses the positive button of the dialog HomeTest.dialog() returns, which is the
		// confirmation for use and delete.
		HomeTest.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void offersByCarAndDateAndAnotherCarFromThePicker() throws Exception {
		TabHostAct tabs = home("zhangsan");
		HBYActivity hby = maintenance(tabs);
		assertEquals("大众", text(hby, R.id.u_chePai));
		assertEquals("速腾", text(hby, R.id.u_cheXi));
		assertEquals("2019款 1.4T 舒适型", text(hby, R.id.u_cheXing));
		assertEquals(7, ((RadioGroup) hby.findViewById(R.id.hby_radioGroup)).getChildCount());
		assertEquals("南京宁远汽车4S店", text(row((ListView) hby.findViewById(R.id.u_4s_list), 0), R.id.u_4s_name));
		assertEquals("￥199起", text(row((ListView) hby.findViewById(R.id.u_4s_list), 0), R.id.u_4s_lowest));
		// Fails through slot's AssertionError unless the first shop offers this slot for the
		// default car.
		slot(hby, "20000公里", "09:00-17:00");
		MyRadioButton second = day(hby, 1);
		// The chosen day's full time is stored in the static HBYActivity.appointTime.
		assertEquals(second.getFullTime(), HBYActivity.appointTime);

		// brand 丰田, its series 卡罗拉 (the row under the maker's header) and its one model
		hby.findViewById(R.id.u_car_ll).performClick();
		Intent picker = shadowOf(hby).getNextStartedActivity();
		HBYCarActivity car = pick(picker, 1, 1, 0);
		// The car picker's result is handed back by hand, and loaded waits for the offers of the
		// new car to arrive.
		shadowOf(hby).receiveResult(picker, shadowOf(car).getResultCode(), shadowOf(car).getResultIntent());
		loaded(hby);
		assertEquals("卡罗拉", text(hby, R.id.u_cheXi));
		assertEquals("2019款 1.2T 先锋版", text(hby, R.id.u_cheXing));
		slot(hby, "5000公里", "09:00-12:00");
		day(hby, 2);
		assertEquals("卡罗拉", text(hby, R.id.u_cheXi));

		// the car chosen stays when the tile is opened again
		assertEquals("卡罗拉", text(maintenance(tabs), R.id.u_cheXi));
	}

	@Test
	public void aCarChosenFromTheHomeBannerGetsItsOffers() throws Exception {
		TabHostAct tabs = home("zhangsan");
		ViewFlow banners = (ViewFlow) tabs.findViewById(R.id.bannerview_viewflow);
		banners.getAdapter().getView(4, null, banners).performClick();
		Intent banner = shadowOf(tabs).getNextStartedActivity();
		// The banner's intent is resolved through the package manager to find which activity it
		// reaches, rather than by reading its component.
		assertEquals(HBYCarActivity.class.getName(), tabs.getPackageManager().resolveActivity(banner, 0).activityInfo.name);
		HBYCarActivity car = pick(banner, 0, 1, 1);
		HBYActivity hby = loaded(start(HBYActivity.class, LoginTest.next(car)));
		assertEquals("2019款 1.4T 豪华型", text(hby, R.id.u_cheXing));
		day(hby, 3);
		assertEquals("速腾", text(hby, R.id.u_cheXi));
	}

	@Test
	public void orderTwoSlotsAndPay() throws Exception {
		HBYActivity hby = maintenance(home("zhangsan"));
		String date = day(hby, 4).getFullTime();
		// 剩3张 means three units of this slot are left before the order.
		assertEquals("剩3张", text(slot(hby, "5000公里", "09:00-12:00"), R.id.hby3_tc_ky));
		HBYAddOrderActivity form = form(hby, "5000公里", "09:00-12:00");
		form.findViewById(R.id.hbyo_jia).performClick();
		// Two units at 299.00 each give 598.00.
		assertEquals("598.00", text(form, R.id.hbyo_money));
		choosePayment(form, "银联支付");
		form.findViewById(R.id.hbyo_submit_btn).performClick();
		Intent toPay = LoginTest.next(form);
		String moId = ((OrderSubmitBean) toPay.getSerializableExtra("osb")).getOrderno();
		assertEquals(2, coupons(moId, 0).size());
		assertEquals("0", coupons(moId, 0).get(0).getMo_flag());
		// Ordering two of the three leaves 1, read back from the server for the same date.
		assertEquals(1, InterfaceDao.getHBY(form, "0", "0", 1, 0, 0, 0, 1, 1, date).getBoayangList().get(0)
				.getShopMaintenanceSetList().get(0).getMaintenanceTimeList().get(0).getStLavecount());

		// paid with Alipay instead of the UnionPay chosen for the order: left unpaid, then paid
		HBYToPayActivity pay = start(HBYToPayActivity.class, toPay);
		final Spinner spinner = (Spinner) pay.findViewById(R.id.hby_topay_fs);
		Backend.waitFor(() -> spinner.getAdapter() != null);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (((PayListBean) spinner.getItemAtPosition(i)).getAct_Name().equals("支付宝")) {
				spinner.setSelection(i);
			}
		}
		pay.findViewById(R.id.hby_topay_submit).performClick();
		LoginTest.waitForToast("支付已取消");
		assertEquals("0", coupons(moId, 0).get(0).getMo_flag());
		// setPaid(true) makes the next submit succeed, and the finally block resets it so later
		// tests still see cancelled payments.
		PayTask.setPaid(true);
		try {
			pay.findViewById(R.id.hby_topay_submit).performClick();
			LoginTest.waitForToast("订单支付成功");
		} finally {
			PayTask.setPaid(false);
		}
		// the main screen again, on the home tab of the user who logged in
		TabHostAct main = start(TabHostAct.class, LoginTest.next(pay));
		assertEquals("宁远服务", text(main, R.id.service_name));
		for (HBYYouhuiquanBean coupon : coupons(moId, 0)) {
			assertEquals("3", coupon.getMo_flag());
			assertEquals(4, coupon.getAct_id());
		}
	}

	@Test
	public void noMoreSlotsThanAreLeftAndNoExpiredPackage() throws Exception {
		HBYActivity hby = maintenance(home("zhangsan"));
		day(hby, 5);
		HBYAddOrderActivity form = form(hby, "5000公里", "13:00-17:00");
		// The first plus click raises the count to 2; the second is refused with the shortage
		// toast and the count stays at 2.
		form.findViewById(R.id.hbyo_jia).performClick();
		form.findViewById(R.id.hbyo_jia).performClick();
		assertEquals("数量不足，无法添加", ShadowToast.getTextOfLatestToast());
		assertEquals("2", ((EditText) form.findViewById(R.id.hbyo_et)).getText().toString());
		form.findViewById(R.id.hbyo_submit_btn).performClick();
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

		// The 不限 package's 预订 only shows the expired toast, so no order form is started.
		slot(hby, "不限", "09:00-17:00").findViewById(R.id.hby3_tc_yd).performClick();
		LoginTest.waitForToast("您选的套餐已过期");
		assertNull(shadowOf(hby).getNextStartedActivity());
	}

	private static int indexOf(ListView list, String moId) {
		for (int i = 0; i < list.getCount(); i++) {
			if (((HBYOrderItemBean) list.getItemAtPosition(i)).getMoId().equals(moId)) {
				return i;
			}
		}
		return -1;
	}

	/** The detail of the order, from the list of the tab shown. */
	private static YhqDetailActivity detail(MyYhqAct yhq, String tab, final String moId) throws Exception {
		// Waits until the tab's list has loaded the order, clicks its row, then starts
		// YhqDetailActivity from the recorded intent and waits for that screen's own load.
		final ListView list = (ListView) MyYhqAct.fragMap.get(tab).getView().findViewById(R.id.hby_order_listView);
		Backend.waitFor(() -> indexOf(list, moId) >= 0);
		int i = indexOf(list, moId);
		list.performItemClick(row(list, i), i, i);
		final YhqDetailActivity detail = start(YhqDetailActivity.class, shadowOf(yhq).getNextStartedActivity());
		Backend.waitFor(() -> !detail.promptDialog.isShowing());
		return detail;
	}

	@Test
	public void myCouponsUseOneAndDeleteAUsedOne() throws Exception {
		LoginTest.next(LoginTest.login("zhangsan", "123456"));
		final OrderActivity orders = start(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
		// my_hby_num becoming visible is the sign that OrderActivity has finished loading.
		Backend.waitFor(() -> orders.findViewById(R.id.my_hby_num).getVisibility() == View.VISIBLE);
		orders.findViewById(R.id.yhq_layout).performClick();
		MyYhqAct yhq = start(MyYhqAct.class, shadowOf(orders).getNextStartedActivity());

		YhqDetailActivity detail = detail(yhq, "0", "BY202406050001");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.yhq_detail_use).getVisibility());
		detail.findViewById(R.id.yhq_detail_use).performClick();
		confirm();
		LoginTest.waitForToast("使用优惠券成功");
		assertEquals(MyYhqAct.class.getName(), LoginTest.next(detail).getComponent().getClassName());
		assertEquals("10", coupons("BY202406050001", 1).get(0).getMo_flag());
		assertEquals(1, coupons("BY202406050001", 0).size());

		// A fresh MyYhqAct is started so the used tab can be opened from scratch.
		yhq = start(MyYhqAct.class, new Intent(RuntimeEnvironment.getApplication(), MyYhqAct.class));
		yhq.findViewById(R.id.yhq_yi).performClick();
		Backend.waitFor(() -> MyYhqAct.fragMap.get("1").getView() != null);
		detail = detail(yhq, "1", "BY202405180001");
		// A used coupon's detail hides the use button and offers only delete.
		assertEquals(View.GONE, detail.findViewById(R.id.yhq_detail_use).getVisibility());
		detail.findViewById(R.id.yhq_detail_del).performClick();
		confirm();
		LoginTest.waitForToast("删除优惠券成功");
		assertEquals(0, coupons("BY202405180001", 1).size());
	}

	/** The booking form that HBYActivity's title button opens, filled in from the user's car. */
	private static ReserServiceAct booking() throws Exception {
		HBYActivity hby = maintenance(home("zhangsan"));
		hby.btnDefine.performClick();
		final ReserServiceAct form = start(ReserServiceAct.class, shadowOf(hby).getNextStartedActivity());
		// The service checkboxes are added after a load, so the form counts as ready once
		// checkBoxLayout has children.
		Backend.waitFor(() -> ((ViewGroup) form.findViewById(R.id.checkBoxLayout)).getChildCount() > 0);
		return form;
	}

	/** Picks a time in the popup wheels, a year on from now or, when not later, a little before now. */
	private static void time(ReserServiceAct form, boolean later) {
		form.findViewById(R.id.timelayout).performClick();
		View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// When later is true, the year wheel goes up one and the loop breaks at once. Otherwise
		// the first of day, hour and minute whose item is above 0 steps back one; for example, day
		// at 0 and hour at 9 makes hour 8.
		for (int id : later ? new int[] { R.id.year } : new int[] { R.id.day, R.id.hour, R.id.min }) {
			WheelView wheel = (WheelView) wheels.findViewById(id);
			if (later || wheel.getCurrentItem() > 0) {
				wheel.setCurrentItem(wheel.getCurrentItem() + (later ? 1 : -1));
				break;
			}
		}
		wheels.findViewById(R.id.textview_dialog_album).performClick();
	}

	private static JSONArray bookings() {
		// The serviceBookings array in Backend.server.seed, compared in size before and after a
		// submit.
		return Backend.server.seed.getJSONArray("serviceBookings");
	}

	@Test
	public void bookAFourSServiceForLater() throws Exception {
		ReserServiceAct form = booking();
		assertEquals("13800000001", text(form, R.id.editPhone));
		assertEquals("大众", text(form, R.id.editBrand));
		assertEquals("苏A12345", text(form, R.id.editCarNum));
		assertEquals("速腾", text(form, R.id.editCarXi));
		assertEquals("2019款 1.4T 舒适型", text(form, R.id.editCarXing));
		((ViewGroup) form.findViewById(R.id.checkBoxLayout)).getChildAt(1).performClick();
		time(form, true);
		String time = text(form, R.id.tiemData);
		int before = bookings().size();
		form.findViewById(R.id.checkSignup).performClick();
		LoginTest.waitForToast("预约提交成功，请等待4S店确认信息");
		// The new booking is appended, so it is read at the index equal to the size before the
		// submit.
		JSONObject booked = bookings().getJSONObject(before);
		assertEquals("13800000001", booked.getString("phone"));
		assertEquals("苏A12345", booked.getString("plate"));
		assertEquals(time, booked.getString("time"));
		// Only checkbox 1 was clicked, and the stored items hold just 维修.
		assertEquals("[\"维修\"]", booked.getJSONArray("items").toJSONString());
	}

	@Test
	public void noBookingWithAShortPhoneOrAPastTime() throws Exception {
		ReserServiceAct form = booking();
		time(form, false);
		assertEquals("预约时间必须在当前时间之后 !", ShadowToast.getTextOfLatestToast());
		// A rejected past time leaves the time field empty.
		assertEquals("", text(form, R.id.tiemData));
		time(form, true);
		((ViewGroup) form.findViewById(R.id.checkBoxLayout)).getChildAt(0).performClick();
		((EditText) form.findViewById(R.id.editPhone)).setText("1380000");
		int before = bookings().size();
		form.findViewById(R.id.checkSignup).performClick();
		// Seven digits fail the eleven-digit check with an error on the phone field, and no
		// booking is added.
		assertEquals("手机号码不能大于或小于11位!", ((EditText) form.findViewById(R.id.editPhone)).getError().toString());
		assertEquals(before, bookings().size());
	}
}
