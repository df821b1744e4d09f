/*
 * Shows an account menu screen whose three rows each open another screen: password change, account
 * details, or the car list. The layout is inflated in onCreate before initView looks up the rows
 * by id, so the lookups depend on that order. Each click only starts the target activity and
 * leaves this one on the back stack.
 */
package com.ixbetec.cloud.messagemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obtelor.main.CarManagerActivity;
import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.home.AcountInfoActivity;

/**
 * 账户信息
 */
public class AccountMessageActivity extends CommonActivity {
	LinearLayout m_acount_info,m_car_number;
	LinearLayout m_layout_pwd_modifi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.account_message_activikty);
		initView();
	}

	/**
	 * Sets the title and back button through CommonActivity, then binds one click listener per
	 * row. No data is loaded here.
	 */
	public void initView() {
		setTitle(getResources().getString(R.string.Account_Message));
		setBackBtnVisiable(true);
		m_layout_pwd_modifi=(LinearLayout)findViewById(R.id.pwd_modifi_layout);
		m_acount_info=(LinearLayout)findViewById(R.id.mAcountInfo);
		m_car_number=(LinearLayout)findViewById(R.id.mCarNumber);
		m_layout_pwd_modifi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent_pwd=new Intent(AccountMessageActivity.this,PasswordmodifiActivity.class);
				startActivity(intent_pwd);
			}
		});

		m_acount_info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent_acount=new Intent(AccountMessageActivity.this,AcountInfoActivity.class);
				startActivity(intent_acount);
			}
		});

		m_car_number.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent_car=new Intent(AccountMessageActivity.this,CarManagerActivity.class);
				startActivity(intent_car);
			}
		});
	}
}
