/*
 * Lets the user set a date, by date picker or by typing, and saves it as account data or, when
 * temps is 1, as car data. onCreate reads the extras after initView, which prefills the text field
 * and, through initData, wires the picker and the save button. A save runs InterfaceDao on a pool
 * thread, stores the reply in result or json and posts message 1 or 3. On a reply of 8888, the
 * handler returns the text under the caller's code and closes the screen. A car save is sent only
 * when CarInfoActivity's flag is null or empty and its car id is not "0"; otherwise a prompt asks
 * for basic info first.
 */
package com.ixbetec.cloud.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.SaveCarJson;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

/**
 * @title 账号资料 - 选择时间
 * @describe
 */
public class Acount_time_text extends CommonActivity {

    /**
     * 控件声明
     */
    private DatePicker dp;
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
     * 临时变量
     */
    private int temps;
    /**
     * 接受服务器返回报文
     */
    private SaveCarJson json;
    /**
     * 变量
     */
    private String status, cId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_text);
        setDefineBtnText("保存");
        data = getIntent();
        initView();
        /**
         * 接收传入的值
         */
        code = data.getIntExtra("code", 0);
        flag = data.getStringExtra("flag");
        temps = data.getIntExtra("temps", 0);
    }

    private void initView() {
        dp = (DatePicker) findViewById(R.id.mDate_setting);
        et = (EditText) findViewById(R.id.mtime_edittext);
        // The prefilled text stays until the picker date changes.
        et.setText(data.getStringExtra("value"));
        initData();
    }

    private void initData() {
        // DatePicker months count from 0, so this start date is 1 February 2015. The listener
        // fires only on a change, so this start date never reaches the text field by itself.
        dp.init(2015, 1, 1, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker arg0, int arg1, int arg2, int arg3) {
                // Adding 1 turns the zero-based month into a calendar month, so picking 5 March
                // 2016 writes 2016-3-5, with no zero padding.
                et.setText(arg1 + "-" + (arg2 + 1) + "-" + arg3);
            }
        });
        btnDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only a fully empty field is rejected; text typed by hand is sent without any
                // date check.
                if (et.getText().toString().equals("")) {
                    ToastUtil.showMessage(Acount_time_text.this, "请选择时间");
                } else {
                    // The result carrying the new value is set only once the server confirms the
                    // save.
                    if (temps == 0) {
                        /**
                         * 保存账号资料
                         */
                        SaveAccountInfo(et.getText().toString());
                    } else if (temps == 1) {
                        /**
                         * 保存车况资料
                         */
                        status = CarInfoActivity.getFlag();
                        // A non-empty CarInfoActivity flag gives status 0, and a null or empty
                        // flag gives status 1. status and cId are kept in fields because
                        // SaveCarInfo's pool thread reads them.
                        if (status != null && !status.equals("")) {
                            status = "0";
                        } else {
                            status = "1";
                        }
                        cId = CarInfoActivity.getcId();
                        // Status 0 forces cId to 0, so the check below then always shows the
                        // prompt. A car save is therefore sent only with status 1 and a stored car
                        // id other than 0.
                        if (status.equals("0")) {
                            cId = "0";
                        }
                        if (cId.equals("0")) {
                            showBasicInfoMissing();
                        } else {
                            SaveCarInfo(et.getText().toString());
                        }
                    }

                }
            }
        });
    }

    /**
     * 子线程 - 保存个人信息
     */
    private void SaveAccountInfo(final String et) {
        // Only the handler dismisses this dialog, so both paths post message 1.
        promptDialog.show();
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    result = InterfaceDao.SaveAccountInfo(Acount_time_text.this, et, flag);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * status and cId must already be set by the save button's listener, the only caller. For
     * example, an empty flag and a stored id of 12 send status 1 and cId 12.
     */
    private void SaveCarInfo(final String et) {
        promptDialog.show();
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    json = InterfaceDao.SaveCarInfo(Acount_time_text.this, et, flag, status, cId);
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception leaves json null, which the handler shows as a connection
                    // problem.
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
        // This handler is created with the activity on the main thread, so its messages run there,
        // where views and finish may be used.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /**
                 * 账号资料-保存个人信息
                 */
                case 1:
                    promptDialog.dismiss();
                    if (result != null && !result.equals("")) {
                        if (result.equals("8888")) {
                            setResult(code, new Intent().putExtra("value", et.getText().toString()));
                            ToastUtil.showMessage(Acount_time_text.this, "保存成功");
                            finish();
                        } else {
                            ToastUtil.showMessage(Acount_time_text.this, "保存失败");
                        }
                    } else {
                        ToastUtil.showMessage(Acount_time_text.this, "当前没有网络，请检查网络连接是否正常");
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
                            // The returned car id is stored and the flag is cleared, so later car
                            // saves from these screens pass the checks above with status 1.
                            CarInfoActivity.setcId(json.getCar_id() + "");
                            CarInfoActivity.setFlag("");
                            setResult(code, new Intent().putExtra("value", et.getText().toString()));
                            ToastUtil.showMessage(Acount_time_text.this, "保存成功");
                            finish();
                        } else {
                            ToastUtil.showMessage(Acount_time_text.this, "保存失败");
                        }
                    } else {
                        ToastUtil.showMessage(Acount_time_text.this, "当前没有网络，请检查网络连接是否正常");
                    }
                    break;
            }
        }

        ;
    };

    /**
     * 提示先填写基本信息
     */
    private void showBasicInfoMissing() {
        // The only button has no listener, so it just closes the dialog and leaves this screen
        // open.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("请先填写基本信息");
        dialog.setPositiveButton("确定", null);
        dialog.show();
    }


}
