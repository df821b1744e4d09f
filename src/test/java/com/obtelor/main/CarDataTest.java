/*
 * Checks the car-data screens (dashboard, trip history with its replay map, driving habits, fuel
 * and mileage charts, energy analysis and fault tips) against the trips and tips seeded in the
 * test backend. Each test logs in, builds a screen with open() or from the intent another screen
 * recorded, and uses Backend.waitFor until the asynchronous fetch has filled the views. It then
 * compares texts, list counts, map overlays or chart points with the seed. Dates are computed back
 * from the current day by day() and pickDate(), so expected values hold on any run date. Some
 * tests change the seed through the app or break the session to exercise deletes and failed
 * fetches.
 */
package com.obtelor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.ixbetec.cloud.home.ChekuanTjActivity;
import com.ixbetec.cloud.home.DravinghabitsActivity;
import com.ixbetec.cloud.home.FuelmileageActivity;
import com.ixbetec.cloud.home.GuZhangTipsActivity;
import com.ixbetec.cloud.home.HistoryPathActivity;
import com.ixbetec.cloud.home.MyinstrumentActivity;
import com.ixbetec.cloud.inter.Config;
import com.ixbetec.cloud.widget.DrivingHaBitWidget;
import com.ixbetec.cloud.widget.ViewFlow;

import org.achartengine.GraphicalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car data of the in-car box, for zhangsan (car with the box) after a login through the
 * login screen; each screen starts with the intent of its home tile (the fault tips with that of
 * their home banner). The seeded trips are dated
 * back from today; a test names them by how many days ago they are.
 */
@RunWith(RobolectricTestRunner.class)
public class CarDataTest {
	static {
		// Forces the backend to start before any screen of this class is built.
		Backend.server.port();
	}

	static void login(String name) throws Exception {
		// The screen that the login starts is taken but not built; each test opens its own screen
		// afterwards.
		LoginTest.next(LoginTest.login(name, "123456"));
	}

	static <T extends Activity> T open(Class<T> screen) {
		// setup() takes the activity through create, start and resume to visible, so the screen's
		// first fetch begins before open returns.
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** The date so many days ago, as the screens write it. */
	static String day(int daysAgo) {
		Calendar c = Calendar.getInstance();
		// A negative add crosses month and year boundaries: day(1) on the first of March gives the
		// last day of February. Formatting uses the default time zone.
		c.add(Calendar.DATE, -daysAgo);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Picks the date so many days ago in the date dialog that a click on the view opens. */
	static void pickDate(View field, int daysAgo) {
		field.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -daysAgo);
		((DatePicker) shadowOf(dialog).getView()).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the dialog's date listener and any toast it posts before the caller reads
		// them.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void dashboardShowsTheLatestTripItsSpeedBandsHabitsAndRoute() throws Exception {
		login("zhangsan");
		final MyinstrumentActivity act = open(MyinstrumentActivity.class);
		// The recent-trip line is the first text waited for; the texts below are read only after
		// it has filled. The fuel rate matches the other two: 2.09 L over 27.0 km is 7.74 L per
		// 100 km.
		Backend.waitFor(() -> text(act, R.id.recent_trip).length() > 0);
		assertEquals("最近行程:" + day(1) + " 17:30--" + day(1) + " 18:14", text(act, R.id.recent_trip));
		assertEquals("80", text(act, R.id.speedcode));
		assertEquals("2.09L", text(act, R.id.haoyou));
		assertEquals("7.74L/100km", text(act, R.id.youhao));
		assertEquals("27.0km", text(act, R.id.licheng));
		assertEquals("36.5km/h", text(act, R.id.chesu));
		assertEquals("36.8km/h", text(act, R.id.pingjunchesu));
		assertEquals("13.8V", text(act, R.id.dianya));
		assertEquals("8.80km", text(act, R.id.text1));
		assertEquals("32.6%", text(act, R.id.text11));
		assertEquals(64, act.findViewById(R.id.first_icon).getLayoutParams().width);
		assertEquals("1.10km", text(act, R.id.text5));
		assertEquals("4.1%", text(act, R.id.text55));

		// The habit list is filled separately, hence a second wait on its adapter.
		act.findViewById(R.id.driving_habit).performClick();
		final ListView habits = (ListView) act.findViewById(R.id.jiashi_xiguan_listview);
		Backend.waitFor(() -> habits.getAdapter() != null);
		assertEquals(4, habits.getAdapter().getCount());

		act.findViewById(R.id.movement_track).performClick();
		final MapView map = (MapView) act.findViewById(R.id.bmapsView);
		// The first overlay is the route polyline, and its points are compared with the seeded
		// coordinates to within 1e-9.
		Backend.waitFor(() -> !map.getMap().getOverlays().isEmpty());
		Polyline route = (Polyline) map.getMap().getOverlays().get(0);
		assertEquals(32.06057, route.getPoints().get(0).latitude, 1e-9);
		assertEquals(118.75571, route.getPoints().get(1).longitude, 1e-9);
	}

	@Test
	public void tripListPagesDeletesATripAndReplaysOneOnTheMap() throws Exception {
		login("zhangsan");
		final HistoryPathActivity act = open(HistoryPathActivity.class);
		final ListView list = (ListView) act.findViewById(R.id.listview_history);
		// The first page holds exactly 10 trips.
		Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		assertEquals(day(1) + " 17:30 - " + day(1) + " 18:14", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.tv_title)).getText().toString());

