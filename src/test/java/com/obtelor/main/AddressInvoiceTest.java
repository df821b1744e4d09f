/*
 * Drives the address and invoice screens of the My tab end to end under Robolectric, against the
 * in-process test backend, after a login through ShopTest. Private helpers open each screen the
 * way the app does, by starting the activity from the intent that the previous screen recorded,
 * and then wait on the main looper until the server's reply has filled a list. Tests compare what
 * the screens show and toast with the rows that store() returns from the backend, so each save is
 * checked on the server side. Invoice helpers set the static AddOrderActivity.entryFpAct before
 * starting the invoice screen, because that field selects how the screen behaves.
 */
package com.obtelor.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixbetec.cloud.entity.AddrBean;
import com.ixbetec.cloud.entity.FapiaoItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.obtelor.main.ShopTest.intent;
import static com.obtelor.main.ShopTest.start;
import static com.obtelor.main.ShopTest.store;
import static com.obtelor.main.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses and invoices, opened as the My tab opens them, after a login. */
@RunWith(RobolectricTestRunner.class)
public class AddressInvoiceTest {
	static {
		// Reading the port forces Backend's static initializer to run, which starts the server and
		// sets the xsh.server property before this class builds its first screen.
		Backend.server.port();
	}

	/**
	 * Sets the text directly, without key events; the id must belong to an EditText, or the cast
	 * throws.
	 */
	private static void type(android.app.Activity act, int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	/** The address list, loaded. */
	private static AddrListActivity addresses() throws Exception {
		final AddrListActivity list = start(AddrListActivity.class, intent(AddrListActivity.class));
		// The adapter stays null until the fetched rows arrive, so a non-null adapter marks the
		// end of the load. waitFor gives up after 400 rounds of 20 ms looper time plus a 25 ms
		// sleep, about 18 seconds in all.
		Backend.waitFor(() -> ((ListView) list.findViewById(R.id.addr_list)).getAdapter() != null);
		return list;
	}

	/** The edit screen of an address, opened by the edit icon of its row in the list. */
	private static AddrEditActivity edit(String aid) throws Exception {
		AddrListActivity list = addresses();
		ListView rows = (ListView) list.findViewById(R.id.addr_list);
		// populateItems lays out the child views; without it getChildAt returns null and the click
		// below throws.
		shadowOf(rows).populateItems();
		// Every row whose aid matches has its edit icon clicked; with no match nothing is started,
		// and start receives whatever getNextStartedActivity returns.
		for (int i = 0; i < rows.getCount(); i++) {
			if (((AddrBean) rows.getItemAtPosition(i)).getAid().equals(aid)) {
				rows.getChildAt(i).findViewById(R.id.addr_edit).performClick();
			}
		}
		final AddrEditActivity edit = start(AddrEditActivity.class, shadowOf(list).getNextStartedActivity());
		ShopTest.idle();
		return edit;
	}

	/** Adds an address through the list's add button and the area picker; returns its store row. */
	private static JSONObject add(String user, String detail) throws Exception {
		AddrListActivity list = addresses();
		list.findViewById(R.id.addr_list_add).performClick();
		final AddAddrActivity add = start(AddAddrActivity.class, shadowOf(list).getNextStartedActivity());
		// The add screen shows promptDialog while it loads; waiting until the dialog is hidden
		// puts the typing after that load.
		Backend.waitFor(() -> !add.promptDialog.isShowing());
		// The receiver name and the phone are fixed; only the detail varies, and user serves only
		// to look the saved row up.
		type(add, R.id.addr_shouhuoren, "赵六");
		type(add, R.id.addr_phone, "13900000001");
		add.findViewById(R.id.addr_diqu_rl).performClick();
		Intent pick = shadowOf(add).getNextStartedActivity();
		// The picker is built from the intent the add screen issued, and its result is handed back
		// by hand with receiveResult further down, because separately built activities do not pass
		// results to each other.
		SSQActivity ssq = start(SSQActivity.class, pick);
		ListView cities = (ListView) ssq.findViewById(R.id.listView2);
		ListView provinces = (ListView) ssq.findViewById(R.id.listView);
		// another province's cities reach the city list, which is told of them; then Jiangsu's again
		provinces.getAdapter().getView(1, null, provinces).performClick();
		assertEquals(2, cities.getCount());
		shadowOf(cities).populateItems();
		assertEquals(1, shadowOf(cities).findIndexOfItemContainingText("宁波"));
		provinces.getAdapter().getView(0, null, provinces).performClick();
		shadowOf(cities).populateItems();
		// Child 1 of the first province's cities is the city picked; once its result is received,
		// the add screen shows province and city joined by a space.
		cities.getChildAt(1).performClick();
		shadowOf(add).receiveResult(pick, shadowOf(ssq).getResultCode(), shadowOf(ssq).getResultIntent());
		assertEquals("江苏 苏州", text(add, R.id.addr_diqu));
		// Saving with an empty detail must be refused with a toast, so this click checks the
		// validation before the detail is typed.
		add.findViewById(R.id.save_addr_btn).performClick();
		assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
		type(add, R.id.addr_detail, detail);
		add.findViewById(R.id.save_addr_btn).performClick();
		LoginTest.waitForToast("地址添加成功");
		// The row is matched on the user's id and on the whole address: area, a space, the detail
		// and a trailing space. Without that trailing space the lookup finds nothing, and get(0)
		// fails on the empty result.
		int uid = Backend.server.user(user).getIntValue("id");
		return store("addresses", "userId", uid, "address", "江苏 苏州 " + detail + " ").get(0);
	}

	@Test
	public void addEditAndDeleteAnAddressWithTheAreaPicker() throws Exception {
		ShopTest.login("zhangsan");
		JSONObject added = add("zhangsan", "人民路8号");
		assertEquals("赵六", added.getString("realName"));

		AddrEditActivity edit = edit(added.getString("id"));
		// The edit field holds only the part of the stored address after province and city,
		// trailing space included.
		assertEquals("人民路8号 ", ((EditText) edit.findViewById(R.id.addr_edit_detail)).getText().toString());
		type(edit, R.id.addr_edit_detail, "人民路9号");
		edit.findViewById(R.id.addr_edit_btn).performClick();
		LoginTest.waitForToast("地址修改成功");
		// The row object read right after the add is checked again here and must hold the edited
		// detail.
		assertEquals("江苏 苏州 人民路9号 ", added.getString("address"));

		// saving the default address untouched keeps it the default
		AddrEditActivity first = edit("701");
		first.findViewById(R.id.addr_edit_btn).performClick();
		LoginTest.waitForToast("地址修改成功");
		// The default flag is read from a fresh store query by id, not from a row held by the
		// test.
		assertTrue(store("addresses", "id", 701).get(0).getBooleanValue("default"));

		// The delete starts from a newly opened edit screen; afterwards a query by the same id
		// must find no row.
		edit(added.getString("id")).findViewById(R.id.addr_delete).performClick();
		LoginTest.waitForToast("地址删除成功");
		assertEquals(0, store("addresses", "id", added.getString("id")).size());
	}

	@Test
	public void theLastAddressDeletedLeavesTheListEmpty() throws Exception {
		ShopTest.login("lisi");
		JSONObject only = add("lisi", "江北大道1号");
		// The one address this user adds is stored as the default.
		assertTrue(only.getBooleanValue("default"));
		edit(only.getString("id")).findViewById(R.id.addr_delete).performClick();
		LoginTest.waitForToast("地址删除成功");
		// A new list screen is built after the delete, so the empty state comes from a fresh load
		// and not from the old list changing in place.
		AddrListActivity list = addresses();
		assertEquals(View.VISIBLE, list.findViewById(R.id.addr_noData).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.addr_list).getVisibility());
	}

