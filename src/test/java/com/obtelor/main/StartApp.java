/*
 * Boots the application that Robolectric builds from the manifest and resolves its launcher
 * activity. It drives that activity until it is resumed, prints the visible text of its view tree,
 * then renders the window at a fixed 480 by 800 into a PNG.
 */
package com.obtelor.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): the backend replacement, then the app from its manifest (the
 * application, then the launcher activity); prints the screen's text and writes
 * target/screen.png. Not one of the tests: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	static {
		// Reading Backend.server forces Backend's class initialization before the test method
		// runs; the port itself is discarded.
		Backend.server.port();
	}

	@Test
	public void start() throws Exception {
		System.out.println("backend: " + System.getProperty("xsh.server"));
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first activity matching MAIN plus LAUNCHER in the app's own package is taken; if
		// none matches, get(0) throws.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
		// setup() runs create, start, postCreate, resume and visible, so the screen is fully built
		// before its text is read.
		Activity activity = Robolectric.buildActivity(cls, main).setup().get();
		System.out.println("screen: " + cls.getSimpleName());
		View root = activity.getWindow().getDecorView();
		print(root);
		// Measure and layout must come before draw; without them the decor view has zero size and
		// nothing reaches the bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("picture: target/screen.png");
	}

	/**
	 * Depth-first walk: an invisible or gone view hides its whole subtree. A TextView, buttons
	 * included, prints its text, and an EditText is prefixed by its hint in brackets. One with
	 * neither text nor hint prints nothing.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String hint = text.getHint() == null ? "" : text.getHint().toString();
			if (text.getText().length() > 0 || hint.length() > 0) {
				System.out.println((view instanceof EditText ? "  [" + hint + "] " : "  ") + text.getText());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
