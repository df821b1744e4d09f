/*
 * Shows message-setting rows, each with an icon, a title, an unread badge and a checkbox whose
 * state follows the item's flag. Binding fills a recycled or new row from its
 * MessageManagerBeanData. It then attaches a checkbox listener that writes the new flag back into
 * the item, reports it with InterfaceDao.messageManager on a pool thread, and, when the box is
 * checked, opens a screen chosen by the message id. The listener is removed before the checkbox is
 * set from the flag and attached again afterwards, so binding never counts as a user change.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelor.main.DianziweilanActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.MessageManagerBeanData;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.messagemanager.PinanqingrenActivity;
import com.ixbetec.cloud.util.BadgeView;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.XshUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MessageManagerAdapter extends BaseAdapter{
	List<MessageManagerBeanData> mMessageBeanList;
	LayoutInflater inflater;
	public MessageManagerAdapter(Context mcontext,List<MessageManagerBeanData> mMessageBeanList){
		inflater=LayoutInflater.from(mcontext);
		this.mcontext=mcontext;
		this.mMessageBeanList=mMessageBeanList;
	}
	@Override
	public int getCount() {
		return mMessageBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return mMessageBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MessageManagerBeanData messagebean=mMessageBeanList.get(position);
		ViewHoldler viewHolder=null;
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.message_manager_adapter, null);
			viewHolder=new ViewHoldler();
			viewHolder.imageview=(ImageView) convertView.findViewById(R.id.imageview_text);
			viewHolder.title_textview=(TextView)convertView.findViewById(R.id.message_tips_textview_one);
			viewHolder.mcheckbox=(CheckBox)convertView.findViewById(R.id.abnormal_radio_btn);
			// The badge is made once per row, attached to the title view and kept in the holder,
			// so rebinding only shows or hides it.
			viewHolder.badge=new BadgeView(mcontext, viewHolder.title_textview);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHoldler) convertView.getTag();
		}
		viewHolder.title_textview.setText("aa");
		// Any unread count above zero shows the same badge text, 1, not the count itself.
		if (messagebean.getSms_isnotread()>0) {
			 viewHolder.badge.setText("1");
			 viewHolder.badge.show();
		}else {
			viewHolder.badge.hide();
		}
		// a recycled row still carries the previous item's listener
		viewHolder.mcheckbox.setOnCheckedChangeListener(null);
		// With no listener attached, setChecked below changes only the box, with no server report
		// and no screen launch. A flag other than 0 or 1 leaves the box as the recycled row had
		// it.
		int flag=messagebean.getFlag();
		if (flag==0) {
			viewHolder.mcheckbox.setChecked(false);
			 messagebean.setFlag(0);
		}else if (flag==1) {
			viewHolder.mcheckbox.setChecked(true);
			 messagebean.setFlag(1);
		}
		
		String image=messagebean.getSms_filepath();
		// The icon address is a fixed host path with the item's file name appended.
		String url="http://pc.autocloud.example/carcloud/image/icon/"+image;
		// The image is fetched off the UI thread and shown in the row when it arrives.
		XshUtil.mFinalBitmap.display(viewHolder.imageview, url);
		viewHolder.mcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The flag is updated on the item itself, so a row scrolled away and back is
				// rebound with the state the user chose.
				if (isChecked) {
					messagebean.setFlag(1);
					ThreadPoolFactory.getInstance().execute(new Runnable() {
						@Override
						public void run() {
							// The server call runs on a pool thread and its return value is not
							// used here.
							InterfaceDao.messageManager(1, messagebean.getSms_id(), messagebean.getUss_id(), mcontext);
						}
					});
					int simd=messagebean.getSms_id();
					// Only ids 2 and 3 open a screen, PinanqingrenActivity or
					// DianziweilanActivity; other ids just record the change.
					if (simd==2) {
						Intent intentspease = new Intent(mcontext, PinanqingrenActivity.class);
						mcontext.startActivity(intentspease);
					}else if (simd==3) {
						Intent intentdianziweil = new Intent(mcontext, DianziweilanActivity.class);
						mcontext.startActivity(intentdianziweil);
					}
					
				}else if (!isChecked) {
					// Unchecking reports 0 for the same ids and opens nothing.
					messagebean.setFlag(0);
					ThreadPoolFactory.getInstance().execute(new Runnable() {
						@Override
						public void run() {
							InterfaceDao.messageManager(0, messagebean.getSms_id(), messagebean.getUss_id(), mcontext);
						}
					});
				}
			}});
		return convertView;
	}
	 /**
	  * Downloads and decodes an image on whichever thread calls it, with a 5 second connect
	  * timeout. Any exception is printed and null is returned.
	  */
	 public Bitmap getHttpBitmap(String data){
         Bitmap bitmap = null; 
         try {  
             URL url = new URL(data);
             //打开链接  
              HttpURLConnection conn = (HttpURLConnection)url.openConnection();
             //设置超时的时间  
              conn.setConnectTimeout(5000);  
             //链接设置获取图片
              conn.setDoInput(true);
              conn.connect(); 
             //将得到的数据转化成InputStream  
             InputStream is = conn.getInputStream();
             //将InputStream转换成bitmap  
             bitmap = BitmapFactory.decodeStream(is);
             //关闭InputStream  
             is.close();
             //关闭http连接 
             conn.disconnect();

         } catch (Exception e) { 

             e.printStackTrace(); 

         } 
         return bitmap;  

    } 
	 private Context mcontext;
	class ViewHoldler{
		 TextView title_textview;
		 ImageView imageview;
		 CheckBox mcheckbox;
		 BadgeView badge;
	}
}
