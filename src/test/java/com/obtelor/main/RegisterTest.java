/*
 * Walks registration from the code screen through the form to a login. askCode requests an SMS
 * code, the test reads the code the Backend server recorded for the phone, and each next screen is
 * built from the intent the previous one started. The second test shows that a wrong code and a
 * phone already in the store are refused without leaving the code screen.
 */
package com.obtelor.main;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixbetec.cloud.entity.CheckJson;
import com.ixbetec.cloud.entity.FoursShopJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with a phone, its SMS code, a city, a 4S shop and a referrer; then log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	static {
		Backend.server.port();
	}


	/**
	 * Sets the phone, asks for a code and returns once the sent toast appears.
	 */
	private static QianKeCodeActivity askCode(String phone) throws Exception {
		QianKeCodeActivity act = Robolectric.setupActivity(QianKeCodeActivity.class);
		((EditText) act.findViewById(R.id.qianke_code_phone)).setText(phone);
		act.findViewById(R.id.qianke_getcode_btn).performClick();
		LoginTest.waitForToast("验证码已发送");
		return act;
	}

	@Test
	public void newUserRegistersAndLogsIn() throws Exception {
		QianKeCodeActivity codeAct = askCode("13900000009");
		((EditText) codeAct.findViewById(R.id.qianke_code)).setText(Backend.server.lastSmsCode("13900000009"));
		codeAct.findViewById(R.id.btn_define).performClick();
		Intent toForm = LoginTest.next(codeAct);
		// The code check passes its reply on to the form as the checkBean extra.
		assertEquals("8888", ((CheckJson) toForm.getSerializableExtra("checkBean")).getState());

		final QianKeActivity form = Robolectric.buildActivity(QianKeActivity.class, toForm).setup().get();
		Backend.waitFor(() -> !form.promptDialog.isShowing());
		// The city field starts the picker; tapping its first city and returning the result by
		// hand fills the field with province and city.
		form.findViewById(R.id.select_city_et).performClick();
		Intent pick = shadowOf(form).getNextStartedActivity();
		SSQActivity ssq = Robolectric.buildActivity(SSQActivity.class, pick).setup().get();
		ListView cities = (ListView) ssq.findViewById(R.id.listView2);
		shadowOf(cities).populateItems();
		cities.getChildAt(0).performClick();
		shadowOf(form).receiveResult(pick, shadowOf(ssq).getResultCode(), shadowOf(ssq).getResultIntent());
		assertEquals("江苏 南京", ((EditText) form.findViewById(R.id.select_city_et)).getText().toString());

		final Spinner shops = (Spinner) form.findViewById(R.id.suoshu_4s_dian);
		// Shops and referrers load from the server: the shop spinner reaches three entries and the
		// referrer spinner two, and the test picks the last of each.
		Backend.waitFor(() -> shops.getAdapter().getCount() == 3);
		shops.setSelection(2);
		final Spinner referrers = (Spinner) form.findViewById(R.id.login_tjr);
		Backend.waitFor(() -> referrers.getAdapter() != null && referrers.getAdapter().getCount() == 2);
		referrers.setSelection(1);
		((EditText) form.findViewById(R.id.qianke_user_name_editText)).setText("zhaoliu");
		((EditText) form.findViewById(R.id.yonghupwd_chexing_name_editText)).setText("secret1");
		((EditText) form.findViewById(R.id.qianke_tele_num_editText)).setText("secret1");
		// Submitting starts the login screen with the new user name; the server keeps the phone,
		// and the chosen shop's id as a one-element JSON array, e.g. shop 7 as [7].
		form.findViewById(R.id.qianke_tijiao_btn).performClick();
		Intent toLogin = LoginTest.next(form);
		assertEquals("zhaoliu", toLogin.getStringExtra("userName"));
		assertEquals("13900000009", Backend.server.user("zhaoliu").getString("phone"));
		int shopId = ((FoursShopJson) shops.getSelectedItem()).getShop_id();
		assertEquals("[" + shopId + "]", Backend.server.user("zhaoliu").getString("shops"));

		// The new password then leads to the tab host.
		assertEquals(TabHostAct.class.getName(),
				LoginTest.next(LoginTest.login("zhaoliu", "secret1")).getComponent().getClassName());
	}

	@Test
	public void wrongCodeAndTakenPhoneAreRefused() throws Exception {
		QianKeCodeActivity act = askCode("13900000008");
		String code = Backend.server.lastSmsCode("13900000008");
		((EditText) act.findViewById(R.id.qianke_code)).setText("000000".equals(code) ? "111111" : "000000");
		act.findViewById(R.id.btn_define).performClick();
		LoginTest.waitForToast("验证码不正确");
		assertNull(shadowOf(act).getNextStartedActivity());

		// A phone the store already holds gets a refusal toast instead of a code.
		QianKeCodeActivity taken = Robolectric.setupActivity(QianKeCodeActivity.class);
		((EditText) taken.findViewById(R.id.qianke_code_phone)).setText("13800000001");
		taken.findViewById(R.id.qianke_getcode_btn).performClick();
		LoginTest.waitForToast("手机号码已存在，请更换手机号码");
		// the refusal asks for a code again, and the button can be pressed at once
		assertTrue(taken.findViewById(R.id.qianke_getcode_btn).isClickable());
		((EditText) taken.findViewById(R.id.qianke_code)).setText("123456");
		taken.findViewById(R.id.btn_define).performClick();
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
	}
}
