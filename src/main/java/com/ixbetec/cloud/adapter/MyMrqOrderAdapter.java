/*
 * Shows orders as rows of co id, price, status and buy time, each with a delete icon. Tapping the
 * icon passes that row's co id to the delete request, run on a pooled thread. The reply returns
 * through handler, which shows a toast. On success, handler also empties the list and tells the
 * MyMrqFragment shown in MCHMrqAct to reload.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelor.main.MCHMrqAct;
import com.obtelor.main.MyMrqFragment;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.MCHOrderItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.SlideListView;

import java.util.List;

public class MyMrqOrderAdapter extends BaseAdapter {

	private Context mContext;
	public List<MCHOrderItemBean> list;
	public LayoutInflater layoutInflater;
	public SlideListView mListView;

	public MyMrqOrderAdapter(Context context, List<MCHOrderItemBean> list,
			SlideListView mListView) {
		super();
		this.mContext = context;
		this.list = list;
		this.mListView = mListView;
		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public MCHOrderItemBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A view is inflated and its holder built only when none is passed in; a recycled view
		// reuses the holder stored in its tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.my_yhq_item_layout,
					null);
			holder = new ViewHolder();
			holder.no = (TextView) convertView.findViewById(R.id.my_yhq_item_no);
			holder.money = (TextView) convertView.findViewById(R.id.my_yhq_item_money);
			holder.status = (TextView) convertView.findViewById(R.id.my_yhq_item_status);
			holder.time = (TextView) convertView.findViewById(R.id.my_yhq_item_date);
			holder.mImageView = (ImageView) convertView.findViewById(R.id.yhq_right_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The price follows a currency sign, so a total of 45 reads ￥45.
		holder.money.setText("￥" + list.get(position).getTotalPrice());
		holder.no.setText(list.get(position).getCoId());
		holder.status.setText(list.get(position).getCo_status());
		holder.time.setText(list.get(position).getBuytime());
		// The listener is replaced on every bind so a recycled row deletes the order it now shows,
		// not the one it first showed.
		holder.mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				delete(list.get(position).getCoId());
			}
		});
		return convertView;
	}

	class ViewHolder {
		public TextView no;
		public TextView money;
		public TextView status;
		public TextView time;
		public ImageView mImageView;
	}
	
	/**
	 * moId here carries the row's co id. The reply is passed to the handler in the message. If an
	 * exception is thrown, it is printed and an empty reply is sent, so the no-network toast appears.
	 */
	private void delete(final String moId) {
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					String result = InterfaceDao.getMCHOrderDel(mContext, moId);
					handler.obtainMessage(1, result).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
	
	/**
	 * Created with the looper of the thread that builds the adapter, so toasts and list changes
	 * happen there, not on the pool thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String resultStr = (String) msg.obj;
				// A null or empty reply, as sent when delete catches an exception, shows the
				// no-network toast; a non-empty reply other than "8888" shows the failure toast.
				if (null != resultStr && !resultStr.equals("")) {
					if(resultStr.equals("8888")) {
						ToastUtil.showMessage(mContext, "删除成功");
						// On success, clears this adapter's list and reloads the tab shown, whose
						// list it is, from page 1; none is shown once the screen is closed.
						list.clear();
						notifyDataSetChanged();
						// MCHMrqAct.flag selects the fragment, so only the tab currently on screen
						// is reloaded.
						MyMrqFragment shown = (MyMrqFragment) MCHMrqAct.fragMap.get(MCHMrqAct.flag);
						if (shown != null) {
							shown.pageIndex = 1;
							shown.getData();
						}
					} else {
						ToastUtil.showMessage(mContext, "删除失败");
					}
				} else {
					ToastUtil.showMessage(mContext, "当前没有网络，请检查网络连接是否正常");
				}
				break;

			default:
				break;
			}
		};
	};
}
