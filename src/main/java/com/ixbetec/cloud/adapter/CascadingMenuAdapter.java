package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelor.main.R;

import java.util.ArrayList;

/**
 * Rows of one level of a cascading picker, each showing text(item). The selected row gets
 * selectedBg, the others normalBg; a tap selects the row and tells the listener.
 */
public abstract class CascadingMenuAdapter<T> extends BaseAdapter {
	private final Context context;
	private ArrayList<T> list;
	private final int selectedBg;
	private final int normalBg;
	private int selectedPosition = -1;
	private float textSize = 15;
	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public CascadingMenuAdapter(Context context, ArrayList<T> list, int selectedBg, int normalBg) {
		this.context = context;
		this.list = list;
		this.selectedBg = selectedBg;
		this.normalBg = normalBg;
	}

	/** The text of an item's row. */
	protected abstract String text(T item);

	public void setTextSize(int size) {
		textSize = size;
	}

	/**
	 * Takes the new rows and the selected one without redrawing; the list redraws on its next
	 * layout.
	 */
	public void setSelectedPositionNoNotify(int position, ArrayList<T> list) {
		this.list = list;
		selectedPosition = position;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.choose_item, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.list_tv);
		text.setText(text(list.get(position)));
		text.setTextSize(textSize);
		convertView.setBackgroundResource(position == selectedPosition ? selectedBg : normalBg);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				notifyDataSetChanged();
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});
		return convertView;
	}
}
