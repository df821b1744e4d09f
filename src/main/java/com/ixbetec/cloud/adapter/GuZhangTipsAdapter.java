/*
 * Shows one text row per PengzhuanbaojinSmsInforList, each with a delete icon. Tapping the icon
 * asks InterfaceDao.Delete_Message to delete the message by its id. On the expected reply, the
 * adapter closes the slide state of the owning SlideListView and plays a removal animation. The
 * entry leaves the backing list only when that animation ends, followed by notifyDataSetChanged.
 * The backing list is shared by reference with the caller.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.PengzhuanbaojinSmsInforList;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.widget.SlideListView;

import java.util.List;

/**
 * 
 * @description 故障提示
 */
public class GuZhangTipsAdapter extends BaseAdapter {

	Context mcontext;
	List<PengzhuanbaojinSmsInforList> mList_smsinfor;
	/**
	 * Needed only to call scrollBack after a successful delete.
	 */
	private SlideListView mListView;

	public GuZhangTipsAdapter(Context context,
			List<PengzhuanbaojinSmsInforList> mList_smsinfor,
			SlideListView mListView) {

		this.mcontext = context;
		this.mList_smsinfor = mList_smsinfor;
		this.mListView = mListView;
	}

	@Override
	public int getCount() {
		return mList_smsinfor.size();
	}

	@Override
	public Object getItem(int position) {
		return mList_smsinfor.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PengzhuanbaojinSmsInforList gizhan_bean = mList_smsinfor.get(position);
		// A fresh holder is filled only on inflation; for a recycled row it is replaced by the
		// stored tag.
		ViewHoler mviewHoler = new ViewHoler();

		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.pengzhuanbaoj_layout_message, null);

			mviewHoler.m_titleTextView = (TextView) convertView.findViewById(R.id.pengzhuanbaoj_content);

			mviewHoler.mImageView = (ImageView) convertView.findViewById(R.id.right_delete);
			convertView.setTag(mviewHoler);

		} else {
			mviewHoler = (ViewHoler) convertView.getTag();
		}
		// Captured as final so the click listener can animate this exact row view.
		final View row = convertView;
		mviewHoler.m_titleTextView.setText("故障提示："+gizhan_bean.getSmsinforContent());
		// The listener is reassigned on every bind, so a recycled row always deletes the entry for
		// the position it currently shows.
		mviewHoler.mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the exact reply "8888" counts as success; any other reply shows a toast and
				// leaves the list unchanged.
				String msg = InterfaceDao.Delete_Message(mList_smsinfor.get(position).getSmsinforId());
				if(msg.equals("8888")) {
					//执行服务器删除后
					mListView.scrollBack();
					removeListItem(row,position);
				}else {
					Toast.makeText(mcontext, "删除失败", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		return convertView;
	}
	
	/**
	 * Removes the entry only when the animation ends, so the row stays bound to its data while it
	 * animates out. The entry is the one at the position captured when the icon was tapped.
	 */
	protected void removeListItem(View rowView, final int position) {
		// The item object, not its index, is captured now, so remove(item) at the end of the
		// animation removes the first equal element even if indexes have shifted since.
		final PengzhuanbaojinSmsInforList item = mList_smsinfor.get(position);
		Animation animation = AnimationUtils.loadAnimation(mcontext, R.anim.item_delete); 
		// 为动画设置监听器，以监听动画进程
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override  
			public void onAnimationRepeat(Animation animation) { }
			@Override
			public void onAnimationEnd(Animation animation) {
				//在动画结束后，删除数据源中的节点，并调用notifyDataSetChanged()
				//刷新列表
				mList_smsinfor.remove(item);
				// Redraws the list without the removed entry. The row view is then reused or
				// rebound by the ListView.
				notifyDataSetChanged();
				animation.cancel();
			}
		});
		//运行动画
		rowView.startAnimation(animation);
	}

	static class ViewHoler {
		TextView m_titleTextView;
		ImageView mImageView;
	}
}
