/*
 * Shows a map point-picking layer during route guidance. The constructor inflates a title-bar
 * layout and a map-bound pick widget into the given container, and wires the back and confirm
 * buttons to listeners v and w. d() shows the layer and registers mapObserver with the map
 * controller. e() only hides it, while c() removes the view and unregisters the observer.
 * handleSingleClick turns a tap's screen position into a GeoPoint, labels it by
 * RGCacheStatus.sPickPointType and sets pickPending. h() then confirms through g() only after such
 * a tap, forwarding the point for type 1 or type 2.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.a.a;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * 选点自定义视图
 * 
 */
public class u_2 extends h implements View.OnClickListener {

	/* 地图选点控件 */
	private com.baidu.navisdk.ui.routeguide.subview.widget.b pickWidget;
	private Activity activity;
	/**
	 * Becomes true once a tap has been handled; h() checks it so that confirmation is skipped
	 * until the first tap.
	 */
	private boolean pickPending = false;
	private ViewGroup container;
	private View pickView;

	private RelativeLayout titleLayout;
	private TextView titleText;
	private ImageButton backButton;
	private ImageButton confirmButton;

	public u_2(Activity activity, ViewGroup container,
			b pickListener) {
		this.activity = activity;
		// The listener is stored in a_4, inherited from h, rather than in a field of this class.
		a_4 = pickListener;
		this.container = container;
		pickView = JarUtils.inflate(activity,
				R.layout.nsdk_layout_rg_selectpt_view, null);
		// The pick view is added before the widget's view, so the widget's view comes after it in
		// the container's child order.
		this.container.addView(pickView);

		pickWidget = new com.baidu.navisdk.ui.routeguide.subview.widget.b(activity);
		pickWidget.a(false);
		pickWidget.a(BNMapController.getInstance().getMapController());
		this.container.addView(pickWidget.d());

		// The title views are looked up through the container rather than pickView, so they are
		// found among any of the container's children, including the inflated layout.
		titleLayout = (RelativeLayout) this.container
				.findViewById(R.id.pickpoint_title_layout);
		titleText = (TextView) this.container
				.findViewById(R.id.pickpoint_title_tv);
		backButton = (ImageButton) this.container
				.findViewById(R.id.btn_pickpoint_back);
		backButton.setOnClickListener(new v(this));
		confirmButton = (ImageButton) this.container
				.findViewById(R.id.btn_confirm_pickpoint);
		confirmButton.setOnClickListener(new w(this));
	}

	@Override
	protected void d() {
		super.d();
		// Registration is undone only in c() and not in e(), so hiding the layer keeps the
		// observer attached.
		BNMapController.getInstance().addObserver(mapObserver);
		if (pickView != null) {
			pickView.setVisibility(View.VISIBLE);
		}
		a.b().b(4);
	}

	@Override
	protected void e() {
		super.e();
		if (pickView != null) {
			pickView.setVisibility(View.INVISIBLE);
		}

		a.b().b(3);
	}

	public void c() {
		// The guard makes a second call skip the removal once pickView is null; deleteObserver
		// still runs on every call.
		if (container != null && pickView != null) {
			container.removeView(pickView);
			pickView = null;
		}
		BNMapController.getInstance().deleteObserver(mapObserver);
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * Switches colors and drawables between day and night styles, and returns without any change
	 * if any of the four views was not found. Example: isDayStyle false gives text color
	 * 0xffb2bdc1 and the night card background on the back button, confirm button and title bar.
	 */
	public void a(boolean isDayStyle) {
		if (backButton == null || confirmButton == null || titleLayout == null
				|| titleText == null) {
			return;
		}
		titleText.setTextColor(isDayStyle ? 0xff333333 : 0xffb2bdc1);
		backButton
				.setBackgroundDrawable(JarUtils
						.getResources()
						.getDrawable(
								isDayStyle ? R.drawable.nsdk_drawable_common_bg_prj_card_selector
										: R.drawable.nsdk_drawable_common_bg_prj_card_night));
		backButton.setImageDrawable(JarUtils.getResources().getDrawable(
				isDayStyle ? R.drawable.nsdk_drawable_common_ic_map_back
						: R.drawable.nsdk_drawable_common_ic_map_back_night));
		confirmButton
				.setBackgroundDrawable(JarUtils
						.getResources()
						.getDrawable(
								isDayStyle ? R.drawable.nsdk_drawable_common_bg_prj_card_selector
										: R.drawable.nsdk_drawable_common_bg_prj_card_night));
		titleLayout
				.setBackgroundDrawable(JarUtils
						.getResources()
						.getDrawable(
								isDayStyle ? R.drawable.nsdk_drawable_common_bg_prj_card_selector
										: R.drawable.nsdk_drawable_common_bg_prj_card_night));

	}

	private BNMapObserver mapObserver = new x(this);

	private void handleSingleClick(MotionEvent e) {
		LogUtil.e("RouteGuide", "handleSingleClick START");
		GeoPoint point = BNMapController.getInstance().getGeoPosByScreenPos(
				(int) e.getX(), (int) e.getY());
		// The cast assumes the engine returns a RoutePlanModel for this key.
		RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance()
				.getModel("RoutePlanModel");
		model.getPointSelectNode().setFrom(4);

		String text = JarUtils.getResources().getString(
				R.string.nsdk_string_rg_pick_point);
		// The label defaults to the generic pick string; sPickPointType 1 selects the via-point
		// string, 2 selects the end-point string, and any other value keeps the default.
		if (RGCacheStatus.sPickPointType == 1) {
			text = JarUtils.getResources().getString(
					R.string.nsdk_string_rg_pick_via_point);
		} else if (RGCacheStatus.sPickPointType == 2) {
			text = JarUtils.getResources().getString(
					R.string.nsdk_string_rg_pick_end_point);
		}
		if (pickWidget != null) {
			pickWidget.a(point, text, null, 0,
					true, null);
		}
		pickPending = true;
	}

	/**
	 * @Description 地图选点，确认选点
	 */
	final void g() {
		LogUtil.e("RouteGuide", "BNPoiSearcherObserver");
		// Nothing is confirmed unless pickWidget.b() returns true; pickWidget.c() runs before
		// pickWidget.a() is read for the point.
		if (pickWidget != null && pickWidget.b()) {
			pickWidget.c();
			GeoPoint geoPoint = pickWidget.a();
			// Types other than 1 and 2 read the point but pass it nowhere.
			switch (RGCacheStatus.sPickPointType) {
			case 1:
				com.baidu.navisdk.ui.routeguide.a.b.a().a(geoPoint);
				LogUtil.e("RouteGuide", "PICK_VIA_POINT");
				break;
			case 2:
				com.baidu.navisdk.ui.routeguide.a.b.a().b(geoPoint);
				LogUtil.e("RouteGuide", "PICK_END_POINT ");
				break;
			default:
				break;
			}
		}
	}

	// 已在地图上点选过位置时才确认选点
	final void h() {
		if (pickPending) {
			g();
		}
	}

	public void f() {
		// Passes a fixed event string to the route guide state machine, then calls l() and m() on
		// the c.a() instance.
		RouteGuideFSM.getInstance().run("[\u8fd4\u56de]\u6309\u94ae\u70b9\u51fb");
		com.baidu.navisdk.ui.routeguide.a.c.a().l();
		com.baidu.navisdk.ui.routeguide.a.c.a().m();
		// Uses the same b() check as g() before calling c().
		if (pickWidget != null && pickWidget.b()) {
			pickWidget.c();
		}
	}
}
