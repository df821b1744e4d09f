/*
 * Walks through the login, the ad screen's skip and the tab host, each built from the intent the
 * previous screen started. It then checks the stored box status and the two-press back exit.
 */
package com.obtelor.main;

import android.view.KeyEvent;

import com.ixbetec.cloud.util.XshUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen after a login keeps the car's box state; back twice leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class TabHostActTest {
	static {
		Backend.server.port();
	}

	@Test
	public void mainScreenKeepsBoxStateAndBackTwiceLeaves() throws Exception {
		LoginActivity login = LoginTest.login("zhangsan", "123456");
		AdvLoginActivity adv = Robolectric.buildActivity(AdvLoginActivity.class, LoginTest.next(login)).setup().get();
		adv.findViewById(R.id.skip_login).performClick();
		TabHostAct tabs = Robolectric.buildActivity(TabHostAct.class, LoginTest.next(adv)).setup().get();
		// The car's box status must read "1" both in the static field and in the saved
		// "xsh"/"status" config.
		assertEquals("1", TabHostAct.status);
		assertEquals("1", XshUtil.getConfig(tabs, "xsh", "status"));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		tabs.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first back press only shows the toast and leaves the activity running; the second
		// press, with the same event, finishes it.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(tabs.isFinishing());
		tabs.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(tabs.isFinishing());
	}
}
