/*
 * Shows the reviews of one product, whose id comes from the "pid" extra, as four tabs switched by
 * a radio group. Creating the screen fetches page 1 of standard "3" on a thread pool. The handler
 * then builds four PingjiaFragment instances, adds the one for "all", and writes review counts
 * into the tab labels. Tab changes hide the shown fragment (closeFrag) and add or show the chosen
 * one through switchContent. The static fields main, fragMap, closeFrag and rb1 to rb4 are shared
 * with PingjiaFragment and outlive any one instance, so main marks which instance owns them.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.PingjiaBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

import java.util.HashMap;

/**
 * 评价列表
 *
 */
public class PingjiaAct extends FragmentActivity {
	/**
	 * Keys are tab positions: "0" all, "1" good, "2" middle, "3" bad. The map is static; it is
	 * refilled by each data load and emptied when the screen that filled it is destroyed.
	 */
	public static HashMap<String, Fragment> fragMap = new HashMap<String, Fragment>();

	/**
	 * Static so each PingjiaFragment can rewrite its own tab label; they are assigned in onCreate
	 * after initView.
	 */
	public static RadioButton rb1, rb2, rb3, rb4;

	public static PingjiaAct main = null;

	private PingjiaFragment allFrag;
	private PingjiaFragment haoFrag;
	private PingjiaFragment zhongFrag;
	private PingjiaFragment chaFrag;

	private RadioGroup radioGroup;

	private String pid;

	private ImageView back; // 返回按钮
	private LoadingDialog loading; // 进度
	private PingjiaBean pb;

	public static Fragment closeFrag;

	/**
	 * Created on the main thread, so both messages are handled there after onCreate has returned,
	 * by which time rb1 to rb4 are assigned.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Drops a result that arrives after a newer instance has taken main, so a stale load
			// cannot refill the shared fragMap or closeFrag of the screen now showing.
			if (main != PingjiaAct.this) {
				return;
			}
			switch (msg.what) {
			case 1:
				loading.dismiss();

				// pb is null when the load failed; countPage then falls back to 0, and the labels
				// are left unchanged below.
				int countPage = pb != null ? pb.getCountPage() : 0;
				// Tab keys and standards run in opposite order: key "0" (all) gets standard "3"
				// and key "3" (bad) gets standard "0".
				allFrag = new PingjiaFragment(main, pid, "3",
						countPage);
				haoFrag = new PingjiaFragment(main, pid, "2",
						countPage);
				zhongFrag = new PingjiaFragment(main, pid, "1",
						countPage);
				chaFrag = new PingjiaFragment(main, pid, "0",
						countPage);

				fragMap.put("0", allFrag);
				fragMap.put("1", haoFrag);
				fragMap.put("2", zhongFrag);
				fragMap.put("3", chaFrag);

				FragmentManager fg = getSupportFragmentManager();
				// The result arrives asynchronously, possibly after the state was saved;
				// commitAllowingStateLoss avoids the IllegalStateException a plain commit would
				// throw then.
				fg.beginTransaction()
						.add(R.id.pingjia_content, fragMap.get("0")).commitAllowingStateLoss();
				// Until this runs closeFrag is null and the tab listener ignores taps, so the tabs
				// do nothing before the first load and stay inert after the no-network path.
				closeFrag = fragMap.get("0");


			if(pb!=null){
				// Counts come from the first page of standard "3". Good, middle and bad map to A,
				// B and C respectively.
				rb1.setText("全部评价\n("+pb.getComCount()+")");
				rb2.setText("好评\n("+pb.getCommcountA()+")");
				rb3.setText("中评\n("+pb.getCommcountB()+")");
				rb4.setText("差评\n("+pb.getCommcountC()+")");
			}
					break;
			case 2:
				loading.dismiss();

				ToastUtil.showMessage(main, "当前没有网络，请检查网络连接是否正常",
						2000);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null instead of savedInstanceState keeps the fragment manager from restoring old
		// fragments; the tabs are always rebuilt from a fresh load.
		super.onCreate(null);
		setContentView(R.layout.goods_pingjia_act);

		initView(); // 初始化控件

		radioGroup = (RadioGroup) findViewById(R.id.info_pj_rg);
		rb1=(RadioButton)findViewById(R.id.pingjia_all);
		rb2=(RadioButton)findViewById(R.id.pingjia_hao);
		rb3=(RadioButton)findViewById(R.id.pingjia_zhong);
		rb4=(RadioButton)findViewById(R.id.pingjia_cha);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (closeFrag == null) {
					return;
				}
				// Only "all" animates with the right-hand set; the other three tabs use "left".
				switch (checkedId) {
				case R.id.pingjia_all:
					switchContent(fragMap.get("0"), closeFrag, "right");
					// closeFrag must follow each switch, since the next switch hides whatever it
					// names.
					closeFrag = fragMap.get("0");
					break;
				case R.id.pingjia_hao:
					switchContent(fragMap.get("1"), closeFrag, "left");
					closeFrag = fragMap.get("1");
					break;
				case R.id.pingjia_zhong:
					switchContent(fragMap.get("2"), closeFrag, "left");
					closeFrag = fragMap.get("2");
					break;
				case R.id.pingjia_cha:
					switchContent(fragMap.get("3"), closeFrag, "left");
					closeFrag = fragMap.get("3");
					break;
				default:
					break;
				}
			}
		});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		XshApplication.getInstance().removeActivity(this);
		// Only the owning instance clears shared state; if a newer instance already set main, its
		// fragMap and closeFrag stay intact.
		if (main == this) {
			main = null;
			fragMap.clear();
			closeFrag = null;
		}
	}

	private void initView() {
		pid = getIntent().getStringExtra("pid");

		// Set before getData so the handler's ownership check accepts this instance's result.
		main = this;

		back = (ImageView) findViewById(R.id.pingjia_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				main.finish();
			}
		});
		
		loading = new LoadingDialog(this);

		getData();

		XshApplication.getInstance().addActivity(this);
		
	}

	/**
	 * 切换Fragment
	 * 
	 * @param openFragment
	 *            将要打开的Fragment
	 * @param closeFragment
	 *            将要隐藏的Fragment
	 * @param action
	 *            "left"为向左滑动的动画，其余为向右
	 * 
	 */
	public void switchContent(Fragment openFragment, Fragment closeFragment,
			String action) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		// 自定义动画
		if (action.equals("left")) {
			// The four ids are the enter, exit, popEnter and popExit animations, in that order.
			fragmentTransaction.setCustomAnimations(
					R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_left_exit,
					R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_right_exit);
		} else {
			fragmentTransaction.setCustomAnimations(
					R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_right_exit,
					R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_left_exit);
		}

		// Later showings reuse the hidden instance, so each tab keeps the pages it already loaded.
		if (!openFragment.isAdded()) { // 先判断是否被add过
			fragmentTransaction.hide(closeFragment)
					.add(R.id.pingjia_content, openFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
		} else {
			fragmentTransaction.hide(closeFragment).show(openFragment)
					.commit(); // 隐藏当前的fragment，显示下一个
		}
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		boolean isNet = CheckNetWork.isNetworkAvailable(this);
		if (isNet) {
			loading.show();

			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					// Runs on a pool thread, and pid must parse as an integer. pb is written here
					// and read only by the handler after message 1.
					pb = InterfaceDao.pingjiaList(PingjiaAct.this,
							Integer.valueOf(pid), 1, "3");

					// Sent even when pb is null; the handler's null checks cover that case.
					handler.sendEmptyMessage(1);

				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}

	}

}
