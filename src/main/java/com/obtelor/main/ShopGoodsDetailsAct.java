/*
 * Shows one product's detail page: the product id comes from the launching intent, requests run on
 * a shared thread pool, and the workers report back by posting numbered messages to a main-thread
 * handler that dismisses the loading dialog and updates the views. A right-side drawer holds the
 * spec picker. Opening it loads spec groups and builds tappable value chips, tapping a chip loads
 * stock and price for the chosen pair, and closing it copies that choice onto the main page. Cart,
 * buy-now and follow actions use the same request-then-message path. The video position is saved
 * on pause and restored on resume.
 */
package com.obtelor.main;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.PingjiaAdapter;
import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.CitysBean;
import com.ixbetec.cloud.entity.GoodsInfoBean;
import com.ixbetec.cloud.entity.NowShopBean;
import com.ixbetec.cloud.entity.ProductCategoryBean;
import com.ixbetec.cloud.entity.StockBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.FlowLayout;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.MyListView;
import com.ixbetec.cloud.widget.ViewFlow;
import com.ixbetec.cloud.widget.ViewFlowBannerImageAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click, touch and three MediaPlayer callbacks itself, so every view registered
 * with this receives its events through the shared onClick switch or the video callbacks below.
 */
public class ShopGoodsDetailsAct extends Activity implements
		OnClickListener, OnCompletionListener, OnErrorListener,
		OnPreparedListener, OnTouchListener

