package com.ixbetec.cloud.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixbetec.cloud.util.XshUtil;
import com.obtelor.main.CommonActivity;
import com.obtelor.main.ProviceShowActivity;
import com.obtelor.main.R;
import com.obtelor.main.ViolationQueryAct;
import com.obtelor.main.ViolationQueryChuLiAct;
import com.obtelor.main.ViolationQueryRecord;

/**
 * 违章查询: the violation hub that the home tile opens (with the int extra "car_id_weizhang"). It
 * leads to the query, the records and the processed records. Its plate row picks a province and
 * city in ProviceShowActivity, which keeps the city id and returns the plate prefix shown here.
 */
public class WeiZhangChaxActivity extends CommonActivity implements View.OnClickListener {
	private TextView mPlateCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weizhang_chaxun_activity);
		setTitle(getString(R.string.Violation_queries));
		mPlateCity = (TextView) findViewById(R.id.weizhang_plate_city);
		mPlateCity.setOnClickListener(this);
		findViewById(R.id.weizhang_query).setOnClickListener(this);
		findViewById(R.id.weizhang_record).setOnClickListener(this);
		findViewById(R.id.weizhang_chuli).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weizhang_plate_city:
			startActivityForResult(new Intent(this, ProviceShowActivity.class), 1);
			break;
		case R.id.weizhang_query:
			XshUtil.toIntent(this, ViolationQueryAct.class, null);
			break;
		case R.id.weizhang_record:
			XshUtil.toIntent(this, ViolationQueryRecord.class, null);
			break;
		case R.id.weizhang_chuli:
			XshUtil.toIntent(this, ViolationQueryChuLiAct.class, null);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			mPlateCity.setText(data.getStringExtra("citys_name"));
		}
	}
}
