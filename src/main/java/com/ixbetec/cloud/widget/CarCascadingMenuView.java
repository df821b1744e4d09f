/*
 * A three-column car picker: the caller supplies the brand rows, and picking a brand fetches that
 * brand's series on a pool thread through InterfaceDao. Results come back as messages to mHandler,
 * which fills the pinned-section series list. Picking a series row fetches its models, and the
 * model column then replaces the series column. Picking a model either saves the choice over the
 * network or hands the three chosen beans back through HBYCarActivity. Every fetch and save shows
 * the shared loading dialog first, and the handler dismisses it when the result arrives.
 */
package com.ixbetec.cloud.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obtelor.main.HBYActivity;
import com.obtelor.main.HBYCarActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.adapter.CarMenuItemAdapter;
import com.ixbetec.cloud.adapter.HBYCarXiAdapter;
import com.ixbetec.cloud.entity.CarModelsBean;
import com.ixbetec.cloud.entity.CarXiBean;
import com.ixbetec.cloud.entity.HBYCarBean;
import com.ixbetec.cloud.entity.HBYCarXiBean;
import com.ixbetec.cloud.entity.SaveCarJson;
import com.ixbetec.cloud.home.CarInfoActivity;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CarCascadingMenuView extends LinearLayout {

	private ListView firstListView;
	private PinnedSectionListView secondListView;
	private ListView thirdListView;

	private CarMenuItemAdapter firstAdapter;
	private HBYCarXiAdapter secondAdapter;
	private CarMenuItemAdapter thirdAdapter;

	private CarCascadingMenuViewOnSelectListener mOnSelectListener;

	/**
	 * These positions are static, so every instance shares them and they outlive the view;
	 * firstPosition picks the brand row that is preselected in init.
	 */
	public static int firstPosition = 0;
	public static int secondPosition = 0;
	private static int thirdPosition = 0;

	/**
	 * Brand rows. The AttributeSet constructor starts this empty, so setDefaultSelect returns
	 * early and nothing is fetched.
	 */
	private ArrayList<HBYCarBean> firstItem;
	private ArrayList<HBYCarBean> thirdItem;

	/**
	 * The chosen bean at each level. Handler cases 3 and 5 and the model click read all three, so
	 * brand and series must be picked before a model.
	 */
	private HBYCarBean firstBean;
	private CarXiBean secondBean;
	private HBYCarBean thirdBean;
	private LoadingDialog dialog;
	private List<HBYCarXiBean> secondItem;
	/**
	 * The raw model list from the network; setThirdData converts it into thirdItem.
	 */
	private List<CarModelsBean> cxingList;

	private String saveStr;

	/**
	 * Written by the save worker thread and read by handler case 5 after message 5 is sent.
	 */
	private SaveCarJson json;

	private Context context;

	public CarCascadingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.firstItem = new ArrayList<HBYCarBean>();
		this.context = context;
		init(context);
	}

	public CarCascadingMenuView(Context context, ArrayList<HBYCarBean> menuList) {
		super(context);
		this.firstItem = menuList;
		this.context = context;
		init(context);

	}

	/**
	 * The layout must be inflated before the findViewById calls, and the brand adapter must exist
	 * before setDefaultSelect starts the first fetch.
	 */
	private void init(Context context) {
		dialog = new LoadingDialog(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_region1, this, true);
		firstListView = (ListView) findViewById(R.id.listView);
		thirdListView = (ListView) findViewById(R.id.listView2);
		secondListView = (PinnedSectionListView) findViewById(R.id.listView1);
		firstAdapter = new CarMenuItemAdapter(context, firstItem, R.color.blue_light, R.drawable.choose_eara_item_selector);
		firstAdapter.setTextSize(15);
		firstAdapter.setSelectedPositionNoNotify(firstPosition, firstItem);
		firstListView.setAdapter(firstAdapter);

		firstAdapter.setOnItemClickListener(new CarMenuItemAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				firstBean = firstItem.get(position);
				// The brand code is parsed as an int, so a non-numeric code throws
				// NumberFormatException before any fetch starts.
				getSecondData(Integer.valueOf(firstBean.getCode()));
			}

		});

		setDefaultSelect();
	}

	/**
	 * Created without a Looper argument, this Handler binds to the thread that builds the view, so
	 * every case runs there. The codes are 1 for series loaded, 2 for models loaded, 3 and 5 for
	 * save results, and 4 for a failed load.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				secondItem = (List<HBYCarXiBean>) msg.obj;
				dialog.dismiss();
				setSecondData();
				break;
			case 2:
				cxingList = (List<CarModelsBean>) msg.obj;
				dialog.dismiss();
				setThirdData();
				break;
			case 3:
				dialog.dismiss();
				// A null or empty saveStr shows the no-network toast; any value other than the
				// literal 8888 shows the save-failed toast.
				if (saveStr != null && !saveStr.equals("")) {
					if (saveStr.equals("8888")) {
						Intent intent = new Intent("123666");
						// The broadcast value joins brand, series and model names with hyphens,
						// for example "A-B-C".
						intent.putExtra("value", firstBean.getName() + "-" + secondBean.ceb.getClName() + "-" + thirdBean.getName());
						context.sendBroadcast(intent);
						HBYCarActivity.act.finish();
					} else {
						ToastUtil.showMessage(context, "保存失败");
					}
				} else {
					ToastUtil.showMessage(context, "当前没有网络，请检查网络连接是否正常");
				}

				break;
			case 4:
				dialog.dismiss();
				ToastUtil.showMessage(context, "加载失败");
				break;
			case 5:
				dialog.dismiss();
				// A null result shows the no-network toast. A flag equal to the literal stores the
				// returned car id and clears the stored flag, which makes the next save send
				// status "1". It then broadcasts and closes the picker activity.
				if (json != null && !json.equals("")) {
					if (json.getFlag().equals("8888")) {
						CarInfoActivity.setcId(json.getCar_id()+"");
						CarInfoActivity.setFlag("");
						Intent intent = new Intent("123666");
						intent.putExtra("value", firstBean.getName() + "-" + secondBean.ceb.getClName() + "-" + thirdBean.getName());
						context.sendBroadcast(intent);
						if (HBYCarActivity.act != null) {
							HBYCarActivity.act.finish();
						}
					} else {
						ToastUtil.showMessage(context, "保存失败");
					}
				} else {
					ToastUtil.showMessage(context, "当前没有网络，请检查网络连接是否正常");
				}

				break;
			}
		};
	};

	/**
	 * 加载默认选项
	 */
	public void setDefaultSelect() {
		// With no brands, nothing is selected, no fetch runs and the dialog is never shown.
		if (firstItem.isEmpty()) {
			return;
		}
		firstListView.setSelection(firstPosition);
		if (firstPosition == 0) {
			firstBean = firstItem.get(0);
		} else {
			firstBean = firstItem.get(0);
		}
		// The series for the first brand load immediately, so the second column is filled without
		// a tap.
		getSecondData(Integer.parseInt(firstBean.getCode()));
	}

	/**
	 * 加载监听
	 */
	public void setCarCascadingMenuViewOnSelectListener(CarCascadingMenuViewOnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	/**
	 * The dialog is shown on the caller's thread before the pool task runs. A null result sends
	 * message 4, which dismisses the dialog and shows the load-failed toast.
	 */
	private void getSecondData(final int cbId) {
		dialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// The worker thread assigns this field, and handler case 1 assigns it again from
				// msg.obj.
				secondItem = InterfaceDao.getHBYCarXi(context, cbId);
				if (secondItem != null && !secondItem.equals("")) {
					Message msg = mHandler.obtainMessage();
					msg.obj = secondItem;
					msg.what = 1;
					mHandler.sendMessage(msg);
				} else {
					mHandler.sendEmptyMessage(4);
				}
			}
		});

	}

	/**
	 * Follows the same pattern as getSecondData, but keyed by the series id string and replying
	 * with message 2.
	 */
	private void getThirdData(final String clId) {
		dialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				cxingList = InterfaceDao.getCarModels(clId);
				if (cxingList != null && !cxingList.equals("")) {
					Message msg = mHandler.obtainMessage();
					msg.obj = cxingList;
					msg.what = 2;
					mHandler.sendMessage(msg);
				} else {
					mHandler.sendEmptyMessage(4);
				}
			}
		});
	}

	/**
	 * Status is "0" when CarInfoActivity's flag is non-empty and "1" when it is null or empty; for
	 * example, a flag of "x" sends "0". Message 5 is sent whatever the result, and the handler
	 * checks json for null.
	 */
	private void save(final String band, final String lines, final String models) {
		dialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				String status = CarInfoActivity.getFlag();
				if (status != null && !status.equals("")) {
					status = "0";
				} else {
					status = "1";
				}
				String cId = CarInfoActivity.getcId();
				json = InterfaceDao.SaveCarInfo(context, band, lines, models, "cbId", status, cId);
				mHandler.sendEmptyMessage(5);
			}
		});

	}

	/**
	 * A new adapter is built on each load. The series column is shown and the model column hidden,
	 * so choosing another brand brings the series column back.
	 */
	private void setSecondData() {
		secondAdapter = new HBYCarXiAdapter(secondItem, context, R.layout.choose_item, R.id.list_tv);
		secondListView.setAdapter(secondAdapter);
		secondListView.setVisibility(View.VISIBLE);
		thirdListView.setVisibility(View.GONE);
		secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				secondPosition = position;
				secondBean = secondAdapter.getItem(position);
				// Section header rows do nothing; only item rows trigger a model fetch.
				if (secondBean.type != CarXiBean.SECTION) {
					getThirdData(secondBean.ceb.getClId() + "");
				}
			}
		});
	}

	/**
	 * Each CarModelsBean becomes an HBYCarBean(cmId, cmName), so three models give three rows in
	 * the same order.
	 */
	private void setThirdData() {
		thirdItem = new ArrayList<HBYCarBean>();
		for (int i = 0, j = cxingList.size(); i < j; i++) {
			HBYCarBean bean = new HBYCarBean(cxingList.get(i).getCmId(), cxingList.get(i).getCmName());
			thirdItem.add(bean);
		}
		thirdAdapter = new CarMenuItemAdapter(context, thirdItem, R.color.blue_light, R.drawable.choose_eara_item_selector);
		thirdAdapter.setTextSize(15);
		thirdListView.setAdapter(thirdAdapter);
		secondListView.setVisibility(View.GONE);
		thirdListView.setVisibility(View.VISIBLE);

		thirdAdapter.setOnItemClickListener(new CarMenuItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// These static flags on HBYCarActivity and HBYActivity are set before the dispatch
				// below, whichever branch runs.
				HBYCarActivity.flag = 1;
				HBYActivity.loginFlag = "0";
				thirdBean = thirdItem.get(position);
				thirdPosition = position;
				// The choice is dispatched by actFlag. "CarInfoActivity" saves, and "HBYActivity"
				// returns result 9988 with the three beans. With an empty or null actFlag, a
				// non-empty param starts HBYActivity with the beans, and otherwise result 9988 is
				// returned. Any other non-empty actFlag does nothing further.
				if (HBYCarActivity.actFlag != null && !HBYCarActivity.actFlag.equals("")) {
					if (HBYCarActivity.actFlag.equals("CarInfoActivity")) {
						save(firstBean.getCode(), secondBean.ceb.getClId() + "", thirdBean.getCode());
					} else if (HBYCarActivity.actFlag.equals("HBYActivity")) {
						Intent intent = HBYCarActivity.act.getIntent();
						intent.putExtra("firstBean", firstBean);
						// The series entity stored in the extra is the ceb inside the CarXiBean
						// wrapper, not the wrapper itself.
						intent.putExtra("secondBean", secondBean.ceb);
						intent.putExtra("thirdBean", thirdBean);
						HBYCarActivity.act.setResult(9988, intent);
						HBYCarActivity.act.finish();
					}
				} else {
					if (HBYCarActivity.param != null && !HBYCarActivity.param.equals("")) {
						Intent intent = new Intent(context, HBYActivity.class);
						intent.putExtra("firstBean", firstBean);
						intent.putExtra("secondBean", secondBean.ceb);
						intent.putExtra("thirdBean", thirdBean);
						context.startActivity(intent);
						HBYCarActivity.act.finish();
					} else {
						Intent intent = HBYCarActivity.act.getIntent();
						intent.putExtra("firstBean", firstBean);
						intent.putExtra("secondBean", secondBean.ceb);
						intent.putExtra("thirdBean", thirdBean);
						HBYCarActivity.act.setResult(9988, intent);
						HBYCarActivity.act.finish();
					}
				}

			}
		});
	}
}
