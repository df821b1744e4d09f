/*
 * Shows the user's followed goods and fetches them through InterfaceDao.getGoodsCollectList(1,
 * ...) on every onResume. The worker thread passes the result list to handler as the message
 * object, and setData then builds a fresh CareAdapter and switches between the list and the
 * empty-state text. The live instance is published in the static act field from initView until
 * onDestroy. Tapping a row opens ShopGoodsDetailsAct with that item's pid.
 */
package com.obtelor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixbetec.cloud.adapter.CareAdapter;
import com.ixbetec.cloud.entity.CareBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.SlideListView;

import java.util.List;

/**
 * 我的关注界面
 * 
 */
public class CareActivity extends CommonActivity implements AdapterView.OnItemClickListener  {

	public static CareActivity act;
	private SlideListView mlv;
	private CareAdapter adapter;
	private List<CareBean> list;
	private TextView nodata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.care_layout);
		initView();
	}

	private void initView() {
		setTitle("我的关注");
		act = this;
		mlv = (SlideListView) findViewById(R.id.care_list);
		nodata = (TextView) findViewById(R.id.care_noData);
		mlv.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		getData();
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points at this instance, so a newer CareActivity
		// stored there is kept.
		if (act == this) {
			act = null;
		}
		super.onDestroy();
	}

	public void getData() {
		promptDialog.show();
		if (CheckNetWork.isNetworkAvailable(CareActivity.this)) { // 联网
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					List<CareBean> result = InterfaceDao.getGoodsCollectList(1,CareActivity.this);
					if (result != null) {
						// The result travels in msg.obj instead of a field, and the UI thread
						// assigns list only when it handles the message.
						handler.obtainMessage(1, result).sendToTarget();
					} else {
						handler.sendEmptyMessage(2);
					}

				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				list = (List<CareBean>) msg.obj;
				setData();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(CareActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			case 3:
				ToastUtil.showMessage(CareActivity.this, "取消关注成功");
				// Reloads the list after the cancel-follow toast; the dialog that getData shows
				// again is dismissed when that reload's own message arrives.
				getData();
				promptDialog.dismiss();
				break;

			default:
				break;
			}
		}
	};

	private void setData() {
		adapter = new CareAdapter(CareActivity.this, list,mlv);
		mlv.setAdapter(adapter);
		// An empty result hides the list and shows the no-data text; a null result never reaches
		// here because it is sent as message 2.
		if (list.size() == 0) {
			mlv.setVisibility(View.GONE);
			nodata.setVisibility(View.VISIBLE);
		} else {
			mlv.setVisibility(View.VISIBLE);
			nodata.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Unlike the cart list, this list has no header offset, so position indexes list directly.
		CareBean bean = list.get(position);
		Intent intent =new Intent(this,ShopGoodsDetailsAct.class);
		intent.putExtra("p_id", bean.getPid()+"");
		startActivity(intent);
	}
}
