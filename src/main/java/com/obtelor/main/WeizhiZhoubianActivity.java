/*
 * Lists the points of interest from the search result kept in comm_result. When one is tapped, it
 * is stored in mpoi and the screen closes, leaving the choice in that field.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.search.poi.PoiResult;
import com.ixbetec.cloud.adapter.WeizhiZhoubianAdpater;

public class WeizhiZhoubianActivity extends CommonActivity {

	private ListView zhoubian_listview;
	private WeizhiZhoubianAdpater adapter;
	private PoiResult result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("周边信息");
		setContentView(R.layout.activity_weizhizhoubian);
		result = comm_result;
		initView();
	}
	
	private void initView() {
		zhoubian_listview = (ListView) findViewById(R.id.zhoubian_listview);
		adapter = new WeizhiZhoubianAdpater(this, result.getAllPoi());
		zhoubian_listview.setAdapter(adapter);
		zhoubian_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped row, used as an index into the same getAllPoi list the
				// adapter was given.
				mpoi = result.getAllPoi().get(arg2);
				finish();
			}
		});
	}

}
