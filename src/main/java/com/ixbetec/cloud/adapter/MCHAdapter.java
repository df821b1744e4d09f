/*
 * Lists shops as rows, each holding a nested list of maintenance sets, and each set a nested list
 * of priced content items; three adapters build these lists and share the outer layoutInflater. A
 * shop row's header toggles its set list between shown and hidden, and the chosen visibility is
 * kept per position in expandState so it survives row recycling. Tapping a content item's name,
 * prices or button runs detail. detail checks the network, shows the shared LoadingDialog, fetches
 * the service detail on a pool thread and posts the result to a Handler. The Handler dismisses the
 * dialog and opens MCHServiceDetailActivity.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelor.main.MCHAddOrderActivity;
import com.obtelor.main.MCHServiceDetailActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.HBYBookBean;
import com.ixbetec.cloud.entity.MCHBYshopMaintenanceSetList;
import com.ixbetec.cloud.entity.MCHBoayangList;
import com.ixbetec.cloud.entity.MCHContentBean;
import com.ixbetec.cloud.entity.MCHServiceDetailBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.MyListView;

import java.util.List;

public class MCHAdapter extends BaseAdapter {
	/**
	 * Both result fields are written on pool threads and read on the UI thread by mHandler, and
	 * they are shared by every ContentAdapter this adapter creates.
	 */
	private HBYBookBean bookBean;
	private MCHServiceDetailBean detailBean;
	public List<MCHBoayangList> list;
	private Context mContext;
	public LayoutInflater layoutInflater;
	// Expand state of the nested list per position, and the layout's default visibility.
	private SparseIntArray expandState = new SparseIntArray();
	private int defaultVisibility = View.VISIBLE;

	public MCHAdapter(Context context, List<MCHBoayangList> list) {
		super();
		this.mContext = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(mContext);
		XshUtil.init(mContext);
		// One dialog serves every nested ContentAdapter: detail shows it and mHandler dismisses
		// it.
		dialog = new LoadingDialog(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public MCHBoayangList getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = layoutInflater
					.inflate(R.layout.activity_mch_item, null);
			holder = new ViewHolder();
			holder.url = (ImageView) convertView.findViewById(R.id.mch_logo);
			holder.name = (TextView) convertView.findViewById(R.id.mch_name);
			holder.tel = (TextView) convertView.findViewById(R.id.mch_tel);
			holder.addr = (TextView) convertView.findViewById(R.id.mch_addr);
			holder.lowest = (TextView) convertView
					.findViewById(R.id.mch_lowest);
			holder.mlv = (MyListView) convertView
					.findViewById(R.id.mch_tc_list);
			holder.ll = (LinearLayout) convertView.findViewById(R.id.mchIsOpen);
			// This value is read only right after inflating, before any click has toggled the
			// nested list, so it is the layout's own visibility.
			defaultVisibility = holder.mlv.getVisibility();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MCHBoayangList bean = getItem(position);
		// A null or empty logo clears the image; without the else branch a recycled row would keep
		// the previous shop's logo.
		if (bean.getLogoImage() != null && !bean.getLogoImage().equals("")) {
			XshUtil.mFinalBitmap.display(holder.url,
					"http://www.autocloud.example/" + list.get(position).getLogoImage());
		} else {
			holder.url.setImageDrawable(null);
		}

		holder.name.setText(bean.getFullName());
		holder.addr.setText(bean.getDetailAddress());
		holder.tel.setText(bean.getPhone());
		// Example: a lowest price of 99 shows as ￥99起.
		holder.lowest.setText("￥" + bean.getLowestPrice() + "起");

		// A new SetAdapter is built on every bind, so the nested list always matches this
		// position's shop even in a recycled row.
		SetAdapter adapter = new SetAdapter(bean.getShopMaintenanceSetList());
		holder.mlv.setAdapter(adapter);
		// Positions never toggled fall back to defaultVisibility; toggled ones get the value the
		// click listener stored for them.
		holder.mlv.setVisibility(expandState.get(position, defaultVisibility));
		// The listener needs final copies of these values. It is replaced on each bind, so a
		// recycled row toggles and records its current position, not an old one.
		final ViewHolder holder1 = holder;
		final int pos = position;
		holder.ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int a = holder1.mlv.getVisibility();
				// VISIBLE becomes GONE, while GONE and INVISIBLE both become VISIBLE, so every
				// click leaves the list either shown or gone.
				switch (a) {
				case View.VISIBLE:
					holder1.mlv.setVisibility(View.GONE);
					break;
				case View.GONE:
					holder1.mlv.setVisibility(View.VISIBLE);
					break;
				case View.INVISIBLE:
					holder1.mlv.setVisibility(View.VISIBLE);
					break;
				}
				// The visibility is stored after the switch so expandState matches what is on
				// screen for this position when the row is rebound.
				expandState.put(pos, holder1.mlv.getVisibility());

			}
		});

		return convertView;
	}

	public static class ViewHolder {
		public ImageView url;
		public TextView name, tel, addr, lowest;
		public MyListView mlv;

		private LinearLayout ll;
	}

	/**
	 * One row per maintenance set: its time text plus a nested ContentAdapter over that set's content
	 * items. It inflates with the outer adapter's layoutInflater.
	 */
	class SetAdapter extends BaseAdapter {

		public List<MCHBYshopMaintenanceSetList> list1;

		public SetAdapter(List<MCHBYshopMaintenanceSetList> list1) {
			this.list1 = list1;
		}

		@Override
		public int getCount() {
			return list1 != null ? list1.size() : 0;
		}

		@Override
		public MCHBYshopMaintenanceSetList getItem(int position) {
			return list1.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder1 holder;

			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.activity_mch_item2, null);
				holder = new ViewHolder1();
				holder.time = (TextView) convertView
						.findViewById(R.id.mch_tc_time);
				holder.mlv = (MyListView) convertView
						.findViewById(R.id.mch_tc_item_list);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder1) convertView.getTag();
			}

			MCHBYshopMaintenanceSetList bean = getItem(position);
			holder.time.setText(bean.getCarbeautytime());
			// Each set row gets a fresh ContentAdapter over its own content list.
			ContentAdapter adapter = new ContentAdapter(bean.getCarBeautyContentList());
			holder.mlv.setAdapter(adapter);

			return convertView;
		}

		class ViewHolder1 {

			public TextView time;
			public MyListView mlv;
		}
	}

	class ContentAdapter extends BaseAdapter {

		public List<MCHContentBean> list2;

		public ContentAdapter(List<MCHContentBean> list2) {
			this.list2 = list2;
		}

		@Override
		public int getCount() {
			return list2 != null ? list2.size() : 0;
		}

		@Override
		public MCHContentBean getItem(int position) {
			return list2.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder2 holder;

			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.activity_mch_item3, null);
				holder = new ViewHolder2();
				holder.time = (TextView) convertView
						.findViewById(R.id.mch_content_name);
				holder.zkp = (TextView) convertView
						.findViewById(R.id.mch_content_zk_p);
				holder.showp = (TextView) convertView
						.findViewById(R.id.mch_content_show_p);
				holder.yd = (Button) convertView.findViewById(R.id.mch_content_yd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder2) convertView.getTag();
			}
			final MCHContentBean item = getItem(position);
			holder.time.setText(item.getCmpName());// 名称
			// Example: an old price of 128 gives ￥128; the span runs from 0 to the price's length
			// plus one, here 4, so the yen sign and every digit are struck through.
			SpannableString sp = new SpannableString("￥" + item.getOldPrice());
			sp.setSpan(new StrikethroughSpan(), 0, String.valueOf(item.getOldPrice()).length()+1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.zkp.setText(sp);
			holder.showp.setText("￥" + item.getDiscountprice());
			
			// The button and the three text views all call detail with the same item, so a tap on
			// any of them opens the detail screen.
			holder.yd.setOnClickListener(new View.OnClickListener() {//预订
				
				@Override
				public void onClick(View arg0) {
					
					detail(item.getCcId(),item);
				}
				
			});
			holder.time.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					detail(item.getCcId(),item);
				}
				
			});
			holder.zkp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					detail(item.getCcId(),item);
				}
				
			});
			holder.showp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					detail(item.getCcId(),item);
				}
				
			});
			return convertView;
		}

		/**
		 * Follows the same flow as detail but fetches booking data and reports success with what
		 * 1; no network, or a null result, sends 2, which only dismisses the dialog.
		 */
		public void book(final String stId,final String appointTime,final MCHContentBean timeList) {
			if (CheckNetWork.isNetworkAvailable(mContext)) {
				dialog.show();
				ThreadPoolFactory.getInstance().execute(new Runnable() {

					@Override
					public void run() {
						bookBean = InterfaceDao.getMCHBook(mContext, stId,
								appointTime);
						if (bookBean != null) {
							Message msg = mHandler.obtainMessage();
							msg.obj = timeList;
							msg.what = bookRet;
							mHandler.sendMessage(msg);
						} else {
							mHandler.sendEmptyMessage(2);
						}
					}
				});
			}else{
				mHandler.sendEmptyMessage(2);
			}
		}

		public void detail(final String ccId, final MCHContentBean item) {
			// Without a network, message 2 is sent at once; mHandler only dismisses the dialog for
			// it, so the user sees nothing open.
			if (CheckNetWork.isNetworkAvailable(mContext)) {
				dialog.show();
				ThreadPoolFactory.getInstance().execute(new Runnable() {

					@Override
					public void run() {
						// This runs on a pool thread. The result goes into the shared detailBean
						// field, and the tapped item travels in msg.obj so the Handler can pass
						// both on.
						detailBean = InterfaceDao.getMCHYServiceDetail(mContext, ccId);
						if (detailBean != null) {
							Message msg = mHandler.obtainMessage();
							msg.obj = item;
							msg.what=detailRet;
							mHandler.sendMessage(msg);
						} else {
							// A null response sends what 2, which only closes the dialog.
							mHandler.sendEmptyMessage(2);
						}
					}
				});
			}else{
				mHandler.sendEmptyMessage(2);
			}
		}

		class ViewHolder2 {

			public TextView time;
			public TextView zkp;
			public TextView showp;
			public Button yd;
		}
		/**
		 * bookRet and detailRet match the case labels 1 and 3 in mHandler; 2 is the failure code.
		 */
		private int bookRet = 1;
		private int detailRet=3;
		/**
		 * The Handler is created when getView constructs the ContentAdapter on the UI thread, so
		 * it handles messages there and may start activities and change the dialog.
		 */
		private Handler mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					dialog.dismiss();
					// A flag of 0 means the chosen package has expired: a toast says so and no
					// order screen opens.
					if (bookBean.getFlag() == 0) {
						ToastUtil.showMessage(mContext, "您选的套餐已过期");
						return;
					} 
					Intent intent = new Intent(mContext,
							MCHAddOrderActivity.class);
					intent.putExtra("bookBean", bookBean);
					MCHContentBean timeList=(MCHContentBean) msg.obj;
					intent.putExtra("timeList", timeList);
					mContext.startActivity(intent);
					break;
				case 2:
					dialog.dismiss();
					break;
				case 3:
					dialog.dismiss();
					Intent intent1 = new Intent(mContext, MCHServiceDetailActivity.class);
					intent1.putExtra("bean", detailBean);
					MCHContentBean timeList1=(MCHContentBean) msg.obj;
					intent1.putExtra("timeList", timeList1);
					mContext.startActivity(intent1);
					break;
				default:
					break;
				}
			};
		};
	}
	private LoadingDialog dialog;
}
