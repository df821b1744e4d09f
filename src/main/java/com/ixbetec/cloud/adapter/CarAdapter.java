/*
 * Shows the shopping-cart rows and keeps the cart activity's order count and total in step with
 * them. Each row has a checkbox, a quantity field and minus/plus buttons. Changing a quantity
 * calls addToCar, which runs the server request on the thread pool and posts the outcome to
 * handler. On the main thread, handler then updates the selection map, CarActivity.orderNum,
 * CarActivity.orderPrice and the labels. Checkbox clicks adjust the same totals directly.
 * Selection lives in a static position-to-Boolean map that CarActivity also reads, and each
 * constructor rebuilds it with every row checked.
 */
package com.ixbetec.cloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelor.main.CarActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.AddToCarBean;
import com.ixbetec.cloud.entity.GouWuCheItem;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CarAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Formats money with two decimals and a period separator whatever the device locale, so 12.5
	 * becomes "12.50".
	 */
	private DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	/**
	 * Holds the quantity most recently requested by any row. handler reads it after the request
	 * returns, because the value is not carried in the message.
	 */
	private int _num = 0;
	/**
	 * The worker thread overwrites this with each request's result, and handler reads it when
	 * message 1 arrives.
	 */
	private AddToCarBean addToCarResult = new AddToCarBean();
	private LoadingDialog loading;

	public List<GouWuCheItem> list;// 购物车列表
	public LayoutInflater layoutInflater;
	/**
	 * Static so that CarActivity can read it and replace it through setIsSelected. The keys are
	 * list positions.
	 */
	private static HashMap<Integer, Boolean> isSelected;// 是否勾中
	/**
	 * addToCar sets this to the holder of the row that started the request, and handler writes the
	 * accepted quantity into it.
	 */
	ViewHolder holder;

	public CarAdapter(Context mContext, List<GouWuCheItem> list) {
		this.mContext = mContext;
		this.list = list;
		this.layoutInflater = LayoutInflater.from(mContext);
		loading = new LoadingDialog(mContext);
		XshUtil.init(mContext);
		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		initData();
	}

	/**
	 * Marks every position as selected, so a newly built adapter starts with all rows checked.
	 */
	private void initData() {
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, true);
		}
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public GouWuCheItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.activity_car_item, null);
			holder = new ViewHolder();
			holder.cb = (CheckBox) convertView.findViewById(R.id.car_item_cb);
			holder.indexUrl = (ImageView) convertView.findViewById(R.id.car_item_img);
			holder.name = (TextView) convertView.findViewById(R.id.car_item_name);
			holder.deletePrice = (TextView) convertView.findViewById(R.id.car_item_yuanprice);
			holder.showPrice = (TextView) convertView.findViewById(R.id.car_item_price);
			// 加减按钮设置tag
			holder.jian = (Button) convertView.findViewById(R.id.car_item_jian);
			// The tags carry the row position for the listeners to read. Recycled rows are
			// re-tagged below because their position changes.
			holder.jian.setTag(position);
			holder.account = (EditText) convertView.findViewById(R.id.car_item_account);
			holder.account.setTag(position);
			holder.jia = (Button) convertView.findViewById(R.id.car_item_jia);
			holder.jia.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// 加减按钮设置tag
			holder.account.setTag(position);
			holder.jian.setTag(position);
			holder.jia.setTag(position);
		}
		final GouWuCheItem item = getItem(position);
		XshUtil.mFinalBitmap.display(holder.indexUrl, "http://www.carshop.example/" + list.get(position).getIndeximg());
		holder.name.setText(list.get(position).getpName());
		// A discount price of zero means no discount, so only the normal price is shown. Otherwise
		// the discount price is shown, and the normal price appears struck through.
		if (item.getDiscountPrice() == 0) {// 如果没有折扣
			holder.deletePrice.setVisibility(View.GONE);
			holder.showPrice.setText(item.getPrice() + "");
		} else {// 如果有折扣
			holder.deletePrice.setVisibility(View.VISIBLE);
			holder.showPrice.setText(item.getDiscountPrice() + "");

			SpannableString text = new SpannableString("￥" + (item.getPrice() + ""));
			// The strikethrough covers the currency sign at index 0 plus the price text, so its
			// end is the price text's length plus one.
			text.setSpan(new StrikethroughSpan(), 0, (item.getPrice() + "").length() + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.deletePrice.setText(text);
		}
		holder.account.setText(list.get(position).getO_count());

		// Pressing Done sends the typed quantity, and an empty field is sent as "0". Returning
		// false leaves the action unconsumed.
		holder.account.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				int positions = Integer.valueOf(holder.account.getTag().toString());
				list.get(positions);
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String str = holder.account.getText().toString();// 商品数量
					if (str == null || str.equals("")) {
						str = "0";
					}
					_num = Integer.valueOf(str);
					addToCar(item.getP_id() + "", item.getPsId(), str, position, item, holder);
				}
				return false;
			}
		});

		holder.jian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int num = 0;
				if (!holder.account.getText().toString().trim().equals("")) {
					num = Integer.parseInt(holder.account.getText().toString());
				}
				// Minus only sends a request while the result stays at least 1, so 2 goes to 1 but
				// 1 does nothing.
				if (num - 1 >= 1) {
					_num = num - 1;
					// 添加到购物车
					addToCar(item.getP_id() + "", item.getPsId(), _num + "", position, item, holder);
				}
			}
		});
		holder.jia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int num = 0;
				if (!holder.account.getText().toString().trim().equals("")) {
					num = Integer.parseInt(holder.account.getText().toString());
				}
				// Plus sends one more than the field's current value. The field itself only
				// changes once handler accepts the reply.
				if (num + 1 >= 0) {
					_num = num + 1;
					// 添加到购物车
					addToCar(item.getP_id() + "", item.getPsId(), _num + "", position, item, holder);

				}
			}
		});

		// The checkbox mirrors the shared selection map. The map needs an entry for this position
		// because the Boolean it returns is unboxed.
		if (list.size() != 0 && !list.equals("") && !CarAdapter.getIsSelected().isEmpty()) {
			holder.cb.setChecked(CarAdapter.getIsSelected().get(position));

		}
		holder.cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CarActivity.uncheckAllClearsRows = false;
				int positions = Integer.valueOf(holder.account.getTag().toString());
				int account = Integer.valueOf(item.getO_count());
				// The row's price: its discount price when it has one, as the cart's total takes it.
				double price = item.getDiscountPrice() == 0 ? item.getPrice() : item.getDiscountPrice();
				// Checking adds this row's quantity, and quantity × price, to the activity's count
				// and total; unchecking subtracts them. For example, a total of 100.00 with
				// quantity 2 at 15.5 becomes 131.00 on checking.
				if (holder.cb.isChecked()) {
					CarAdapter.getIsSelected().put(positions, true);// 选中

					// 数量
					int n = CarActivity.orderNum;
					CarActivity.toPay.setText("生成订单(" + (n + account) + ")");
					CarActivity.orderNum = n + account;
					// 价格
					double newPrice = CarActivity.orderPrice;
					CarActivity.total.setText("合计：￥" + df.format(newPrice + account * price));
					// The stored total is rounded to two decimals through df, so the stored and
					// displayed values match.
					CarActivity.orderPrice = Double.valueOf(df.format(newPrice + account * price));
					// 判断，全选按钮选中状态
					for (int i = 0; i < CarAdapter.getIsSelected().values().size(); i++) {
						boolean tempBoolean = CarAdapter.getIsSelected().get(i);
						if (tempBoolean == false) {
							CarActivity.all.setChecked(false);
							return;
						}
						if (i == CarAdapter.getIsSelected().values().size() - 1) {
							CarActivity.all.setChecked(true);
						}
					}
				} else {
					CarAdapter.getIsSelected().put(positions, false);// 不选中
					// 数量
					int n = CarActivity.orderNum;
					CarActivity.toPay.setText("生成订单(" + (n - account) + ")");
					CarActivity.orderNum = n - account;
					// 价格
					double newPrice = CarActivity.orderPrice;
					CarActivity.total.setText("合计：￥" + df.format(newPrice - account * price));
					CarActivity.orderPrice = Double.valueOf(df.format(newPrice - account * price));
					// 全选按钮一定未选中
					CarActivity.all.setChecked(false);
				}
			}
		});
		return convertView;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		CarAdapter.isSelected = isSelected;
	}

	public static class ViewHolder {
		public CheckBox cb;
		public ImageView indexUrl;
		public TextView name;
		public TextView deletePrice;
		public TextView showPrice;
		public Button jian;
		public EditText account;
		public Button jia;
	}

	/**
	 * Without a network, message 2 is posted at once, which dismisses the dialog and shows the
	 * no-network toast. Otherwise the dialog is shown, the row's holder is remembered and
	 * carJiaAndJian runs on the pool. A null result is posted as message 2, and any other result
	 * as message 1 carrying the item and its position.
	 */
	public void addToCar(final String sid, final String psid, final String account, final int position,
			final GouWuCheItem item, final ViewHolder holders) {
		if (CheckNetWork.isNetworkAvailable(mContext)) {
			loading.show();
			holder = holders;
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					addToCarResult = InterfaceDao.carJiaAndJian(mContext, sid, psid, account);
					if (addToCarResult != null) {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = item;
						msg.arg1 = position;
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = item;
						msg.arg1 = position;
						handler.sendMessage(msg);
					}
				}
			});
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * Created with no Looper argument, this handler is bound to the creating thread's looper, so
	 * all view and CarActivity updates run there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loading.dismiss();
				// A flag of "0" means the stock check failed. The field is reset to the item's
				// stored quantity, and the totals are left alone.
				if (addToCarResult.getFlag().equals("0")) {
					// 库存不足,无法添加
					ToastUtil.showMessage(mContext, "库存不足,无法添加");
					GouWuCheItem item1 = (GouWuCheItem) msg.obj;
					int account = Integer.valueOf(item1.getO_count());// 原数量
					holder.account.setText(account + "");
				} else {
					int position = msg.arg1;
					GouWuCheItem item1 = (GouWuCheItem) msg.obj;
					int account = Integer.valueOf(item1.getO_count());// 原数量
					double price;
					if (item1.getDiscountPrice() == 0) {
						price = item1.getPrice();
					} else {
						price = item1.getDiscountPrice();
					}

					int n = CarActivity.orderNum;
					if (CarAdapter.getIsSelected() != null) {
						// A row that was unchecked becomes checked and adds its whole new
						// quantity, since it was not counted before. A row that was checked adds
						// only the difference. For example, with a stored 2, a new 3 and a price
						// of 10, a checked row adds 1 and 10 while an unchecked row adds 3 and 30.
						if (CarAdapter.getIsSelected().get(position) == false) {// 未选中
							CarAdapter.getIsSelected().put(position, true);// 选中
							for (int i = 0; i < CarAdapter.getIsSelected().values().size(); i++) {
								boolean tempBoolean = CarAdapter.getIsSelected().get(i);
								if (tempBoolean == false) {
									CarActivity.all.setChecked(false);// 全选按钮选中状态
									break;
								}
								if (i == CarAdapter.getIsSelected().values().size() - 1) {
									CarActivity.all.setChecked(true);// 全选按钮选中状态
								}
							}
							CarActivity.toPay.setText("生成订单(" + (_num + n) + ")");
							CarActivity.orderNum = _num + n;

							double newPrice = CarActivity.orderPrice;
							CarActivity.total.setText("合计：￥" + df.format(_num * price + newPrice));
							CarActivity.orderPrice = Double.valueOf(_num * price + newPrice);
						} else {// 选中状态
							CarActivity.toPay.setText("生成订单(" + (_num - account + n) + ")");
							CarActivity.orderNum = _num - account + n;

							double newPrice = CarActivity.orderPrice;
							CarActivity.total.setText("合计：￥" + df.format((_num - account) * price + newPrice));
							CarActivity.orderPrice = Double.valueOf((_num - account) * price + newPrice);
						}
					}
					// Storing the new quantity on the item makes the next difference start from
					// it, and the row ends up checked in both branches.
					item1.setO_count(_num + "");
					holder.account.setText(_num + "");
					holder.cb.setChecked(true);
					break;
				}
				break;
			// Reached for a null server result or when no network was found, and both cases show
			// the same no-network toast for 2000 ms.
			case 2:
				loading.dismiss();
				ToastUtil.showMessage(mContext, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			}
		}
	};

}