		// Selecting the last row and then reporting an idle scroll state acts as reaching the end,
		// which asks for the next page; the count goes from 10 to 13, so that page held 3 trips.
		list.setSelection(9);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Backend.waitFor(() -> list.getAdapter().getCount() == 13);

		// Row 12 is the oldest trip loaded; its delete makes the list reload to 10 rows, and the
		// loop then checks that trip 7013 is gone from the seed.
		View oldest = list.getAdapter().getView(12, null, list);
		oldest.findViewById(R.id.right_delete_history).performClick();
		Backend.waitFor(() -> list.getAdapter().getCount() == 10);
		for (JSONObject trip : Backend.server.seed.getJSONArray("trips").toJavaList(JSONObject.class)) {
			assertFalse(trip.getIntValue("id") == 7013);
		}
		// the reload starts again from page 1, so the trips past it come again
		list.setSelection(9);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// With one trip gone, the next page now adds 2 rows: 10 + 2 = 12.
		Backend.waitFor(() -> list.getAdapter().getCount() == 12);

		shadowOf(list).performItemClick(0);
		Intent replay = shadowOf(act).getNextStartedActivity();
		assertEquals(OverlayDemoActivity.class.getName(), replay.getComponent().getClassName());
		final OverlayDemoActivity map = Robolectric.buildActivity(OverlayDemoActivity.class, replay).setup().get();
		final View more = map.findViewById(R.id.mGoNextRoad);
		final BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		// The replay starts once location data is set, with 11 overlays; each press on more adds
		// the next stretch (23, then 28), after which the button is hidden.
		Backend.waitFor(() -> baiduMap.getLocationData() != null);
		assertEquals(11, baiduMap.getOverlays().size());
		assertEquals(32.06057, baiduMap.getLocationData().latitude, 1e-9);
		more.performClick();
		Backend.waitFor(() -> baiduMap.getOverlays().size() == 23);
		more.performClick();
		Backend.waitFor(() -> baiduMap.getOverlays().size() == 28);
		assertEquals(View.GONE, more.getVisibility());
		Overlay end = baiduMap.getOverlays().get(26);
		assertEquals(118.75571, ((Marker) end).getPosition().longitude, 1e-9);
	}

	@Test
	public void habitsOfAChosenPeriod() throws Exception {
		login("zhangsan");
		final DravinghabitsActivity act = open(DravinghabitsActivity.class);
		final LinearLayout rows = (LinearLayout) act.findViewById(R.id.drivingList);
		// The default load yields 4 habit rows; checking the period option and picking a start 3
		// days ago sets off a new fetch, awaited through the number text.
		Backend.waitFor(() -> rows.getChildCount() == 4);
		((RadioGroup) act.findViewById(R.id.jsxg_rg)).check(R.id.jsxg_period);
		pickDate(act.findViewById(R.id.sTime), 3);
		Backend.waitFor(() -> "48".equals(text(act, R.id.number)));
		assertEquals("74", text(act, R.id.environmental_index));
		assertEquals("25", text(act, R.id.safety_index));
		assertEquals("44分", text(act, R.id.economicspeedscore));
		assertEquals("45秒", text(act, R.id.pingjun));
		// The row count is still 4 after the reload, so the rows are replaced rather than
		// appended.
		assertEquals(4, rows.getChildCount());
		DrivingHaBitWidget braking = (DrivingHaBitWidget) rows.getChildAt(1);
		assertEquals("急减速", ((TextView) braking.findViewById(R.id.title)).getText().toString());
		assertEquals("6次", ((TextView) braking.findViewById(R.id.economicspeedscore)).getText().toString());
	}

	@Test
	public void fuelAndMileageChartsOfADateRange() throws Exception {
		login("zhangsan");
		final FuelmileageActivity act = open(FuelmileageActivity.class);
		final ViewGroup charts = (ViewGroup) act.findViewById(R.id.consumption_linear);
		Backend.waitFor(() -> charts.getChildCount() == 1);
		pickDate(act.findViewById(R.id.start_day_btn), 10);
		// Worked numbers: 235.80 km over the chart's 7 days is 33.69 km per day, and 18.67 L over
		// 235.80 km is 7.92 L per 100 km.
		Backend.waitFor(() -> "里程数:235.80km".equals(text(act, R.id.textview1)));
		assertEquals("33.69km/日", text(act, R.id.textview2));
		assertEquals("耗油量:18.67L", text(act, R.id.textview3));
		assertEquals("7.92L/100km", text(act, R.id.textview4));
		GraphicalView mileage = (GraphicalView) charts.getChildAt(0);
		assertEquals(7, mileage.getDataset().getSeriesAt(0).getItemCount());
		assertEquals(58.5, mileage.getDataset().getSeriesAt(0).getY(6), 1e-9);
		GraphicalView fuel = (GraphicalView) ((ViewGroup) act.findViewById(R.id.fuel_linear)).getChildAt(0);
		// Point 6, the last of 7, carries 58.5 km and 4.91 L, the same totals the energy test
		// expects.
		assertEquals(4.91, fuel.getDataset().getSeriesAt(0).getY(6), 1e-9);
	}

	@Test
	public void energyAnalysisOfYesterday() throws Exception {
		login("zhangsan");
		final ChekuanTjActivity act = open(ChekuanTjActivity.class);
		Backend.waitFor(() -> text(act, R.id.nhfx_zonglc).length() > 0);
		((RadioGroup) act.findViewById(R.id.nhfx_rg)).check(R.id.nhfx_year);
		// Checking the year option reloads; 58.50 km in 1 h 23 min is 42.3 km/h, and 4.91 L over
		// 58.5 km is 8.39 L per 100 km.
		Backend.waitFor(() -> "58.50km".equals(text(act, R.id.nhfx_zonglc)));
		assertEquals("42.3km/h", text(act, R.id.nhfx_pjsd));
		assertEquals("1小时23分钟", text(act, R.id.nhfx_xssj));
		assertEquals("4.91L", text(act, R.id.nhfx_youhao));
		assertEquals("8.39L/100km", text(act, R.id.nhfx_pjyh));
	}

	@Test
	public void faultTipsListAndDelete() throws Exception {
		TabHostAct tabs = HomeTest.home("zhangsan");
		ViewFlow banners = (ViewFlow) tabs.findViewById(R.id.bannerview_viewflow);
		// Banner 2 opens the fault tips; its click records the intent that the tips screen is
		// built from.
		banners.getAdapter().getView(2, null, banners).performClick();
		final GuZhangTipsActivity act = Robolectric.buildActivity(GuZhangTipsActivity.class,
				shadowOf(tabs).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) act.findViewById(R.id.tips_listView);
		Backend.waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getChildAt(0);
		assertEquals("故障提示：P0301 一缸缺火，请尽快到店检查点火线圈和火花塞",
				((TextView) first.findViewById(R.id.pengzhuanbaoj_content)).getText().toString());
		// After the delete the list reloads with 2 rows, and tip 801 is no longer in the seed.
		first.findViewById(R.id.right_delete).performClick();
		for (JSONObject tip : Backend.server.seed.getJSONArray("faultTips").toJavaList(JSONObject.class)) {
			assertFalse(tip.getIntValue("id") == 801);
		}
		Backend.waitFor(() -> list.getAdapter().getCount() == 2);
	}

	@Test
	public void aCarWithoutTripsOrFaults() throws Exception {
		LoginActivity login = LoginTest.login("wangwu", "123456");
		// This login raises a dialog, and its positive button must be pressed before the screen
		// that the login starts can be taken.
		Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		LoginTest.next(login);
		final HistoryPathActivity trips = open(HistoryPathActivity.class);
		Backend.waitFor(() -> trips.findViewById(R.id.historypath_nodata).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, trips.findViewById(R.id.listview_history).getVisibility());
		final GuZhangTipsActivity tips = open(GuZhangTipsActivity.class);
		Backend.waitFor(() -> "车况良好,无故障".equals(text(tips, R.id.guzhang_or_tips_textview)));
	}

	@Test
	public void rangesTheScreensRefuseOrFindEmpty() throws Exception {
		login("zhangsan");
		HistoryPathActivity trips = open(HistoryPathActivity.class);
		String start = text(trips, R.id.btn_start);
		// A start 40 days back is refused with a toast, and the start button keeps its earlier
		// text.
		pickDate(trips.findViewById(R.id.btn_start), 40);
		assertEquals("查询时间不能大于一个月，请重新选择时间", ShadowToast.getTextOfLatestToast());
		// An end 35 days back is refused as well, and the end button still shows today.
		pickDate(trips.findViewById(R.id.btn_end), 35);
		assertEquals("结束时间必须小于开始时间，请重新选择时间", ShadowToast.getTextOfLatestToast());
		assertEquals(start, text(trips, R.id.btn_start));
		assertEquals(day(0), text(trips, R.id.btn_end));

		final FuelmileageActivity fuel = open(FuelmileageActivity.class);
		Backend.waitFor(() -> text(fuel, R.id.textview1).length() > 0);
		// On the fuel screen an end 40 days back is refused; then end and start both set to today
		// give a one-day range with no trips.
		pickDate(fuel.findViewById(R.id.end_day_btn), 40);
		assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
		pickDate(fuel.findViewById(R.id.end_day_btn), 0);
		pickDate(fuel.findViewById(R.id.start_day_btn), 0);
		Backend.waitFor(() -> "里程数:0.00km".equals(text(fuel, R.id.textview1)));
		assertEquals("0km/日", text(fuel, R.id.textview2));
		// With zero distance, the per-day and per-100 km figures print as a plain 0 and not as two
		// decimals.
		assertEquals("0L/100km", text(fuel, R.id.textview4));
	}

	@Test
	public void aFailedFetchLeavesTheScreensAsTheyWere() throws Exception {
		login("zhangsan");
		// Replacing the session id makes every later request fail.
		Config.SESSIONID = "expired";
		final FuelmileageActivity fuel = open(FuelmileageActivity.class);
		Backend.waitFor(() -> !fuel.promptDialog.isShowing());
		// After the failed load no chart is added and the mileage text stays empty.
		assertEquals(0, ((ViewGroup) fuel.findViewById(R.id.consumption_linear)).getChildCount());
		assertEquals("", text(fuel, R.id.textview1));

		open(ChekuanTjActivity.class);
		LoginTest.waitForToast("加载失败");

		// with no first page of trips, a scroll to the end finds no more
		final ListView trips = (ListView) open(HistoryPathActivity.class).findViewById(R.id.listview_history);
		Backend.waitFor(() -> trips.getAdapter() != null);
		// With no first page loaded, a scroll reported at the end gets only a toast.
		shadowOf(trips).getOnScrollListener().onScrollStateChanged(trips, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDestroyedDashboardReloadsNoMore() throws Exception {
		login("zhangsan");
		ActivityController<MyinstrumentActivity> controller = Robolectric.buildActivity(MyinstrumentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyinstrumentActivity.class)).setup();
		final MyinstrumentActivity act = controller.get();
		Backend.waitFor(() -> text(act, R.id.recent_trip).length() > 0);
		controller.pause().stop().destroy();
		// each reload shows the loading dialog as it starts the fetch
		int shown = ShadowDialog.getShownDialogs().size();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
		// 13 seconds of looper time after destroy leave the number of shown dialogs unchanged, so
		// no reload was started within that time.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}
}
