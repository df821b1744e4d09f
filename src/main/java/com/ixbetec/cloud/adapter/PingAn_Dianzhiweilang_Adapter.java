/*
 * Lists named entries of one of two kinds, chosen by flag: 1 means contacts and any other value
 * means fences. Each row shows the sisName, or a placeholder text when the name is empty, together
 * with a delete icon. Tapping the icon runs the matching InterfaceDao delete on a pool thread. The
 * thread posts what 1 to the handler, with the server reply under the "result" bundle key and the
 * tapped entry in obj. On a "8888" reply the handler removes that entry, refreshes the rows and
 * makes btntext visible; any other non-empty reply shows a failure toast.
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
import android.widget.Toast;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.PiangAnQinRenListBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

import java.util.List;

public class PingAn_Dianzhiweilang_Adapter extends BaseAdapter {

	private List<PiangAnQinRenListBean> mlist_paqr;
	private Context mContext;
	private int flag;
	/**
	 * The handler makes this view visible after each successful delete.
	 */
	TextView btntext;

	public PingAn_Dianzhiweilang_Adapter(Context mContext, int flag,
			List<PiangAnQinRenListBean> mlist_paqr, TextView btntext) {

		this.mContext = mContext;
		this.flag = flag;
		this.mlist_paqr = mlist_paqr;
		this.btntext = btntext;
	}

	@Override
	public int getCount() {

		return mlist_paqr.size();
	}

	@Override
	public Object getItem(int position) {

		return mlist_paqr.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call and convertView is ignored. No holder is needed,
		// and each row gets its own listener.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.pingan_dianzhiweilang_item, null);

		TextView tv = (TextView) view.findViewById(R.id.textview_PADZWL);
		// getSisName is used with equals, so it must not return null for any entry.
		if (mlist_paqr.get(position).getSisName().equals("")) {

			tv.setText("\u672a\u547d\u540d");
		} else {
			tv.setText(mlist_paqr.get(position).getSisName());
		}

		ImageView iv = (ImageView) view.findViewById(R.id.right_delete_PADZWL);

		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// flag is fixed at construction. A value of 1 routes the tap to the contact
				// delete, and every other value routes it to the fence delete.
				if (flag == 1) {
					deleteContact(mlist_paqr.get(position).getSisId(), position);
				} else {
					deleteFence(mlist_paqr.get(position).getSisId(), position);

				}

			}
		});

		return view;

	}

	private void deleteContact(final String id, final int pos) {

		// The entry is read on the calling thread before the task is queued, so it is fixed at the
		// moment of the tap.
		final PiangAnQinRenListBean item = mlist_paqr.get(pos);
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					String result = InterfaceDao.PinganqinrenDelete(id);
					// obj carries the entry that was tapped, so the handler removes that entry
					// even if indexes have shifted.
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = pos;
					msg.obj = item;
					msg.getData().putString("result", result);
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// The empty message sent on an exception has no "result" key. The handler then
					// reads null and shows the no-network toast.
					handler.sendEmptyMessage(1);
				}
			}
		});
	}

	private void deleteFence(final String id, final int pos) {

		final PiangAnQinRenListBean item = mlist_paqr.get(pos);
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					String result = InterfaceDao.DianziweilangDelete(id);
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = pos;
					msg.obj = item;
					msg.getData().putString("result", result);
					// Both delete paths post what 1, the same as deleteContact.
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			}
		});
	}

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The result is read before the switch. A message without the bundle key gives null
			// here.
			String resultStr = msg.getData().getString("result");
			switch (msg.what) {
			case 1:
				if (resultStr == null || resultStr.equals("")) {
					ToastUtil.showMessage(mContext, "\u5f53\u524d\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38");
					return;
				}
				// "8888" is the server's success code; obj holds the deleted row
				if (resultStr.equals("8888")) {
					// Removes the entry saved at tap time, then refreshes the list and shows
					// btntext.
					mlist_paqr.remove(msg.obj);

					// remove(msg.obj) uses the Object overload, so it drops the first equal entry.
					// If that entry is already gone, the list stays as it is. notifyDataSetChanged
					// then redraws the rows.
					notifyDataSetChanged();
					btntext.setVisibility(View.VISIBLE);

				} else {

					Toast.makeText(mContext, "\u5220\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show();
				}
				break;

			case 2:

				if (resultStr == null || resultStr.equals("")) {
					ToastUtil.showMessage(mContext, "\u5f53\u524d\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u662f\u5426\u6b63\u5e38");
					return;
				}
				if (resultStr.equals("8888")) {
					mlist_paqr.remove(msg.arg1);

					notifyDataSetChanged();
					btntext.setVisibility(View.VISIBLE);

				} else {

					Toast.makeText(mContext, "\u5220\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show();
				}
				break;
			}

		}
	};

}
