/*
 * Plays a timed slideshow of the ads in the FoursServiceBean from the "bannerList" extra, then
 * opens WonderfulActivityAct without extras. Each image gets its own TimeUtil, and the timers run
 * one after another, chained through their finish callbacks and the shared index loc. Each tick
 * redraws the image of the timer that owns it. Pressing skip cancels all timers and jumps straight
 * to the same screen.
 */
package com.obtelor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.AdvBean;
import com.ixbetec.cloud.entity.FoursServiceBean;
import com.ixbetec.cloud.util.TimeUtil;
import com.ixbetec.cloud.util.XshUtil;

public class AdvJchdActivity extends Activity {
	private ImageView image;
	private TimeUtil[] times;
	private FoursServiceBean bean;
	private ImageView skip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_advjchd);
		init();
	}

	public void init() {
		XshUtil.initAdvBitmap(this);
		XshUtil.setConfig(XshApplication.getInstance(), "xsh", "advjchd", "1");//设置为不是第一次进入广告
		bean = (FoursServiceBean) getIntent().getSerializableExtra("bannerList");
		image = (ImageView) findViewById(R.id.advjchd_img);
		skip = (ImageView)findViewById(R.id.skip_jchd);
		times = new TimeUtil[bean.getImageList().size()];
		for (int i = 0; i < bean.getImageList().size(); i++) {
			loc = i;
			final AdvBean adv = bean.getImageList().get(i);
			times[i] = new TimeUtil(adv.getDbTime() * 1000, 1000);
			times[i].setTimeListener(new TimeUtil.TimeListener() {

				@Override
				public void timeOnTick() {
					// The URL is the fixed host prefix followed by the ad's stored file path, so
					// the captured adv, not loc, picks the picture.
					XshUtil.advBitmap.display(image, "http://www.adhost.example/"
							+ adv.getDbFilepath());
				}

				@Override
				public void timeFinish() {
					times[loc].cancel();
					if (loc < bean.getImageList().size() - 1) {
						loc++;
						times[loc].start();
					} else {
						Intent intent = new Intent(AdvJchdActivity.this,
								WonderfulActivityAct.class);
						startActivity(intent);
						finish();
					}
				}
			});
		}
		// 从第一张广告开始轮播
		loc = 0;
		// Only the first timer is started here; each later one is started by the finish callback
		// of the timer before it.
		times[0].start();

		skip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for(TimeUtil time:times){
					time.cancel();
				}
				Intent intent = new Intent(AdvJchdActivity.this,
						WonderfulActivityAct.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		for (TimeUtil time : times) {
			time.cancel();
		}
		super.onDestroy();
	}

	private int loc = 0;

}
