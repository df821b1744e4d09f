/*
 * Drives the real screens under Robolectric against the in-process BackendServer, reaching each
 * one by taps from a logged-in TabHostAct and checking both the text on screen and the server's
 * seed data. The helpers chain: myTab logs in and opens the third tab, open taps a view and starts
 * the screen that tap asked for, and profile, car and rows read the seed back. Background work is
 * awaited with Backend.waitFor rather than run synchronously, and restoreSunqi puts sunqi's
 * password and active car back after every test so each test starts from the same account.
 */
package com.obtelor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixbetec.cloud.entity.MyOrderNumBean;
import com.ixbetec.cloud.home.Acount_input_text;
import com.ixbetec.cloud.home.Acount_sex_text;
import com.ixbetec.cloud.home.Acount_time_text;
import com.ixbetec.cloud.home.AcountInfoActivity;
import com.ixbetec.cloud.home.Activity_insurance;
import com.ixbetec.cloud.home.CarInfoActivity;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.inter.ServerInterface;
import com.ixbetec.cloud.messagemanager.AccountMessageActivity;
import com.ixbetec.cloud.messagemanager.CommModeSettingActivity;
import com.ixbetec.cloud.messagemanager.PasswordmodifiActivity;
import com.ixbetec.cloud.util.PreferenceUtils;
import com.ixbetec.cloud.util.XshUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.obtelor.main.HomeTest.dialog;
import static com.obtelor.main.HomeTest.start;
import static com.obtelor.main.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The my tab, the account and its cars and settings, each from TabHostAct's third tab after a
 * login. sunqi (two cars, the active one with the box) is changed by these tests only.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	static {
		// Touching Backend.server here makes Backend's static set-up run when this class loads,
		// before the first test.
		Backend.server.port();
	}

	@After
	public void restoreSunqi() {
		// The password is stored as an md5 hash, and 504 is put back as the active car, so the
		// next test starts with the car that has the box.
		Backend.server.user("sunqi").fluentPut("password", BackendServer.md5("123456")).put("activeCar", 504);
	}

	/** The main screen after a login (past the adverts), on its third tab. */
	private static ActivityController<TabHostAct> myTab(String user) throws Exception {
		// Every user logs in with the same password, 123456.
		Intent next = LoginTest.next(LoginTest.login(user, "123456"));
		// A login that leads to the adverts screen is taken one step further by tapping skip, and
		// the intent that screen starts is used instead.
		if (next.getComponent().getClassName().equals(AdvLoginActivity.class.getName())) {
			AdvLoginActivity adv = start(AdvLoginActivity.class, next);
			adv.findViewById(R.id.skip_login).performClick();
			next = LoginTest.next(adv);
		}
		ActivityController<TabHostAct> tabs = Robolectric.buildActivity(TabHostAct.class, next).setup();
		tabs.get().findViewById(R.id.tab_my).performClick();
		// The tab's fragment is replaced by a transaction that runs later, so the test waits until
		// the account row exists before tapping anything on it.
		Backend.waitFor(() -> tabs.get().findViewById(R.id.account_message_layout) != null);
		return tabs;
	}

	/** The account screen, from the row of the my tab. */
	private static AccountMessageActivity account(String user) throws Exception {
		return open(myTab(user).get(), R.id.account_message_layout, AccountMessageActivity.class);
	}

	/** Fills the password screen and submits it. */
	private static void password(PasswordmodifiActivity pwd, String old, String pwd1, String pwd2) {
		type(pwd, R.id.old_pwd_edittext, old);
		type(pwd, R.id.new_pwd_edittext, pwd1);
		type(pwd, R.id.sure_new_pwd_edittext, pwd2);
		pwd.findViewById(R.id.pwd_xiugtijiao_btn).performClick();
	}

	/** The intent of the screen that tapping the view starts. */
	private static Intent open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		// The tap does not start the screen here; only the intent it asked for is read back
		// through LoginTest.next.
		return LoginTest.next(from);
	}

	private static <T extends Activity> T open(Activity from, int id, Class<T> type) throws Exception {
		Intent intent = open(from, id);
		// Fails at once when the tap opens a different screen than the caller expects.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	private static void type(Activity act, int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	private static JSONObject profile(int userId) {
		// The seed is walked under Backend.server's lock, the same monitor the new-car test holds
		// while building CarInfoActivity.
		synchronized (Backend.server) {
			for (Object p : Backend.server.seed.getJSONArray("profiles")) {
				if (((JSONObject) p).getIntValue("userId") == userId) {
					return (JSONObject) p;
				}
			}
		}
		// Null when no profile has that userId, so a wrong id fails at the caller's first read.
		return null;
	}

	private static JSONObject car(String id) {
		for (Object c : Backend.server.user("sunqi").getJSONArray("cars")) {
			// Car ids are compared as strings; null when sunqi has no such car.
			if (((JSONObject) c).getString("id").equals(id)) {
				return (JSONObject) c;
			}
		}
		return null;
	}

	private static int rows(String table, int userId) {
		int n = 0;
		synchronized (Backend.server) {
			for (Object r : Backend.server.seed.getJSONArray(table)) {
				// Counts the rows of the table whose userId matches, e.g. three carts for user 1
				// give 3.
				n += ((JSONObject) r).getIntValue("userId") == userId ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void myPageShowsTheCountsAndEachRowOpensItsScreen() throws Exception {
		TabHostAct tabs = myTab("zhangsan").get();
		Backend.waitFor(() -> tabs.findViewById(R.id.my_all_num).getVisibility() == View.VISIBLE);
		// zhangsan is read as userId 1 in the carts and follows tables.
		assertEquals(rows("carts", 1) + "", text(tabs, R.id.my_car_num));
		assertEquals(rows("follows", 1) + "", text(tabs, R.id.my_care_num));
		// The expected total comes from the same InterfaceDao call, summing products, shop coupons
		// and car beauty orders.
		MyOrderNumBean orders = InterfaceDao.getOrderNum(tabs);
		assertEquals(orders.getProductCount() + orders.getShopcouponCount() + orders.getCarBeautyCount() + "",
				text(tabs, R.id.my_all_num));
		assertEquals("V1.0", text(tabs, R.id.currentversionname));
		Object[][] rows = { { R.id.account_message_layout, AccountMessageActivity.class },
				{ R.id.change_car_layout, ChangeCarActivity.class }, { R.id.order_layout, OrderActivity.class },
				{ R.id.car_layout, CarActivity.class }, { R.id.care_layout, CareActivity.class },
				{ R.id.fapiao_layout, FapiaoActivity.class }, { R.id.address_layout, AddrListActivity.class },
				{ R.id.return_layout, ReturnActivity.class }, { R.id.set_layout, SettingsActivity.class },
				{ R.id.help_layout, HelpActivity.class } };
		// Only the class each row's tap asks for is checked; none of these screens is started.
		for (Object[] row : rows) {
			assertEquals(((Class<?>) row[1]).getName(), open(tabs, (Integer) row[0]).getComponent().getClassName());
		}
	}

	@Test
	public void profileEditsNameSexAndBirthdayThenLogsOut() throws Exception {
		AcountInfoActivity info = open(account("sunqi"), R.id.mAcountInfo, AcountInfoActivity.class);
		// The profile loads in the background; its seeded name is 孙七.
		Backend.waitFor(() -> "孙七".equals(text(info, R.id.m_acount_name)));

		Intent edit = open(info, R.id.mlayout_name);
		Acount_input_text name = start(Acount_input_text.class, edit);
		type(name, R.id.medittext, "孙小七");
		name.btnDefine.performClick();
		Backend.waitFor(name::isFinishing);
		// The edit screen's result is handed to info by hand, since the two activities were
		// started separately here and nothing routes it back on its own.
		shadowOf(info).receiveResult(edit, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
		assertEquals("孙小七", text(info, R.id.m_acount_name));

		Acount_sex_text sex = open(info, R.id.mlayout_sex, Acount_sex_text.class);
		sex.findViewById(R.id.m_acount_radiobutton_woman).performClick();
		Backend.waitFor(sex::isFinishing);
		Acount_time_text birthday = open(info, R.id.mlayout_birthday, Acount_time_text.class);
		((DatePicker) birthday.findViewById(R.id.mDate_setting)).updateDate(1990, 4, 20);
		birthday.btnDefine.performClick();
		Backend.waitFor(birthday::isFinishing);
		// Profile 4 is sunqi's.
		JSONObject p = profile(4);
		assertEquals("孙小七 女 1990-5-20", p.getString("name") + " " + p.getString("sex") + " " + p.getString("birthday"));

		info.findViewById(R.id.exit_layout).performClick();
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), LoginTest.next(info).getComponent().getClassName());
		assertFalse(PreferenceUtils.getBoolean("automaticlogin"));
		// Logging out also finishes the main screen that myTab opened.
		assertTrue(TabHostAct.main.isFinishing());
	}

	@Test
	public void passwordChangeThenLoginWithTheNewOne() throws Exception {
		PasswordmodifiActivity pwd = open(account("sunqi"), R.id.pwd_modifi_layout, PasswordmodifiActivity.class);
		password(pwd, "123456", "654321", "654321");
		Backend.waitFor(pwd::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		// The fresh login screen first tries the remembered old password and is refused; only then
		// is the new one typed in.
		LoginTest.waitForToast("您的密码不正确");
		type(again, R.id.edittext_paseword, "654321");
		again.findViewById(R.id.login_btn).performClick();
		assertEquals(TabHostAct.class.getName(), LoginTest.next(again).getComponent().getClassName());
	}

	@Test
	public void wrongOldPasswordAndDifferingNewOnesAreRefused() throws Exception {
		PasswordmodifiActivity pwd = open(account("sunqi"), R.id.pwd_modifi_layout, PasswordmodifiActivity.class);
		password(pwd, "000000", "654321", "654321");
		LoginTest.waitForToast("原始密码不正确");
		password(pwd, "123456", "654321", "654320");
		assertEquals("两次输入的新密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
		assertFalse(pwd.isFinishing());
		assertEquals(BackendServer.md5("123456"), Backend.server.user("sunqi").getString("password"));
	}

	@Test
	public void anEmptyProfileFieldIsRefused() throws Exception {
		AcountInfoActivity info = open(account("sunqi"), R.id.mAcountInfo, AcountInfoActivity.class);
		Backend.waitFor(() -> text(info, R.id.m_acount_email).length() > 0);
		Acount_input_text email = open(info, R.id.mlayout_email, Acount_input_text.class);
		type(email, R.id.medittext, "");
		email.btnDefine.performClick();
		// An empty field is refused on the screen itself; the stored email stays the seeded one.
		assertEquals("请输入保存的内容", ShadowToast.getTextOfLatestToast());
		assertFalse(email.isFinishing());
		assertEquals("sunqi@example.com", profile(4).getString("email"));
	}

	@Test
	public void newCarGetsPlateDatesInsurerAndModelAndBecomesTheActiveCarWithoutTheBox() throws Exception {
		ActivityController<TabHostAct> tabs = myTab("sunqi");
		AccountMessageActivity account = open(tabs.get(), R.id.account_message_layout, AccountMessageActivity.class);
		CarManagerActivity cars = open(account, R.id.mCarNumber, CarManagerActivity.class);
		ListView list = (ListView) cars.findViewById(R.id.car_manager_list);
		Backend.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getCount());
		Intent add = open(cars, R.id.btn_define);
		final ActivityController<CarInfoActivity> info;
		synchronized (Backend.server) {
			info = Robolectric.buildActivity(CarInfoActivity.class, add).setup();
			// the insurer row tapped before the car has loaded opens nothing
			info.get().findViewById(R.id.mlayout_baoxian_gongsi).performClick();
			assertNull(shadowOf(info.get()).getNextStartedActivity());
		}
		// The closed prompt dialog marks the end of the new car's load, after which its rows can
		// be edited.
		Backend.waitFor(() -> !info.get().promptDialog.isShowing());

		Acount_input_text plate = open(info.get(), R.id.mlayout_chepai, Acount_input_text.class);
		type(plate, R.id.medittext, "苏A20250");
		plate.btnDefine.performClick();
		Backend.waitFor(plate::isFinishing);
		// The new car's id is read from CarInfoActivity only after the plate has been saved.
		String id = CarInfoActivity.getcId();
		assertEquals("苏A20250", car(id).getString("plate"));
		Acount_time_text bought = open(info.get(), R.id.mlayout_goumaitime, Acount_time_text.class);
		((DatePicker) bought.findViewById(R.id.mDate_setting)).updateDate(2020, 0, 15);
		bought.btnDefine.performClick();
		Backend.waitFor(bought::isFinishing);
		Activity_insurance insurer = open(info.get(), R.id.mlayout_baoxian_gongsi, Activity_insurance.class);
		// The first insurer of the list, which the reloaded screen shows as 中国人保.
		shadowOf((ListView) insurer.findViewById(R.id.mcarinfo_insurance_list)).performItemClick(0);
		Backend.waitFor(insurer::isFinishing);

		HBYCarActivity picker = open(info.get(), R.id.mlayout_chexing, HBYCarActivity.class);
		Backend.waitFor(() -> picker.findViewById(R.id.listView1) != null && ((ListView) picker.findViewById(R.id.listView1)).getCount() > 0);
		ListView brands = (ListView) picker.findViewById(R.id.listView), lines = (ListView) picker.findViewById(R.id.listView1);
		// The first series is kept so the wait below can tell when the list has been refilled for
		// the brand tapped at row 1.
		Object firstLine = lines.getItemAtPosition(0);
		// populateItems builds the child views, without which getChildAt returns nothing to tap.
		shadowOf(brands).populateItems();
		brands.getChildAt(1).performClick();
		Backend.waitFor(() -> lines.getCount() > 0 && lines.getItemAtPosition(0) != firstLine);
		shadowOf(lines).populateItems();
		lines.performItemClick(lines.getChildAt(1), 1, 1);
		ListView models = (ListView) picker.findViewById(R.id.listView2);
		Backend.waitFor(() -> models.getVisibility() == View.VISIBLE && models.getCount() > 0);
		shadowOf(models).populateItems();
		models.getChildAt(0).performClick();
		Backend.waitFor(picker::isFinishing);
		JSONObject car = car(id);
		// The expected label joins brand, series and model of the stored car with hyphens.
		String model = car.getString("brand") + "-" + car.getString("series") + "-" + car.getString("model");
		assertEquals(model, text(info.get(), R.id.m_car_chexing));

		// Pausing and resuming reloads the car from the server, so the checks below see saved
		// values, not what the edit screens typed.
		info.pause().resume();
		Backend.waitFor(() -> "苏A20250".equals(text(info.get(), R.id.m_car_number)));
		assertEquals("2020-1-15", text(info.get(), R.id.m_car_goumeishijian));
		assertEquals("中国人保", text(info.get(), R.id.m_baoxian_gongsi));
		// "0" is the box state of this car, which has no box.
		assertEquals("0", car.getString("status"));

		ChangeCarActivity change = open(tabs.get(), R.id.change_car_layout, ChangeCarActivity.class);
		ListView mine = (ListView) change.findViewById(R.id.car_change_list);
		Backend.waitFor(() -> mine.getAdapter() != null);
		// Position 2 is the third car: the one just added after sunqi's two.
		mine.getAdapter().getView(2, null, mine).findViewById(R.id.tv_item).performClick();
		change.btnDefine.performClick();
		Backend.waitFor(change::isFinishing);
		assertEquals(id, Backend.server.user("sunqi").getString("activeCar"));
		// onResume re-reads status from the config that ChangeCarActivity saved.
		tabs.pause().resume();
		assertEquals("0", TabHostAct.status);
		tabs.get().findViewById(R.id.tab_home).performClick();
		Backend.waitFor(() -> tabs.get().findViewById(R.id.jiashixiguang_linearlayout) != null);
		tabs.get().findViewById(R.id.jiashixiguang_linearlayout).performClick();
		// Without the box the driving-habit row shows the device dialog and starts no screen.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("您尚未安装车载硬件"));
		assertNull(shadowOf(tabs.get()).getNextStartedActivity());
	}

	@Test
	public void settingsSwitchPositioningAndCalibrateTheBox() throws Exception {
		SettingsActivity settings = open(myTab("sunqi").get(), R.id.set_layout, SettingsActivity.class);
		CheckBox positioning = (CheckBox) settings.findViewById(R.id.settings_dingweikg_checkbox);
		// Waits for the loaded state, checked and with the dialog closed, so the click turns
		// positioning off rather than racing the load.
		Backend.waitFor(() -> positioning.isChecked() && !settings.promptDialog.isShowing());
		positioning.performClick();
		LoginTest.waitForToast("设置成功");
		// Positioning switched off is stored as 0.
		assertEquals(0, profile(4).getIntValue("positioning"));

		CommModeSettingActivity ubox = open(settings, R.id.comm_mode_setting_layout, CommModeSettingActivity.class);
		// 16800 is the seeded mileage shown before calibration.
		Backend.waitFor(() -> "16800".equals(text(ubox, R.id.mUbox_mi)));
		assertEquals("UBOX校正:未校正", text(ubox, R.id.tv_statue));
		type(ubox, R.id.mUbox_mi, "17000");
		ubox.btnDefine.performClick();
		LoginTest.waitForToast("校正成功");
		assertEquals("UBOX校正:已校正", text(ubox, R.id.tv_statue));
		BaoyanjiaozhengTipsActiivty tips = open(settings, R.id.maint_prompt_corre_layout, BaoyanjiaozhengTipsActiivty.class);
		Backend.waitFor(() -> "0".equals(text(tips, R.id.shangcibaoylc_edittext)));
		type(tips, R.id.shangcibaoylc_edittext, "15000");
		tips.btnDefine.performClick();
		LoginTest.waitForToast("提交成功");
		// Both seed arrays are read at index 0, where these submissions are expected as their only
		// entries.
		assertEquals("17000 true 15000", Backend.server.seed.getJSONArray("uboxCalibrations").getJSONObject(0).getString("mileage")
				+ " " + Backend.server.seed.getJSONArray("uboxCalibrations").getJSONObject(0).getString("calibrated") + " "
				+ Backend.server.seed.getJSONArray("maintenanceTips").getJSONObject(0).getString("lastMileage"));
	}

	@Test
	public void withoutTheBoxSettingsOfferTheDevice() throws Exception {
		// lisi's car has no box.
		SettingsActivity noBox = open(myTab("lisi").get(), R.id.set_layout, SettingsActivity.class);
		noBox.findViewById(R.id.comm_mode_setting_layout).performClick();
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("您尚未安装车载硬件"));
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(ShopAct.class.getName(), LoginTest.next(noBox).getComponent().getClassName());
		// Accepting the dialog opens ShopAct and leaves "gmsb" under home in the xsh config.
		assertEquals("gmsb", XshUtil.getConfig(noBox, "xsh", "home"));
	}

	@Test
	public void helpLoadsItsPage() throws Exception {
		HelpActivity help = open(myTab("sunqi").get(), R.id.help_layout, HelpActivity.class);
		// The help screen loads the fixed help centre address into its WebView.
		assertEquals(ServerInterface.Main.HELP_CENTER_URL, shadowOf((WebView) help.findViewById(R.id.help_webview)).getLastLoadedUrl());
	}
}
