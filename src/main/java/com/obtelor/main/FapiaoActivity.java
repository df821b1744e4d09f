/*
 * Shows a two-tab invoice screen that swaps between a paper-invoice fragment and a VAT-invoice
 * fragment with slide animations, and opens an add screen for the invoice type picked in a dialog.
 * State is shared through static fields: from picks which tab onResume shows, fragMap holds both
 * fragments under keys "0" and "1", and closeFrag tracks the visible one so switchContent knows
 * what to hide. initView must run before onResume because it fills fragMap and adds the first
 * fragment. onDestroy clears the statics only when the finishing instance is still the one stored
 * in act.
 */
package com.obtelor.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.FapiaoAdapter;
import com.ixbetec.cloud.entity.FapiaoBean;
import com.ixbetec.cloud.widget.LoadingDialog;

import java.util.HashMap;

public class FapiaoActivity extends FragmentActivity implements View.OnClickListener {

	private ZhifpActivity zhiFrag;
	private ZengfpActivity zengFrag;
	private RadioGroup rg;
	private RadioButton rb1;
	private RadioButton rb2;
	private Button submit;
	private LoadingDialog loading;
	//from 控制fragment 显示隐藏
	public static String from = "0";
	public static Fragment closeFrag;
	public static String fapiaoType;
	public static String uiId;
	public static String fapiaoContent;
	public static FapiaoActivity act = null;
	public int icId = 1;
	private FapiaoBean bean;
	/**
	 * Refilled in each initView, so its entries belong to the latest instance.
	 */
	public static HashMap<String,Fragment> fragMap  = new HashMap<String, Fragment>();;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Passing null instead of the saved state keeps the framework from restoring earlier
		// fragments, so only the ones created in initView get attached.
		super.onCreate(null);
		setContentView(R.layout.activity_order_fapiao);
		initView();
		rg=(RadioGroup)findViewById(R.id.fapiao_type_rg);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				//零星发票
				case R.id.zhi_type:
					// Each tab change hides the fragment in closeFrag, shows the chosen one, then
					// records it as the new closeFrag; the paper tab uses the "right" slide and
					// the VAT tab the "left" slide.
					switchContent(fragMap.get("0"), closeFrag, "right");
					closeFrag = fragMap.get("0");
					break;
				//增值发票
				case R.id.zeng_type:
					switchContent(fragMap.get("1"), closeFrag, "left");
					closeFrag = fragMap.get("1");
					break;
				}
				
			}
		});
		rb1 = (RadioButton)findViewById(R.id.zhi_type);
		rb2 = (RadioButton)findViewById(R.id.zeng_type);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		String action = "";
		// Any other value of from leaves action empty, which switchContent treats the same as
		// "right".
		if (from.equals("0")) {
			action = "right";
			rb1.setChecked(true);
		}
		if (from.equals("1")) {
			action = "left";
			rb2.setChecked(true);
		}
		// Runs on every resume, so coming back from an add screen re-shows the tab named by from
		// and records it in closeFrag.
		switchContent(fragMap.get(from), closeFrag,action);
		closeFrag = fragMap.get(from);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already have replaced act and refilled fragMap; this check keeps an
		// older instance's destroy from wiping that shared state.
		if (act == this) {
			act = null;
			fragMap.clear();
			closeFrag = null;
			FapiaoAdapter.lls.clear();
		}
	}

	private void initView() {
		loading = new LoadingDialog(this);
		act = FapiaoActivity.this;
		findViewById(R.id.fapiao_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						FapiaoActivity.this.finish();
					}
				});

		submit = (Button) findViewById(R.id.fapiao_add);
		submit.setOnClickListener(this);
		zhiFrag = new ZhifpActivity(this, 0);
		zengFrag = new ZengfpActivity(this, 1);
		fragMap.put("0", zhiFrag);
		fragMap.put("1", zengFrag);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Only the tab named by from is added at start; the other is added by switchContent the
		// first time it is opened.
		if (!fragMap.get(from).isAdded()) {
			fragmentManager.beginTransaction().add(R.id.fapiao_content, fragMap.get(from))
					.commit();
			closeFrag = fragMap.get(from);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.fapiao_add:
			final String[] type = { "纸质发票", "增值税发票" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择新增的发票类型");
			// Reset before the dialog opens because the list starts with item 0 preselected and
			// its listener fires only on a tap.
			icId = 1;
	        builder.setSingleChoiceItems(type, 0,new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface arg0, int position) {
	                        //根据选择的发票类型设置icId
	                        if (position==0) {
	                        	icId = 1;
	            			}
							if (position==1) {
								// Position 1 maps to 3, not 2; the positive button uses 1 or 3 to
								// choose between AddZhifpActivity and AddZengfpActivity and passes
								// the same value as the icId extra.
								icId = 3;
							}

	                    }
	            });
	        builder.setPositiveButton("确定",
	                new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface arg0, int arg1) {
							if (icId==1) {
								Intent intent = new Intent(FapiaoActivity.this,AddZhifpActivity.class);
								intent.putExtra("icId", icId);
								startActivity(intent);
							}
							if (icId==3) {
								Intent intent = new Intent(FapiaoActivity.this,AddZengfpActivity.class);
								intent.putExtra("icId", icId);
								startActivity(intent);
							}
	                    }
	                });
	        builder.setNegativeButton("取消", null);
	        builder.show();
			break;
		}
	}
	public void switchContent(Fragment openFragment, Fragment closeFragment ,String action) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
			if (action.equals("left")) {
				transaction.setCustomAnimations(R.anim.fragment_slide_right_enter,
						R.anim.fragment_slide_left_exit,
						R.anim.fragment_slide_left_enter,
						R.anim.fragment_slide_right_exit);
			} else {
				transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
						R.anim.fragment_slide_right_exit,
						R.anim.fragment_slide_right_enter,
						R.anim.fragment_slide_left_exit);
			}
			// A fragment not yet in the manager is added into the content container; one already
			// added is only shown, which keeps its existing view.
			if (!openFragment.isAdded()) {
				transaction.hide(closeFragment).add(R.id.fapiao_content, openFragment)
						.commit();
			} else {
				transaction.hide(closeFragment).show(openFragment).commit();
			}
	}
}
