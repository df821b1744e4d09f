/*
 * Shows a list of reviews, one row per PingjiaItemBean, with a score drawn as a strip of five
 * small images plus a nickname, a date and the comment text. getView inflates pingjia_item only
 * when the list has no recycled row to hand back. It caches the row's child views in a ViewHolder
 * stored as the view's tag, then rebinds every field for the current position. initRateView
 * rebuilds the score strip on every bind, because a recycled row still holds the images of the
 * item it showed before.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.PingjiaItemBean;

import java.util.List;

public class PingjiaAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list reference as passed, so changes the caller makes to that list show
	 * after the next refresh.
	 */
	public List<PingjiaItemBean> list;
	public LayoutInflater layoutInflater;
	private Context mContext;

	public PingjiaAdapter(Context context, List<PingjiaItemBean> lists) {
		mContext = context;
		list = lists;
		layoutInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are never asked for a position.
		return list != null ? list.size() : 0;
	}

	@Override
	public PingjiaItemBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;// 声明ViewHolder变量
		if (convertView == null) {
			// 正常装载Item布局
			convertView = layoutInflater.inflate(R.layout.pingjia_item, null);
			viewHolder = new ViewHolder();// 创建容器
			// 加载控件
			viewHolder.score = (LinearLayout) convertView.findViewById(R.id.rate_ll);
			viewHolder.nickname = (TextView)convertView.findViewById(R.id.pingjia_nickname);
			viewHolder.time = (TextView)convertView.findViewById(R.id.pingjia_time);
			viewHolder.content = (TextView)convertView.findViewById(R.id.pingjia_content);
			// 设置存储ViewHodler
			convertView.setTag(viewHolder);
		} else {
			// 如果不为null（已装载过Item布局）,获得存储的ViewHodler
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The score arrives as a string and is parsed with Integer.valueOf, so a null or
		// non-numeric score throws NumberFormatException and the row is not drawn.
		String rateNum = list.get(position).getCommsocre();
		initRateView(Integer.valueOf(rateNum),viewHolder.score);
		viewHolder.nickname.setText(list.get(position).getUnickname());
		viewHolder.time.setText(list.get(position).getCommDate());
		viewHolder.content.setText(list.get(position).getComments());
		return convertView;
	}
	
	public static class ViewHolder {
		public LinearLayout score;
		public TextView nickname;
		public TextView time;
		public TextView content;
	}
	
	/**
	 * Draws y red images followed by 5 - y gray ones, each 36 by 36 pixels and sharing one params
	 * object. For example, y = 3 gives three red and two gray. A y above 5 gives y red and no
	 * gray.
	 */
	private void initRateView(int y,LinearLayout layout){
		// 初始化评分控件
		layout.removeAllViewsInLayout(); // 清空
		// 设置布局参数：宽、高
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(36, 36);
		// 计算红色总分并显示
		for (int i = 0; i < y; i++) {
			ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(params);
			imageView.setBackground(mContext.getResources().getDrawable(R.drawable.rate_red));
			layout.addView(imageView); // 添加到布局中
		}
		// 计算灰色总分并显示
		for (int i = 0; i < 5 - y; i++) {
			ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(params);
			imageView.setBackground(mContext.getResources().getDrawable(R.drawable.rate_gray));
			layout.addView(imageView); // 添加到布局中
		}
	}

}
