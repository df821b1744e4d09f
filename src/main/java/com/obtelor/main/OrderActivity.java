/*
 * Shows a count badge for each of three order kinds and opens the matching list when its row is
 * tapped. Each onResume fetches the counts on a pool thread into mnb. The handler then hides
 * promptDialog, which comes from CommonActivity, and on success calls setData to update the
 * badges.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetec.cloud.entity.MyOrderNumBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.XshUtil;

public class OrderActivity extends CommonActivity {
	LinearLayout m_layouttxms_settings;
	LinearLayout m_layoutbyjz;
	LinearLayout m_layout_dwkg;
	private TextView num1;
	private TextView num2;
	private TextView num3;
	private MyOrderNumBean mnb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order);
		initView();
	}
	public void initView(){
		setTitle("我的订单");
		setBackBtnVisiable(true);
		num1 = (TextView) findViewById(R.id.my_order_num);
		num2 = (TextView) findViewById(R.id.my_hby_num);
		num3 = (TextView) findViewById(R.id.my_mrq_num);
		m_layouttxms_settings = (LinearLayout) findViewById(R.id.order_layout);
		m_layoutbyjz = (LinearLayout) findViewById(R.id.yhq_layout);
		m_layout_dwkg = (LinearLayout) findViewById(R.id.mrq_layout);
		m_layouttxms_settings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				XshUtil.toIntent(OrderActivity.this, MyOrderAct.class, null);
			}
		});
		
		m_layoutbyjz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				XshUtil.toIntent(OrderActivity.this, MyYhqAct.class, null);
			}
		});
		m_layout_dwkg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				XshUtil.toIntent(OrderActivity.this, MCHMrqAct.class, null);
			}
		});
	}
	
	/**
	 * Message 1 means mnb was just filled. Message 2 covers both a null result and no network, and
	 * only closes the dialog, so the badges keep their old values.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				setData();
				break;
			case 2:
				promptDialog.dismiss();
				break;
			}
		};
	};

	public void getData() {
		// The dialog is shown before the network check, which is why the offline branch still
		// sends message 2 to close it.
		promptDialog.show();
		if (CheckNetWork.isNetworkAvailable(this)) {

			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					mnb =InterfaceDao.getOrderNum(OrderActivity.this);
					if (mnb!= null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});

		} else {
			handler.sendEmptyMessage(2);
		}
	}

	private void setData() {
		if (mnb != null) {
			// A count of zero hides its badge instead of showing "0". For example, a product count
			// of 5 shows "5" on num1. The same rule applies to the coupon and car-beauty counts.
			if (mnb.getProductCount() !=0) {
				num1.setText(mnb.getProductCount()+"");
				num1.setVisibility(View.VISIBLE);
			}else{
				num1.setVisibility(View.GONE);
			}
			if (mnb.getShopcouponCount() !=0) {
				num2.setText(mnb.getShopcouponCount()+"");
				num2.setVisibility(View.VISIBLE);
			}else{
				num2.setVisibility(View.GONE);
			}
			if (mnb.getCarBeautyCount() !=0) {
				num3.setText(mnb.getCarBeautyCount()+"");
				num3.setVisibility(View.VISIBLE);
			}else{
				num3.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Refetching on every resume updates the badges each time the user comes back from one of
		// the three list screens.
		getData();
	}
	
}
