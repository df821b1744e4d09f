/*
 * Lists received messages, each showing its creation time and content and carrying a delete icon.
 * Tapping the icon passes the message id to delete, which calls InterfaceDao.Delete_Message on a
 * pool thread and posts the outcome to the handler. When the server answers "8888", the handler
 * asks MessageListActivity.act to reload its data instead of editing this list. removeListItem is
 * a separate path: it plays a delete animation on a row and removes the entry from the list once
 * the animation ends.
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

import com.obtelor.main.MessageListActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.PengzhuanbaojinSmsInforList;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.SlideListView;

import java.util.List;

public class PengzhuanBaojAdapter extends BaseAdapter
{
	public List<PengzhuanbaojinSmsInforList> pengzhuanbaojSmsInfoList;
	public Context context;
	public SlideListView mListView;

	public PengzhuanBaojAdapter(
			List<PengzhuanbaojinSmsInforList> pengzhuanbaojSmsInfoList,
			Context context, SlideListView mlistview) {
		super();
		this.pengzhuanbaojSmsInfoList = pengzhuanbaojSmsInfoList;
		this.context = context;
		this.mListView = mlistview;
	}

	@Override
	public int getCount() {
		// No null check is made here, so the list must be set before the adapter is attached.
		return pengzhuanbaojSmsInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return pengzhuanbaojSmsInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pengzhuanbaoj_layout_message, null);
			viewHolder = new ViewHolder();
			viewHolder.mTextView_time = (TextView) convertView
					.findViewById(R.id.showTime_textview);
			viewHolder.mTextView_content = (TextView) convertView
					.findViewById(R.id.pengzhuanbaoj_content);
			viewHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.right_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.mTextView_time.setText(pengzhuanbaojSmsInfoList.get(
				position).getCreatetime());
		viewHolder.mTextView_content.setText(pengzhuanbaojSmsInfoList.get(
				position).getSmsinforContent());
		// A new listener is set on every bind and replaces the one from an earlier row. A recycled
		// icon therefore deletes the message at the position now bound.
		viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delete(pengzhuanbaojSmsInfoList.get(position)
						.getSmsinforId());

			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView mTextView_time;
		TextView mTextView_content;
		ImageView mImageView;
	}

	/**
	 * The Handler is built with no Looper argument, so it binds to the Looper of the thread that
	 * constructs the adapter. Toasts and the list reload then run on that thread instead of the
	 * pool thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The worker posts 1 with the reply when it is non-empty, and 2 when it is empty or the call fails.
			case 1:
				String resultStr = (String) msg.obj;
				if (resultStr == null || resultStr.equals("")) {
					ToastUtil.showMessage(context, "\u5f53\u524d\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38");
					return;
				}
				// "8888" is the server's success code
				if (resultStr.equals("8888")) {

					// act is a static reference that may be null. In that case the reload is
					// skipped and only the server-side delete has taken place.
					if (MessageListActivity.act != null) {
						MessageListActivity.act.getData();
					}
				} else {
					ToastUtil.showMessage(context, "\u5220\u9664\u5931\u8d25");
				}
				break;
			case 2:
				ToastUtil.showMessage(context, "\u5220\u9664\u5931\u8d25");
				break;

			}

		}
	};

	/**
	 * The network call runs on the pool, off the calling thread. Its result is passed back through
	 * the handler message.
	 */
	private void delete(final String pid) {

		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					final String resultStr = InterfaceDao.Delete_Message(pid);
					// A non-empty reply is forwarded as message 1 with the reply in obj. A null or
					// empty reply becomes a bare message 2.
					if (XshUtil.isNotEmpty(resultStr)) {
						handler.obtainMessage(1, resultStr).sendToTarget();
					} else {
						handler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					// If an exception is thrown, a failure message is posted.
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				}
			}
		});
	}

	protected void removeListItem(View rowView, final int position) {
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.item_delete);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The entry is removed only when the animation ends, so the row stays on screen
				// while the animation plays. position is the index passed to removeListItem, so
				// the list must not shift before the animation finishes.
				pengzhuanbaojSmsInfoList.remove(position);
				notifyDataSetChanged();
				animation.cancel();
			}
		});
		rowView.startAnimation(animation);
	}
}
