/*
 * Lists followed items with their image, name, type and price, and lets the user unfollow one by
 * tapping its delete icon. The tap calls delete, which sends the unfollow request on the thread
 * pool and posts the reply string to handler. On success, handler reloads the activity's data
 * through CareActivity.act. On a failure or an empty reply, it shows a toast and calls scrollBack
 * on the SlideListView passed to the constructor. removeListItem separately offers an animated
 * removal of one row.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelor.main.CareActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.CareBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.SlideListView;

import java.util.List;

public class CareAdapter extends BaseAdapter {
	private Context mContext;
	public List<CareBean> list;
	public LayoutInflater layoutInflater;
	public SlideListView mListView;

	/**
	 * The handler uses the SlideListView to call scrollBack after an unfollow fails or gets no
	 * reply.
	 */
	public CareAdapter(Context mContext, List<CareBean> list, SlideListView mListView) {
		super();
		this.mContext = mContext;
		this.list = list;
		this.mListView = mListView;
		this.layoutInflater = LayoutInflater.from(mContext);
		XshUtil.init(mContext);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public CareBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.care_item, null);
			holder = new ViewHolder();
			holder.url = (ImageView) convertView.findViewById(R.id.care_item_img);
			holder.name = (TextView) convertView.findViewById(R.id.care_item_name);
			holder.price = (TextView) convertView.findViewById(R.id.care_item_price);
			holder.type = (TextView) convertView.findViewById(R.id.care_item_type);
			holder.mImageView = (ImageView) convertView.findViewById(R.id.care_right_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		XshUtil.mFinalBitmap.display(holder.url, "http://www.carshop.example/" + list.get(position).getPurl());
		holder.name.setText(list.get(position).getPname());
		holder.type.setText(list.get(position).getType());
		holder.price.setText(list.get(position).getPprice() + "");
		// A new listener capturing this call's position is set each time the row is bound, so a
		// recycled view unfollows the item it currently shows.
		holder.mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete(getItem(position).getPid() + "");
			}
		});

		return convertView;
	}

	/**
	 * Plays the delete animation on the row, then removes the item at the
	 * given position and refreshes the list.
	 * 
	 * @param rowView
	 *            The view of the item to remove.
	 * @param position
	 *            The position to remove from the adapter's data set.
	 */
	protected void removeListItem(View rowView, final int position) {
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.item_delete);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// This position was captured when the animation started, so if the list changes
				// during the animation, a different item is removed. notifyDataSetChanged then
				// redraws the shifted rows.
				list.remove(position);
				notifyDataSetChanged();
				animation.cancel();
			}
		});
		rowView.startAnimation(animation);
	}

	public static class ViewHolder {
		public ImageView url;
		public TextView name;
		public TextView type;
		public TextView price;
		ImageView mImageView;
	}

	private void delete(final String pid) {
		// The request runs on the thread pool. Its result is sent with the message, and the handler
		// reads it on the main thread.
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					// A pid that is not an integer throws NumberFormatException, which is caught
					// below and reported as a null result.
					String result = InterfaceDao.getGoodsCancelCollect(Integer.parseInt(pid), mContext);
					handler.obtainMessage(1, result).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure is posted as message 1 with a null result, which the handler
					// treats like a missing network.
					handler.obtainMessage(1, null).sendToTarget();
				}
			}
		});
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String resultStr = (String) msg.obj;
				if (resultStr != null && !resultStr.equals("")) {
					// Only the exact reply "8888" takes the success path: it shows the
					// unfollow-succeeded toast and reloads the list through CareActivity.act when
					// that is set, rather than removing the row here.
					if (resultStr.equals("8888")) {
						ToastUtil.showMessage(mContext, "取消关注成功");
						if (CareActivity.act != null) {
							CareActivity.act.getData();
						}
					} else {
						ToastUtil.showMessage(mContext, "取消关注失败");
						// Any other non-empty reply shows the unfollow-failed toast and calls
						// scrollBack on the list.
						mListView.scrollBack();
					}
				} else {
					ToastUtil.showMessage(mContext, "当前没有网络，请检查网络连接是否正常");
					mListView.scrollBack();
				}
				break;

			default:
				break;
			}
		};
	};

}
