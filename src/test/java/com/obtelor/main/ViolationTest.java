/*
 * Drives the violation hub and its screens under Robolectric. hub logs a user in and opens the hub
 * with their car id, and open taps a view and builds exactly the activity that tap started.
 * pickCity and query fill in the query screen. Each test chains these steps, waiting with
 * Backend.waitFor wherever a screen fills itself from a backend reply, then reads adapters, field
 * texts and toasts.
 */
package com.obtelor.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbetec.cloud.entity.LoginBean;
import com.ixbetec.cloud.entity.WeizhangchaxunInfoJson;
import com.ixbetec.cloud.home.WeiZhangChaxActivity;
import com.ixbetec.cloud.widget.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The violation query and records, from the hub opened as the home tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest {
	static {
		Backend.server.port();
	}

	/** Logs the user in and opens the hub with the home tile's intent. */
	private static WeiZhangChaxActivity hub(String user) throws Exception {
		// The intent that login starts carries the LoginBean as "bannerList"; its car id goes into
		// "car_id_weizhang", the extra the home tile sets.
		LoginBean bean = (LoginBean) LoginTest.next(LoginTest.login(user, "123456")).getSerializableExtra("bannerList");
		Intent tile = new Intent(RuntimeEnvironment.getApplication(), WeiZhangChaxActivity.class);
		tile.putExtra("car_id_weizhang", bean.getCar_id());
		return Robolectric.buildActivity(WeiZhangChaxActivity.class, tile).setup().get();
	}

	/** Taps the view and builds the screen it starts. */
	private static <T extends Activity> T open(Activity from, int view, Class<T> type) {
		from.findViewById(view).performClick();
		// getNextStartedActivity takes the intent off the started list, so a later tap is never
		// matched to an earlier screen; if the tap started nothing, next is null and the class
		// check throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static String text(Activity act, int view) {
		return ((TextView) act.findViewById(view)).getText().toString();
	}

	/** Picks a province and a city in the city screen, once the query screen holds the city list. */
	private static void pickCity(ViolationQueryAct act, int province, int city) throws Exception {
		final Intent[] pick = new Intent[1];
		Backend.waitFor(() -> {
			// The tap is repeated inside the wait because the started intent carries the "list"
			// extra only once the query screen holds the city list.
			act.findViewById(R.id.input_city_editText).performClick();
			pick[0] = shadowOf(act).getNextStartedActivity();
			return pick[0].getSerializableExtra("list") != null;
		});
		WzcxCityActivity cities = Robolectric.buildActivity(WzcxCityActivity.class, pick[0]).setup().get();
		// Idling the main looper runs the work the city screen posted during setup before its
		// lists are read.
		shadowOf(getMainLooper()).idle();
		ListView provinces = (ListView) cities.findViewById(R.id.listView);
		ListView cityList = (ListView) cities.findViewById(R.id.listView2);
		provinces.getAdapter().getView(province, null, provinces).performClick();
		// the city list is told of the tapped province's cities
		assertEquals(cityList.getAdapter().getCount(), cityList.getCount());
		// populateItems lays out the city list's rows as children, so getChildAt can return the
		// row to tap.
		shadowOf(cityList).populateItems();
		cityList.getChildAt(city).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(cities.isFinishing());
	}

	private static void query(ViolationQueryAct act, String plate, int numberField, String number) {
		((EditText) act.findViewById(R.id.chepai_num_edittxt)).setText(plate);
		((EditText) act.findViewById(numberField)).setText(number);
		act.findViewById(R.id.stat_check_btn).performClick();
	}

	@Test
	public void queryListsTheSeededViolationsOfThePlate() throws Exception {
		ViolationQueryAct act = open(hub("zhangsan"), R.id.weizhang_query, ViolationQueryAct.class);
		// Province 0, city 0 is Jiangsu, Nanjing in the seeded city list, as the next assertion
		// checks.
		pickCity(act, 0, 0);
		assertEquals("江苏 南京", text(act, R.id.input_city_editText));
		// Nanjing asks for the engine number's last 6 characters only; the saved car fills both.
		assertEquals(View.VISIBLE, act.findViewById(R.id.mFadongji_layout).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.mchejia_layout).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.mdengjizheng_layout).getVisibility());
		assertEquals("苏A12345", text(act, R.id.chepai_num_edittxt));
		assertEquals("118899", text(act, R.id.fadongji_num_edittext));

		query(act, "苏A12345", R.id.fadongji_num_edittext, "118899");
		final ListView list = (ListView) act.findViewById(R.id.listview_show_weizhang_content);
		Backend.waitFor(() -> list.getAdapter() != null);
		// The seeded plate gives seven rows in a fixed order: row 0 is unprocessed and row 2 is
		// processed.
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("不按导向车道行驶", ((WeizhangchaxunInfoJson) list.getAdapter().getItem(0)).getAct());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("违章:3", ((TextView) row.findViewById(R.id.weizhang)).getText().toString());
		assertEquals("已处理", ((TextView) row.findViewById(R.id.chuli)).getText().toString());
		assertEquals("未处理", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.chuli)).getText().toString());

		// a plate with none, queried next, leaves none of those rows
		query(act, "苏E00000", R.id.fadongji_num_edittext, "654321");
		LoginTest.waitForToast("您还没有违章记录，请继续保持良好的驾驶习惯。");
		assertEquals(0, list.getCount());
	}

	@Test
	public void queryRefusesMissingFieldsAndWrongNumbersAndReportsACleanPlate() throws Exception {
		ViolationQueryAct act = open(hub("zhangsan"), R.id.weizhang_query, ViolationQueryAct.class);
		// With no city chosen, the check button only toasts a request to pick one.
		act.findViewById(R.id.stat_check_btn).performClick();
		LoginTest.waitForToast("请选择城市");
		pickCity(act, 0, 1);
		// Suzhou asks for the frame number's last 6 characters instead of the engine number.
		assertEquals(View.VISIBLE, act.findViewById(R.id.mchejia_layout).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.mFadongji_layout).getVisibility());
		assertEquals("123456", text(act, R.id.chejia_num_edittext));

		// The checks run in this order: an empty plate, an empty frame number, a frame number that
		// doesn't match the car, then a plate with no records. Each query overwrites both fields.
		query(act, "", R.id.chejia_num_edittext, "123456");
		LoginTest.waitForToast("车牌号码不能为空");
		query(act, "苏A12345", R.id.chejia_num_edittext, "");
		LoginTest.waitForToast("车架号码不能为空并且长度等于6位");
		query(act, "苏A12345", R.id.chejia_num_edittext, "654321");
		LoginTest.waitForToast("车辆信息不正确，请核对后再查询");
		query(act, "苏E00000", R.id.chejia_num_edittext, "654321");
		LoginTest.waitForToast("您还没有违章记录，请继续保持良好的驾驶习惯。");
	}

	@Test
	public void userWithoutACarPicksCitiesAndTypesTheWholeFrameNumber() throws Exception {
		ViolationQueryAct act = open(hub("zhouba"), R.id.weizhang_query, ViolationQueryAct.class);
		// Without a car, the query screen's car load fails with a toast, yet cities can still be
		// picked.
		LoginTest.waitForToast("加载数据失败");
		// Suzhou asks for the frame number's last 6 characters; Ningbo, picked next, for all 17.
		pickCity(act, 0, 1);
		assertEquals("江苏 苏州", text(act, R.id.input_city_editText));
		pickCity(act, 1, 1);
		assertEquals("浙江 宁波", text(act, R.id.input_city_editText));
		query(act, "苏E00000", R.id.chejia_num_edittext, "LSVNB2187E2123456");
		// Ningbo's field keeps all 17 characters after the query, where Suzhou takes only the last
		// 6.
		assertEquals("LSVNB2187E2123456", text(act, R.id.chejia_num_edittext));
		LoginTest.waitForToast("您还没有违章记录，请继续保持良好的驾驶习惯。");
	}

	@Test
	public void recordsPageThroughAndProcessedRecordsList() throws Exception {
		WeiZhangChaxActivity hub = hub("zhangsan");
		ViolationQueryRecord records = open(hub, R.id.weizhang_record, ViolationQueryRecord.class);
		final XListView list = (XListView) records.findViewById(R.id.listView);
		// The list's count holds its header and footer rows too.
		Backend.waitFor(() -> list.getAdapter().getCount() == 5 + 2);
		list.getmFooterView().performClick();
		Backend.waitFor(() -> list.getAdapter().getCount() == 7 + 2);
		assertEquals("违反禁令标志指示", ((TextView) list.getAdapter().getView(7, null, list).findViewById(R.id.yuanyin))
				.getText().toString());

		ViolationQueryChuLiAct processed = open(hub, R.id.weizhang_chuli, ViolationQueryChuLiAct.class);
		final XListView dealt = (XListView) processed.findViewById(R.id.listView);
		Backend.waitFor(() -> dealt.getAdapter().getCount() == 3 + 2);
		// Positions 1 to 3 skip the header row at 0 and cover the three processed records.
		for (int i = 1; i <= 3; i++) {
			assertEquals("已处理", ((TextView) dealt.getAdapter().getView(i, null, dealt).findViewById(R.id.chuli))
					.getText().toString());
		}

		ViolationQueryRecord none = open(hub("lisi"), R.id.weizhang_record, ViolationQueryRecord.class);
		// lisi has no records, so the screen shows the no-data label instead of rows.
		Backend.waitFor(() -> none.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
		assertEquals("暂无数据", text(none, R.id.noData));
	}

	@Test
	public void plateRowPicksProvinceAndCityAndShowsThePlatePrefix() throws Exception {
		WeiZhangChaxActivity hub = hub("lisi");
		hub.findViewById(R.id.weizhang_plate_city).performClick();
		// The plate row starts its picker for a result, so the request is taken from the
		// for-result list.
		ShadowActivity.IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
		ProviceShowActivity pick = Robolectric.buildActivity(ProviceShowActivity.class, request.intent).setup().get();
		ListView provinces = (ListView) pick.findViewById(R.id.show_provice_listview);
		assertEquals(2, provinces.getAdapter().getCount());
		shadowOf(provinces).performItemClick(1);
		// Tapping the second province opens a popup of its cities, and its first entry is the city
		// chosen.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		shadowOf((ListView) popup.getContentView().findViewById(R.id.listView_pop)).performItemClick(0);
		assertTrue(pick.isFinishing());
		// The picked city's id is saved in the "citys_ids" preferences.
		assertEquals("3301", pick.getSharedPreferences("citys_ids", Context.MODE_PRIVATE).getString("city_id", ""));

		// Feeding the picker's result code and intent back to the hub runs its result handling,
		// which sets the plate prefix for that city.
		shadowOf(hub).receiveResult(request.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("浙A", text(hub, R.id.weizhang_plate_city));
	}
}
