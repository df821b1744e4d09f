/*
 * Shows one product's details as three switchable fragment pages in a single container, each built
 * with the "pid" string taken from the launching intent. initView must run before any tab change,
 * because it creates the three fragments, stores them in the static fragMap under "0", "1" and
 * "2", adds only the first one and records it as closeFrag. The radio group listener then calls
 * switchContent to hide closeFrag and add or show the chosen page, and afterwards makes that page
 * the new closeFrag. The static fields are cleared in onDestroy only by the instance that last set
 * main.
 */
package com.obtelor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.appliaction.XshApplication;

import java.util.HashMap;

public class GoodsAct extends FragmentActivity {

	/**
	 * Set in initView; onDestroy clears it and the shared map only while it still refers to this
	 * instance, so destroying an older instance leaves a newer one's state intact.
	 */
	public static GoodsAct main = null;
	public static HashMap<String, Fragment> fragMap = new HashMap<String, Fragment>();
	/**
	 * The page currently visible; switchContent receives it before the listener replaces it with
	 * the page just opened.
	 */
	public static Fragment closeFrag;

	private RadioGroup radioGroup;

	private JieshaoActivity jieshaoAct;
	private CanshuActivity canshuAct;
	private ShouhouActivity shouhouAct;

	private ImageView back;
	

	private String pid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null instead of savedInstanceState keeps the fragment manager from restoring old
		// pages, so initView can add fresh ones without duplicates.
		super.onCreate(null);
		setContentView(R.layout.goods_info);
		Intent it = getIntent();
		pid = it.getStringExtra("pid");
		initView();

		radioGroup = (RadioGroup)findViewById(R.id.info_rg);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup rg, int checkId) {
				switch(checkId) {
				case R.id.info_jieshao:
					// Any action other than "left" takes the mirrored animation set in
					// switchContent, so moving to the first tab slides the opposite way from the
					// other two.
					switchContent(GoodsAct.fragMap.get("0"), GoodsAct.closeFrag, "right");
					GoodsAct.closeFrag = GoodsAct.fragMap.get("0");
					break;
				case R.id.info_canshu:
					switchContent(GoodsAct.fragMap.get("1"), GoodsAct.closeFrag, "left");
					GoodsAct.closeFrag = GoodsAct.fragMap.get("1");
					break;
				case R.id.info_shouhou:
					switchContent(GoodsAct.fragMap.get("2"), GoodsAct.closeFrag, "left");
					GoodsAct.closeFrag = GoodsAct.fragMap.get("2");
					break;
				}
			}
		});
	}


	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				break;
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		XshApplication.getInstance().removeActivity(this);
		if (main == this) {
			main = null;
			fragMap.clear();
			closeFrag = null;
		}
	}

	private void initView() {
		main = this;
		back = (ImageView) findViewById(R.id.info_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				main.finish();
			}
		});

		// Registers with the application's activity list; onDestroy removes the same instance.
		XshApplication.getInstance().addActivity(this);
		jieshaoAct = new JieshaoActivity(main, pid);
		canshuAct = new CanshuActivity(main, pid);
		shouhouAct = new ShouhouActivity(main, pid);
		
		fragMap.put("0", jieshaoAct);
		fragMap.put("1", canshuAct);
		fragMap.put("2", shouhouAct);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Only the first page is added here; the other two are added by switchContent the first
		// time their tab is chosen.
		fragmentManager.beginTransaction().add(R.id.info_content, fragMap.get("0")).commit();
		closeFrag = fragMap.get("0");
	}

	/*
	 * 带动画的fragment切换
	 */
	public void switchContent(Fragment openFragment, Fragment closeFragment, String action) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// The four ids are the enter, exit, pop-enter and pop-exit animations; any string other
		// than "left" uses the mirrored set.
		if (action.equals("left")) {
			transaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_exit);
		} else {
			transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit);
		}
		// isAdded decides between add and show, so each page is added to the container once and
		// after that only hidden or shown, keeping its views and state.
		if (!openFragment.isAdded()) {
			transaction.hide(closeFragment).add(R.id.info_content, openFragment).commit();
		} else {
			transaction.hide(closeFragment).show(openFragment).commit();
		}
	}
}
