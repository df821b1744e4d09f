/*
 * A row view for one driving statistic. It inflates driving_item into itself and fills an icon, a
 * title and a count from the DrivingBean given to the constructor. The bean is stored before
 * onCreateView runs, because that method reads it.
 */
package com.ixbetec.cloud.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtelor.main.R;
import com.ixbetec.cloud.entity.DrivingBean;
import com.ixbetec.cloud.inter.Config;
import com.ixbetec.cloud.util.XshUtil;

public class DrivingHaBitWidget extends RelativeLayout {

	private View mView;
	private Context mContext;
	private DrivingBean bean;
	
	private ImageView image;
	private TextView title;
	
	private TextView economicspeedscore;

	public DrivingHaBitWidget(Context c, DrivingBean bean) {
		super(c);
		mView = ((LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.driving_item,
				this, true);
		this.bean = bean;
		mContext = c;
		onCreateView();
	}

	private void onCreateView() {
		image = (ImageView) mView.findViewById(R.id.icon);
		title = (TextView) mView.findViewById(R.id.title);
		economicspeedscore = (TextView) mView.findViewById(R.id.economicspeedscore);
		
		// The image URL is the Config.yibiaop prefix followed by the bean's file path, loaded
		// through the shared mFinalBitmap loader.
		XshUtil.mFinalBitmap.display(image, Config.yibiaop+bean.getDaFilepath());
		title.setText(bean.getDaName());
		// The value gets the "次" suffix, so a value of 5 shows as "5次".
		economicspeedscore.setText(bean.getDaValue()+"次");
	}
}
