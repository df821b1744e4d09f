/*
 * Shows the coupons attached to one order and lets the user pay for, use or delete the selected
 * coupon. Every network action follows one pattern: check connectivity, show promptDialog, run an
 * InterfaceDao call on the ThreadPoolFactory pool, store the result in a field, then post a what
 * code to handler, which updates the UI on the main thread. The selected coupon obj is shared
 * state: setData sets it to the first coupon, a row tap replaces it, and the confirm dialogs and
 * the pay launch read it. initStatus chooses which of the three action buttons is visible from the
 * coupon's mo_flag.
 */
package com.obtelor.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetec.cloud.adapter.HbyYhqAdapter;
import com.ixbetec.cloud.entity.HBYOrderItemBean;
import com.ixbetec.cloud.entity.HBYYouhuiquanBean;
import com.ixbetec.cloud.entity.OrderToPayBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.Constant;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.MyListView;

import java.util.List;

public class YhqDetailActivity extends CommonActivity implements View.OnClickListener {
	private MyListView xlv;
	private List<HBYYouhuiquanBean> beans;
	private HbyYhqAdapter adapter;
	private HBYOrderItemBean bean;
	private String flag;
	private YhqDetailActivity ctx;
	private TextView quanhao;
	private TextView use, del, topay;
	private HBYYouhuiquanBean obj;
	private TextView nodata;
	private String delResult;
	private String useResult;
	private RelativeLayout bottomRl;
	private OrderToPayBean otpb;
	/**
	 * Created while the activity is constructed, so it runs on the main thread; workers send 1 for
	 * a loaded list, 2 for no network or a null result, 3 after delete, 4 after use and 5 when
	 * payment data is ready.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				setData();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(ctx,"当前没有网络，请检查网络连接是否正常",2000);
				break;
			case 3:
				promptDialog.dismiss();
				// Only the exact string 8888 takes the branch that closes this screen and any open
				// MyYhqAct, then starts a fresh MyYhqAct; any other non-null string only shows the
				// failure toast.
				if (delResult.equals("8888")) {
					ToastUtil.showMessage(ctx,"删除优惠券成功",2000);
					finish();
					if (MyYhqAct.act != null) {
						MyYhqAct.act.finish();
					}
					Intent toYhq=new Intent(ctx, MyYhqAct.class);
					startActivity(toYhq);
				} else {
					ToastUtil.showMessage(ctx,"删除优惠券失败",2000);
				}
				
				break;
			case 4:
				promptDialog.dismiss();
				if(useResult.equals("8888")){
					ToastUtil.showMessage(ctx,"使用优惠券成功",2000);
					
					finish();
					if (MyYhqAct.act != null) {
						MyYhqAct.act.finish();
					}
					Intent toYhq=new Intent(ctx, MyYhqAct.class);
					startActivity(toYhq);
				}else {
					ToastUtil.showMessage(ctx,"使用优惠券失败",2000);
				}
				break;
		  case 5:
				promptDialog.dismiss();
				// This screen stays open underneath; the order's total price is passed as a string
				// and the coupon's cmp name goes in the tc extra.
				Intent intent=new Intent(YhqDetailActivity.this,
						HBYToPayActivity.class);
				intent.putExtra("osb", otpb);
				intent.putExtra("from", "yhq");
				intent.putExtra("zffs","支付宝");
				intent.putExtra("id",bean.getMoId());
				intent.putExtra("money",bean.getTotalPrice()+"");
				intent.putExtra("tc",obj.getCmpName());
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_yhq_detail);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter's static row list would keep this screen's views alive.
		HbyYhqAdapter.lls.clear();
	}

	private void initView() {
		setBackBtnVisiable(true);
		setTitle("订单详情");
		// Reset to "1" on each entry; initStatus sets it back to "0" whenever a coupon with
		// mo_flag "0" is displayed.
		MyYhqAct.flag="1";
		ctx=this;
		// Both extras are required: flag goes through Integer.parseInt, so a missing or
		// non-numeric value throws before any data loads.
		bean = (HBYOrderItemBean) getIntent().getSerializableExtra("bean");
		flag = getIntent().getStringExtra("flag");
		xlv = (MyListView) findViewById(R.id.yhq_detail_listView);
		xlv.setSelection(0);
		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// A row tap makes the tapped coupon the selection, whitens every row in the
				// adapter's static list, highlights the tapped row, then lets initStatus choose
				// the buttons.
				obj = (HBYYouhuiquanBean) arg0.getItemAtPosition(arg2);
				if(obj.getScNumber()!=null&&!obj.getScNumber().equals("")){
					quanhao.setText("券号  " + obj.getScNumber());
				}
				for (View v : HbyYhqAdapter.lls) {
					v.setBackgroundColor(getResources().getColor(R.color.base_white));
				}
				arg1.setBackgroundColor(getResources().getColor(R.color.hint_color));
				initStatus(obj);
			}
		});
		bottomRl = (RelativeLayout) findViewById(R.id.yhq_detail_bottom);
		nodata = (TextView) findViewById(R.id.yhq_detail_noData);
		quanhao = (TextView) findViewById(R.id.yhq_detail_quanhao);
		del = (TextView) findViewById(R.id.yhq_detail_del);
		del.setOnClickListener(this);
		use = (TextView) findViewById(R.id.yhq_detail_use);
		use.setOnClickListener(this);
		topay = (TextView) findViewById(R.id.yhq_detail_pay);
		topay.setOnClickListener(this);
		// The order id and the parsed flag pick which coupon list the server returns.
		getData(bean.getMoId(),Integer.parseInt(flag));
	}
   
	private void getData(final String moId, final int flag) {
		// Without a network, code 2 is sent without the dialog ever being shown.
		if (CheckNetWork.isNetworkAvailable(ctx)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
		
				@Override
				public void run() {
					// beans is written on the worker thread and only read on the main thread after
					// message 1 arrives.
					beans = InterfaceDao.getHBYYHQList(ctx, moId, flag);
					if (beans != null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	private void delQuan(final String scId, final String moId) {
		if (CheckNetWork.isNetworkAvailable(ctx)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
		
				@Override
				public void run() {
					// Only a null delResult is treated like a network failure; the string's
					// content is judged later, in handler case 3.
					delResult = InterfaceDao.getHBYOrderDetailDel(ctx, scId,moId);
					if (delResult != null) {
						handler.sendEmptyMessage(3);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}
	private void useQuan(final String scId, final String moId,final String modId) {
		if (CheckNetWork.isNetworkAvailable(ctx)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
		
				@Override
				public void run() {
					// Note the argument order here is moId, modId, scId, unlike the method's own
					// parameter order.
					useResult = InterfaceDao.getHBYYhqUse(ctx, moId, modId, scId);
					if (useResult != null) {
						handler.sendEmptyMessage(4);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}
	public void toPay(){
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
		
				@Override
				public void run() {
					// The payment request uses the first coupon's actd_id, not the row currently
					// selected.
					otpb=InterfaceDao.orderToPay(YhqDetailActivity.this, beans.get(0).getActd_id()+"");
					if (otpb != null) {
						handler.sendEmptyMessage(5);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}
	private void setData() {
		// The first coupon becomes the selection; act_id 3, 4 and 5 set PAY_TYPE to 2, 1 and 3,
		// and any other act_id leaves PAY_TYPE as it was.
		if (beans != null && beans.size() != 0) {
			obj=beans.get(0);
			if(obj.getAct_id()==3){
				Constant.PAY_TYPE=2;
			}
			if(obj.getAct_id()==4){
				Constant.PAY_TYPE=1;
			}
			if(obj.getAct_id()==5){
				Constant.PAY_TYPE=3;
			}
			xlv.setVisibility(View.VISIBLE);
			bottomRl.setVisibility(View.VISIBLE);
			nodata.setVisibility(View.GONE);
			adapter = new HbyYhqAdapter(ctx, beans);
			xlv.setAdapter(adapter);
			initStatus(obj);
		} else {
			// An empty or null list hides the list and the button bar and shows the no-data text
			// instead.
			xlv.setVisibility(View.GONE);
			bottomRl.setVisibility(View.GONE);
			nodata.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * The four checks are independent. "0" shows only pay plus the remaining count, "10" or "11"
	 * only delete, "2" no button, and "3" only use. Any other value leaves the buttons and text as
	 * they were. Text comes from obj, which both callers pass in as bean.
	 */
	public void initStatus(HBYYouhuiquanBean bean) {
		if (bean.getMo_flag().equals("0")) {
			topay.setVisibility(View.VISIBLE);
			use.setVisibility(View.GONE);
			del.setVisibility(View.GONE);
			quanhao.setText("该优惠券剩余" + obj.getLeaveCount() + "张");
			MyYhqAct.flag="0";
		}
		if (bean.getMo_flag().equals("10")||bean.getMo_flag().equals("11")) {
			
			topay.setVisibility(View.GONE);
			use.setVisibility(View.GONE);
			del.setVisibility(View.VISIBLE);
			quanhao.setText("券号  " + obj.getScNumber());
		}
		if (bean.getMo_flag().equals("2")) {
			
			topay.setVisibility(View.GONE);
			use.setVisibility(View.GONE);
			del.setVisibility(View.GONE);
			quanhao.setText("券号  " + obj.getScNumber());
		}
		if (bean.getMo_flag().equals("3")) {
			
			topay.setVisibility(View.GONE);
			use.setVisibility(View.VISIBLE);
			del.setVisibility(View.GONE);
			quanhao.setText("券号  " + obj.getScNumber());
		}
	}

	@Override
	public void onClick(View v) {
		// Each button first opens a confirmation dialog, except pay, which starts the request at
		// once.
		switch (v.getId()) {
		case R.id.yhq_detail_del:// 删除
			delQuan();
			break;
		case R.id.yhq_detail_use:// 使用
			useQuan();
			break;
		case R.id.yhq_detail_pay:
			toPay();
			break;
		}
	}

	private void useQuan() {
		// Cancel only dismisses the dialog. Confirm sends the selected coupon's scId and modId
		// with the order's moId.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("您确认使用优惠券吗？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				useQuan(obj.getscId(), bean.getMoId(),obj.getModId());
			}
		});
		builder.show();
	}

	private void delQuan() {
		// On confirm, only the selected coupon's scId and the order's moId are sent.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("您确认删除优惠券吗？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				delQuan(obj.getscId(), bean.getMoId());
			}
		});
		builder.show();
	}
}
