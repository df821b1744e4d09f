// Stand-in for afinal's FinalBitmap image loader (outside library, not served): display() fetches
// the image on a background thread and shows it when it decodes; a failed fetch leaves the view
// as it was. Like the app's Config, the setting "xsh.server" replaces the scheme and host of the
// image URL, so the images come from the backend replacement.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());

	private FinalBitmap() {
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	public void display(final ImageView view, final String url) {
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(server(url)).openStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					in.close();
					final Bitmap bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
					if (bitmap != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								view.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
					// no image: the view keeps what it shows
				}
			}
		});
	}

	private static String server(String url) {
		String base = System.getProperty("xsh.server");
		int path = url.indexOf('/', url.indexOf("//") + 2);
		return base == null || base.isEmpty() || !url.startsWith("http") ? url : base + (path < 0 ? "" : url.substring(path));
	}
}
