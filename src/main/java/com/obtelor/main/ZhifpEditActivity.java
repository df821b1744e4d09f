/*
 * Edits or deletes one paper invoice record passed in as the intent extra "bean". The title box
 * and six content options are prefilled from it. On submit, the title and chosen content are sent
 * with the record's two ids to InterfaceDao.getBillUpdate on a pooled thread, while delete sends
 * the record id to InterfaceDao.getBillDel. Workers store the reply and post message 1, 2 or 3.
 * The handler, on the main thread, shows a toast and, on success, finishes FapiaoActivity.act and
 * this screen.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixbetec.cloud.entity.FapiaoItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhifpEditActivity extends CommonActivity {

    /**
     * Holds the options in layout order. initView checks the first one whose label equals the
     * stored content.
     */
    private List<RadioButton> btns;
    /**
     * The default equals the first option's label; it holds when the stored content matches no
     * option and until the listener below fires.
     */
    private String content = "电脑配件";
    private RadioButton rb1, rb3, rb2, rb5, rb4, rb6;
    private EditText fapiaoTaitou;
    private RadioGroup rg;
    /**
     * result is only null-tested on the worker. resultStr carries the delete reply from the worker
     * to the handler for message 3.
     */
    private String result, resultStr;
    private FapiaoItemBean fib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fapiao_edit_zhi);

        // initView checks the option matching the stored content, and takes it as content, before
        // the listener is attached.
        initView();
        rg = (RadioGroup) findViewById(R.id.zhi_edit_rg);
        // Maps each of the six option ids to the content string that fapiaoUpdate later sends. An
        // id outside these cases leaves content unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.zhi_edit_c1:
                        content = "电脑配件";
                        break;
                    case R.id.zhi_edit_c2:
                        content = "明细";
                        break;
                    case R.id.zhi_edit_c3:
                        content = "办公用品(附购物清单)";
                        break;
                    case R.id.zhi_edit_c4:
                        content = "耗材";
                        break;
                    case R.id.zhi_edit_c5:
                        content = "配件";
                        break;
                    case R.id.zhi_edit_c6:
                        content = "精品";
                        break;
                }
            }
        });

    }

    private void initView() {

        // Shared static flag. This screen sets "0" and the VAT editor sets "1".
        FapiaoActivity.from = "0";

        setTitle("纸质发票");
        setBackBtnVisiable(true);

        fib = (FapiaoItemBean) getIntent().getSerializableExtra("bean");

        // The inherited header button becomes delete for the record's uiId.
        btnDefine.setText("删除");
        btnDefine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                delete(fib.getUiId() + "");
            }
        });

        rb1 = (RadioButton) findViewById(R.id.zhi_edit_c1);
        rb2 = (RadioButton) findViewById(R.id.zhi_edit_c2);
        rb3 = (RadioButton) findViewById(R.id.zhi_edit_c3);
        rb4 = (RadioButton) findViewById(R.id.zhi_edit_c4);
        rb5 = (RadioButton) findViewById(R.id.zhi_edit_c5);
        rb6 = (RadioButton) findViewById(R.id.zhi_edit_c6);

        btns = new ArrayList<>();

        btns.add(rb1);
        btns.add(rb2);
        btns.add(rb3);
        btns.add(rb4);
        btns.add(rb5);
        btns.add(rb6);

        fapiaoTaitou = (EditText) findViewById(R.id.zhi_edit_fptt);
        // Submit reads this box back, so an untouched title is sent as it was stored.
        fapiaoTaitou.setText(fib.getUiTitle());

        // With no exact match, no option is checked and content keeps its default. That default is
        // sent on submit unless the user picks an option.
        for (RadioButton rb : btns) {
            if (rb.getText().toString().equals(fib.getUiContent())) {
                rb.setChecked(true);
                content = fib.getUiContent();
                break;
            }
        }
    }

    private void fapiaoUpdate(final String title) {

        // Here the dialog is shown before the network check. Message 2 dismisses it in both the
        // no-network and null-reply cases.
        promptDialog.show();
        if (CheckNetWork.isNetworkAvailable(this)) {
            ThreadPoolFactory.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Title and content fill the two slots after the ids, and the thirteen
                    // remaining slots are blank; the VAT editor fills the last nine with its form.
                    // Any non-null reply counts as success.
                    result = InterfaceDao.getBillUpdate(ZhifpEditActivity.this, fib.getUiId() + "", fib.getIcId() + "",
                            title, content, "", "", "", "", "", "", "", "", "", "", "");
                    if (result != null) {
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

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Message 1 closes the list and this screen and passes FapiaoActivity.class to
            // XshUtil.toIntent. Message 3 treats "8888" the same way, shows a failure toast for
            // any other non-empty reply, and shows the no-network toast for null or empty.
            switch (msg.what) {
                case 1:
                    promptDialog.dismiss();
                    if (FapiaoActivity.act != null) {
                        FapiaoActivity.act.finish();
                    }
                    ZhifpEditActivity.this.finish();
                    ToastUtil.showMessage(ZhifpEditActivity.this, "修改成功");
                    XshUtil.toIntent(ZhifpEditActivity.this, FapiaoActivity.class, null);
                    break;
                case 2:
                    promptDialog.dismiss();
                    ToastUtil.showMessage(ZhifpEditActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
                    break;
                case 3:
                    if (resultStr != null && !resultStr.equals("")) {
                        if (resultStr.equals("8888")) {
                            if (FapiaoActivity.act != null) {
                                FapiaoActivity.act.finish();
                            }
                            ZhifpEditActivity.this.finish();
                            ToastUtil.showMessage(ZhifpEditActivity.this, "删除成功");
                            XshUtil.toIntent(ZhifpEditActivity.this, FapiaoActivity.class, null);
                        } else {
                            ToastUtil.showMessage(ZhifpEditActivity.this, "删除失败");
                        }
                    } else {
                        ToastUtil.showMessage(ZhifpEditActivity.this, "当前没有网络，请检查网络连接是否正常");
                    }
                    break;
            }
        }

    };

    /**
     * Only the zhi_edit_submit id acts. An empty title stops here with a toast, while a title made
     * only of spaces is sent because it is not trimmed.
     */
    public void submit(View v) {
        switch (v.getId()) {
            case R.id.zhi_edit_submit:
                String fptt = fapiaoTaitou.getText().toString();
                if (fptt == null || fptt.equals("")) {
                    ToastUtil.showMessage(this, "请输入发票抬头", 2000);
                } else {
                    fapiaoUpdate(fptt);
                }
                break;
        }
    }

    /**
     * No dialog is shown for delete. If getBillDel throws, the reply is treated as null and the
     * no-network toast appears.
     */
    private void delete(final String uiId) {
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    resultStr = InterfaceDao.getBillDel(ZhifpEditActivity.this, uiId);
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                    resultStr = null;
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }
}
