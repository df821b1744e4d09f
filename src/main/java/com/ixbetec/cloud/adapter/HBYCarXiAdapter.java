/*
 * Flattens a list of HBYCarXiBean groups into one ArrayAdapter sequence for a
 * PinnedSectionListView. Each group becomes a SECTION row named by its category, followed by one
 * ITEM row per carline named by its clName. The two row types are reported to the ListView so that
 * section rows can be pinned. Each section row also gets a background color.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.CarXiBean;
import com.ixbetec.cloud.entity.HBYCarXiBean;
import com.ixbetec.cloud.entity.HBYCarXiItemBean;
import com.ixbetec.cloud.widget.PinnedSectionListView;

import java.util.List;

public class HBYCarXiAdapter extends ArrayAdapter<CarXiBean> implements PinnedSectionListView.PinnedSectionListAdapter{
	/**
	 * Must be non-null when the constructor runs, because generateDataset reads it immediately.
	 */
	private List<HBYCarXiBean> list;
	
    public HBYCarXiAdapter(List<HBYCarXiBean> list,Context context,int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.list=list;
        generateDataset(false);
    }

	/**
	 * Section colors are chosen by sectionPosition modulo the array length. With one entry, every
	 * section gets the same color.
	 */
	private static final int[] COLORS = new int[] { R.color.blue_light};

    // 类型 1 为分组标题，0 为普通条目
    public void generateDataset(boolean clear) {
        if (clear) clear();

        final int sectionsNumber = list.size();
        int sectionPosition = 0, listPosition = 0;
        for (char i = 0; i < sectionsNumber; i++) {
        	CarXiBean section = new CarXiBean(CarXiBean.SECTION, list.get(i).getCategoryname(),list.get(i));
        	section.sectionPosition = sectionPosition;
        	section.listPosition = listPosition++;
            add(section);

            final int itemsNumber = list.get(i).getCarlines().size();
            for (int j = 0; j < itemsNumber; j++) {
            	CarXiBean item = new CarXiBean(CarXiBean.ITEM, list.get(i).getCarlines().get(j).getClName(),list.get(i),list.get(i).getCarlines().get(j));
                item.sectionPosition = sectionPosition;
                item.listPosition = listPosition++;
                add(item);
            }

            sectionPosition++;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter fills the TextView with the row object's toString, so the resource passed
        // to the constructor must contain a TextView at textViewResourceId.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(Color.DKGRAY);

        // The tag holds the position as a string.
        view.setTag(position+"");
		CarXiBean item = getItem(position);
        // Only section rows are recolored. Item rows never receive a recycled section view,
        // because the two types are pooled separately through getItemViewType.
        if (item.type == CarXiBean.SECTION) {
        	view.setBackgroundColor(parent.getResources().getColor(COLORS[item.sectionPosition % COLORS.length]));
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // The type values 0 and 1 must both be below this count, as the ListView requires.
        return 2;
    }

	@Override
	public int getItemViewType(int position) {
		return getItem(position).type;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		if(viewType == CarXiBean.SECTION) 
			return true;
		else 
			return false;
	}
}
