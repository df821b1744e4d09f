/*
 * Hosts two MyMrqFragment tabs, built with 0 and 1, and switches between them from a radio group.
 * The tab state lives in static fields: flag names the current tab, fragMap holds both fragments,
 * closeFrag is the one now shown, and act is the live instance. Each switch goes through
 * switchContent, then updates closeFrag so that the next switch hides the right fragment. onResume
 * re-checks the radio button for flag and shows its fragment, so the tab chosen earlier is kept on
 * re-entry.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.widget.MyRadioButton;

import java.util.HashMap;

public class MCHMrqAct extends FragmentActivity {

	private ImageView back;
	private RadioGroup radioGroup;
	public static RadioButton rb1, rb2;

	private MyMrqFragment weiFrag, yiFrag;
	public static Fragment closeFrag;
	/**
	 * These are static; the chosen tab outlives this instance, the fragments are released at destroy. Flag "0" maps to
	 * mrq_wei and "1" to mrq_yi.
	 */
	public static HashMap<String, Fragment> fragMap = new HashMap<String, Fragment>();
	public static MCHMrqAct act = null;
	public static String flag = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null means no saved fragments are restored; initView builds both fragments fresh
		// and adds one.
		super.onCreate(null);
		setContentView(R.layout.my_mrq_layout);

		initView();

		rb1 = (MyRadioButton) findViewById(R.id.mrq_wei);
		rb2 = (MyRadioButton) findViewById(R.id.mrq_yi);

		radioGroup = (RadioGroup) findViewById(R.id.mrq_rg);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.mrq_wei:

					flag = "0";
					// Tab 0 is entered with the "right" animation set and tab 1 with "left".
					switchContent(fragMap.get(flag), closeFrag, "right");
					closeFrag = fragMap.get(flag);
					break;
				case R.id.mrq_yi:

					flag = "1";
					switchContent(fragMap.get(flag), closeFrag, "left");
					closeFrag = fragMap.get(flag);
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
		String action = "";
		if (flag.equals("0")) {
			action = "right";
			rb1.setChecked(true);
		}
		if (flag.equals("1")) {
			action = "left";
			rb2.setChecked(true);
		}
		switchContent(fragMap.get(flag), closeFrag, action);
		closeFrag = fragMap.get(flag);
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
		// An older instance destroyed after a newer one has set act must not clear the state that
		// the newer one now uses.
		if (act == this) {
			act = null;
			rb1 = null;
			rb2 = null;
			closeFrag = null;
			fragMap.clear();
		}
	}

	private void initView() {
		// act is set first because both fragments are built with it and the back button finishes
		// through it.
		act = this;
		back = (ImageView) findViewById(R.id.mrq_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				act.finish();
			}
		});
		XshApplication.getInstance().addActivity(this);
		weiFrag = new MyMrqFragment(act, 0);
		yiFrag = new MyMrqFragment(act, 1);
		fragMap.put("0", weiFrag);
		fragMap.put("1", yiFrag);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The first fragment is added directly, not through switchContent, because nothing is
		// shown yet that could be hidden.
		fragmentManager.beginTransaction()
				.add(R.id.mrq_content, fragMap.get(flag)).commit();
		closeFrag = fragMap.get(flag);
	}

	public void switchContent(Fragment openFragment, Fragment closeFragment,
			String action) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// 添加动画
		if (action.equals("left")) {
			transaction.setCustomAnimations(
					R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_left_exit,
					R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_right_exit);
		} else {
			transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_right_exit,
					R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_left_exit);
		}
		// A fragment is added only the first time it is opened; after that it is shown again and
		// keeps its view.
		if (!openFragment.isAdded()) {
			transaction.hide(closeFragment)
					.add(R.id.mrq_content, openFragment).commit();
		} else {
			transaction.hide(closeFragment).show(openFragment).commit();
		}
	}
}
