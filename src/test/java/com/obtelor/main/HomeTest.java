/*
 * Robolectric tests of the home tab and the screens it opens. Each test logs in through home, or
 * through ShopTest.login for the reservation screen, then checks texts, started intents and
 * dialogs against the backend seed. home steps past the login adverts when the server sends them.
 * tile clicks a tile and waits for the activity it starts, and dialog reads the latest
 * AlertDialog. The two quick-check tests move the main looper's clock by hand, because the scan
 * runs on a timer.
 */
package com.obtelor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.ixbetec.cloud.fragment.FourSServiceItemFragment;
import com.ixbetec.cloud.home.FoursServiceDetailActivity;
import com.ixbetec.cloud.home.JingcaihuodListActivity;
import com.ixbetec.cloud.home.ChekuanTjActivity;
import com.ixbetec.cloud.home.DravinghabitsActivity;
import com.ixbetec.cloud.home.FuelmileageActivity;
import com.ixbetec.cloud.home.MyinstrumentActivity;
import com.ixbetec.cloud.home.ReserServiceActivity;
import com.ixbetec.cloud.home.WeiZhangChaxActivity;
import com.ixbetec.cloud.home.WeizhiFuwuActivity;
import com.ixbetec.cloud.util.BadgeView;
import com.ixbetec.cloud.util.RescueDialog;
import com.ixbetec.cloud.widget.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab, TabHostAct's first tab after a login: the dashboard and its gate, the
 * quick car check, events, 4S service, the movie page and the location service.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	static {
		Backend.server.port();
	}

	/**
	 * setup takes the activity through create, start and resume, so its views and requests are
	 * live when it returns.
	 */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Logs in (past the login adverts, if any) and shows the main screen on its first tab. */
	static TabHostAct home(String user) throws Exception {
		Intent next = LoginTest.next(LoginTest.login(user, "123456"));
		// Only a login answered with adverts leads to AdvLoginActivity; in that case the skip
		// button leads on to the main screen.
		if (next.getComponent().getClassName().equals(AdvLoginActivity.class.getName())) {
			AdvLoginActivity adv = start(AdvLoginActivity.class, next);
			adv.findViewById(R.id.skip_login).performClick();
			next = LoginTest.next(adv);
		}
		return start(TabHostAct.class, next);
	}

	/**
	 * Fails with a ClassCastException if the view is not a TextView.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** The activity that the tile of this id starts once its data has come. */
	static Intent tile(TabHostAct tabs, int id) throws Exception {
		// next waits until the click has started an activity, so a tile that needs data first gets
		// time for its request.
		tabs.findViewById(id).performClick();
		return LoginTest.next(tabs);
	}

	static AlertDialog dialog() {
		// Null when no dialog has been shown.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void dashboardShowsShopBannersWeatherAndTheEventsBadge() throws Exception {
		final TabHostAct tabs = home("zhangsan");
		assertEquals("宁远车管家", text(tabs, R.id.tv_title));
		assertEquals("宁远服务", text(tabs, R.id.service_name));
		// The weather block becomes visible only once its data has arrived.
		Backend.waitFor(() -> tabs.findViewById(R.id.weather_linearlayout).getVisibility() == View.VISIBLE);
		assertEquals("上海", text(tabs, R.id.weather_city_text));
		assertEquals("26℃", text(tabs, R.id.weather_wendu_text));
		ViewGroup jc = (ViewGroup) tabs.findViewById(R.id.jc_activity).getParent();
		// The events badge is the second child of the parent of the events view.
		assertEquals(View.VISIBLE, ((BadgeView) jc.getChildAt(1)).getVisibility());

		// the banner shows the placeholder picture and opens the screen its action names
		final ImageView banner = (ImageView) ((ViewFlow) tabs.findViewById(R.id.bannerview_viewflow)).getSelectedView();
		// The banner picture loads later, so the test waits for its drawable before clicking.
		Backend.waitFor(() -> banner.getDrawable() != null);
		banner.performClick();
		Intent opened = shadowOf(tabs).getNextStartedActivity();
		// The banner's intent carries category=17 and must resolve through the package manager to
		// FourSServiceAct.
		assertEquals("category=17", opened.getStringExtra("param"));
		assertEquals(FourSServiceAct.class.getName(),
				tabs.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
		assertEquals("宁远服务", text(start(FourSServiceAct.class, opened), R.id.tv_title));
		// its category's list loads; the category is then spent, as for the 4S tile after it
		Backend.waitFor(() -> "".equals(FourSServiceAct.category));
	}

	@Test
	public void eachTileOpensItsScreen() throws Exception {
		TabHostAct tabs = home("zhangsan");
		// Each entry pairs a tile id with the activity class that the tile's click must start.
		Object[][] tiles = { { R.id.jingcaihuodong_linearlayout, AdvJchdActivity.class },
				{ R.id.yuyue_service_linearLayout, AdvHbyActivity.class }, { R.id.yijianjiuyuan_layout, AdvMchActivity.class },
				{ R.id.yidongshangcheng_linearlayout, ShopAct.class }, { R.id.yibiaopang_linearlayout, MyinstrumentActivity.class },
				{ R.id.jiashixiguang_linearlayout, DravinghabitsActivity.class },
				{ R.id.chekuangtijian_linearlayout, ChekuanTjActivity.class },
				{ R.id.youhao_licheng_linearlayout, FuelmileageActivity.class },
				{ R.id.weizhi_service_linearlayout, WeizhiFuwuActivity.class },
				{ R.id.weizhang_linear_layout, WeiZhangChaxActivity.class },
				{ R.id.four_s_service_lineralayout, FourSServiceAct.class }, { R.id.youhuidianying_layout, MovieActivity.class } };
		for (Object[] t : tiles) {
			// All tiles are clicked on the same screen; each next takes the intent started by its
			// own click.
			assertEquals(((Class<?>) t[1]).getName(), tile(tabs, (Integer) t[0]).getComponent().getClassName());
		}
	}

	@Test
	public void withoutTheBoxTheCarToolsOfferTheDevice() throws Exception {
		TabHostAct tabs = home("lisi");
		tabs.findViewById(R.id.jiashixiguang_linearlayout).performClick();
		// Without the box the tool tile starts nothing and asks in a dialog; its positive button
		// leads to the shop.
		assertEquals(null, shadowOf(tabs).getNextStartedActivity());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(ShopAct.class.getName(), LoginTest.next(tabs).getComponent().getClassName());
		tabs.findViewById(R.id.ckjc_tv).performClick();
		// The quick check on this account reports that no car hardware is installed.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("您尚未安装车载硬件"));
	}

	@Test
	public void quickCheckShowsMileageAndFaultCodes() throws Exception {
		TabHostAct tabs = home("zhangsan");
		tabs.findViewById(R.id.ckjc_tv).performClick();
		// The progress view shows while the scan runs.
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.ckjc_jindu).getVisibility());
		// the check has the 8 s of the scan to fetch its result: the clock runs as the fetch does
		for (int i = 0; i < 90; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		String result = shadowOf(dialog()).getMessage().toString();
		assertTrue(result, result.contains("距离您下次保养里程还有1200km"));
		// The result dialog shows both the distance to the next service and the fault code.
		assertTrue(result, result.contains("故障代码：P0300"));
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.ckjc_tv).getVisibility());
	}

	@Test
	public void quickCheckWithNoResultEndsTheScan() throws Exception {
		// sunqi's active car has the box but no check on record: the scan ends with no result
		TabHostAct tabs = home("sunqi");
		tabs.findViewById(R.id.ckjc_tv).performClick();
		// Moving the clock 9 s in one step passes the 8 s scan with no real wait; the check button
		// showing again means the scan ended.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.ckjc_tv).getVisibility());
	}

	@Test
	public void eventsAfterTheirAdvertsAndOneEventsDetail() throws Exception {
		TabHostAct tabs = home("zhangsan");
		Intent adverts = tile(tabs, R.id.jingcaihuodong_linearlayout);
		// The events tile first opens an adverts screen, whose skip button leads to the list.
		AdvJchdActivity adv = start(AdvJchdActivity.class, adverts);
		adv.findViewById(R.id.skip_jchd).performClick();
		final WonderfulActivityAct events = start(WonderfulActivityAct.class, LoginTest.next(adv));
		final ListView list = (ListView) events.findViewById(R.id.listView);
		// The list has no header here, so child 2 is also position 2.
		Backend.waitFor(() -> list.getAdapter().getCount() == 4);
		shadowOf(list).populateItems();
		assertEquals("会员积分兑换保养", text(list.getChildAt(2), R.id.active_title_textview));
		list.performItemClick(list.getChildAt(2), 2, 2);
		JingcaihuodListActivity detail = start(JingcaihuodListActivity.class, shadowOf(events).getNextStartedActivity());
		assertEquals("会员积分兑换保养", text(detail, R.id.tv_title));
		// The detail page is shown as HTML data loaded into the WebView, not as a URL.
		assertEquals("<p>会员积分100分抵10元。</p>",
				shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void aShopWithoutEventsShowsNone() throws Exception {
		TabHostAct tabs = home("lisi");
		final WonderfulActivityAct events = start(WonderfulActivityAct.class, tile(tabs, R.id.jingcaihuodong_linearlayout));
		Backend.waitFor(() -> events.findViewById(R.id.jchd_noData).getVisibility() == View.VISIBLE);
		// With no events the empty view shows and the list is hidden.
		assertEquals(View.GONE, events.findViewById(R.id.listView).getVisibility());
	}

	@Test
	public void fourSServiceCategoriesAndAnArticle() throws Exception {
		TabHostAct tabs = home("zhangsan");
		final FourSServiceAct service = start(FourSServiceAct.class, tile(tabs, R.id.four_s_service_lineralayout));
		assertEquals("宁远服务", text(service, R.id.tv_title));
		Backend.waitFor(() -> service.findViewById(R.id.vPagerS) != null);
		ListView shown = null;
		Fragment pages = service.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		for (Fragment f : pages.getChildFragmentManager().getFragments()) {
			// Keeps the list of the fragment whose user-visible hint is set; when more than one
			// has it, the last one wins.
			shown = f instanceof FourSServiceItemFragment && f.getUserVisibleHint() ? (ListView) f.getView().findViewById(R.id.listView) : shown;
		}
		// Copied to a final local, so the lambda can read it.
		final ListView list = shown;
		Backend.waitFor(() -> list.getAdapter().getCount() == 4);
		shadowOf(list).populateItems();
		// The second row is the article opened next; its category shows as the detail's title.
		assertEquals("夏季保养小贴士", text(list.getChildAt(1), R.id.active_title_textview));
		list.performItemClick(list.getChildAt(1), 1, 1);
		FoursServiceDetailActivity article = start(FoursServiceDetailActivity.class, shadowOf(service).getNextStartedActivity());
		assertEquals("保养知识", text(article, R.id.tv_title));
		assertEquals("<p>检查冷却液与空调滤芯。</p>",
				shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void moviePageLoadsItsSite() throws Exception {
		TabHostAct tabs = home("zhangsan");
		MovieActivity movie = start(MovieActivity.class, tile(tabs, R.id.youhuidianying_layout));
		// The movie page loads this fixed external URL.
		assertEquals("http://cps.maizuo.com/changeUrl.htm?channelId=79&urlId=193",
				shadowOf((WebView) movie.findViewById(R.id.moive)).getLastLoadedUrl());
	}

	@Test
	public void rescueDialogFetchesTheShopsPhoneAndDialsIt() throws Exception {
		TabHostAct tabs = home("zhangsan");
		final RescueDialog rescue = new RescueDialog(tabs);
		rescue.show();
		// The phone number comes from the server, so the test waits for the dialog's text before
		// pressing call.
		Backend.waitFor(() -> ((TextView) rescue.findViewById(R.id.iv_phone)).getText().toString().equals("救援电话:025-84001122"));
		rescue.findViewById(R.id.btn_call).performClick();
		Intent call = shadowOf(tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent dials the same number, as a tel: URI.
		assertEquals("tel:025-84001122", call.getDataString());
	}

	@Test
	public void placesNearTheFixAndTheChosenOneOnTheMap() throws Exception {
		TabHostAct tabs = home("zhangsan");
		// The controller is kept so that the screen can be paused and resumed after a place is
		// chosen.
		ActivityController<WeizhiFuwuActivity> controller = Robolectric.buildActivity(WeizhiFuwuActivity.class,
				tile(tabs, R.id.weizhi_service_linearlayout)).setup();
		final WeizhiFuwuActivity act = controller.get();
		// The address line first shows the coordinates of the location fix.
		Backend.waitFor(() -> text(act, R.id.tv_address).equals("31.2304, 121.4737"));
		act.findViewById(R.id.but_gl).performClick();
		WeizhiZhoubianActivity places = start(WeizhiZhoubianActivity.class, LoginTest.next(act));
		ListView list = (ListView) places.findViewById(R.id.zhoubian_listview);
		shadowOf(list).populateItems();
		// The nearby list holds three places in the order that is checked.
		assertEquals(3, list.getCount());
		assertEquals("人民广场加油站", text(list.getChildAt(0), R.id.weizhi_name));
		assertEquals("延安东路加油站", text(list.getChildAt(1), R.id.weizhi_name));
		list.performItemClick(list.getChildAt(1), 1, 1);
		// Choosing a place finishes the list screen.
		assertTrue(places.isFinishing());
		// The chosen place shows on the location screen only after a pause and resume, as the name
		// and address, with two overlays on the map.
		controller.pause().resume();
		assertEquals("延安东路加油站\n上海市黄浦区延安东路500号", text(act, R.id.tv_address));
		assertEquals(2, ((MapView) act.findViewById(R.id.bmapsView)).getMap().getOverlays().size());
	}

	/** Picks the day so many days from today in the time dialog of the reservation screen, and confirms it. */
	private static void pickDay(ReserServiceActivity act, int days) {
		act.findViewById(R.id.appointment_edittext_time).performClick();
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls over months and years, so a day of -1 on the first of a month gives
		// the last day of the month before.
		c.add(Calendar.DATE, days);
		// The DatePicker is the first child of the time dialog's view.
		DatePicker date = (DatePicker) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0);
		date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work that the confirm button posted, so the screen has checked the date before
		// the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void reservationTimeRefusesYesterdayAndTakesTomorrow() throws Exception {
		ShopTest.login("zhangsan");
		final ReserServiceActivity act = start(ReserServiceActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReserServiceActivity.class));
		// The screen opens with a loading dialog; the test waits until it is dismissed.
		Backend.waitFor(() -> !act.promptDialog.isShowing());
		pickDay(act, -1);
		assertEquals("你输入的时间不对，请重新输入", ShadowToast.getTextOfLatestToast());
		act.findViewById(R.id.btn_define).performClick();
		// A refused date also blocks the confirm button, which shows its own toast.
		assertEquals("预约时间填写错误，请重新填写", ShadowToast.getTextOfLatestToast());

		int toasts = ShadowToast.shownToastCount();
		pickDay(act, 1);
		// Tomorrow is taken without any toast, so the toast count must stay the same.
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
}