	/** The invoice screen as the My tab opens it (not picking for an order). */
	private static FapiaoActivity invoices() {
		// entryFpAct is static and not part of the intent, so it has to be set before each start.
		AddOrderActivity.entryFpAct = 0;
		return start(FapiaoActivity.class, intent(FapiaoActivity.class));
	}

	/** Adds an invoice of the dialog's choice: the add screen it opens. */
	private static Intent addScreen(FapiaoActivity list, int choice) {
		list.findViewById(R.id.fapiao_add).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// In the tests below, choice 0 leads to AddZhifpActivity and choice 1 to
		// AddZengfpActivity.
		shadowOf(dialog).clickOnItem(choice);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return shadowOf(list).getNextStartedActivity();
	}

	/** Long-presses the invoice of uiId in a list of the invoice screen: the edit screen it opens. */
	private static Intent editScreen(final FapiaoActivity screen, final int listId, int uiId) throws Exception {
		// Both the view and its adapter are checked, so the wait covers a list that is not yet in
		// the layout as well as rows not yet fetched.
		Backend.waitFor(() -> screen.findViewById(listId) != null && ((ListView) screen.findViewById(listId)).getAdapter() != null);
		ListView rows = (ListView) screen.findViewById(listId);
		for (int i = 0; i < rows.getCount(); i++) {
			if (((FapiaoItemBean) rows.getItemAtPosition(i)).getUiId() == uiId) {
				// The long-click listener is called directly, with a null view and an id equal to
				// the position, so no row views are needed; longPress below goes through real
				// touch events instead.
				rows.getOnItemLongClickListener().onItemLongClick(rows, null, i, i);
			}
		}
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Long-presses the first row of a list of the invoice screen as a finger does (down, held, up): the screen it starts. */
	private static Intent longPress(final FapiaoActivity screen, final int listId) throws Exception {
		Backend.waitFor(() -> screen.findViewById(listId) != null && ((ListView) screen.findViewById(listId)).getAdapter() != null);
		ListView rows = (ListView) screen.findViewById(listId);
		shadowOf(rows).populateItems();
		View row = rows.getChildAt(0);
		long down = SystemClock.uptimeMillis();
		// The touch lands one pixel inside the first row's top-left corner; the row's getX and
		// getY are relative to the ListView, which receives the event.
		rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, row.getX() + 1, row.getY() + 1, 0));
		// Advancing the looper by tap timeout plus long-press timeout lets the list's delayed
		// long-press check fire while the finger is still down; a shorter wait would make the
		// gesture a tap.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()));
		rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, row.getX() + 1, row.getY() + 1, 0));
		shadowOf(getMainLooper()).idle();
		// getNextStartedActivity hands back the oldest intent not yet taken, that is, the first
		// screen the gesture started.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void longPressOnAnInvoiceWhilePickingForAnOrderOpensOnlyItsEditor() throws Exception {
		ShopTest.login("zhangsan");
		ShopGoodsDetailsAct goods = ShopTest.goods("1004");
		ShopTest.pick(goods, ShopTest.drawer(goods), "夜视版");
		goods.findViewById(R.id.now_shop).performClick();
		// The order screen is reached through buy-now on a goods page with a variant picked, so
		// the invoice screen below is opened from an order, not from the My tab.
		AddOrderActivity order = start(AddOrderActivity.class, LoginTest.next(goods));
		order.findViewById(R.id.fapiao_rl).performClick();
		FapiaoActivity screen = start(FapiaoActivity.class, shadowOf(order).getNextStartedActivity());
		// zeng_type switches to the tab whose list is my_tax_list, and zhi_type later switches to
		// my_zhi_list.
		screen.findViewById(R.id.zeng_type).performClick();
		assertEquals(ZengfpEditActivity.class.getName(), longPress(screen, R.id.my_tax_list).getComponent().getClassName());
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.zhi_type).performClick();
		assertEquals(ZhifpEditActivity.class.getName(), longPress(screen, R.id.my_zhi_list).getComponent().getClassName());
		assertFalse(screen.isFinishing());
		// The order still shows its first invoice-type label, so neither long press picked an
		// invoice for it.
		assertEquals("发票类型", text(order, R.id.fapiao_type));
	}

	@Test
	public void addEditAndDeleteBothKindsOfInvoice() throws Exception {
		ShopTest.login("zhangsan");
		int uid = ShopTest.zhangsan();
		FapiaoActivity list = invoices();
		// a choice left by cancelling is not kept: the dialog opens on the paper invoice again
		list.findViewById(R.id.fapiao_add).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(1);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		list.findViewById(R.id.fapiao_add).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A confirm without a choice starts the paper add screen; next() takes that intent, so it
		// is not queued ahead of the one addScreen returns.
		assertEquals(AddZhifpActivity.class.getName(), LoginTest.next(list).getComponent().getClassName());
		AddZhifpActivity paper = start(AddZhifpActivity.class, addScreen(list, 0));
		type(paper, R.id.zhi_add_fptt, "张三车行");
		paper.findViewById(R.id.zhi_add_c4).performClick();
		paper.findViewById(R.id.zhi_add_submit).performClick();
		LoginTest.waitForToast("添加成功");
		// A successful add finishes the list screen, so every later step builds a new list with
		// invoices().
		assertTrue(list.isFinishing());
		JSONObject added = store("invoices", "userId", uid, "uiTitle", "张三车行").get(0);
		assertEquals("耗材", added.getString("uiContent"));
		assertEquals(1, added.getIntValue("icId"));

		// a new title only: the content stays
		ZhifpEditActivity edit = start(ZhifpEditActivity.class, editScreen(invoices(), R.id.my_zhi_list, added.getIntValue("id")));
		type(edit, R.id.zhi_edit_fptt, "张三汽车用品行");
		edit.findViewById(R.id.zhi_edit_submit).performClick();
		LoginTest.waitForToast("修改成功");
		assertEquals("张三汽车用品行", added.getString("uiTitle"));
		assertEquals("耗材", added.getString("uiContent"));
		// btnDefine on the edit screen sends the delete, which the toast and an empty lookup by id
		// confirm.
		start(ZhifpEditActivity.class, editScreen(invoices(), R.id.my_zhi_list, added.getIntValue("id"))).btnDefine.performClick();
		LoginTest.waitForToast("删除成功");
		assertEquals(0, store("invoices", "id", added.getIntValue("id")).size());

		AddZengfpActivity tax = start(AddZengfpActivity.class, addScreen(invoices(), 1));
		// fields and values are paired by index, and the loop runs over fields, so values needs at
		// least as many entries.
		int[] fields = { R.id.tax_add_dwmc, R.id.tax_add_nsrsbm, R.id.tax_add_zcdz, R.id.tax_add_zcdh, R.id.tax_add_khyh,
				R.id.tax_add_yhzh, R.id.tax_add_shrxm, R.id.tax_add_shrdh, R.id.tax_add_shrdz };
		String[] values = { "苏州李记汽配", "91320500765432100X", "苏州市人民路8号", "0512-65000001", "建设银行苏州分行",
				"6217000022223333", "张三", "13800000001", "南京市中山东路18号" };
		for (int i = 0; i < fields.length; i++) {
			type(tax, fields[i], values[i]);
		}
		tax.findViewById(R.id.tax_add_submit).performClick();
		LoginTest.waitForToast("添加成功");
		// The row is found by company name; the account typed into the sixth field is stored under
		// uiBranknum.
		JSONObject vat = store("invoices", "userId", uid, "uiCompanyname", "苏州李记汽配").get(0);
		assertEquals(3, vat.getIntValue("icId"));
		assertEquals("6217000022223333", vat.getString("uiBranknum"));

		// zeng_type is clicked before editScreen waits, so the wait and the long press target the
		// VAT list.
		FapiaoActivity vatTab = invoices();
		vatTab.findViewById(R.id.zeng_type).performClick();
		ZengfpEditActivity vatEdit = start(ZengfpEditActivity.class, editScreen(vatTab, R.id.my_tax_list, vat.getIntValue("id")));
		type(vatEdit, R.id.tax_edit_khyh, "农业银行苏州分行");
		vatEdit.findViewById(R.id.tax_edit_submit).performClick();
		LoginTest.waitForToast("修改成功");
		assertEquals("农业银行苏州分行", vat.getString("uiKaihubrank"));
		// The list is rebuilt after the edit, so the delete starts from a fresh load.
		vatTab = invoices();
		vatTab.findViewById(R.id.zeng_type).performClick();
		start(ZengfpEditActivity.class, editScreen(vatTab, R.id.my_tax_list, vat.getIntValue("id"))).btnDefine.performClick();
		LoginTest.waitForToast("删除成功");
		assertEquals(0, store("invoices", "id", vat.getIntValue("id")).size());
	}
}
