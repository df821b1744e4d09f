/*
 * Tests of launching and logging in, plus static helpers that the other test classes use. login
 * fills the form and presses the button without waiting. next polls until the activity has started
 * another one, and waitForToast polls until the latest toast has the given text. The tests cover
 * the launcher entry, a login remembered for the next start, login adverts, refused logins, and
 * the shop choice of a user with two shops, which is kept in SharedPreferences.
 */
package com.obtelor.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.LoginBean;
import com.ixbetec.cloud.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and log in, with the server's answers the login screen branches on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	static {
		Backend.server.port();
	}

	static LoginActivity login(String name, String pwd) {
		LoginActivity act = Robolectric.setupActivity(LoginActivity.class);
		((EditText) act.findViewById(R.id.edittext_username)).setText(name);
		((EditText) act.findViewById(R.id.edittext_paseword)).setText(pwd);
		act.findViewById(R.id.login_btn).performClick();
		// Returns as soon as the button is clicked; the server's answer arrives later.
		return act;
	}

	static Intent next(final android.app.Activity act) throws Exception {
		// A one-element array carries the intent out of the lambda, because a lambda cannot assign
		// a local. getNextStartedActivity takes each intent off the queue, so the condition keeps
		// the one it gets.
		final Intent[] started = new Intent[1];
		Backend.waitFor(() -> (started[0] = shadowOf(act).getNextStartedActivity()) != null);
		return started[0];
	}

	static void waitForToast(final String text) throws Exception {
		// Only the latest toast is compared, so a matching toast left over from an earlier step
		// satisfies the wait at once.
		Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void startShowsLoginFromTheManifest() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof XshApplication);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		// The manifest's first launcher activity must be LoginActivity.
		assertEquals(LoginActivity.class.getName(), launcher.activityInfo.name);
		LoginActivity act = Robolectric.setupActivity(LoginActivity.class);
		assertNotNull(act.findViewById(R.id.edittext_username));
		assertNotNull(act.findViewById(R.id.edittext_paseword));
	}

	@Test
	public void loginOpensMainScreenAndIsRememberedForTheNextStart() throws Exception {
		Intent intent = next(login("lisi", "123456"));
		assertEquals(TabHostAct.class.getName(), intent.getComponent().getClassName());
		// lisi's login answer has status 0, and the screen goes straight to the main screen.
		assertEquals("0", ((LoginBean) intent.getSerializableExtra("bannerList")).getStatus());
		// A successful login turns on automatic login.
		assertTrue(PreferenceUtils.getBoolean("automaticlogin"));

		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		assertEquals("lisi", ((EditText) again.findViewById(R.id.edittext_username)).getText().toString());
		// A new login screen is filled with the saved name and moves on by itself, without a
		// click.
		assertEquals(TabHostAct.class.getName(), next(again).getComponent().getClassName());
	}

	@Test
	public void loginWithAdvertsShowsThemBeforeTheMainScreen() throws Exception {
		Intent intent = next(login("zhangsan", "123456"));
		assertEquals(AdvLoginActivity.class.getName(), intent.getComponent().getClassName());
		AdvLoginActivity adv = Robolectric.buildActivity(AdvLoginActivity.class, intent).setup().get();
		adv.findViewById(R.id.skip_login).performClick();
		Intent tabs = shadowOf(adv).getNextStartedActivity();
		assertEquals(TabHostAct.class.getName(), tabs.getComponent().getClassName());
		// A login with adverts passes status 1 on to the main screen after the skip.
		assertEquals("1", ((LoginBean) tabs.getSerializableExtra("bannerList")).getStatus());
	}

	@Test
	public void wrongPasswordUnknownUserAndEmptyFieldsAreRefused() throws Exception {
		LoginActivity act = login("lisi", "654321");
		waitForToast("您的密码不正确");
		login("nobody", "123456");
		waitForToast("用户不存在");
		// Neither refusal starts a screen or turns on automatic login.
		assertNull(shadowOf(act).getNextStartedActivity());
		assertFalse(PreferenceUtils.getBoolean("automaticlogin"));

		login("", "123456");
		// Empty fields are refused before any request is sent, so the toast is checked with no
		// wait.
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		login("lisi", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void userOfTwoShopsPicksOneAndItIsKept() throws Exception {
		LoginActivity act = login("wangwu", "123456");
		Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, dialog.getListView().getAdapter().getCount());
		// Picks the second of the two shops before confirming.
		shadowOf(dialog).clickOnItem(1);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent intent = next(act);
		assertEquals(TabHostAct.class.getName(), intent.getComponent().getClassName());
		assertEquals(13, ((LoginBean) intent.getSerializableExtra("bannerList")).getShop_id());
		// The chosen shop id 13 is kept under shopIDs in the shopID preferences.
		assertEquals("13", act.getSharedPreferences("shopID", Context.MODE_PRIVATE).getString("shopIDs", ""));

		Intent again = next(Robolectric.setupActivity(LoginActivity.class));
		// The next start uses the kept shop without asking again.
		assertEquals(13, ((LoginBean) again.getSerializableExtra("bannerList")).getShop_id());
	}
}
