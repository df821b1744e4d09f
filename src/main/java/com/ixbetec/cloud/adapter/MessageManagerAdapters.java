/*
 * Binds message-type rows to a list, each with an icon loaded from the server, a name, an unread
 * badge and, for settable types, an on/off switch. Toggling a switch calls getDatafalse, which
 * shows the shared loading dialog, sends the new state to the server on a pooled thread and posts
 * a result code to mhandler. mhandler then closes the dialog and shows a toast. Switching a type
 * on also saves its uss and sms ids to shared preferences, and sms ids 2 and 3 open the list
 * screen for that type.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.MessageManagerBeanData;
import com.ixbetec.cloud.entity.SettingBean;
import com.ixbetec.cloud.home.Activity_PingAn_Dianzhiweilang;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.BadgeView;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.SwitchButton;

import java.util.List;

public class MessageManagerAdapters extends BaseAdapter {

	/**
	 * Runs on the looper of the thread that builds the adapter. what 1 means the reply was
	 * accepted and what 2 means it was not, and either case closes the dialog opened by
	 * getDatafalse.
	 */
	Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				loading.dismiss();
				ToastUtil.showMessage(mContext, "设置成功", 2000);
				break;
			case 2:
				loading.dismiss();
				ToastUtil.showMessage(mContext, "设置失败", 2000);
				break;

			}
		}

	};

	private Context mContext;
	public List<MessageManagerBeanData> list;
	public LayoutInflater layoutInflater;
	private SettingBean resultBean;
	/**
	 * One dialog is shared by every row; it is shown before each request and dismissed only by
	 * mhandler.
	 */
	private LoadingDialog loading;

	public MessageManagerAdapters(Context mContext,
			List<MessageManagerBeanData> list) {
		super();
		this.mContext = mContext;
		this.list = list;

		loading = new LoadingDialog(mContext);

		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public MessageManagerBeanData getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is never reused, so each row gets
		// its own holder, badge and listener.
		convertView = layoutInflater.inflate(
				R.layout.activity_messagemanage_item, null);

		final ViewHolder holder = new ViewHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.image);
		holder.type = (TextView) convertView.findViewById(R.id.type);
		holder.switchs = (SwitchButton) convertView
				.findViewById(R.id.mSwitchBut);
		holder.mMessage_image = (ImageView) convertView
				.findViewById(R.id.mMessage_image);

		holder.badge = new BadgeView(mContext, holder.type);

		convertView.setTag(holder);

		// 图片
		 XshUtil.mFinalBitmap.display(holder.image,
		 "http://pc.carapp.example/carcloud/image/icon/"+list.get(position).getSms_filepath());

		holder.type.setText(list.get(position).getSms_name());

		
		final MessageManagerBeanData messagebean = list.get(position);

		// Rows whose sms_isset is "0" cannot be toggled: the switch is hidden but keeps its space,
		// and mMessage_image is shown in its place.
		if (list.get(position).getSms_isset().equals("0")) {

			holder.switchs.setVisibility(View.INVISIBLE);
			holder.mMessage_image.setVisibility(View.VISIBLE);
		} else {

			holder.switchs.setVisibility(View.VISIBLE);

			// The checked state is set before the listener is attached, so restoring flag here
			// does not fire a request.
			if (list.get(position).getFlag() == 0) {
				holder.switchs.setChecked(false);

			} else {
				holder.switchs.setChecked(true);
			}

			holder.switchs
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {

								getDatafalse(isChecked, messagebean);

							} else {

								getDatafalse(isChecked, messagebean);
							}

						}
					});

		}

		// Any unread count above zero shows a dot with no text; zero or below hides it.
		if (messagebean.getSms_isnotread()>0) {
			
			holder.badge.setText("");
			holder.badge.setBadgePosition(1);
			holder.badge.setTextSize(7);// 设置字体大小
			holder.badge.setBadgeMargin(0, 0);// 设置水平和垂直方向外边距

			holder.badge.show();// 如果隐藏又想显示调用该方法

		} else {
			
			holder.badge.hide();// 如果想重新隐藏调用该方法
		}

		return convertView;

	}

	/*
	 * 开关状态变更时请求接口
	 */

	private void getDatafalse(final Boolean isChecked,
			final MessageManagerBeanData messagebean) {

		loading.show();

		ThreadPoolFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {

				if (isChecked) {

					// The flag is updated before the request and is not reverted on failure, so a
					// redrawn row keeps the state the user chose.
					messagebean.setFlag(1);

					resultBean = InterfaceDao.messageManager(
							1, messagebean.getSms_id(),
							messagebean.getUss_id(), mContext);
					// A null reply sends code 2 and so the failure toast.
					if (!(resultBean == null) && !resultBean.equals("")) {

						mhandler.sendEmptyMessage(1);
					} else {

						mhandler.sendEmptyMessage(2);

					}

					int simd = messagebean.getSms_id();

					// Only the switch-on path saves the ids, each in its own preferences file as a
					// string, so a uss id of 5 is stored as "5".
					SharedPreferences sharedPreference_list = mContext
							.getSharedPreferences("USS_IDS",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreference_list
							.edit();
					editor.putString("ussid", messagebean.getUss_id() + "");
					editor.commit();

					SharedPreferences sharedPreference_sms = mContext
							.getSharedPreferences("SMS_IDS",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editorsms = sharedPreference_sms
							.edit();
					editorsms.putString("smsid", messagebean.getSms_id() + "");
					editorsms.commit();

					// Sms id 2 opens the list screen with flag 1 and sms id 3 with flag 0; any
					// other id only saves the preferences.
					if (simd == 2) {

						Intent intentspease = new Intent(mContext,
								Activity_PingAn_Dianzhiweilang.class);
						intentspease.putExtra("flag", 1);
						intentspease.putExtra("title", "平安亲人列表");
						mContext.startActivity(intentspease);

					} else if (simd == 3) {
						Intent intentdianziweil = new Intent(mContext,
								Activity_PingAn_Dianzhiweilang.class);
						intentdianziweil.putExtra("flag", 0);
						intentdianziweil.putExtra("title", "围栏列表");
						mContext.startActivity(intentdianziweil);
					}

				} else {

					// Switching off sends state 0 and saves no ids, whatever the reply.
					messagebean.setFlag(0);

					resultBean = InterfaceDao.messageManager(
							0, messagebean.getSms_id(),
							messagebean.getUss_id(), mContext);
					if (!(resultBean == null) && !resultBean.equals("")) {

						mhandler.sendEmptyMessage(1);
					} else {

						mhandler.sendEmptyMessage(2);
					}
				}
			}
		});

	}

	/*
	 * 列表项视图持有类
	 */
	public static class ViewHolder {

		public ImageView image;
		public TextView type;
		public SwitchButton switchs;
		BadgeView badge;
		public ImageView mMessage_image;

	}

}
