package com.ixbetec.cloud.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbetec.cloud.entity.HBYCarBean;

import java.util.ArrayList;

/**
 * Holds the CarCascadingMenuView of HBYCarActivity over the menu items set before it is shown
 * (the car brands).
 */
public class CarCascadingMenuFragment extends Fragment {
	private ArrayList<HBYCarBean> menuItems;

	public static CarCascadingMenuFragment getInstance() {
		return new CarCascadingMenuFragment();
	}

	public void setMenuItems(ArrayList<HBYCarBean> menuItems) {
		this.menuItems = menuItems;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new CarCascadingMenuView(getActivity(), menuItems);
	}
}
