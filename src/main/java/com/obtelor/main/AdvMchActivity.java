/*
 * Runs a timed ad slideshow from the MCHBean in the "bannerList" extra, then moves to MCHActivity
 * through XshUtil.toIntent and finishes itself. Each ad has its own TimeUtil whose ticks redraw
 * that ad's image. The timers run in sequence, linked by their finish callbacks and the shared
 * index loc. The skip button cancels them all and moves on at once.
 */
package com.obtelor.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.AdvBean;
import com.ixbetec.cloud.entity.MCHBean;
import com.ixbetec.cloud.util.TimeUtil;
import com.ixbetec.cloud.util.XshUtil;

/**
 * 广告
 * 
 */


public class AdvMchActivity extends Activity {

	private ImageView image;
	private TimeUtil[] times;
	private MCHBean bean;
	private ImageView skip;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_advmch);
		init();
	}

	public void init() {
		XshUtil.initAdvBitmap(this);
		XshUtil.setConfig(XshApplication.getInstance(), "xsh", "advmch", "1");//设置为不是第一次进入广告
		bean = (MCHBean) getIntent().getSerializableExtra("bannerList");
		image = (ImageView) findViewById(R.id.advmch_img);
		skip = (ImageView)findViewById(R.id.skip_mch);
		times = new TimeUtil[bean.getImageList().size()];
		for (int i = 0; i < bean.getImageList().size(); i++) {
			loc = i;
			final AdvBean adv = bean.getImageList().get(i);
			// The first argument scales getDbTime() by 1000, so 3 becomes 3000, and the second
			// argument is 1000.
			times[i] = new TimeUtil(adv.getDbTime() * 1000, 1000);
			times[i].setTimeListener(new TimeUtil.TimeListener() {

				@Override
				public void timeOnTick() {
					XshUtil.advBitmap.display(image, "http://www.adhost.example/"
							+ adv.getDbFilepath());
				}

				@Override
				public void timeFinish() {
					// loc must already point at the running timer. If loc is 1 in a two-item list,
					// 1 equals size minus 1, so navigation happens instead of starting another
					// timer.
					times[loc].cancel();
					if (loc < bean.getImageList().size() - 1) {
						loc++;
						times[loc].start();
					} else {
						XshUtil.toIntent(AdvMchActivity.this,
								MCHActivity.class, null);
						finish();
					}
				}
			});
		}
		// 从第一张广告开始轮播
		loc = 0;
		times[0].start();

		skip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for(TimeUtil time:times){
					time.cancel();
				}
				XshUtil.toIntent(AdvMchActivity.this,
						MCHActivity.class, null);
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
