/*
 * Tests of the forgotten-password screen against the local backend. askCode empties the server's
 * record for the phone, starts a new screen and asks for a code. The success test then waits for
 * the server to record a code, types it with a new password and submits. After each test, lisi's
 * password is put back to the hash of 123456, so later logins in other tests keep working.
 */
package com.obtelor.main;

import android.widget.EditText;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new password through an SMS code, and the answers the screen branches on. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {
	static {
		Backend.server.port();
	}

	/**
	 * The screen in use; each askCode replaces it with a new one.
	 */
	private ForgetPwdActivity act;

	@After
	public void restorePassword() {
		Backend.server.user("lisi").put("password", BackendServer.md5("123456"));
	}

	private void type(int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	/** Asks for a new code; the server's last code for the phone is forgotten first, so a wait for it sees the new one. */
	private void askCode(String name, String phone) {
		Backend.server.smsCodes.remove(phone);
		act = Robolectric.setupActivity(ForgetPwdActivity.class);
		type(R.id.input_forgetpwd_yhm_edittext, name);
		type(R.id.input_telephone_edittext, phone);
		// The request sends both the user name and the phone, and the server checks that they
		// belong together.
		act.findViewById(R.id.hqyzm_btn).performClick();
	}

	@Test
	public void codeFromSmsSetsNewPassword() throws Exception {
		askCode("lisi", "13800000002");
		Backend.waitFor(() -> Backend.server.lastSmsCode("13800000002") != null);
		// Types exactly the code the server recorded for the phone.
		type(R.id.input_yanzma_Editext, Backend.server.lastSmsCode("13800000002"));
		type(R.id.inut_editText_new_pwd, "abcdef");
		act.findViewById(R.id.tijiao_forget_pwd_btn).performClick();
		assertEquals(LoginActivity.class.getName(), LoginTest.next(act).getComponent().getClassName());
		assertEquals("密码修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// The server stores the MD5 hash of the new password.
		assertEquals(BackendServer.md5("abcdef"), Backend.server.user("lisi").getString("password"));
	}

	@Test
	public void wrongPhoneAndWrongCodeAreRefused() throws Exception {
		askCode("lisi", "13800000001");
		LoginTest.waitForToast("用户名和手机号码不匹配");
		// After a refusal, the code button must be clickable again.
		assertTrue(act.findViewById(R.id.hqyzm_btn).isClickable());

		askCode("lisi", "13800000002");
		Backend.waitFor(() -> Backend.server.lastSmsCode("13800000002") != null);
		// Picks a code that must differ from the real one: 111111 if the real code is 000000,
		// otherwise 000000.
		type(R.id.input_yanzma_Editext, "000000".equals(Backend.server.lastSmsCode("13800000002")) ? "111111" : "000000");
		type(R.id.inut_editText_new_pwd, "abcdef");
		act.findViewById(R.id.tijiao_forget_pwd_btn).performClick();
		LoginTest.waitForToast("密码修改失败");
		assertNull(shadowOf(act).getNextStartedActivity());
		// A wrong code neither starts another screen nor changes the stored hash.
		assertEquals(BackendServer.md5("123456"), Backend.server.user("lisi").getString("password"));
	}
}
