/*
 * Shows two MyYhqFragment tabs under a radio group and remembers the last tab across screens
 * through the static flag. initView creates both fragments, fills fragMap and adds only the
 * current one. Later switches go through switchContent, which adds a fragment the first time it
 * opens and afterwards hides and shows it, so each tab keeps its view. closeFrag is reset to the
 * fragment on screen after each switch.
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

/**
 * Hosts two MyYhqFragment tabs, keyed "0" and "1" and switched by a radio group. flag, fragMap and
 * closeFrag are static; fragMap and closeFrag are emptied when the screen that filled them is
 * destroyed.
 */
public class MyYhqAct extends FragmentActivity {
	public static RadioButton rb1,rb2;
	private ImageView back;
	public static Fragment closeFrag;
	private MyYhqFragment weiFrag,yiFrag;
	public static MyYhqAct act = null;
	private RadioGroup radioGroup;
	public static String flag="0";
	
	public static HashMap<String, Fragment> fragMap = new HashMap<String, Fragment>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null makes the activity ignore saved state, so the tab fragments are built fresh
		// in initView instead of being restored.
		super.onCreate(null);
		setContentView(R.layout.my_yhq_layout);
		initView();
		rb1 = (MyRadioButton) findViewById(R.id.yhq_wei);
		rb2 = (MyRadioButton) findViewById(R.id.yhq_yi);
		radioGroup = (RadioGroup) findViewById(R.id.yhq_rg);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.yhq_wei:
					flag="0";
					switchContent(fragMap.get(flag), closeFrag, "right");
					closeFrag = fragMap.get(flag);
					break;
				case R.id.yhq_yi:
					flag="1";
					switchContent(fragMap.get(flag), closeFrag,"left");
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
		MobclickAgent.onResume(this);
		String action="";
		// Because flag is static, a reopened screen starts on the tab last chosen. When flag's
		// fragment is already closeFrag, open and close are the same fragment, and the transaction
		// hides it and then shows it.
		if(flag.equals("0")){
			action="right";
			rb1.setChecked(true);
		}
		if(flag.equals("1")){
			action="left";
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
		// Only the instance still held in act clears the shared state, so an older instance
		// finishing late does not empty a newer one's map.
		if (act == this) {
			act = null;
			fragMap.clear();
			closeFrag = null;
		}
	}
	
	private void initView() {
		act = this;
		back = (ImageView) findViewById(R.id.yhq_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				act.finish();
			}
		});
		XshApplication.getInstance().addActivity(this);
		weiFrag = new MyYhqFragment(act,0);
		yiFrag = new MyYhqFragment(act,1);
		
		fragMap.put("0", weiFrag);
		fragMap.put("1", yiFrag);
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().add(R.id.yhq_content,fragMap.get(flag)).commit();
		closeFrag = fragMap.get(flag);
	}
	
	public void switchContent(Fragment openFragment, Fragment closeFragment,String action) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// "left" is used when moving to tab "1". Any other action, including an empty one, gets
		// the opposite slide. The four animations are enter, exit, and the pair used when popping
		// back.
		if(action.equals("left")){
			transaction.setCustomAnimations(
					R.anim.fragment_slide_right_enter,R.anim.fragment_slide_left_exit,
					R.anim.fragment_slide_left_enter,R.anim.fragment_slide_right_exit);
		}else{
			transaction.setCustomAnimations(
					R.anim.fragment_slide_left_enter,R.anim.fragment_slide_right_exit, 
					R.anim.fragment_slide_right_enter,R.anim.fragment_slide_left_exit);
		}
		// Starting on tab "0" and tapping the second tab, for example, hides weiFrag and adds
		// yiFrag; tapping back only shows weiFrag again.
		if (!openFragment.isAdded()) {
			// 隐藏当前的fragment，add下一个到Activity中
			transaction.hide(closeFragment).add(R.id.yhq_content,openFragment).commit();
		} else {
			// 隐藏当前的fragment，显示下一个
			transaction.hide(closeFragment).show(openFragment).commit();
		}
	}
}
