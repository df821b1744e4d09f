/*
 * Lists service shops, each row showing logo, name, phone, address and lowest price, with a
 * collapsible nested list of packages. Each package row nests a further list of time slots, and
 * each slot has a booking button. Booking runs InterfaceDao.getBookLook on a pooled thread and
 * stores the result in the shared bookBean field. It then posts to a Handler that dismisses the
 * shared LoadingDialog and either shows a toast or opens HBYAddOrderActivity. Expanded or
 * collapsed state is kept per shop position, so recycling a row does not carry another row's state
 * over.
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

import com.obtelor.main.HBYActivity;
import com.obtelor.main.HBYAddOrderActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.HBYBYMTLmaintenanceTimeList;
import com.ixbetec.cloud.entity.HBYBYshopMaintenanceSetList;
import com.ixbetec.cloud.entity.HBYBoayangList;
import com.ixbetec.cloud.entity.HBYBookBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.MyListView;

import java.util.List;

/**
 * 环保养 适配器
 *
 */
public class HBYAdapter extends BaseAdapter {
	/**
	 * Written by the worker thread in TimeAdapter.book and read by the handler when message 1
	 * arrives. A second booking before that message is handled replaces it.
	 */
	private HBYBookBean bookBean;
	private Context mContext;// 上下文对象
	public List<HBYBoayangList> list = null;
	public LayoutInflater layoutInflater = null;
	private LoadingDialog dialog;
	// 每个位置的套餐列表展开状态，以及布局中的默认可见性
	private SparseIntArray expandState = new SparseIntArray();
	private int defaultVisibility = View.VISIBLE;

	/**
	 * 构造业务数据集
	 */
	public HBYAdapter(Context context,
			List<HBYBoayangList> list) {
		mContext = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(mContext);
		// Called before any row uses XshUtil.mFinalBitmap to load logos.
		XshUtil.init(mContext);
		dialog = new LoadingDialog(mContext);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public HBYBoayangList getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.activity_hby_item, null);
			holder = new ViewHolder();
			holder.url = (ImageView) convertView.findViewById(R.id.u_4s_logo);
			holder.name = (TextView) convertView.findViewById(R.id.u_4s_name);
			holder.tel = (TextView) convertView.findViewById(R.id.u_4s_tel);
			holder.addr = (TextView) convertView.findViewById(R.id.u_4s_addr);
			holder.lowest = (TextView) convertView.findViewById(R.id.u_4s_lowest);
			holder.mlv = (MyListView) convertView.findViewById(R.id.hby_tc_list);
			holder.ll = (LinearLayout) convertView.findViewById(R.id.isOpen);
			defaultVisibility = holder.mlv.getVisibility();
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HBYBoayangList item = getItem(position);
		// A null or empty logo path clears the image instead, so a recycled row does not keep the
		// previous shop's logo.
		if (item.getLogoImage() != null && !item.getLogoImage().equals("")) {
			// The stored logo path is appended to a fixed host prefix to build the image address.
			XshUtil.mFinalBitmap.display(holder.url, "http://www.autoservice.example/"
					+ list.get(position).getLogoImage());
		} else {
			holder.url.setImageDrawable(null);
		}
		holder.name.setText(item.getFullName());
		holder.addr.setText(item.getDetailAddress());
		holder.tel.setText(item.getPhone());
		// The price is wrapped between a currency sign and a fixed suffix.
		holder.lowest.setText("￥"+item.getLowestPrice()+"起");
		
