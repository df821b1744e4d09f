/*
 * Drives the message tab through Robolectric after a login and checks both the screens and the
 * rows the Backend server keeps in its seed store. messageTab logs in, skips the advert screen,
 * opens the tab host and waits for the category list. switchOn, opened and back then chain the
 * family-contact and fence screens, each built from the intent the previous activity started, so
 * their calls must follow that order. The stored, setting and messages helpers read the seed
 * arrays while holding Backend.server's monitor and filter by userId, so the asserts see what the
 * screens' requests wrote. The tests that add a contact or a fence delete it again before they
 * end.
 */
package com.obtelor.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;
import com.ixbetec.cloud.home.Activity_PingAn_Dianzhiweilang;
import com.ixbetec.cloud.messagemanager.PinanqingrenActivity;
import com.ixbetec.cloud.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's second tab after a login as zhangsan (user 1): the message categories and
 * their switches, a category's messages, safe-family contacts and electronic fences; each test
 * checks what the backend replacement's store then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	static {
		// Runs once when the class loads, before any test method, so the shared server is reached
		// before the first activity is built.
		Backend.server.port();
	}

	/** Logs in as zhangsan and shows the main screen's second tab with its categories listed. */
	private static TabHostAct messageTab() throws Exception {
		// LoginTest.login performs the login and next takes the intent it started; that intent
		// opens the advert screen, whose skip button in turn starts the tab host.
		Intent next = LoginTest.next(LoginTest.login("zhangsan", "123456"));
		AdvLoginActivity adv = Robolectric.buildActivity(AdvLoginActivity.class, next).setup().get();
		adv.findViewById(R.id.skip_login).performClick();
		// The tab host is built from whatever the advert screen started, so the skip click has to
		// come first.
		final TabHostAct tabs = Robolectric.buildActivity(TabHostAct.class, LoginTest.next(adv)).setup().get();
		tabs.findViewById(R.id.tab_message).performClick();
		// The categories load asynchronously; waiting until both the list view and its adapter
		// exist keeps the first read from hitting null.
		Backend.waitFor(() -> categories(tabs) != null && categories(tabs).getAdapter() != null);
		return tabs;
	}

	private static ListView categories(Activity tabs) {
		return (ListView) tabs.findViewById(R.id.message_manager_listview);
	}

	/** The shown row of a list holding the text. */
	private static View row(ListView list, String text) {
		// populateItems lays the adapter's rows out as child views, because findItemContainingText
		// searches only views that exist; it returns null when no row holds the text, and callers
		// that chain findViewById on it then throw a NullPointerException.
		shadowOf(list).populateItems();
		return shadowOf(list).findItemContainingText(text);
	}

	private static SwitchButton switchOf(TabHostAct tabs, String category) {
		return (SwitchButton) row(categories(tabs), category).findViewById(R.id.mSwitchBut);
	}

	/** The list of family contacts or fences that switching the category on opens. */
	private static ActivityController<Activity_PingAn_Dianzhiweilang> switchOn(TabHostAct tabs, String category)
			throws Exception {
		// The switch click is expected to start the list screen, but the test builds that screen
		// itself from the intent the tab host started.
		switchOf(tabs, category).performClick();
		ActivityController<Activity_PingAn_Dianzhiweilang> list = Robolectric.buildActivity(
				Activity_PingAn_Dianzhiweilang.class, LoginTest.next(tabs)).setup();
		// The loading dialog closing marks the list request as answered.
		Backend.waitFor(() -> !list.get().promptDialog.isShowing());
		return list;
	}

	/** Back on the list from a screen it opened: it loads again. */
	private static ListView back(ActivityController<Activity_PingAn_Dianzhiweilang> list) throws Exception {
		// The order pause, stop, restart, resume mimics returning from a child screen, which is
		// where the list reloads; the wait then covers that second request before the list view is
		// read.
		list.pause().stop().restart().resume();
		Backend.waitFor(() -> !list.get().promptDialog.isShowing());
		return (ListView) list.get().findViewById(R.id.listview_pingan_dianzhiweilang);
	}

	private static <T extends Activity> T opened(Activity from, Class<T> type) {
		// getNextStartedActivity takes the next queued intent off the source, so each call
		// consumes one start.
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static void type(Activity act, int field, String text) {
		((EditText) act.findViewById(field)).setText(text);
	}

	private static String text(Activity act, int view) {
		return ((TextView) act.findViewById(view)).getText().toString();
	}

	/** The store's rows of a table that belong to the user. */
	private static List<JSONObject> stored(String table, int userId) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		synchronized (Backend.server) {
			// Iterates while holding Backend.server's monitor, so no code that also locks it can
			// change the array mid-loop; the returned list holds the stored JSONObjects
			// themselves, not copies.
			for (Object o : Backend.server.seed.getJSONArray(table)) {
				// getIntValue reads a missing userId as 0, so such rows never match user 1.
				if (((JSONObject) o).getIntValue("userId") == userId) {
					rows.add((JSONObject) o);
				}
			}
		}
		return rows;
	}

	/**
	 * Returns the first of the user's rows whose name equals the given one, or null when none
	 * does; name must not be null.
	 */
	private static JSONObject stored(String table, int userId, String name) {
		for (JSONObject r : stored(table, userId)) {
			if (name.equals(r.getString("name"))) {
				return r;
			}
		}
		return null;
	}

	/**
	 * Reads user 1's flag for a message category id, or -1 when no settings row for that id is
	 * stored.
	 */
	private static int setting(int smsId) {
		for (JSONObject r : stored("smsSettings", 1)) {
			if (r.getIntValue("smsId") == smsId) {
				return r.getIntValue("flag");
			}
		}
		return -1;
	}

	/**
	 * User 1's stored messages of one category, in store order.
	 */
	private static List<JSONObject> messages(int smsId) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : stored("messages", 1)) {
			if (r.getIntValue("smsId") == smsId) {
				rows.add(r);
			}
		}
		return rows;
	}

	@Test
	public void categoriesShowAndASwitchChangesTheStoredSetting() throws Exception {
		TabHostAct tabs = messageTab();
		// The assertions pin the layout: the system-notice row hides its switch and shows an
		// image, and the unread marker is the second child of the type label's parent, visible for
		// one category and gone for another.
		assertEquals(5, categories(tabs).getAdapter().getCount());
		View system = row(categories(tabs), "系统通知");
		assertEquals(View.INVISIBLE, system.findViewById(R.id.mSwitchBut).getVisibility());
		assertEquals(View.VISIBLE, system.findViewById(R.id.mMessage_image).getVisibility());
		View unread = ((ViewGroup) row(categories(tabs), "违章提醒").findViewById(R.id.type).getParent()).getChildAt(1);
		assertEquals(View.VISIBLE, unread.getVisibility());
		View read = ((ViewGroup) row(categories(tabs), "平安亲人").findViewById(R.id.type).getParent()).getChildAt(1);
		assertEquals(View.GONE, read.getVisibility());

		// This switch starts on; each click sends the new state, and once the success toast
		// appears the stored flag for category 4 reads 0, then 1 again, leaving the setting as it
		// started.
		SwitchButton violations = switchOf(tabs, "违章提醒");
		assertTrue(violations.isChecked());
		violations.performClick();
		LoginTest.waitForToast("设置成功");
		assertEquals(0, setting(4));
		// Resetting keeps the second wait from being satisfied by the first click's toast.
		ShadowToast.reset();
		violations.performClick();
		LoginTest.waitForToast("设置成功");
		assertEquals(1, setting(4));
	}

	@Test
	public void messagesOfACategoryPageAndOneIsDeleted() throws Exception {
		TabHostAct tabs = messageTab();
		// Clicking the category row starts MessageListActivity, which is built from that start.
		shadowOf(categories(tabs)).performItemClick(shadowOf(categories(tabs)).findIndexOfItemContainingText("保养提醒"));
		MessageListActivity act = opened(tabs, MessageListActivity.class);
		final ListView list = (ListView) act.findViewById(R.id.listview_content_text);
		// The first page holds 5 messages; reporting an idle scroll state asks for the next page
		// and the count reaches 7.
		Backend.waitFor(() -> list.getAdapter().getCount() == 5);
		shadowOf(list).populateItems();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Backend.waitFor(() -> list.getAdapter().getCount() == 7);
		// Opening the list has marked every stored message of category 1 read.
		for (JSONObject m : messages(1)) {
			assertTrue(m.getBooleanValue("read"));
		}

		// After the delete the store holds 6 messages of the category while the adapter shows 5.
		row(list, "您的爱车已行驶9800公里，请预约保养").findViewById(R.id.right_delete).performClick();
		Backend.waitFor(() -> messages(1).size() == 6 && list.getAdapter().getCount() == 5);
		// The remaining row's content view still shows its own text, so the delete did not shift
		// contents between rows.
		assertEquals("机油即将到期", ((TextView) row(list, "机油即将到期").findViewById(R.id.pengzhuanbaoj_content)).getText());
	}

	@Test
	public void familyContactIsAddedEditedAndDeleted() throws Exception {
		// Switching the family category on stores flag 1 for category 2 and opens a list that
		// already holds one contact.
		ActivityController<Activity_PingAn_Dianzhiweilang> list = switchOn(messageTab(), "平安亲人");
		assertEquals(1, setting(2));
		assertEquals(1, list.get().mAdapter.getCount());

		list.get().btnDefine.performClick();
		PinanqingrenActivity add = opened(list.get(), PinanqingrenActivity.class);
		Backend.waitFor(() -> !add.promptDialog.isShowing());
		type(add, R.id.qingren_othername, "爸爸");
		type(add, R.id.edittext_num_first_pinganqr, "13911112222");
		// The province row starts the city picker for a result; the test builds the picker from
		// that intent, taps the first province and its second city, then hands the picker's result
		// back to the add screen by hand.
		add.findViewById(R.id.settings_province_linearlayout).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		WzcxCityActivity cities = Robolectric.buildActivity(WzcxCityActivity.class, pick.intent).setup().get();
		// Idling the main looper runs the picker's posted work, so its lists are filled before
		// their rows are read.
		shadowOf(getMainLooper()).idle();
		ListView provinces = (ListView) cities.findViewById(R.id.listView);
		ListView cityList = (ListView) cities.findViewById(R.id.listView2);
		// Row views made straight from the adapter carry the click listeners the adapter sets, so
		// clicking them picks the entry.
		provinces.getAdapter().getView(0, null, provinces).performClick();
		cityList.getAdapter().getView(1, null, cityList).performClick();
		shadowOf(add).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("江苏 苏州", text(add, R.id.provice_textview));
		// Cleared so the wait below sees only the save's toast.
		ShadowToast.reset();
		add.btnDefine.performClick();
		LoginTest.waitForToast("设置成功");
		// The store keeps the number in phones and the picked city as cityId 3205.
		assertEquals("13911112222", stored("safeFamily", 1, "爸爸").getString("phones"));
		assertEquals(3205, stored("safeFamily", 1, "爸爸").getIntValue("cityId"));

		// Back on the list there are two contacts; the edit screen shows the city with a hyphen
		// where the add screen showed a space.
		ListView rows = back(list);
		assertEquals(2, rows.getAdapter().getCount());
		shadowOf(rows).performItemClick(shadowOf(rows).findIndexOfItemContainingText("爸爸"));
		PinanqingrenActivity edit = opened(list.get(), PinanqingrenActivity.class);
		Backend.waitFor(() -> !edit.promptDialog.isShowing());
		assertEquals("13911112222", text(edit, R.id.edittext_num_first_pinganqr));
		assertEquals("江苏-苏州", text(edit, R.id.provice_textview));
		// The add-number button reveals the second field; saving stores both numbers joined by a
		// comma and still leaves two contacts, so an edit updates the existing row rather than
		// adding one.
		edit.findViewById(R.id.addtel_imageviewButton).performClick();
		type(edit, R.id.edittext_num_second_pinganqr, "13911113333");
		ShadowToast.reset();
		edit.btnDefine.performClick();
		LoginTest.waitForToast("设置成功");
		assertEquals("13911112222,13911113333", stored("safeFamily", 1, "爸爸").getString("phones"));
		assertEquals(2, stored("safeFamily", 1).size());

		rows = back(list);
		// Deleting the row brings the list back to one contact and removes it from the store.
		row(rows, "爸爸").findViewById(R.id.right_delete_PADZWL).performClick();
		// The lambda needs an effectively final variable, and rows was reassigned above.
		final ListView shown = rows;
		Backend.waitFor(() -> shown.getAdapter().getCount() == 1);
		assertNull(stored("safeFamily", 1, "爸爸"));
	}

	@Test
	public void contactWithNoAliasOrAWrongLengthNumberIsRefused() throws Exception {
		// Logs in without opening the main screen and starts the add screen directly.
		LoginTest.next(LoginTest.login("zhangsan", "123456"));
		PinanqingrenActivity add = Robolectric.setupActivity(PinanqingrenActivity.class);
		Backend.waitFor(() -> !add.promptDialog.isShowing());
		int before = stored("safeFamily", 1).size();
		type(add, R.id.edittext_num_first_pinganqr, "13911112222");
		// Checks run before any request: without an alias, and then with a ten-digit number, the
		// save shows a toast, no loading dialog opens and the stored count stays the same.
		add.btnDefine.performClick();
		assertEquals("请填写别名", ShadowToast.getTextOfLatestToast());
		type(add, R.id.qingren_othername, "舅舅");
		type(add, R.id.edittext_num_first_pinganqr, "1391111222");
		add.btnDefine.performClick();
		assertEquals("号码长度有误", ShadowToast.getTextOfLatestToast());
		assertFalse(add.promptDialog.isShowing());
		assertEquals(before, stored("safeFamily", 1).size());
	}

	@Test
	public void addIsHiddenAtFiveContacts() throws Exception {
		// A second user logs in, and the list is opened with the flag and title extras the
		// category switch would pass; with five stored contacts the add button is gone.
		LoginTest.next(LoginTest.login("lisi", "123456"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_PingAn_Dianzhiweilang.class).putExtra("flag", 1)
				.putExtra("title", "平安亲人列表");
		Activity_PingAn_Dianzhiweilang list = Robolectric.buildActivity(Activity_PingAn_Dianzhiweilang.class, intent).setup().get();
		Backend.waitFor(() -> !list.promptDialog.isShowing());
		assertEquals(5, list.mAdapter.getCount());
		assertEquals(View.GONE, list.btnDefine.getVisibility());
	}

	/** Taps the fence screen's map at the points. */
	private static BaiduMap tap(DianziweilanActivity act, double... latLng) {
		// Arguments come in latitude, longitude pairs; an odd count reads past the end of the
		// array and throws.
		BaiduMap map = ((MapView) act.findViewById(R.id.bmapView)).getMap();
		for (int i = 0; i < latLng.length; i += 2) {
			map.performMapClick(new LatLng(latLng[i], latLng[i + 1]));
		}
		return map;
	}

	@Test
	public void fenceOfFourTapsIsSavedListedAndDeleted() throws Exception {
		// Switching the fence category on stores flag 1 for category 3 and opens a list with one
		// fence.
		ActivityController<Activity_PingAn_Dianzhiweilang> list = switchOn(messageTab(), "电子围栏");
		assertEquals(1, setting(3));
		assertEquals(1, list.get().mAdapter.getCount());

		list.get().btnDefine.performClick();
		DianziweilanActivity draw = opened(list.get(), DianziweilanActivity.class);
		type(draw, R.id.weilang_othername, "学校");
		// Three taps leave three overlays, the last a marker; the fourth tap replaces them all
		// with one four-point polygon and the button reads save, and the fifth, distant tap
		// changes nothing.
		BaiduMap map = tap(draw, 32.10, 118.90, 32.10, 118.92, 32.08, 118.92);
		assertEquals(3, map.getOverlays().size());
		assertTrue(map.getOverlays().get(2) instanceof Marker);
		tap(draw, 32.08, 118.90, 32.00, 118.00);
		assertEquals(1, map.getOverlays().size());
		assertEquals(4, ((Polygon) map.getOverlays().get(0)).getPoints().size());
		assertEquals("保存", draw.btnDefine.getText().toString());
		ShadowToast.reset();
		draw.btnDefine.performClick();
		LoginTest.waitForToast("设置成功");
		// The location is stored as lat,lng pairs joined by semicolons in tap order, each printed
		// as a double, so 32.10 reads 32.1.
		assertEquals("32.1,118.9;32.1,118.92;32.08,118.92;32.08,118.9",
				stored("fences", 1, "学校").getString("location"));

		// The reloaded list shows two fences; deleting the new one brings it back to one and
		// clears the store row.
		ListView rows = back(list);
		assertEquals(2, rows.getAdapter().getCount());
		row(rows, "学校").findViewById(R.id.right_delete_PADZWL).performClick();
		Backend.waitFor(() -> rows.getAdapter().getCount() == 1);
		assertNull(stored("fences", 1, "学校"));
	}

	@Test
	public void fenceOfFewerThanFourPointsIsNeitherDrawnNorSaved() throws Exception {
		LoginTest.next(LoginTest.login("zhangsan", "123456"));
		// Two taps leave the second overlay not a polygon and the button not yet save; pressing it
		// then opens no dialog, keeps the screen open and stores nothing.
		DianziweilanActivity draw = Robolectric.setupActivity(DianziweilanActivity.class);
		type(draw, R.id.weilang_othername, "菜场");
		BaiduMap map = tap(draw, 32.10, 118.90, 32.10, 118.92);
		assertFalse(map.getOverlays().get(1) instanceof Polygon);
		assertNotEquals("保存", draw.btnDefine.getText().toString());
		draw.btnDefine.performClick();
		// Idling runs anything the press posted before the checks read the state.
		shadowOf(getMainLooper()).idle();
		assertFalse(draw.promptDialog.isShowing());
		assertFalse(draw.isFinishing());
		assertNull(stored("fences", 1, "菜场"));
	}
}
