/*
 * Shows the ads in the LoginBean from the "bannerList" extra one after another, then opens
 * TabHostAct and passes the same LoginBean on under the same "bannerList" key. A timer is created
 * for each ad, and the timers are chained. The finish callback of the running timer, found through
 * the shared index loc, cancels it and starts the next. After the last ad, it navigates.
 */
package com.obtelor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ixbetec.cloud.entity.AdvBean;
import com.ixbetec.cloud.entity.LoginBean;
import com.ixbetec.cloud.util.TimeUtil;
import com.ixbetec.cloud.util.XshUtil;

public class AdvLoginActivity extends Activity {

	private ImageView image;
	private TimeUtil[] times;
	private LoginBean bean;
	private ImageView skip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_advlogin);
		init();
	}

	public void init() {
		XshUtil.initAdvBitmap(this);
		bean = (LoginBean) getIntent().getSerializableExtra("bannerList");
		image = (ImageView) findViewById(R.id.advlogin_img);
		skip = (ImageView)findViewById(R.id.skip_login);
		times = new TimeUtil[bean.getAdv().size()];
		for (int i = 0; i < bean.getAdv().size(); i++) {
			loc = i;
			final AdvBean adv = bean.getAdv().get(i);
			times[i] = new TimeUtil(adv.getDbTime() * 1000, 1000);
			times[i].setTimeListener(new TimeUtil.TimeListener() {

				@Override
				public void timeOnTick() {
					XshUtil.advBitmap.display(image, "http://www.adhost.example/"
							+ adv.getDbFilepath());
				}

				@Override
				public void timeFinish() {
					times[loc].cancel();
					if (loc < bean.getAdv().size() - 1) {
						loc++;
						times[loc].start();
					} else {
						Intent intent = new Intent(AdvLoginActivity.this,
								TabHostAct.class);
						// The normal end and the skip path both forward the same bean, so
						// TabHostAct receives it whichever way this screen is left.
						intent.putExtra("bannerList", bean);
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
				Intent intent = new Intent(AdvLoginActivity.this,
						TabHostAct.class);
				intent.putExtra("bannerList", bean);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cancels every timer so that no part of the chain keeps ticking or starts the next timer
		// after the activity is gone.
		for (TimeUtil time : times) {
			time.cancel();
		}
		super.onDestroy();
	}

	private int loc = 0;

}