		// A new SetAdapter is created on every bind, so the nested list always matches this shop's
		// packages.
		SetAdapter adapter=new SetAdapter(item.getShopMaintenanceSetList());
		holder.mlv.setAdapter(adapter);
		// Restores this position's stored visibility, or the layout default if the row was never
		// toggled.
		holder.mlv.setVisibility(expandState.get(position, defaultVisibility));
		final ViewHolder holder1=holder;
		final int pos = position;
		// 点击切换套餐列表的展开与收起
		holder.ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The values compared are Android's View constants: 8 is GONE, 4 is INVISIBLE, 0
				// is VISIBLE. For example, a collapsed row (8) becomes VISIBLE, and 0 is stored
				// for pos.
				int flag=holder1.mlv.getVisibility();
				if(flag==8||flag==4){
					holder1.mlv.setVisibility(View.VISIBLE);
				}else if(flag==0){
					holder1.mlv.setVisibility(View.GONE);
				}
				// Stored per position rather than per view, because the view will be recycled for
				// other positions.
				expandState.put(pos, holder1.mlv.getVisibility());
			}
		});
		return convertView;
	}

	// 内部类避免ListView卡顿
	public static class ViewHolder {
		public ImageView url;
		public TextView name;
		public TextView tel;
		public TextView addr;
		public TextView lowest;
		public MyListView mlv;
		private LinearLayout ll;

	}
	/**
	 * Adapter for one shop's package list. It shares the outer layoutInflater and builds a
	 * TimeAdapter for each package's slots.
	 */
	class SetAdapter extends BaseAdapter {
		public List<HBYBYshopMaintenanceSetList> list1 = null;
		public SetAdapter(List<HBYBYshopMaintenanceSetList> list) {
			list1=list;
		}

		@Override
		public int getCount() {
			return list1 != null ? list1.size() : 0;
		}

		@Override
		public HBYBYshopMaintenanceSetList getItem(int position) {
			return list1.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder1 holder = null;
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.activity_hby_item2, null);
				holder = new ViewHolder1();
				holder.time = (TextView) convertView.findViewById(R.id.hby_tc_time);
				holder.mlv = (MyListView) convertView.findViewById(R.id.hby_tc_item_list);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder1) convertView.getTag();
			}
			HBYBYshopMaintenanceSetList item = getItem(position);
			// Shows the getLicheng and getLichengtime values joined by a slash.
			holder.time.setText(item.getLicheng()+"/"+item.getLichengtime());
			TimeAdapter adapter=new TimeAdapter(item.getMaintenanceTimeList());
			holder.mlv.setAdapter(adapter);
			return convertView;
		}
		class ViewHolder1 {
			public TextView time;
			public MyListView mlv;
		}
	}
	
	/**
	 * Adapter for one package's time slots. It owns the booking flow and its Handler, which is
	 * tied to the looper of the thread that constructs it, here the one calling
	 * SetAdapter.getView.
	 */
	class TimeAdapter extends BaseAdapter {
		public List<HBYBYMTLmaintenanceTimeList> list2 = null;
		public TimeAdapter(List<HBYBYMTLmaintenanceTimeList> list) {
			list2 = list;
		}

		@Override
		public int getCount() {
			return list2 != null ? list2.size() : 0;
		}

		@Override
		public HBYBYMTLmaintenanceTimeList getItem(int position) {
			return list2.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder2 holder = null;
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.activity_hby_item3, null);
				holder = new ViewHolder2();
				holder.time = (TextView) convertView.findViewById(R.id.hby3_tc_time);
				holder.zkp = (TextView) convertView.findViewById(R.id.hby3_tc_zk_p);
				holder.showp = (TextView) convertView.findViewById(R.id.hby3_tc_show_p);
				holder.ky = (TextView) convertView.findViewById(R.id.hby3_tc_ky);
				holder.yd = (Button) convertView.findViewById(R.id.hby3_tc_yd);
				
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder2) convertView.getTag();
			}
			final HBYBYMTLmaintenanceTimeList item=getItem(position);
			holder.time.setText(item.getStStarttime()+"-"+item.getStEndtime());
			SpannableString msp = new SpannableString("￥"+item.getHuiPrice());
	        // The span length is the price's string length plus one for the currency sign, so it
	        // strikes through the whole text. For example, a price of 120 gives "￥120" and a span
	        // from 0 to 4.
	        msp.setSpan(new StrikethroughSpan(), 0, String.valueOf(item.getHuiPrice()).length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.zkp.setText(msp);
			holder.showp.setText("￥"+item.getStPrice());
			holder.ky.setText("剩"+item.getStLavecount()+"张");
			holder.yd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// HBYActivity.appointTime is read when the button is tapped, not when the row
					// is bound.
					book(item.getStId(), HBYActivity.appointTime,item);
				}
			});
			return convertView;
		}
		/**
		 * Shows the dialog only when a network is available. Without one, it posts message 2,
		 * which only dismisses the dialog.
		 */
		public void book(final String stId, final String appointTime,final HBYBYMTLmaintenanceTimeList timeList){
			boolean net = CheckNetWork.isNetworkAvailable(mContext);
			if(net){
				dialog.show();
				ThreadPoolFactory.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						// Runs off the main thread. The result is handed back through mHandler
						// because the dialog and activity start must happen on the Handler's
						// thread.
						bookBean = InterfaceDao.getBookLook(mContext,
								stId, appointTime);
						if (bookBean != null) {
							Message msg = mHandler.obtainMessage();
							// The tapped slot travels in msg.obj so the handler can pass it to the
							// order screen.
							msg.obj=timeList;
							msg.what = 1;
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
		class ViewHolder2 {
			public TextView time;
			public TextView zkp;
			public TextView showp;
			public TextView ky;
			public Button yd;
			
		}
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Intent appointment;
				switch (msg.what) {
				case 1:
					dialog.dismiss();
					// A flag of 0 shows a toast that the chosen package has expired. Any other
					// value opens the order screen with both objects as intent extras.
					if (bookBean.getFlag() == 0) {
						ToastUtil.showMessage(mContext,
								"您选的套餐已过期");
					} else {
						appointment = new Intent(mContext,
								HBYAddOrderActivity.class);
						appointment.putExtra("bookBean", bookBean);
						HBYBYMTLmaintenanceTimeList timeList = (HBYBYMTLmaintenanceTimeList) msg.obj;
						appointment.putExtra("timeList", timeList);
						mContext.startActivity(appointment);
					}

					break;
				case 2:
					dialog.dismiss();
					break;

				default:
					break;
				}
			}
		};

	}
}
