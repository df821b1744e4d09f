/*
 * A category panel that shows a second-level menu name above a grid of its third-level categories.
 * Everything is built in the constructor. Tapping a grid cell opens the shop list screen for that
 * cell's category.
 */
package com.ixbetec.cloud.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtelor.main.R;
import com.obtelor.main.ShopListMainAct;
import com.ixbetec.cloud.adapter.ShopMuenGridviewAdapter;
import com.ixbetec.cloud.entity.ShopThirdCatagorysBean;

import java.util.List;

public class ShopMuenWidget extends RelativeLayout {
	
	private List<ShopThirdCatagorysBean> thirdList;
	private Context mContext;
	private View mView;
	private GridView mThirdGridview;
	private TextView mTwoMuenClass;
	private String shopTwoMuen;
	private ShopMuenGridviewAdapter mAdapter;

	public ShopMuenWidget(Context context,String shopTwoMuen,List<ShopThirdCatagorysBean> thirdList) {
		super(context);
		LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, inflate returns this widget itself, so mView is the widget and
		// later lookups search its inflated children.
		mView = inflate.inflate(R.layout.shop_muen, this, true);
		mContext=context;
		this.shopTwoMuen=shopTwoMuen;
		this.thirdList=thirdList;
		onCreateView();
	}
	
	private void onCreateView() {
		mTwoMuenClass = (TextView) mView.findViewById(R.id.twoMuenClass);
		mTwoMuenClass.setText(shopTwoMuen);
		mThirdGridview = (GridView) mView.findViewById(R.id.gridview);
		mAdapter=new ShopMuenGridviewAdapter(mContext, thirdList);
		mThirdGridview.setAdapter(mAdapter);
		mThirdGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				// The tapped grid position indexes the adapter's own list. That item's third-level
				// id is sent as the catagory_id extra, and the shop list screen is started from
				// the widget's context.
				Intent intent=new Intent(mContext,ShopListMainAct.class);
				intent.putExtra("catagory_id", mAdapter.list.get(index).getThirdspcId());
				mContext.startActivity(intent);
			}
		});
	}
}
