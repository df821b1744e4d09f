/*
 * Edits or deletes one VAT invoice record passed in as the intent extra "bean". The nine fields
 * are prefilled from it and checked for blanks on submit. They are then sent with the record's two
 * ids to InterfaceDao.getBillUpdate on a pooled worker thread, while delete sends only the record
 * id to InterfaceDao.getBillDel. Workers never touch views: they store the reply in a field and
 * post message 1, 2 or 3, and the handler reacts on the main thread. On success the handler
 * finishes the list screen held in FapiaoActivity.act and this screen.
 */
package com.obtelor.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixbetec.cloud.entity.FapiaoItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;

public class ZengfpEditActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Fields one to nine, in order, hold company name, tax number, registered address, registered
     * phone, bank, account, receiver name, receiver phone and receiver address. onClick reads and
     * validates them in this same order.
     */
    private EditText et1, et2, et3, et4, et5, et6, et7, et8, et9;
    private Button btn;
    /**
     * result is set and null-tested only on the worker thread. resultStr carries the delete reply
     * from the worker to the handler for message 3.
     */
    private String result, resultStr;
    private FapiaoItemBean fib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fapiao_edit_tax);
        initView();
    }

    private void initView() {

        // Shared static flag. This screen sets "1" and the paper-invoice editor sets "0".
        FapiaoActivity.from = "1";

        setTitle("增值税发票");
        setBackBtnVisiable(true);

        // When no bean was passed, the prefill below is skipped.
        fib = (FapiaoItemBean) getIntent().getSerializableExtra("bean");

        // btnDefine is the inherited header button. It becomes the delete action for the record's
        // uiId, turned into a string by concatenation.
        btnDefine.setText("删除");
        btnDefine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                delete(fib.getUiId() + "");
            }
        });
        et1 = (EditText) findViewById(R.id.tax_edit_dwmc);
        et2 = (EditText) findViewById(R.id.tax_edit_nsrsbm);
        et3 = (EditText) findViewById(R.id.tax_edit_zcdz);
        et4 = (EditText) findViewById(R.id.tax_edit_zcdh);
        et5 = (EditText) findViewById(R.id.tax_edit_khyh);
        et6 = (EditText) findViewById(R.id.tax_edit_yhzh);
        et7 = (EditText) findViewById(R.id.tax_edit_shrxm);
        et8 = (EditText) findViewById(R.id.tax_edit_shrdh);
        et9 = (EditText) findViewById(R.id.tax_edit_shrdz);
        btn = (Button) findViewById(R.id.tax_edit_submit);

        if (fib != null) {
            et1.setText(fib.getUiCompanyname());
            et2.setText(fib.getUiCompanynum());
            et3.setText(fib.getUiCompanyaddress());
            et4.setText(fib.getUiCompanytel());
            et5.setText(fib.getUiKaihubrank());
            et6.setText(fib.getUiBranknum());
            et7.setText(fib.getUiUsername());
            et8.setText(fib.getUiUsertel());
            et9.setText(fib.getUiUseraddress());
        }
        btn.setOnClickListener(this);
    }

    private void fapiaoUpdate(final String companyName, final String taxNum, final String companyAddress,
                           final String companyTel, final String bankName, final String bankAccount,
                           final String receiverName, final String receiverTel, final String receiverAddress) {
        // The progress dialog is shown only when the network check passes. Without a network,
        // message 2 is posted straight away.
        if (CheckNetWork.isNetworkAvailable(this)) {

            promptDialog.show();
            ThreadPoolFactory.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // After the two ids come two blanks (the slots the paper editor fills with
                    // title and content), two more blanks, then the nine form values in field
                    // order. Any non-null reply counts as success, and its contents are not
                    // inspected.
                    result = InterfaceDao.getBillUpdate(ZengfpEditActivity.this, fib.getUiId() + "", fib.getIcId() + "",
                            "", "", "", "", companyName, taxNum, companyAddress, companyTel, bankName, bankAccount,
                            receiverName, receiverTel, receiverAddress);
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

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so handleMessage may update views. Message 1 is a finished update, 2 a null reply or
     * no network, and 3 a finished delete.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    promptDialog.dismiss();
                    // The stored list screen is finished before FapiaoActivity.class is handed to
                    // XshUtil.toIntent below.
                    if (FapiaoActivity.act != null) {
                        FapiaoActivity.act.finish();
                    }
                    ZengfpEditActivity.this.finish();
                    ToastUtil.showMessage(ZengfpEditActivity.this, "修改成功");
                    XshUtil.toIntent(ZengfpEditActivity.this, FapiaoActivity.class, null);
                    break;
                case 2:
                    promptDialog.dismiss();
                    ToastUtil.showMessage(ZengfpEditActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
                    break;
                case 3:
                    // A reply of "8888" takes the same closing path as a successful update. Any
                    // other non-empty reply shows a failure toast, and a null or empty reply,
                    // including one after an exception in delete, shows the no-network toast.
                    if (resultStr != null && !resultStr.equals("")) {
                        if (resultStr.equals("8888")) {
                            if (FapiaoActivity.act != null) {
                                FapiaoActivity.act.finish();
                            }
                            ZengfpEditActivity.this.finish();
                            ToastUtil.showMessage(ZengfpEditActivity.this, "删除成功");
                            XshUtil.toIntent(ZengfpEditActivity.this, FapiaoActivity.class, null);
                        } else {
                            ToastUtil.showMessage(ZengfpEditActivity.this, "删除失败");
                        }
                    } else {
                        ToastUtil.showMessage(ZengfpEditActivity.this, "当前没有网络，请检查网络连接是否正常");
                    }
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tax_edit_submit:
                String companyName = et1.getText().toString();
                String taxNum = et2.getText().toString();
                String companyAddress = et3.getText().toString();
                String companyTel = et4.getText().toString();
                String bankName = et5.getText().toString();
                String bankAccount = et6.getText().toString();
                String receiverName = et7.getText().toString();
                String receiverTel = et8.getText().toString();
                String receiverAddress = et9.getText().toString();

                // Checks run in field order and stop at the first blank, so only one toast appears
                // per tap. For example, with the name filled and the tax number empty, only the
                // tax-number toast shows and nothing is sent. Text of spaces passes because
                // nothing is trimmed.
                if (companyName == null || companyName.equals("")) {
                    ToastUtil.showMessage(this, "单位名称不能为空");
                } else if (taxNum == null || taxNum.equals("")) {
                    ToastUtil.showMessage(this, "纳税识别码不能为空");
                } else if (companyAddress == null || companyAddress.equals("")) {
                    ToastUtil.showMessage(this, "注册地址不能为空");
                } else if (companyTel == null || companyTel.equals("")) {
                    ToastUtil.showMessage(this, "注册电话不能为空");
                } else if (bankName == null || bankName.equals("")) {
                    ToastUtil.showMessage(this, "开户银行不能为空");
                } else if (bankAccount == null || bankAccount.equals("")) {
                    ToastUtil.showMessage(this, "银行账户不能为空");
                } else if (receiverName == null || receiverName.equals("")) {
                    ToastUtil.showMessage(this, "收货人姓名不能为空");
                } else if (receiverTel == null || receiverTel.equals("")) {
                    ToastUtil.showMessage(this, "收货人电话不能为空");
                } else if (receiverAddress == null || receiverAddress.equals("")) {
                    ToastUtil.showMessage(this, "收货人地址不能为空");
                } else {
                    fapiaoUpdate(companyName, taxNum, companyAddress, companyTel, bankName, bankAccount, receiverName,
                            receiverTel, receiverAddress);
                }
                break;
        }
    }

    /**
     * No progress dialog is shown for delete. If getBillDel throws, the trace is printed and message
     * 3 is sent with a null reply, so the user sees the no-network toast.
     */
    private void delete(final String uiId) {
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    resultStr = InterfaceDao.getBillDel(ZengfpEditActivity.this, uiId);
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
