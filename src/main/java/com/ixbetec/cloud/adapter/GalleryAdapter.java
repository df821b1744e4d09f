/*
 * Binds a list of strings to a RecyclerView strip, one text item each, and reports taps through an
 * optional listener. The list is taken by reference and is never null-checked, so a null list
 * fails on the first count.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtelor.main.R;

import java.util.List;

/**
 * The horizontal strip of 4S service category names; a tap tells the listener the position.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
	private final LayoutInflater inflater;
	private final List<String> datas;
	private OnItemClickLitener onItemClickLitener;

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	public GalleryAdapter(Context context, List<String> datas) {
		inflater = LayoutInflater.from(context);
		this.datas = datas;
	}

	public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
		this.onItemClickLitener = onItemClickLitener;
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent and attachToRoot false applies the item's layout params
		// without adding the view, since RecyclerView adds it itself.
		return new ViewHolder(inflater.inflate(R.layout.activity_index_gallery_item, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		holder.text.setText(datas.get(position));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickLitener != null) {
					// The position is read when the tap happens, not when the row is bound, so it
					// stays right after items move. It can be RecyclerView.NO_POSITION (-1) while
					// the holder is being removed.
					onItemClickLitener.onItemClick(v, holder.getAdapterPosition());
				}
			}
		});
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final TextView text;

		ViewHolder(View view) {
			super(view);
			text = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
		}
	}
}
