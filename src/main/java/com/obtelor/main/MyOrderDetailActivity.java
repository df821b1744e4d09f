/*
 * Shows one order's detail and runs the actions its state allows. initView reads the "bean" order
 * and a "flag" extra, binds the views and starts getData, which fetches the detail on a pool
 * thread. The handler then acts on each outcome: message 3 fills the screen through setData, 1
 * ends a status change from orderUpdate, 4 opens payment after submitOrder, and 2 reports a
 * failure. detailBean, result and osb are written on the worker thread and read once the matching
 * message arrives; the click and item handlers use detailBean, which is set only when the fetch
 * returns.
 */
package com.obtelor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetec.cloud.adapter.OrderDetailAdapter;
import com.ixbetec.cloud.entity.GouWuCheItem;
import com.ixbetec.cloud.entity.OrderDetailBean;
import com.ixbetec.cloud.entity.OrderToPayBean;
import com.ixbetec.cloud.entity.ShoppingCarItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailActivity extends CommonActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private TextView uname,utel,uaddress,oid,oprice,opay,ostatus,ofptype,ofpcontent,otime,waitting;
	private Button weiCancel,weiDel,weiPay,yiTh,yiTx,yiAddNote,yiCancel,yiDel,yiNote,yiBuy,yiSure,yiWuliu;
	private MyListView mlv;
	private ShoppingCarItemBean bean;
	private OrderDetailBean detailBean;
	private OrderDetailAdapter adapter;
	/**
	 * Starts as the "flag" extra. Cancel, delete and confirm clicks overwrite it with the status
	 * they send, so message 1 can pick the matching toast.
	 */
	private int flag=0;
	private LinearLayout wei_ll,yi_ll;
	
	private OrderToPayBean osb;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_detail);
		initView();
	}

	private void initView() {
		setTitle("订单详情");
		setBackBtnVisiable(true);
		// The order passed in by the caller. Its O_id keys the detail request, its IcId picks the
		// invoice text, and it is forwarded unchanged to the return and review screens.
		bean=(ShoppingCarItemBean) getIntent().getSerializableExtra("bean");
		flag=getIntent().getIntExtra("flag", 0);
		uname=(TextView) findViewById(R.id.mo_detail_username);
		utel=(TextView) findViewById(R.id.mo_detail_userphone);
		uaddress=(TextView) findViewById(R.id.mo_detail_useraddr);
		oid=(TextView) findViewById(R.id.mo_detail_id);
		oprice=(TextView) findViewById(R.id.mo_detail_price);
		opay=(TextView) findViewById(R.id.mo_detail_pay_fs);
		ostatus=(TextView) findViewById(R.id.mo_detail_status);
		ofptype=(TextView) findViewById(R.id.mo_detail_fp_title);
		ofpcontent=(TextView) findViewById(R.id.mo_detail_fp_content);
		otime=(TextView) findViewById(R.id.mo_detail_time);
		waitting=(TextView) findViewById(R.id.waitting_desc);
		mlv=(MyListView) findViewById(R.id.mo_detail_list);
		weiCancel=(Button) findViewById(R.id.wei_cancel);
		weiDel=(Button) findViewById(R.id.wei_delete);
		weiPay=(Button) findViewById(R.id.wei_pay);
		yiTh=(Button) findViewById(R.id.yi_th);
		yiTx=(Button) findViewById(R.id.yi_tx);
		yiAddNote=(Button) findViewById(R.id.yi_add_note);
		yiCancel=(Button) findViewById(R.id.yi_cancel);
		yiDel=(Button) findViewById(R.id.yi_delete);
		yiNote=(Button) findViewById(R.id.yi_note);
		yiBuy=(Button) findViewById(R.id.yi_buy);
		yiSure=(Button) findViewById(R.id.yi_sure);
		yiWuliu=(Button) findViewById(R.id.yi_wuliu);
		wei_ll=(LinearLayout) findViewById(R.id.wei_ll);
		yi_ll=(LinearLayout) findViewById(R.id.yi_ll);
		weiCancel.setOnClickListener(this);
		weiDel.setOnClickListener(this);
		weiPay.setOnClickListener(this);
		yiAddNote.setOnClickListener(this);
		yiTx.setOnClickListener(this);
		yiTh.setOnClickListener(this);
		yiDel.setOnClickListener(this);
		yiCancel.setOnClickListener(this);
		yiNote.setOnClickListener(this);
		yiBuy.setOnClickListener(this);
		yiSure.setOnClickListener(this);
		yiWuliu.setOnClickListener(this);
		mlv.setOnItemClickListener(this);
		getData(bean.getO_id());
	}
	
	private void setData(){
		if(detailBean!=null){
			adapter=new OrderDetailAdapter(this, detailBean.getDetailBeans());
			mlv.setAdapter(adapter);
			uname.setText(detailBean.getRealName());
			utel.setText(detailBean.getTelephone());
			uaddress.setText(detailBean.getAddress());
			oid.setText(detailBean.getO_id());
			opay.setText(detailBean.getActName());
			oprice.setText("￥"+detailBean.getO_orderprice());
			// The invoice kind comes from the passed-in order, not the fetched detail: 0 means
			// none, 1 a paper invoice showing UiContent, and any other value a VAT invoice showing
			// the company name.
			if(bean.getIcId()==0){
				ofptype.setText("不开发票");
				ofpcontent.setText("无");
			}else{
				if(bean.getIcId()==1){
					ofptype.setText("纸质发票");
					ofpcontent.setText(detailBean.getUiContent());
				}else{
					ofptype.setText("增值税发票");
					ofpcontent.setText(detailBean.getUiCompanyname());
				}
			}
			ostatus.setText(detailBean.getO_status());
			otime.setText(detailBean.getBuytime());
			// O_flag "0" shows the unpaid button group. Any other value shows the second group,
			// where each state from "1" to "4" turns on its own buttons; "2", for example, shows
			// delete, logistics, confirm receipt and buy again. A value outside "0" to "4" shows
			// the second group with none of these made visible here.
			if(detailBean.getO_flag().equals("0")){
				wei_ll.setVisibility(View.VISIBLE);
				yi_ll.setVisibility(View.GONE);
			}else{
				wei_ll.setVisibility(View.GONE);
				yi_ll.setVisibility(View.VISIBLE);
				if(detailBean.getO_flag().equals("1")){
					yiCancel.setVisibility(View.VISIBLE);
					waitting.setVisibility(View.VISIBLE);
				}
				if(detailBean.getO_flag().equals("2")){
					yiDel.setVisibility(View.VISIBLE);
					yiWuliu.setVisibility(View.VISIBLE);
					yiSure.setVisibility(View.VISIBLE);
					yiBuy.setVisibility(View.VISIBLE);
				}
				if(detailBean.getO_flag().equals("3")){
					yiDel.setVisibility(View.VISIBLE);
					yiNote.setVisibility(View.VISIBLE);
					yiBuy.setVisibility(View.VISIBLE);
				}
				if(detailBean.getO_flag().equals("4")){
					yiDel.setVisibility(View.VISIBLE);
					yiBuy.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wei_cancel:
			// The status code sent to the server and flag are kept equal: 9 cancels, 0 deletes and
			// 3 confirms receipt.
			flag=9;
			orderUpdate(detailBean.getO_id(), "9","");
			break;
		case R.id.wei_delete:
			flag=0;
			orderUpdate(detailBean.getO_id(), "0","");
			break;
		case R.id.wei_pay:
			submitOrder();
			break;
		case R.id.yi_cancel:
			flag=9;
			orderUpdate(detailBean.getO_id(), "9","");
			break;
		case R.id.yi_delete:
			flag=0;
			orderUpdate(detailBean.getO_id(), "0","");
			break;
		case R.id.yi_wuliu:
			Intent intent=new Intent(this, WuliuActivity.class);
			intent.putExtra("postid", detailBean.getLogisticsNo());
			intent.putExtra("type", detailBean.getLogisticsCode());
			startActivity(intent);
			break;
		case R.id.yi_th:
			startActivity(new Intent(this, AddReturnActivity.class).putExtra("bean", bean));
			break;
		case R.id.yi_note:
			Intent intent_note=new Intent(this, AddPingjiaActivity.class);
			intent_note.putExtra("bean", bean);
			startActivity(intent_note);
			break;
		case R.id.yi_sure:
			flag=3;
			orderUpdate(detailBean.getO_id(), "3","");
			break;
		case R.id.yi_buy:
			Intent buy=new Intent(this, AddOrderActivity.class);
			List<GouWuCheItem> list=new ArrayList<GouWuCheItem>();
			// These are the same item objects the adapter holds. Each gets o_count set from pnum
			// (pnum 2 becomes "2") before the list goes to the order form.
			for(GouWuCheItem item:detailBean.getDetailBeans()){
				item.setO_count(item.getPnum()+"");
				list.add(item);
			}
			buy.putExtra("list",(Serializable)list);
			buy.putExtra("flag", "detail");
			startActivity(buy);
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * Sends the new status for oid on a pool thread. A non-null reply is kept in result and posts
	 * 1; a null reply posts 2. Without network it posts 2 at once, without showing the dialog.
	 */
	private void orderUpdate(final String oid,final String statusflag,final String reason){
		if(CheckNetWork.isNetworkAvailable(this)){
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					result=InterfaceDao.orderUpdate(MyOrderDetailActivity.this, oid,statusflag,reason);
					if(result!=null){
						handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(2);
					}
				}
			});	
		}else{
			handler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * Raw reply of the last orderUpdate. It is set on the worker thread before message 1 is posted
	 * and read only in that case.
	 */
	private String result;
	
	private void getData(final String oid){
		if(CheckNetWork.isNetworkAvailable(this)){
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					detailBean=InterfaceDao.orderDetail(MyOrderDetailActivity.this, oid);
					if(detailBean!=null){
						handler.sendEmptyMessage(3);
					}else{
						handler.sendEmptyMessage(2);
					}
				}
			});
		}else{
			handler.sendEmptyMessage(2);
		}
	}
	
	
	public void submitOrder(){
		if(CheckNetWork.isNetworkAvailable(this)){
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				public void run() {
					// The pay request is keyed by the detail's Actd_id turned into a string, not
					// by the order id.
					osb=InterfaceDao.orderToPay(MyOrderDetailActivity.this, detailBean.getActd_id()+"");
					if(osb!=null){
						handler.sendEmptyMessage(4);
					}else{
						handler.sendEmptyMessage(2);
					}
				}
			});
		}else{
			handler.sendEmptyMessage(2);
		}
	}
	
	
	/**
	 * Created with the activity, so its messages are handled on the UI thread, where the views may
	 * be changed.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				// Delete expects the whole reply to be "8888". The other checks compare only the
				// first comma-separated field; a reply "9,..." with flag 9 shows the cancel toast.
				// No click here sets flag to 5, so the return toast appears only when the "flag"
				// extra was 5.
				if(flag==0 && result.equals("8888")){
					ToastUtil.showMessage(MyOrderDetailActivity.this, "订单已删除");
				}
				if(flag==3 && result.split(",")[0].equals("3")){
					ToastUtil.showMessage(MyOrderDetailActivity.this, "确认收货成功");
				}
				if(flag==5 && result.split(",")[0].equals("5")){
					ToastUtil.showMessage(MyOrderDetailActivity.this, "退货成功");
				}
				if(flag==9 && result.split(",")[0].equals("9")){
					ToastUtil.showMessage(MyOrderDetailActivity.this, "订单已取消");
				}
				// Whatever the reply says, the order list is finished and reopened so it reloads,
				// and this screen closes. MyOrderAct.main is null once the list activity is
				// destroyed.
				if(MyOrderAct.main!=null){
					MyOrderAct.main.finish();
				}
				Intent intent=new Intent(MyOrderDetailActivity.this, MyOrderAct.class);
				startActivity(intent);
				finish();
				break;
			case 2:
				promptDialog.dismiss();
				// Message 2 also follows a null server reply, so this network text is shown in
				// both cases.
				ToastUtil.showMessage(MyOrderDetailActivity.this, "当前没有网络，请检查网络连接是否正常",2000);
				break;
			case 3:
				promptDialog.dismiss();
				setData();
				break;
			case 4:
				promptDialog.dismiss();
				Intent topay=new Intent(MyOrderDetailActivity.this, OrderPayActivity.class);
				// The payment screen gets the detail's pay method name, the pay data from
				// orderToPay, the price and order id as strings, and the item list, with "from"
				// set to "detail".
				topay.putExtra("zffs", detailBean.getActName());
				topay.putExtra("bean", osb);
				topay.putExtra("from", "detail");
				topay.putExtra("o_p", detailBean.getO_orderprice()+"");
				topay.putExtra("o_n", detailBean.getO_id());
				topay.putExtra("list", (Serializable)detailBean.getDetailBeans());
				startActivity(topay);
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is used directly as an index into the detail's items, the same list the adapter was
		// built from.
		GouWuCheItem infoBean = detailBean.getDetailBeans().get(arg2);
		Intent intent=new Intent(this, ShopGoodsDetailsAct.class);
		intent.putExtra("p_id", infoBean.getP_id()+"");
		startActivity(intent);
	}
}
