/*
 * Runs a traffic-violation lookup screen. On creation it loads a province/city list and a stored
 * vehicle record on the thread pool. The user then picks a city in a separate activity, fills in
 * plate, frame, engine and registration numbers, and submits a query. A broadcast with action "ok"
 * carries the chosen city; its receiver decides which number fields show, how many characters each
 * needs, and prefills them from the stored record. Worker threads report only through the
 * handler's message codes, which close the loading dialog and fill the list view.
 */
package com.obtelor.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.ViolationQueryActAdapter;
import com.ixbetec.cloud.entity.CityEntityBean;
import com.ixbetec.cloud.entity.ProviceEntityBean;
import com.ixbetec.cloud.entity.WeiZhangDataBean;
import com.ixbetec.cloud.entity.WeizhangChaxunBean;
import com.ixbetec.cloud.entity.WeizhangchaxunJson;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 违章查询页面一
 */
public class ViolationQueryAct extends Activity implements View.OnClickListener,
		View.OnKeyListener {
	static final int Mars = 0;
	/**
	 * Hints put back into the frame and engine boxes when delete clears them; reloaded from config
	 * in onResume and replaced when a city is chosen.
	 */
	private String chejia_hint;
	private String fadongji_hint;
	/**
	 * Whether the chosen city needs the frame, engine or registration number; set by the receiver
	 * and read by the submit checks.
	 */
	private boolean mboolchejia;
	private boolean mboolfadongji;
	private boolean mbooldengjizheng;
	/**
	 * Minimum length each needed number must reach before submitting, e.g. 17 for a full frame
	 * number or the trailing-character count the city asks for.
	 */
	private int mintchejia;
	private int mintdengjizheng;
	private int mintfadongji;
	/**
	 * Most recently chosen city, set by the receiver; its city code is sent with the query.
	 */
	CityEntityBean mitem;
	public LoadingDialog promptDialog;

	String sheng;
	/**
	 * Stored vehicle numbers used to prefill fields; replaced only when the background load
	 * returns a non-null bean.
	 */
	WeizhangChaxunBean weizhangchaxBean = new WeizhangChaxunBean();
	List<WeiZhangDataBean> mWzList = null;

	private Button m_chaxun_btn;
	TextView m_input_city_editText;
	EditText m_chepai_num_edittxt;
	EditText m_chejia_num_edittext;
	EditText m_fadongji_edittext;
	EditText m_dengjizheng_num_edittext;
	LinearLayout mchejiahao;
	LinearLayout mfadongji;
	LinearLayout mdengjizheng;

	/**
	 * Static handle to the live instance, passed as the context to network and interface calls.
	 */
	public static ViolationQueryAct act;
	private ViolationQueryActAdapter mListAdapter;
	ListView listview_show_weizhang_content;
	ListView listviw_show_weizhang_count;

	private List<ProviceEntityBean> allcity_list;
	/**
	 * Latest query response, written on a worker thread in getData and read by the handler under
	 * code 3.
	 */
	private WeizhangchaxunJson jsonObj=new WeizhangchaxunJson();
	/**
	 * Message codes: 2 means failure or no network, 3 means a query response is ready, 4 means a
	 * background load finished; each branch dismisses the loading dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
		         promptDialog.dismiss();
				break;
			case 2:
		         promptDialog.dismiss();
				ToastUtil.showMessage(ViolationQueryAct.this, "加载数据失败");
				break;
			case 3://违章查询
				promptDialog.dismiss();
				// Code "200" renders records and "000" shows the server's reason; any other
				// non-empty code just closes the dialog.
				if (XshUtil.isNotEmpty(jsonObj.getResultcode())) {
					if (jsonObj.getResultcode()
							.equals("200")) {
						
						int violations_length = jsonObj.getResult().getLists().size();
						if (violations_length == 0) {
							ToastUtil.showMessage(ViolationQueryAct.this, "您还没有违章记录，请继续保持良好的驾驶习惯。");
							// Clearing the adapter removes records left from an earlier query.
							listview_show_weizhang_content.setAdapter(null);
						}else {
							mListAdapter = new ViolationQueryActAdapter(ViolationQueryAct.this, jsonObj.getResult().getLists());
						listview_show_weizhang_content.setAdapter(mListAdapter);
						mListAdapter.notifyDataSetChanged();
						}
					} else if (jsonObj.getResultcode()
							.equals("000")) {
						ToastUtil.showMessage(ViolationQueryAct.this, jsonObj.getReason());
					}
				}else {
					ToastUtil.showMessage(ViolationQueryAct.this, "查询失败");
				}
				break;
			case 4:
				promptDialog.dismiss();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.weizhang_chaxun_page_one_layout);
		// Set before createView because the loaders started there pass act as their context.
		act = this;
		createView();
		// 注册车辆的广播监听
		IntentFilter filter = new IntentFilter();
		filter.addAction("ok");
		
		// 注册广播接收者
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mBroadcastReceiver, filter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen");
		// 记录页面开启，页面名称自定义。
		MobclickAgent.onResume(this);
		// Hints saved when a city was chosen are read back here so the delete handling can restore
		// them.
		chejia_hint = XshUtil.getConfig(ViolationQueryAct.this, "xsh", "cj");
		fadongji_hint = XshUtil.getConfig(ViolationQueryAct.this, "xsh", "fdj");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		// 记录页面结束，页面名称自定义。
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if it still points here, since a newer instance may already have replaced
		// it.
		if (act == this) {
			act = null;
		}
	}

	// 创建View
	private void createView() {
		// Created before the loaders below because each calls show on it.
		this.promptDialog = new LoadingDialog(this);
		m_chaxun_btn = (Button) findViewById(R.id.stat_check_btn);
		m_input_city_editText = (TextView) findViewById(R.id.input_city_editText);
		m_chepai_num_edittxt = (EditText) findViewById(R.id.chepai_num_edittxt);
		m_fadongji_edittext = (EditText) findViewById(R.id.fadongji_num_edittext);
		m_chejia_num_edittext = (EditText) findViewById(R.id.chejia_num_edittext);
		m_dengjizheng_num_edittext = (EditText) findViewById(R.id.dengjizheng_num_edittext);
		m_input_city_editText.setOnClickListener(this);
		m_chaxun_btn.setOnClickListener(this);
		m_chepai_num_edittxt.setOnKeyListener(this);
		m_fadongji_edittext.setOnKeyListener(this);
		m_chejia_num_edittext.setOnKeyListener(this);

		mWzList = new ArrayList<WeiZhangDataBean>();
		listview_show_weizhang_content = (ListView) findViewById(R.id.listview_show_weizhang_content);
		// Both loads start at once on the thread pool and each reports to the handler with code 4
		// on success or 2 on failure.
		getCitys();
		getWeizhangchaxun();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 输入城市
		case R.id.input_city_editText:
			// 将城市列表传给城市选择页面
			Intent mcityselectIntent = new Intent(ViolationQueryAct.this,
					WzcxCityActivity.class);
			// Passes the city list loaded by getCitys; it stays null until that load succeeds.
			mcityselectIntent.putExtra("list",
					(Serializable) allcity_list);
			startActivityForResult(mcityselectIntent, 1);
			break;
		case R.id.stat_check_btn:
			// 验证
			if (m_input_city_editText.getText().toString().equals("")) {
				ToastUtil.showMessage(ViolationQueryAct.this, "请选择城市", 2000);
			} else if (m_chepai_num_edittxt.getText().toString().equals("")) {
				ToastUtil.showMessage(ViolationQueryAct.this, "车牌号码不能为空", 2000);
			} else if (mboolchejia
					&& (m_chejia_num_edittext.getText().toString().equals("")
					|| m_chejia_num_edittext.getText().length() < mintchejia)) {
				ToastUtil.showMessage(ViolationQueryAct.this, "车架号码不能为空并且长度等于"
						+ mintchejia + "位", 2000);
			} else if (mboolfadongji
					&& (m_fadongji_edittext.getText().toString().equals("")
					|| m_fadongji_edittext.getText().length() < mintfadongji)) {
				ToastUtil.showMessage(ViolationQueryAct.this, "发动机号不能为空并且长度等于"
						+ mintfadongji + "位", 2000);
			} else if (mbooldengjizheng
					&& (m_dengjizheng_num_edittext.getText().toString()
							.equals("")
					|| m_dengjizheng_num_edittext.getText().length() < mintdengjizheng)) {
				ToastUtil.showMessage(ViolationQueryAct.this, "登记证号不能为空并且长度等于"
						+ mintdengjizheng + "位", 2000);
			} else {
				// 调用接口
				String city_code = mitem.getCity_code(); // 城市编码
				String plate_code = m_chepai_num_edittxt.getText().toString(); // 车牌号码
				String engineno_code = m_fadongji_edittext.getText().toString(); // 发动机号
				String classno_code = m_chejia_num_edittext.getText()
						.toString(); // 车架号码
				String registno_code = m_dengjizheng_num_edittext.getText()
						.toString(); // 登记证号码
				// Empty optional numbers are sent as the literal text "null".
				if (engineno_code.equals("")) {
					engineno_code = "null";
				}
				if (classno_code.equals("")) {
					classno_code = "null";
				}
				if (registno_code.equals("")) {
					registno_code = "null";
				}

				getData(city_code, plate_code, engineno_code, classno_code, registno_code);

			}
			break;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		int id = v.getId();
		// 67 is KeyEvent.KEYCODE_DEL: delete in a non-empty box wipes the whole value instead of
		// one character, and the frame and engine boxes get their hint back.
		if (keyCode == 67) {
			switch (id) {
			case R.id.chepai_num_edittxt:
				if (!m_chepai_num_edittxt.getText().toString().equals("")) {
					m_chepai_num_edittxt.setText("");
				}
				break;
			case R.id.fadongji_num_edittext:
				if (!m_fadongji_edittext.getText().toString().equals("")) {
					m_fadongji_edittext.setText("");
					if (fadongji_hint != null) {
						m_fadongji_edittext.setHint(fadongji_hint);
					}
				}
				break;
			case R.id.chejia_num_edittext:
				if (!m_chejia_num_edittext.getText().toString().equals("")) {
					m_chejia_num_edittext.setText("");
					if (chejia_hint != null) {
						m_chejia_num_edittext.setHint(chejia_hint);
					}
				}
				break;
			}

		}
		// Returning false leaves the key event unconsumed, so normal handling still runs.
		return false;
	}

	/**
	 * 广播监听类的定义
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// 选择城市后调整edit框的hint值
			mchejiahao = (LinearLayout) (ViolationQueryAct.this
					.findViewById(R.id.mchejia_layout));
			mfadongji = (LinearLayout) (ViolationQueryAct.this
					.findViewById(R.id.mFadongji_layout));
			mdengjizheng = (LinearLayout) (ViolationQueryAct.this
					.findViewById(R.id.mdengjizheng_layout));
			// "sf" holds the city bean and "shengStr" the province name shown with it.
			mitem = (CityEntityBean) intent.getSerializableExtra("sf");
			sheng = intent.getStringExtra("shengStr");
			// For this city a web page opens in a browser instead, and no field, flag or length
			// changes.
			if (mitem.getCity_name().equals("成都")) {
				Intent intentweb = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.cdjg.gov.cn/WebService/OnlineWork/QueryDrvOrVeh/QueryVeh.aspx?code=1"));
				startActivity(intentweb);
			} else {
				// The city's flags come as strings; each must parse as an integer or parseInt
				// throws NumberFormatException.
				int classa = Integer.parseInt(mitem.getClassa());
				int engine = Integer.parseInt(mitem.getEngine());
				int regist = Integer.parseInt(mitem.getRegist());
				m_input_city_editText.setText(sheng + " " + mitem.getCity_name());

				// 设置车牌号
		                        String chepai_num=weizhangchaxBean.getChepai_num();
		                        // Stored values equal to the text "null" count as missing,
		                        // matching how empty numbers are sent.
		                        if (chepai_num!=null && !chepai_num.equals("null")) {
									m_chepai_num_edittxt.setText(chepai_num);
								}else {
									m_chepai_num_edittxt.setHint("例:京A88888");
								}
				// 设置车架
				if (classa == 1) {// 如果车架是0就显示输入车架， 否则就为后classno位
					int classno = Integer.parseInt(mitem.getClassno());
					mchejiahao.setVisibility(View.VISIBLE);
					// A length limit left by the city picked before is lifted first.
					m_chejia_num_edittext.setFilters(new InputFilter[0]);
					if (classno == 0) {
						String chejia_num=weizhangchaxBean.getChejia_num();
						if (chejia_num!=null && !chejia_num.equals("null")) {
							m_chejia_num_edittext.setText(chejia_num);
						}else {
							m_chejia_num_edittext.setHint("输入车架号");
						}
						
						chejia_hint = "输入车架号";
						mintchejia = 17;
					} else {
						String chejia_num=weizhangchaxBean.getChejia_num();
						if (chejia_num!=null &&  !chejia_num.equals("null")) {
							int length=chejia_num.length();
							// If the stored number is shorter than classno, nothing is prefilled
							// and the hint is left as it was.
							if (length-classno>=0) {
								String str=chejia_num.substring(length-classno, length);
								m_chejia_num_edittext.setText(str);
							}
							
						}else {
							// The length filter is applied only when nothing was prefilled.
							m_chejia_num_edittext.setHint("输入车架号后" + classno + "位");
							m_chejia_num_edittext
							.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									classno) });
						}
						
						chejia_hint = "输入车架号后" + classno + "位";
						mintchejia = classno;
					}
					// Saved under "cj" so onResume restores this hint later.
					XshUtil.setConfig(ViolationQueryAct.this, "xsh", "cj", chejia_hint);
					mboolchejia = true;
				} else {
					mchejiahao.setVisibility(View.GONE);
					mboolchejia = false;
				}
				// engineno 0 asks for the full engine number, required length 9; otherwise only
				// the last engineno characters, cut the same way as the frame number.
				if (engine == 1) {// 如果发动机是0就显示输入发动机， 否则就为后engineno位
					int engineno = Integer.parseInt(mitem.getEngineno());
					mfadongji.setVisibility(View.VISIBLE);
					m_fadongji_edittext.setFilters(new InputFilter[0]);
					if (engineno == 0) {
						String fadongji_num=weizhangchaxBean.getFadongji_num();
						if (fadongji_num!=null && !fadongji_num.equals("null")) {
							m_fadongji_edittext.setText(fadongji_num);
						}else {
							m_fadongji_edittext.setHint("输入发动机号");
						}
						
						fadongji_hint = "输入发动机号";
						mintfadongji = 9;
					} else {
						String fadongji_num=weizhangchaxBean.getFadongji_num();
						if (fadongji_num!=null && !fadongji_num.equals("null")) {
							int length=fadongji_num.length();
							if (length-engineno>=0) {
								String str=fadongji_num.substring(length-engineno, length);
								m_fadongji_edittext.setText(str);
							}
							
							
						}else {
							m_fadongji_edittext.setHint("输入发动机号后" + engineno
									+ "位");
							m_fadongji_edittext
							.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									engineno) });
						}
						
						fadongji_hint = "输入发动机号后" + engineno + "位";
						mintfadongji = engineno;
					}
					XshUtil.setConfig(ViolationQueryAct.this, "xsh", "fdj", fadongji_hint);
					mboolfadongji = true;
				} else {
					mfadongji.setVisibility(View.GONE);
					mboolfadongji = false;
				}
				if (regist == 1) {// 如果登记证是0就显示输入登记证， 否则就为后registno位
					int registno = Integer.parseInt(mitem.getRegistno());
					mdengjizheng.setVisibility(View.VISIBLE);
					m_dengjizheng_num_edittext.setFilters(new InputFilter[0]);
					// Registration numbers are never prefilled; a required length of 0 means only
					// emptiness is checked.
					if (registno == 0) {
						m_dengjizheng_num_edittext.setHint("输入登记证号");
						mintdengjizheng = 0;
					} else {
						m_dengjizheng_num_edittext.setHint("输入登记证号后"
								+ registno + "位");
						m_dengjizheng_num_edittext
								.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
										registno) });
						mintdengjizheng = registno;
					}

					mbooldengjizheng = true;
				} else {
					mdengjizheng.setVisibility(View.GONE);
					mbooldengjizheng = false;
				}
			}
		}
	};

	/**
	 * Shows the dialog and runs the query on the pool; a response posts code 3 and null posts 2.
	 * Without network it posts 2 at once, so the dialog still closes.
	 */
	private void getData(final String city_code, final String plate_code,
			final String engineno_code, final String classno_code,
			final String registno_code) {
		promptDialog.show();

		if (CheckNetWork.isNetworkAvailable(act)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					  jsonObj = InterfaceDao.WeizhangQuery(city_code, plate_code, engineno_code, classno_code, registno_code,act);
								if (jsonObj!=null) {
									handler.sendEmptyMessage(3);
								}else {
									handler.sendEmptyMessage(2);
								}
								
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * Loads the city list for the picker; success posts 4 and null or no network posts 2.
	 */
	private void getCitys() {
		promptDialog.show();

		if (CheckNetWork.isNetworkAvailable(act)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					allcity_list = InterfaceDao.getJuHeCity();
					if (allcity_list!=null) {
						handler.sendEmptyMessage(4);
					}else {
						handler.sendEmptyMessage(2);
					}
					
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}
	
	private void getWeizhangchaxun() {
		promptDialog.show();

		if (CheckNetWork.isNetworkAvailable(act)) {
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					// The result is kept in a local first so a null response leaves the existing
					// bean in place.
					WeizhangChaxunBean result = InterfaceDao.WeizhangChaxun(act);
					if (result!=null) {
						weizhangchaxBean = result;
						handler.sendEmptyMessage(4);
					}else {
						handler.sendEmptyMessage(2);
					}
					
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}
}
