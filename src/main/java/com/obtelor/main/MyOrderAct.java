/*
 * Hosts two MyOrderFragment tabs, with flags 0 and 1, under a RadioGroup and swaps them with slide
 * animations. initView registers with XshApplication, stores both fragments in the static fragMap
 * under "0" and "1", and adds "0" as the visible tab, tracked in the static closeFrag. Each radio
 * change calls switchContent with the target and closeFrag, then makes the target the new
 * closeFrag. onDestroy clears these statics only if this instance is still the one held in main.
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

import java.util.HashMap;

public class MyOrderAct extends FragmentActivity{
	/**
	 * Set in initView to the latest instance; the back button finishes the activity through it.
	 */
	public static MyOrderAct main=null;
	private ImageView back;
	private  RadioGroup radioGroup;
	public static RadioButton rb1;
	public static RadioButton rb2;
	/**
	 * The fragment now showing; switchContent hides it before it shows or adds the next one.
	 */
	public static Fragment closeFrag;
	private MyOrderFragment weiFrag;
	private MyOrderFragment yiFrag;
	/**
	 * Static, so it is shared across instances; both keys are overwritten on each onCreate.
	 */
	public static HashMap<String, Fragment> fragMap = new HashMap<String, Fragment>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null means no fragments are restored from saved state, so initView always builds
		// the tabs fresh.
		super.onCreate(null);
		setContentView(R.layout.my_order_layout);
		// Must run before the listener is set, so fragMap and closeFrag are ready when the first
		// check arrives.
		initView();
		
		radioGroup = (RadioGroup) findViewById(R.id.mo_rg);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.mo_wei:
					switchContent(fragMap.get("0"),closeFrag,"right");
					closeFrag = fragMap.get("0");
					break;
				case R.id.mo_yi:
					switchContent(fragMap.get("1"),closeFrag,"left");
					closeFrag = fragMap.get("1");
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
		// Stops an older instance being destroyed after a newer one has started from clearing the
		// newer one's statics.
		if (main == this) {
			main = null;
			fragMap.clear();
			closeFrag = null;
		}
	}
	private void initView(){
		main = MyOrderAct.this;
		back = (ImageView) findViewById(R.id.mo_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				main.finish();
				
			}
		});
		
		XshApplication.getInstance().addActivity(this);
		weiFrag = new MyOrderFragment(main, 0);
		yiFrag = new MyOrderFragment(main, 1);
	    fragMap.put("0", weiFrag);
	    fragMap.put("1", yiFrag);
	    FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.mo_content, fragMap.get("0")).commit();
        closeFrag = fragMap.get("0");
	}
	
	 public void switchContent(Fragment openFragment, Fragment closeFragment,String action) {  
	        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();  
	        // "left" (moving to tab 1) and any other value get mirrored slide animations; the last
	        // two arguments are the pop animations, and this transaction is not added to the back
	        // stack.
	        if(action.equals("left")){
	        transaction.setCustomAnimations(  
	                R.anim.fragment_slide_right_enter,   
	                R.anim.fragment_slide_left_exit,
	                R.anim.fragment_slide_left_enter,
	                R.anim.fragment_slide_right_exit
	                ); 
	        }else{
	       	  transaction.setCustomAnimations(  
		                R.anim.fragment_slide_left_enter,   
		                R.anim.fragment_slide_right_exit,
		                R.anim.fragment_slide_right_enter,
		                R.anim.fragment_slide_left_exit
		                ); 
	       	
	        }
	        // Each tab is added the first time it is shown and after that only hidden or shown, so
	        // it keeps its view and loaded data across switches.
	        if (!openFragment.isAdded()) {    // 先判断是否被add过  
	            transaction.hide(closeFragment).add(R.id.mo_content, openFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中  
	        } else {  
	            transaction.hide(closeFragment).show(openFragment).commit(); // 隐藏当前的fragment，显示下一个  
	        }  
	    }  
}
