/*
 * Shows the goods list for one shop category inside a single ShopListMainFragment. onCreate reads
 * the category id from the "param" extra, or else from "catagory_id", and then calls getData.
 * getData loads a ShopGoodsBean on the thread pool, and handler message 1 adds the fragment built
 * from that bean.
 */
package com.obtelor.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.entity.ShopGoodsBean;
import com.ixbetec.cloud.fragment.ShopListMainFragment;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

public class ShopListMainAct extends FragmentActivity {
	private int catagoryId;
	private ShopGoodsBean bean;
	private Context mContext ;
	private LoadingDialog promptDialog;
	private String param ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoplist);
		mContext = this;
		param = getIntent().getStringExtra("param");
		if(param != null && !param.equals(""))
		{ //param 形如 "key=id"，取等号后的分类id
			// For example "id=12" gives 12; a value without "=" or with a part that is not numeric
			// throws.
			catagoryId = Integer.parseInt(param.split("=")[1]);
		}else
		{
			//从上一页传入的catagoryId
			catagoryId = Integer.parseInt(getIntent().getStringExtra("catagory_id"));
		}
		
		initView();
		getData(catagoryId, 0);
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void initView() {
		promptDialog = new LoadingDialog(mContext);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}
	public void getData(final int catagoryId,final int flag){
		if(CheckNetWork.isNetworkAvailable(this )){
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					// The page argument is always 1, and flag comes from the caller; onCreate
					// passes 0.
					bean = InterfaceDao.getShopList(catagoryId,1,flag,ShopListMainAct.this);
					if(XshUtil.isNotEmpty(bean)){
						handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(2);
					}
				}
			});
			
		}else{
			// Message 2 serves both the no-network case and an empty result, so an empty result
			// also shows the no-network toast.
			handler.sendEmptyMessage(2);
		}
	}
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				initFragment();
				
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(mContext, "当前没有网络，请检查网络连接是否正常", 2000);
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * 初始化内容区
	 */

	private void initFragment() {
		// Each successful load adds a fragment to content_frame instead of replacing one; onCreate
		// makes a single call.
		ShopListMainFragment fragment = new ShopListMainFragment(this,bean,catagoryId);

		FragmentManager fm = getSupportFragmentManager();
		
		fm.beginTransaction()
				.add(R.id.content_frame, fragment)
					.commitAllowingStateLoss();

	}

}
