/*
 * Plays a timed slideshow of ads from the HBYBean in the "bannerList" extra, then opens
 * HBYActivity carrying the LoginBean from the "bean" extra. One TimeUtil is built per image, and
 * only the first is started. Each timer's finish callback starts the next one, using the shared
 * field loc as the index of the running timer. Each tick redraws that timer's own image, and the
 * skip button or the activity's destruction cancels every timer.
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
import com.ixbetec.cloud.entity.HBYBean;
import com.ixbetec.cloud.entity.LoginBean;
import com.ixbetec.cloud.util.TimeUtil;
import com.ixbetec.cloud.util.XshUtil;

/**
 * 好保养广告
 * 
 */

public class AdvHbyActivity extends Activity {

	private ImageView image;
	private TimeUtil[] times;
	private HBYBean bean;
	private LoginBean loginBean;
	private ImageView skip;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_advhby);
		init();
	}

	@Override
	protected void onDestroy() {
		for (TimeUtil time : times) {
			time.cancel();
		}
		super.onDestroy();
	}

	public void init() {
		XshUtil.initAdvBitmap(this);
		XshUtil.setConfig(XshApplication.getInstance(), "xsh", "advhby", "1");//设置为不是第一次进入广告
		bean = (HBYBean) getIntent().getSerializableExtra("bannerList");
		loginBean = (LoginBean)getIntent().getSerializableExtra("bean");
		image = (ImageView) findViewById(R.id.advhby_img);
		skip = (ImageView)findViewById(R.id.skip_hby);
		times = new TimeUtil[bean.getImageList().size()];
		for (int i = 0; i < bean.getImageList().size(); i++) {
			loc = i;
			final AdvBean adv = bean.getImageList().get(i);
			// The first argument is getDbTime() times 1000, so a value of 5 gives 5000; the second
			// argument is fixed at 1000.
			times[i] = new TimeUtil(adv.getDbTime() * 1000, 1000);
			times[i].setTimeListener(new TimeUtil.TimeListener() {

				@Override
				public void timeOnTick() {
					XshUtil.advBitmap.display(image, "http://www.adhost.example/"
							+ adv.getDbFilepath());
				}

				@Override
				public void timeFinish() {
					// Uses loc, not i. With three images, finishing timer 0 starts timer 1, timer
					// 1 starts timer 2, and timer 2 opens HBYActivity because loc 2 equals size
					// minus 1.
					times[loc].cancel();
					if (loc < bean.getImageList().size() - 1) {
						loc++;
						times[loc].start();
					} else {
						Intent intent = new Intent(AdvHbyActivity.this,
								HBYActivity.class);
						intent.putExtra("bean", loginBean);
						startActivity(intent);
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
				Intent intent = new Intent(AdvHbyActivity.this,
						HBYActivity.class);
				intent.putExtra("bean", loginBean);
				startActivity(intent);
				finish();
			}
		});
	}

	private int loc = 0;
}