{

	/**
	 * Main-page widgets; goodsAccount holds the quantity used by the bottom add-to-cart button,
	 * and showCarNum is the cart badge that is updated after a successful add.
	 */
	private TextView goodsName, goodsPrice, goodsAccount, goodsShuxing,
			goodsAddress, goodsYunfei, goodsFuwu, goodsHaopingRate,
			goodsHaopingNum, goodsHaoping, showCarNum, addshopcar, yuanPrice,detailDiscount;
	/**
	 * noPlayRl and playFl are swapped in setData depending on whether the product has a video
	 * path.
	 */
	private RelativeLayout info_rl, addr_rl, shuxing_rl, pingjia_rl, noPlayRl;
	private RelativeLayout playFl;
	/** 含有广告图片信息的ViewFlow */
	private ViewFlow viewFlow;
	/** 广告图片适配器 */
	private ViewFlowBannerImageAdapter viewFlowAdapter;
	/** 广告图片链接集合 */
	private List<String> banners = new ArrayList<String>();
	/**
	 * The sx_ widgets belong to the spec panel inside the drawer; sx_edit holds the quantity used
	 * by the drawer's cart and buy buttons.
	 */
	private ImageView back, sx_img, sx_jian, sx_jia;
	private LinearLayout guanzhu_ll, shopcar_ll, content_ll;
	private TextView guanzhu_tv, sx_price,sx_discount, sx_bianhao, sx_stock, sx_addcar, sx_msg,sx_yuanprice;
	private EditText sx_edit;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private MyListView pingjiaListView;
	private PingjiaAdapter adapter;
	/**
	 * Product id as text; getData, collect and unCollect parse it with Integer.parseInt, while the
	 * other requests pass it as a string.
	 */
	private String sid = "";
	/**
	 * Follow state: "0" makes a tap on the follow button call collect, and any other value calls
	 * unCollect; set from infoBean in setData and by handler messages 3 and 4.
	 */
	private String flag = "";
	private GoodsInfoBean infoBean;
	/**
	 * Filled by getCitys on a pool thread and handed to the area picker as a Serializable extra.
	 */
	List<CitysBean> cityList = new ArrayList<CitysBean>();
	/**
	 * Prefix joined with infoBean.getUrl() in setData to form the video URI.
	 */
	private String playUrl = "http://pc.mall.example/";
	private VideoView vedioView; // 视频组件
	private ProgressBar progressBar; // 进度条
	private ImageView playImg;
	private MediaController mediaController; // 视频控制器
	/**
	 * -1 means there is no saved position; onPause stores the current position and onResume seeks
	 * to it and resets the value to -1, so the seek happens once per pause.
	 */
	private int intPositionWhenPause = -1;
	/**
	 * Shown before each background request and dismissed by the handler case that handles the
	 * result.
	 */
	private LoadingDialog promptDialog;
	private String resultCollect;
	private String addToCarResult;
	/**
	 * Starts empty, is seeded in initTypeView with product-level stock and ps id, and is replaced
	 * by getStock results; its ps number is what the cart and buy requests send.
	 */
	private StockBean stockBean;
	/**
	 * Spec groups from getProductCategory; only groups at index 0 and 1 feed the two selection
	 * slots below.
	 */
	private List<ProductCategoryBean> categoryBeans;
	/**
	 * Chips highlighted in group 0 and group 1; a tap repaints every chip in the list with the
	 * normal background before highlighting the tapped one and adding it, so only one chip per
	 * group stays red.
	 */
	private List<View> views1 = new ArrayList<View>();
	private List<View> views2 = new ArrayList<View>();
	/**
	 * Optional "key=value" text from the intent; the piece after the first '=' becomes sid, e.g.
	 * "p_id=42" gives "42".
	 */
	private String param = "";
	/**
	 * Category id and value chosen in group 0 and group 1; all four go to getStock, and the two
	 * values are joined for the spec label on the main page.
	 */
	private String ps_spcaid1 = "";
	private String ps_spcaid2 = "";
	private String spca_value1 = "";
	private String spca_value2 = "";
	/**
	 * "0" when adding from the main bottom bar (quantity in goodsAccount), "1" when adding from
	 * the drawer (quantity in sx_edit); handler case 8 picks the matching quantity for the badge.
	 */
	private String addcarFlag;
	/**
	 * Holds the getNowShop result that case 9 passes to AddOrderActivity.
	 */
	private NowShopBean nowShopBean;

	/**
	 * Created on the main thread, so handleMessage runs there; pool threads only send a message
	 * code, and every case touches views after dismissing the loading dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:// 加载成功
				promptDialog.dismiss();
				setData();
				break;
			case 2:// 加载失败
				promptDialog.dismiss();
				ToastUtil.showMessage(ShopGoodsDetailsAct.this,
						"当前没有网络，请检查网络连接是否正常", 2000);
				break;
			case 3:// 关注成功
				promptDialog.dismiss();
				flag = "1";
				guanzhu_tv.setText("已关注");
				ToastUtil.showMessage(ShopGoodsDetailsAct.this, "关注成功", 2000);
				break;
			case 4:// 取消关注成功
				promptDialog.dismiss();
				flag = "0";
				guanzhu_tv.setText("关注");
				ToastUtil.showMessage(ShopGoodsDetailsAct.this, "取消成功", 2000);
				break;
			case 5:// 城市列表加载完成
				promptDialog.dismiss();

				break;
			case 6:// 加载属性类型成功
				promptDialog.dismiss();
				initTypeView();
				break;
			case 7:// 选择完属性后，tab显示
				promptDialog.dismiss();
				showSpecStock();
				break;
			case 8:// 加入购物车成功
				promptDialog.dismiss();

				// Badge arithmetic: a badge of "2" plus a quantity of "3" shows "5", which is
				// above zero and so stays visible.
				String bNum = showCarNum.getText().toString().trim();
				if (addcarFlag.equals("0")) {
					showCarNum.setText((Integer.valueOf(bNum) + Integer
							.valueOf(goodsAccount.getText().toString()))
							+ "");
					ToastUtil.showMessage(ShopGoodsDetailsAct.this, "添加至购物车成功");
					if (Integer.valueOf(showCarNum.getText().toString().trim()) > 0) {
						showCarNum.setVisibility(View.VISIBLE);
					} else {
						showCarNum.setVisibility(View.GONE);
					}
				}
				if (addcarFlag.equals("1")) {
					ToastUtil.showMessage(ShopGoodsDetailsAct.this, "添加至购物车成功");
					showCarNum
							.setText((Integer.valueOf(bNum) + Integer
									.valueOf(sx_edit.getText().toString()))
									+ "");
					if (Integer.valueOf(showCarNum.getText().toString().trim()) > 0) {
						showCarNum.setVisibility(View.VISIBLE);
					} else {
						showCarNum.setVisibility(View.GONE);
					}
				}

				break;
			case 9:// 立即购买
				promptDialog.dismiss();
				Intent addOrder = new Intent(ShopGoodsDetailsAct.this,
						AddOrderActivity.class);
				// The price is read back from the drawer label by dropping its first character,
				// the currency sign, so "￥99.5" becomes 99.5.
				nowShopBean.setPrice(Double.valueOf(sx_price.getText()
						.toString().substring(1,
								sx_price.getText().toString().length())));
				addOrder.putExtra("bean", nowShopBean);
				addOrder.putExtra("flag", "msg");
				addOrder.putExtra("pid", sid);
				addOrder.putExtra("price", sid);
				addOrder.putExtra("psid", stockBean.getPsNumber());
				addOrder.putExtra("scid", stockBean.getPsNumber());
				String account = sx_edit.getText().toString().trim();
				addOrder.putExtra("account", account);
				startActivity(addOrder);
				break;
			case 10:// 库存不足
				promptDialog.dismiss();
				ToastUtil
						.showMessage(ShopGoodsDetailsAct.this, "库存不足");
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsdetails_new);
		// A non-empty "param" extra wins over the "p_id" extra.
		param = getIntent().getStringExtra("param");
		if (param != null && !param.equals("")) {
			sid = param.split("=")[1];
		} else {
			sid = getIntent().getStringExtra("p_id");
		}
		// 初始化控件
		initView();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// 页面统计
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);

		// Restores the position saved in onPause.
		if (intPositionWhenPause >= 0) {
			vedioView.seekTo(intPositionWhenPause);
			intPositionWhenPause = -1;
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		// 页面统计
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
		// The position is read before stopPlayback because stopping releases the player.
		intPositionWhenPause = vedioView.getCurrentPosition();
		vedioView.stopPlayback();
	}

	/**
	 * Loads the city list in the background; message 5 only dismisses the dialog, and the list is
	 * read later when the address row is tapped.
	 */
	public void getCitys() {
		promptDialog.show();
		ThreadPoolFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				cityList = InterfaceDao.getCitys(ShopGoodsDetailsAct.this);
				handler.sendEmptyMessage(5);
			}
		});

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		AddOrderActivity.entryFpAct = 1;
		// Fresh beans mean the click listeners and handler find non-null objects even before any
		// response arrives.
		categoryBeans = new ArrayList<ProductCategoryBean>();
		stockBean = new StockBean();
		nowShopBean = new NowShopBean();
		viewFlow = (ViewFlow) findViewById(R.id.detail_banner);
		XshUtil.init(this);
		XshApplication.getInstance().addActivity(this);
		// The dialog must exist before getCitys and getData, which both show it.
		promptDialog = new LoadingDialog(this);
		getCitys();
		back = (ImageView) findViewById(R.id.goods_detail_back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		playFl = (RelativeLayout) findViewById(R.id.playRl);
		noPlayRl = (RelativeLayout) findViewById(R.id.noPlayRl);
		playImg = (ImageView) findViewById(R.id.playImg);
		playImg.setOnClickListener(this);
		vedioView = (VideoView) findViewById(R.id.videoView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// 创建MediaController对象
		mediaController = new MediaController(this);
		vedioView.setMediaController(mediaController);
		// 显示控制条
		mediaController.show(0);
		// 当播放完成时的回调方法
		vedioView.setOnCompletionListener(this);
		// 当播放出错时的回调方法
		vedioView.setOnErrorListener(this);
		// 当加载视频时回调方法
		vedioView.setOnPreparedListener(this);
		// 触摸监听
		vedioView.setOnTouchListener(this);
		goodsName = (TextView) findViewById(R.id.detail_name);
		goodsPrice = (TextView) findViewById(R.id.detail_price);
		yuanPrice = (TextView) findViewById(R.id.yuanjia);
		detailDiscount = (TextView) findViewById(R.id.detail_discount);
		info_rl = (RelativeLayout) findViewById(R.id.goods_info_rl);
		goodsShuxing = (TextView) findViewById(R.id.detail_yixuan);
		goodsAccount = (TextView) findViewById(R.id.detail_account);
		shuxing_rl = (RelativeLayout) findViewById(R.id.goods_info_shuxing_rl);
		goodsAddress = (TextView) findViewById(R.id.detail_songzhi_address);
		goodsYunfei = (TextView) findViewById(R.id.detail_yunfei);
		addr_rl = (RelativeLayout) findViewById(R.id.goods_info_address_rl);
		goodsFuwu = (TextView) findViewById(R.id.detail_fuwu);
		goodsHaopingRate = (TextView) findViewById(R.id.detail_haopingrate);
		goodsHaoping = (TextView) findViewById(R.id.haoping);
		goodsHaopingNum = (TextView) findViewById(R.id.detail_pingjiarenshu);
		showCarNum = (TextView) findViewById(R.id.carNum);
		pingjia_rl = (RelativeLayout) findViewById(R.id.goods_info_pingjia_rl);
		pingjiaListView = (MyListView) findViewById(R.id.pingjia_list);
		// The comment list and the banner are set up so the banner, not a list row, holds the
		// initial focus.
		pingjiaListView.setFocusable(false);
		guanzhu_tv = (TextView) findViewById(R.id.goods_detail_guanzhu_tv);// 关注
		guanzhu_ll = (LinearLayout) findViewById(R.id.goods_detail_guanzhu_ll);
		shopcar_ll = (LinearLayout) findViewById(R.id.goods_detail_shopcar_ll);
		addshopcar = (TextView) findViewById(R.id.goods_detail_add_shopcar);
		guanzhu_ll.setOnClickListener(this);
		shopcar_ll.setOnClickListener(this);
		addshopcar.setOnClickListener(this);
		info_rl.setOnClickListener(this);
		addr_rl.setOnClickListener(this);
		pingjia_rl.setOnClickListener(this);
		shuxing_rl.setOnClickListener(this);

		viewFlow.setFocusable(true);
		viewFlow.setFocusableInTouchMode(true);
		viewFlow.requestFocus();
		sx_img = (ImageView) findViewById(R.id.sx_img);
		sx_price = (TextView) findViewById(R.id.sx_price);
		sx_discount = (TextView) findViewById(R.id.sx_discount);
		sx_yuanprice = (TextView) findViewById(R.id.sx_yuanprice);
		sx_bianhao = (TextView) findViewById(R.id.sx_bianhao);
		content_ll = (LinearLayout) findViewById(R.id.sx_ll);
		sx_jian = (ImageView) findViewById(R.id.sx_jian);
		sx_jia = (ImageView) findViewById(R.id.sx_jia);
		sx_edit = (EditText) findViewById(R.id.sx_edit);
		// Plus button: empty text counts as 0, so it becomes 1. While stockBean lacks any of
		// stock, image, price or ps number, the limit is the product-level stock in infoBean; once
		// a stock lookup fills them, the limit is the spec stock. With a limit of 3 and "3" shown,
		// 4 exceeds it and only a toast appears.
		sx_jia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int _num = 0;
				String num1 = sx_edit.getText().toString().trim();
				if (!num1.equals("")) {
					_num = Integer.parseInt(sx_edit.getText().toString());
				}
				_num += 1;
				if (_num >= 0) {
					if (stockBean.getStockCount() == 0
							|| stockBean.getProductImg() == null
							|| stockBean.getPrice() == null
							|| stockBean.getPsNumber() == null) {
						if (XshUtil.isNotEmpty(infoBean)) {
							if (_num > infoBean.getStockCount()) {
								ToastUtil.showMessage(ShopGoodsDetailsAct.this,
										"库存不足", 2000);
							} else {
								sx_edit.setText(_num + "");
							}
						}
					} else {
						if (_num > stockBean.getStockCount()) {
							ToastUtil
									.showMessage(ShopGoodsDetailsAct.this,
											"库存不足", 2000);
						} else {
							sx_edit.setText(_num + "");
						}
					}
				}
			}
		});
		// Minus button: values below 1 are ignored, so "1" stays "1".
		sx_jian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int _num = 0;
				String num1 = sx_edit.getText().toString().trim();
				if (!num1.equals("")) {
					_num = Integer.parseInt(sx_edit.getText().toString());
				}
				_num -= 1;
				if (_num >= 1) {
					sx_edit.setText(_num + "");

				}
			}
		});
		sx_stock = (TextView) findViewById(R.id.sx_stock);
		sx_addcar = (TextView) findViewById(R.id.add_shopcar2);
		sx_msg = (TextView) findViewById(R.id.now_shop);
		// Buy now needs non-zero spec stock and a non-empty quantity no larger than that stock;
		// the request sends the current ps number.
		sx_msg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (stockBean.getStockCount() != 0) {
					String num = sx_edit.getText().toString().trim();
					if (XshUtil.isNotEmpty(num) && stockBean != null) {
						if (Integer.valueOf(num) > stockBean.getStockCount()) {
							ToastUtil
									.showMessage(ShopGoodsDetailsAct.this,
											"库存不足", 2000);
						} else {
							nowToBuy(stockBean.getPsNumber());
						}
					}
				}

			}
		});
		// Drawer add-to-cart: same stock checks as buy now, and addcarFlag "1" makes case 8 add
		// sx_edit's quantity to the badge.
		sx_addcar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (stockBean != null && stockBean.getStockCount() != 0) {
					addcarFlag = "1";
					String num = sx_edit.getText().toString().trim();
					if (XshUtil.isNotEmpty(num)) {
						if (Integer.valueOf(num) > stockBean.getStockCount()) {
							ToastUtil
									.showMessage(ShopGoodsDetailsAct.this,
											"库存不足", 2000);
						} else {
							addToCar(stockBean.getPsNumber(), num);
						}
					}
				}
			}
		});
		// Opening the drawer disables the bottom cart buttons and fetches spec groups; closing
		// re-enables them and copies the drawer's choice to the main page.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.icon, R.string.open, R.string.close) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				addshopcar.setClickable(true);
				shopcar_ll.setClickable(true);
				initDetailView();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				addshopcar.setClickable(false);
				shopcar_ll.setClickable(false);
				// Each open refetches groups and rebuilds the chips; initDetailView clears
				// content_ll on close, so the chips are not stacked twice.
				getCategory();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		getData();
	}

	/**
	 * Runs on message 6: shows the first product image and price, seeds stockBean and the
	 * quantity, then builds one titled block per spec group with a FlowLayout of value chips.
	 */
	private void initTypeView() {
		if (XshUtil.isNotEmpty(infoBean)) {
			XshUtil.mFinalBitmap.display(sx_img, "http://www.mall.example/"
					+ infoBean.getProductImg().get(0).getpFilepath());
			String zprice = infoBean.getDiscountPrice() + "";
			String nprice = infoBean.getP_price();
			// A discount price of "0" means no discount, so only the normal price is shown.
			if (zprice.equals("0")) {
				sx_yuanprice.setVisibility(View.GONE);
				sx_price.setText("￥" + infoBean.getP_price());
				sx_discount.setVisibility(View.GONE);
			} else {
				sx_yuanprice.setVisibility(View.VISIBLE);
				SpannableString text = new SpannableString("￥" + nprice);
				// The strike-through covers the currency sign plus the digits: "￥120" is 4
				// characters, nprice.length() + 1.
				text.setSpan(new StrikethroughSpan(), 0, nprice.length() + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sx_yuanprice.setText(text);
				sx_price.setText("￥" + zprice);
				sx_discount.setVisibility(View.VISIBLE);
				sx_discount.setText(infoBean.getDiscount() + "折");
			}
			
			sx_bianhao.setText("编号  " + infoBean.getP_id());
			sx_stock.setText("库存  " + infoBean.getStockCount());
			// Seeding stockBean with the product-level stock and ps_id lets the cart and buy buttons
			// work before any value is tapped. The quantity starts at 1, or at 0 when stock is 0.
			stockBean.setStockCount(infoBean.getStockCount());
			stockBean.setPsNumber(infoBean.getPs_id());
			if (infoBean.getStockCount() == 0) {
				sx_edit.setText("0");
			} else {
				sx_edit.setText("1");
			}
			updateButtonsForProductStock();
			// Current spec names, comma-separated; chips whose value matches one of them are
			// pre-highlighted and recorded as the selection.
			String[] bc = infoBean.getPs_spcaname().split(",");
			if (categoryBeans != null && !"".equals(categoryBeans)) {
				for (int i = 0; i < categoryBeans.size(); i++) {
					LinearLayout linearLayout = new LinearLayout(this);
					linearLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(0, 10, 0, 10);
					linearLayout.setLayoutParams(lp);
					final ProductCategoryBean bean = categoryBeans.get(i);
					TextView se = new TextView(this);
					se.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					se.setText(bean.getSpca_name());
					se.setTextSize(18.0f);
					se.setTextColor(getResources()
							.getColor(R.color.base_black));
					linearLayout.addView(se);
					LinearLayout horLl = new LinearLayout(this);
					horLl.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout.LayoutParams horLp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					horLl.setLayoutParams(horLp);
					String[] args = bean.getSpca_value().split(",");
					FlowLayout layout = new FlowLayout(this, null);
					for (int j = 0; j < args.length; j++) {
						// Skips empty pieces left by adjacent commas in the value list.
						if (args[j] != "" && !"".equals(args[j])) {
							final TextView tv = new TextView(this);
							LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							lp2.setMargins(0, 16, 16, 0);
							tv.setLayoutParams(lp2);
							tv.setGravity(Gravity.CENTER);
							tv.setPadding(10, 10, 10, 10);// 设置控件间距
							tv.setText(args[j]);
							// Tag is "groupIndex,categoryId", e.g. "1,37"; the click handler
							// splits it to know which slot to fill.
							tv.setTag(i + "," + bean.getPs_spcaid1());
							tv.setTextSize(14.0f);
							tv.setTextColor(getResources().getColor(
									R.color.base_black));
							// Stops at the first matching name. Each non-empty name checked before
							// a match paints the normal background, and a match repaints the chip
							// red. Only groups 0 and 1 record the match.
							for (int k = 0; k < bc.length; k++) {
								if (bc[k] != "" && !"".equals(bc[k])) {
									if (args[j].trim().equals(
											bc[k].trim())) {
										if (i == 0) {
											ps_spcaid1 = bean.getPs_spcaid1();
											spca_value1 = args[j].trim();
											tv.setBackground(getResources()
													.getDrawable(
															R.drawable.red_button));
											views1.add(tv);
										}
										if (i == 1) {
											ps_spcaid2 = bean.getPs_spcaid1();
											spca_value2 = args[j].trim();
											tv.setBackground(getResources()
													.getDrawable(
															R.drawable.red_button));
											views2.add(tv);
										}
										break;
									} else {
										tv.setBackground(getResources()
												.getDrawable(R.drawable.sx_bg));
									}
								}
							}
							tv.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									String[] clickId = arg0.getTag().toString()
											.split(",");
									String clickValue = tv.getText().toString();
									if ("0".equals(clickId[0])) {
										ps_spcaid1 = clickId[1];
										spca_value1 = clickValue;
										for (View v : views1) {
											v.setBackground(getResources()
													.getDrawable(
															R.drawable.sx_bg));
										}
										tv.setBackground(getResources()
												.getDrawable(
														R.drawable.red_button));
										views1.add(tv);
									}
									if ("1".equals(clickId[0])) {
										ps_spcaid2 = clickId[1];
										spca_value2 = clickValue;
										for (View v : views2) {
											v.setBackground(getResources()
													.getDrawable(
															R.drawable.sx_bg));
										}
										tv.setBackground(getResources()
												.getDrawable(
														R.drawable.red_button));
										views2.add(tv);
									}
									// Every tap queries stock for the current pair; an unselected
									// group sends empty strings.
									getStock(ps_spcaid1, ps_spcaid2,
											spca_value1, spca_value2);
								}
							});
							layout.addView(tv);
						}
					}
					horLl.addView(layout);
					linearLayout.addView(horLl);
					content_ll.addView(linearLayout);
				}
			}
		}
		// With no spec groups the panel is emptied and hidden.
		if (categoryBeans.size() == 0 || categoryBeans == null) {
			content_ll.removeAllViewsInLayout();
			content_ll.setVisibility(View.GONE); 
		}
	}
	/**
	 * Runs when the drawer closes. If stockBean is fully filled by a lookup, its price, discount
	 * and stock go to the main page and into infoBean. Otherwise the product-level values are
	 * shown. The main quantity then mirrors the drawer quantity, or is "0" with no stock.
	 */
	private void initDetailView() {
			content_ll.removeAllViewsInLayout();
			if (stockBean.getStockCount() != 0
					&& stockBean.getProductImg() != null
					&& stockBean.getPrice() != null
					&& stockBean.getPsNumber() != null) {
				String zprice = stockBean.getDiscountPrice();
				// Drops the fraction so "88.00" becomes "88": "0.00" then compares equal to "0",
				// and Integer.parseInt below accepts the text.
				if (zprice.contains(".")) {
					zprice = zprice.substring(0, zprice.indexOf("."));
				}
				String nprice = stockBean.getPrice();
				if (zprice.equals("0")) {
					yuanPrice.setVisibility(View.GONE);
					detailDiscount.setVisibility(View.GONE);
					goodsPrice.setText("￥" + stockBean.getPrice());
					infoBean.setP_price(stockBean.getPrice());
				} else {
					yuanPrice.setVisibility(View.VISIBLE);
					detailDiscount.setVisibility(View.VISIBLE);
					SpannableString text = new SpannableString("￥" + nprice);
					text.setSpan(new StrikethroughSpan(), 0, nprice.length() + 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					yuanPrice.setText(text);
					detailDiscount.setText(stockBean.getDiscount() + "折");
					goodsPrice.setText("￥" + zprice);
					infoBean.setDiscountPrice(Integer.parseInt(zprice));
					infoBean.setDiscount(stockBean.getDiscount());
					infoBean.setP_price(stockBean.getDiscountPrice()+"");
				}
				infoBean.setStockCount(stockBean.getStockCount());
				if (infoBean.getStockCount() == 0) {
					goodsAccount.setText("0");
				} else {
					goodsAccount.setText(sx_edit.getText().toString().trim());
				}
			} else if (XshUtil.isNotEmpty(infoBean)) {
				String zprice = infoBean.getDiscountPrice() + "";
				if (zprice.contains(".")) {
					zprice = zprice.substring(0, zprice.indexOf("."));
				}
				String nprice = infoBean.getP_price();
				if (zprice.equals("0")) {
					yuanPrice.setVisibility(View.GONE);
					goodsPrice.setText("￥" + nprice);
				} else {
					yuanPrice.setVisibility(View.VISIBLE);
					SpannableString text = new SpannableString("￥" + nprice);
					text.setSpan(new StrikethroughSpan(), 0, nprice.length() + 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					yuanPrice.setText(text);
					goodsPrice.setText("￥" + zprice);
				}
				if (infoBean.getStockCount() == 0) {
					goodsAccount.setText("0");
				} else {
					goodsAccount.setText(sx_edit.getText().toString().trim());
				}
			}
			// Spec label: "红" and "XL" give "红,XL"; only a second value gives ",XL"; neither gives
			// an empty label.
			String tempValue = "";
			if (spca_value1.equals("")) {
				
			} else {
				tempValue = tempValue + spca_value1;
			}
			if (spca_value2.equals("")) {

			} else {
				tempValue = tempValue + "," + spca_value2;
			}
			goodsShuxing.setText(tempValue);
	}

	/**
	 * Disables and greys the drawer buttons when product-level stock is 0.
	 */
	private void updateButtonsForProductStock() {
		if (infoBean.getStockCount() == 0) {
			sx_msg.setClickable(false);
			sx_addcar.setClickable(false);
			sx_msg.setBackgroundColor(getResources()
					.getColor(R.color.pressed_color));
			sx_addcar.setBackgroundColor(getResources().getColor(
					R.color.pressed_color));
		} else {
			sx_msg.setClickable(true);
			sx_addcar.setClickable(true);
		}
	}

	/**
	 * Same as above for the looked-up spec stock; the enabled branch also restores the button
	 * colors.
	 */
	private void updateButtonsForSpecStock() {
		if (stockBean.getStockCount() == 0) {
			sx_msg.setClickable(false);
			sx_addcar.setClickable(false);
			sx_msg.setBackgroundColor(getResources()
					.getColor(R.color.pressed_color));
			sx_addcar.setBackgroundColor(getResources().getColor(
					R.color.pressed_color));
		} else {
			sx_msg.setClickable(true);
			sx_addcar.setClickable(true);
			sx_msg.setBackgroundColor(getResources().getColor(R.color.msg_color));
			sx_addcar.setBackgroundColor(getResources().getColor(R.color.addcar_color));
		}
	}
	/**
	 * 初始化Banner集合
	 */
	private void initBanner() {
		if (infoBean.getProductImg() != null && !"".equals(infoBean.getProductImg())) {
			for (int i = 0; i < infoBean.getProductImg().size(); i++) {
				banners.add(infoBean.getProductImg().get(i)
						.getpFilepath());
			}
		}
		viewFlowAdapter = new ViewFlowBannerImageAdapter(this, banners);
		viewFlow.setAdapter(viewFlowAdapter);
		viewFlow.setSideBuffer(banners.size()); // 实际图片数量作为左右缓冲视图数据
		viewFlow.setSelection(banners.size());
		viewFlow.setTimeSpan(5000l);
		viewFlow.startAutoFlowTimer(); // 启动自动播放
		refreshBannerView();
	}

	/**
	 * 刷新Banner视图
	 */
	public void refreshBannerView() {
		viewFlow.setSideBuffer(banners.size()); // 实际图片数量作为左右缓冲视图数据
		viewFlow.setSelection(banners.size());
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		if (infoBean != null) {
			initBanner();// 初始化banner
			flag = infoBean.getFlag();
			goodsName.setText(infoBean.getP_name());
			String zprice = infoBean.getDiscountPrice() + "";
			String nprice = infoBean.getP_price();
			if (zprice.equals("0")) {
				yuanPrice.setVisibility(View.GONE);
				detailDiscount.setVisibility(View.GONE);
				goodsPrice.setText("￥" + infoBean.getP_price());
			} else {
				detailDiscount.setVisibility(View.VISIBLE);
				yuanPrice.setVisibility(View.VISIBLE);
				SpannableString text = new SpannableString("￥" + nprice);
				text.setSpan(new StrikethroughSpan(), 0, nprice.length() + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				yuanPrice.setText(text);
				detailDiscount.setText(infoBean.getDiscount() + "折");
				goodsPrice.setText("￥" + zprice);
			}
			// An empty video path shows the placeholder; otherwise the URI is only loaded here,
			// and playback waits for a tap on the play image that onPrepared reveals.
			if (infoBean.getUrl().equals("") || infoBean.getUrl() == null) {
				noPlayRl.setVisibility(View.VISIBLE);
				playFl.setVisibility(View.GONE);
			} else {
				noPlayRl.setVisibility(View.GONE);
				playFl.setVisibility(View.VISIBLE);
				Uri uri = Uri.parse(playUrl + infoBean.getUrl());
				vedioView.setVideoURI(uri);

			}
			// The literal texts "null" and "null,null" are treated as no spec and shown blank.
			if (infoBean.getPs_spcaname().equals("")
					|| infoBean.getPs_spcaname() == null
					|| infoBean.getPs_spcaname().equals("null")
					|| infoBean.getPs_spcaname().equals("null,null")) {
				goodsShuxing.setText("");
			} else {
				goodsShuxing.setText(infoBean.getPs_spcaname());
			}
			// The starting quantity is 1, or 0 when the product is out of stock, which the bottom
			// cart button rejects.
			if (infoBean.getStockCount() == 0) {
				goodsAccount.setText("0");
			} else {
				goodsAccount.setText("1");
			}

			goodsAddress.setText(infoBean.getGoodsArrive());
			if (infoBean.getGoodsArrive().equals("")) {
				goodsAddress.setText("请选择配送地区");
			} else {
				goodsAddress.setText(infoBean.getGoodsArrive());
			}
			if (infoBean.getFreight().equals("")) {
				goodsYunfei.setText("免费");
			} else {
				goodsYunfei.setText(infoBean.getFreight());
			}
			if (infoBean.getFlag().equals("0")) {
				guanzhu_tv.setText("关注");
			} else {
				guanzhu_tv.setText("已关注");
			}

			if (infoBean.getCommentNum().equals("")) {
				goodsHaopingNum.setText("暂无评论");
				goodsHaopingRate.setVisibility(View.GONE);
				goodsHaoping.setVisibility(View.GONE);
			} else {
				goodsHaopingNum.setText(infoBean.getCommentNum() + "人评论");
			}
			if (infoBean.getGoodComment().equals("")) {
				goodsHaopingRate.setText("暂无评论");
			} else {
				goodsHaopingRate.setText(infoBean.getGoodComment());
			}
			// Badge shows the server's cart count only when it is above zero.
			if (infoBean.getShopcarcount() > 0) {
				showCarNum.setVisibility(View.VISIBLE);
				showCarNum.setText(infoBean.getShopcarcount() + "");
			} else {
				showCarNum.setVisibility(View.GONE);
			}
			goodsFuwu.setText(infoBean.getServicer());

			adapter = new PingjiaAdapter(ShopGoodsDetailsAct.this,
					infoBean.getCommentList());
			pingjiaListView.setAdapter(adapter);
		}
	}

	/**
	 * 商品详情
	 */
	public void getData() {
		if (CheckNetWork.isNetworkAvailable(ShopGoodsDetailsAct.this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					infoBean = InterfaceDao.getGoodsDetails(
							Integer.parseInt(sid), ShopGoodsDetailsAct.this);
					if (infoBean != null && !infoBean.equals("")) {
						handler.sendEmptyMessage(1);
					} else {
						promptDialog.dismiss();
						ToastUtil.showMessage(ShopGoodsDetailsAct.this, "加载失败");
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * 添加收藏
	 */
	public void collect() {
		if (CheckNetWork.isNetworkAvailable(ShopGoodsDetailsAct.this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					resultCollect = InterfaceDao.getGoodsCollect(
							Integer.parseInt(sid), ShopGoodsDetailsAct.this);
					if (resultCollect.equals("8888")) {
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

	/**
	 * 取消收藏
	 */
	public void unCollect() {

		if (CheckNetWork.isNetworkAvailable(ShopGoodsDetailsAct.this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					resultCollect = InterfaceDao.getGoodsCancelCollect(
							Integer.parseInt(sid), ShopGoodsDetailsAct.this);
					if (resultCollect.equals("8888")) {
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

	/**
	 * 获取商品属性接口
	 */

	public void getCategory() {

		if (CheckNetWork.isNetworkAvailable(ShopGoodsDetailsAct.this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					categoryBeans = InterfaceDao.getProductCategory(sid,
							ShopGoodsDetailsAct.this);
					if (categoryBeans != null) {
						handler.sendEmptyMessage(6);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}

	}

	/*
	 * 获取商品库存
	 */
	public void getStock(final String id1, final String id2,
			final String value1, final String value2) {
		if (CheckNetWork.isNetworkAvailable(ShopGoodsDetailsAct.this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					// stockBean is replaced only on a non-null answer, so a failed lookup keeps
					// the previous stock and ps number.
					StockBean answer = InterfaceDao.getProductStock(sid, id1, id2,
							value1, value2, ShopGoodsDetailsAct.this);
					if (answer != null) {
						stockBean = answer;
						handler.sendEmptyMessage(7);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	/*
	 * 加入购物车
	 */
	public void addToCar(final String psid, final String account) {

		if (CheckNetWork.isNetworkAvailable(ShopGoodsDetailsAct.this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					addToCarResult = InterfaceDao.addToCar(
							ShopGoodsDetailsAct.this, sid, psid, account);
					// "8888" posts message 8 (badge update), "1111" posts message 10 (stock
					// toast), and anything else posts message 2.
					if (addToCarResult.equals("8888")) {
						handler.sendEmptyMessage(8);
					} else if(addToCarResult.equals("1111")){
						handler.sendEmptyMessage(10);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	/*
	 * 立即购买
	 */
	public void nowToBuy(final String psid) {
		if (CheckNetWork.isNetworkAvailable(ShopGoodsDetailsAct.this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					nowShopBean = InterfaceDao.getNowShop(sid, psid,
							ShopGoodsDetailsAct.this);

					// A non-null result posts message 9, which reads nowShopBean and stockBean to
					// build the order intent.
					if (nowShopBean != null) {
						handler.sendEmptyMessage(9);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * Runs on message 7. A price of "0" forces the discount to "0" so no strike-through appears,
	 * and decimals are dropped as in initDetailView. The result is copied into infoBean, and the
	 * quantity resets to 1, or 0 with no stock.
	 */
	private void showSpecStock() {
		if (stockBean != null) {
			if (stockBean.getPrice().equals("0")) {
				stockBean.setDiscountPrice("0");
			}
			String zprice = stockBean.getDiscountPrice();
			String nprice = stockBean.getPrice();
			if (zprice.contains(".")) {
				zprice = zprice.substring(0, zprice.indexOf("."));
			}
			if (zprice.equals("0")) {
				sx_yuanprice.setVisibility(View.GONE);
				sx_discount.setVisibility(View.GONE);
				sx_price.setText("￥" + stockBean.getPrice());
				infoBean.setP_price(stockBean.getPrice());
				infoBean.setDiscountPrice(0);
			} else {
				sx_yuanprice.setVisibility(View.VISIBLE);
				sx_discount.setVisibility(View.VISIBLE);
				SpannableString text = new SpannableString("￥" + nprice);
				text.setSpan(new StrikethroughSpan(), 0, nprice.length() + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sx_yuanprice.setText(text);
				sx_discount.setText(stockBean.getDiscount() + "折");
				sx_price.setText("￥" + zprice);
				infoBean.setDiscountPrice(Integer.parseInt(zprice));
				infoBean.setP_price(stockBean.getPrice());
				infoBean.setDiscount(stockBean.getDiscount());
			}
			// Storing "v1,v2" as the spec names lets the next drawer open pre-highlight the same
			// chips through the match loop in initTypeView.
			infoBean.setPs_spcaname(spca_value1 + "," + spca_value2);
			infoBean.setStockCount(stockBean.getStockCount());
			sx_bianhao.setText("编号  " + infoBean.getP_id());
			sx_stock.setText("库存  " + stockBean.getStockCount());
			if (stockBean.getStockCount() == 0) {
				sx_edit.setText("0");
			} else {
				sx_edit.setText("1");
			}
			updateButtonsForSpecStock();
		}
	}

	@Override
	public void onClick(View arg0) {
		// One switch handles every view registered with this; the drawer buttons and plus/minus
		// have their own listeners.
		switch (arg0.getId()) {
		case R.id.goods_info_rl:
			Intent info = new Intent(ShopGoodsDetailsAct.this, GoodsAct.class);
			info.putExtra("pid", sid);
			startActivity(info);
			break;
		// 开始播放视频
		case R.id.playImg:
			vedioView.start();
			vedioView.setFocusable(true);// 设置视频焦点
			playImg.setVisibility(View.GONE);// 隐藏ImageView的图标的vedioView
			break;
		// The spec row toggles the right-hand drawer; the drawer callbacks do the loading and
		// copying.
		case R.id.goods_info_shuxing_rl:
			if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				mDrawerLayout.closeDrawer(Gravity.RIGHT);

			} else {
				mDrawerLayout.openDrawer(Gravity.RIGHT);
			}
			break;
		case R.id.goods_info_address_rl:
			Intent addrIntent = new Intent(ShopGoodsDetailsAct.this,
					SSQActivity.class);
			// Request code 1001 is matched in onActivityResult, which reads the chosen address
			// from the "addr" extra.
			addrIntent.putExtra("list", (Serializable) cityList);
			startActivityForResult(addrIntent, 1001);
			break;
		case R.id.goods_info_pingjia_rl:
			Intent pingjia = new Intent(ShopGoodsDetailsAct.this,
					PingjiaAct.class);
			pingjia.putExtra("pid", sid);
			startActivity(pingjia);
			break;
		case R.id.goods_detail_guanzhu_ll:
			if (flag.equals("0")) {
				collect();
			} else {
				unCollect();
			}
			break;
		case R.id.goods_detail_shopcar_ll:
			Intent carIntent = new Intent(ShopGoodsDetailsAct.this,
					CarActivity.class);
			startActivity(carIntent);
			// Finishing here means returning from the cart does not reopen this page.
			finish();
			break;
		// Bottom add-to-cart uses the main-page quantity; "0" only shows the stock toast.
		case R.id.goods_detail_add_shopcar:
			addcarFlag = "0";
			String account = goodsAccount.getText().toString().trim();
			if (XshUtil.isNotEmpty(account)) {
				if (account.equals("0")) {
					ToastUtil
							.showMessage(ShopGoodsDetailsAct.this, "库存不足",
									2000);
				} else {
					if (infoBean != null) {
						addToCar(stockBean.getPsNumber(), account);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data (e.g. back pressed in the picker) leaves the address unchanged.
		if (requestCode == 1001 && data != null) {
			String addr = (String) data.getSerializableExtra("addr");
			goodsAddress.setText(addr);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this screen from the application's activity list that initView added it to.
		XshApplication.getInstance().removeActivity(this);
		if (vedioView != null) {
			vedioView = null;
		}

	}

	/**
	 * Returning false lets the VideoView handle the touch itself, such as showing its controller.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

	/**
	 * The spinner is replaced by the play image once the video is ready, so playback can only be
	 * started after preparation.
	 */
	@Override
	public void onPrepared(MediaPlayer arg0) {
		progressBar.setVisibility(View.GONE);
		playImg.setVisibility(View.VISIBLE);
	}

	/**
	 * Logs the error type and its extra code separately. Returning false leaves the error
	 * unhandled, so VideoView applies its default error handling and the completion callback
	 * follows.
	 */
	@Override
	public boolean onError(MediaPlayer arg0, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:// 媒体服务器死机
			Log.e("text", "媒体服务器死机");
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:// 发生未知错误
			Log.e("text", "发生未知错误");
			break;
		default:
			Log.e("text", "onError+" + what);
			break;
		}
		switch (extra) {
		case MediaPlayer.MEDIA_ERROR_IO:// 文件或网络相关的IO操作错误
			Log.e("text", "文件或网络相关的IO操作错误");
			break;
		case MediaPlayer.MEDIA_ERROR_MALFORMED:// 比特流编码标准或文件不符合相关规范
			Log.e("text", "比特流编码标准或文件不符合相关规范");
			break;
		case MediaPlayer.MEDIA_ERROR_TIMED_OUT:// 操作超时
			Log.e("text", "操作超时");
			break;
		case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:// 比特流编码标准或文件符合相关规范,但媒体框架不支持该功能
			Log.e("text", "比特流编码标准或文件符合相关规范,但媒体框架不支持该功能");
			break;
		default:
			Log.e("text", "onError+" + extra);
			break;
		}

		return false;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {

	}
}
