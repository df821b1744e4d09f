/*
 * Edits one text value and saves it to the server, either as account data or, when the temps extra
 * is 1, as car data. onCreate reads the caller's extras and prefills the field. The save button
 * passes the text to SaveAccountInfo or SaveCarInfo. These call InterfaceDao on a pool thread,
 * store the reply in the result or json field and post message 1 or 3. The handler then reads that
 * field on the UI thread and, on a reply of 8888, returns the text under the caller's code and
 * closes the screen.
 */
package com.ixbetec.cloud.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.SaveCarJson;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

/**
 * @title 账号资料 - 通用输入界面
 * @describe
 */

public class Acount_input_text extends CommonActivity {
    /**
     * 控件声明
     */
    private EditText et;
    /**
     * 全局变量
     */
    private String result;
    /**
     * 跳转标记
     */
    private int code;
    /**
     * 不同界面值标记
     */
    private String flag;
    /**
     * 接收数据
     */
    private Intent data;
    /**
     * 临时标记
     */
    private int temps;
    /**
     * 接受服务器返回报文
     */
    private SaveCarJson json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_text);
        setDefineBtnText("保存");
        // data must be set before initView, which reads its value extra to prefill the field.
        // initData runs after the listener is attached, which works because the listener reads
        // code, flag and temps only when clicked.
        data = getIntent();
        initView();
        initData();
    }

    /**
     * Missing code or temps extras default to 0, so a caller that sends no temps gets the account
     * save path.
     */
    private void initData() {
        /**
         * 接收传入的值
         */
        code = data.getIntExtra("code", 0);
        flag = data.getStringExtra("flag");
        temps = data.getIntExtra("temps", 0);
    }

    private void initView() {
        /**
         * 控件初始化
         */
        et = (EditText) findViewById(R.id.medittext);
        et.setText(data.getStringExtra("value"));
        /**
         * 点击事件 - 保存提交数据
         */
        btnDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only a fully empty field is rejected; a field holding only spaces is sent as it
                // is.
                if (et.getText().toString().equals("")) {
                    ToastUtil.showMessage(Acount_input_text.this, "请输入保存的内容");
                } else {
                    // The result carrying the new value is set only once the server confirms the
                    // save.
                    // A "temps" value other than 0 or 1 sends nothing and sets no result.
                    if (temps == 0) {
                        /**
                         * 保存账号资料 提交数据
                         */
                        SaveAccountInfo(et.getText().toString());
                    } else if (temps == 1) {
                        /**
                         * 保存车况资料 提交数据
                         */
                        SaveCarInfo(et.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * 子线程 - 保存账号资料 提交数据
     */
    private void SaveAccountInfo(final String et) {
        // Only the handler dismisses this dialog, so every path through run, including the catch,
        // must post message 1.
        promptDialog.show();
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // result is written here on the pool thread and read by the handler only after
                    // message 1 arrives.
                    result = InterfaceDao.SaveAccountInfo(Acount_input_text.this, et, flag);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception leaves result null, which the handler reports as a connection
                    // problem rather than a failed save.
                    result = null;
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * 子线程 - 保存车况资料 提交数据
     */
    private void SaveCarInfo(final String et) {
        promptDialog.show();
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String status = CarInfoActivity.getFlag();
                    // A non-empty CarInfoActivity flag sends status 0, and a null or empty one
                    // sends status 1; for example, a flag of "" gives "1".
                    if (status != null && !status.equals("")) {
                        status = "0";
                    } else {
                        status = "1";
                    }
                    // The car id is read from CarInfoActivity's static state on each save, on the
                    // pool thread.
                    String cId = CarInfoActivity.getcId();
                    json = InterfaceDao.SaveCarInfo(Acount_input_text.this, et, flag, status, cId);
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                    json = null;
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }


    /**
     * UI线程 - 解析数据 / 更新UI
     */
    Handler handler = new Handler() {
        // This handler is created with the activity on the main thread, so its messages run there
        // and may touch views and call finish.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /**
                 * 账号资料-保存个人信息
                 */
                case 1:
                    promptDialog.dismiss();
                    // A null or empty reply is shown as a connection problem; any other reply that
                    // is not 8888 is shown as a failed save.
                    if (result != null && !result.equals("")) {
                        if (result.equals("8888")) {
                            /**
                             * 传递数据
                             */
                            setResult(code, new Intent().putExtra("value", et.getText().toString()));
                            ToastUtil.showMessage(Acount_input_text.this, "保存成功");
                            finish();
                        } else {
                            ToastUtil.showMessage(Acount_input_text.this, "保存失败");
                        }
                    } else {
                        ToastUtil.showMessage(Acount_input_text.this, "当前没有网络，请检查网络连接是否正常");
                    }
                    break;
                // Message 2 only closes the progress dialog.
                case 2:
                    promptDialog.dismiss();
                    break;
                case 3:
                    promptDialog.dismiss();
                    if (json != null && !json.equals("")) {
                        if (json.getFlag().equals("8888")) {
                            // After a car save is accepted, the returned car id is stored and the
                            // CarInfoActivity flag is cleared. The next car save from these
                            // screens therefore sends status 1 with that id.
                            CarInfoActivity.setcId(json.getCar_id() + "");
                            CarInfoActivity.setFlag("");
                            setResult(code, new Intent().putExtra("value", et.getText().toString()));
                            ToastUtil.showMessage(Acount_input_text.this, "保存成功");
                            finish();
                        } else {
                            ToastUtil.showMessage(Acount_input_text.this, "保存失败");
                        }
                    } else {
                        ToastUtil.showMessage(Acount_input_text.this, "当前没有网络，请检查网络连接是否正常");
                    }
                    break;
            }
        }

        ;
    };
}
