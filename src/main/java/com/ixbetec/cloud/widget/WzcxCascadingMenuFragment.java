package com.ixbetec.cloud.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbetec.cloud.entity.CityEntityBean;

import java.util.ArrayList;

/**
 * Holds the WzcxCascadingMenuView of WzcxCityActivity over the menu items set before it is shown
 * (the provinces, as CityEntityBeans).
 */
public class WzcxCascadingMenuFragment extends Fragment {
	private ArrayList<CityEntityBean> menuItems;

	public static WzcxCascadingMenuFragment getInstance() {
		return new WzcxCascadingMenuFragment();
	}

	public void setMenuItems(ArrayList<CityEntityBean> menuItems) {
		this.menuItems = menuItems;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new WzcxCascadingMenuView(getActivity(), menuItems);
	}
}
