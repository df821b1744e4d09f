/*
 * Collects a star rating and a text review for the first product of the ShoppingCarItemBean passed
 * as "bean", and posts it through InterfaceDao.pingjiaAdd on a pool thread. The rating listener
 * keeps rate as a whole-number string. The handler dismisses the inherited promptDialog, then
 * either closes the screen or shows the no-network toast.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ixbetec.cloud.entity.ShoppingCarItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

import java.text.DecimalFormat;

public class AddPingjiaActivity extends CommonActivity implements View.OnClickListener {
	private RatingBar rb;
	/**
	 * Sent as is if the user never moves the rating bar.
	 */
	private String rate = "5";
	private EditText content;
	private Button submit;
	
	private String result;
	private ShoppingCarItemBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_pingjia);
		initView();
	}

	private void initView() {
		setTitle("添加评价");
		bean = (ShoppingCarItemBean) getIntent().getSerializableExtra("bean");
		rb = (RatingBar) findViewById(R.id.rate);
		rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				rb.setRating(rating);
				// Pattern "0" rounds half-even to a whole number, so 3.5 becomes "4" and 4.5 also
				// becomes "4".
				DecimalFormat df = new DecimalFormat("0");
				rate = df.format(rb.getRating());
			}
		});
		content = (EditText) findViewById(R.id.pingjia_content);
		submit = (Button) findViewById(R.id.pingjia_submit);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pingjia_submit:// 点击提交
			String info = content.getText().toString().trim();
			// The text is trimmed first, so input of only spaces counts as empty and blocks
			// submission.
			if (info == null || info.equals("")) {
				ToastUtil.showMessage(this, "请先说点什么吧？", 2000);
				break;
			}
			submit(rate, info);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Code 1 shows success and closes the screen; code 2 covers both no network and any server
	 * result other than "8888".
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 提交成功
				promptDialog.dismiss();
				ToastUtil.showMessage(AddPingjiaActivity.this, "添加评价成功", 2000);
				finish();
				break;
			case 2:
				promptDialog.dismiss();
				ToastUtil.showMessage(AddPingjiaActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
				break;
			default:
				break;
			}
		};
	};

	private void submit(final String rate, final String content) {
		if (CheckNetWork.isNetworkAvailable(AddPingjiaActivity.this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// Reviews only the first detail bean's p_id and passes an empty final
					// argument. Only the result "8888" counts as success.
					result = InterfaceDao.pingjiaAdd(AddPingjiaActivity.this,
							bean.getDetailBeans().get(0).getP_id() + "", rate, content, "");
					if (result.equals("8888")) {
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
}
