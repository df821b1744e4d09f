/*
 * Lets the user pick a gender and saves the choice to the server as account data as soon as a
 * radio button is selected. onCreate wires the radio group, then marks the caller's current value
 * with a check-mark drawable. A selection sets sex_value and calls SaveAccountInfo, which runs
 * InterfaceDao on a pool thread, stores the reply in result and posts message 1. On a reply of
 * 8888, the handler on the UI thread returns sex_value under the caller's code and closes the
 * screen.
 */
package com.ixbetec.cloud.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

/**
 * @title 账号资料 - 输入性别
 * @describe
 */
public class Acount_sex_text extends CommonActivity {
    /**
     * 控件声明
     */
    private RadioGroup mRadioGroup;
    private RadioButton mMen, mWoman;
    /**
     * 全局变量
     */
    private String sex_value;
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
     * 临时数据
     */
    private String temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex_text);
        setTitle("性别");
        data = getIntent();
        initView();
        // initView must run first, because initData sets drawables on the buttons it looks up.
        initData();
    }

    /**
     * 接收界面传值
     */
    private void initData() {
        /**
         * 接收传入的值
         */
        code = data.getIntExtra("code", 0);
        flag = data.getStringExtra("flag");
        temp = data.getStringExtra("value");
        // The caller must pass a value extra. The check mark goes on the 男 button only for an
        // exact match of 男, and on the 女 button for every other value.
        if (temp.equals("男")) {
            // The mark is a right-side drawable, separate from the radio checked state; the other
            // button's drawable is cleared so that only one mark shows.
            mMen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.yes, 0);
            mWoman.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mWoman.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.yes, 0);
            mMen.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    private void initView() {
        /**
         * 控件初始化
         */
        mRadioGroup = (RadioGroup) findViewById(R.id.m_acount_radiogroup);
        mMen = (RadioButton) findViewById(R.id.m_acount_radiobutton_men);
        mWoman = (RadioButton) findViewById(R.id.m_acount_radiobutton_woman);
        /**
         * 点击事件 - 选择请求
         */
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                // The listener fires only when the checked button changes, so tapping the button
                // that is already checked sends no second save.
                switch (arg1) {
                    case R.id.m_acount_radiobutton_men:
                        sex_value = "男";
                        // The result carrying the chosen value is set only once the server
                        // confirms the save.
                        /**
                         * 保存选择性别
                         */
                        SaveAccountInfo(sex_value);
                        break;
                    case R.id.m_acount_radiobutton_woman:
                        sex_value = "女";
                        /**
                         * 保存选择性别
                         */
                        SaveAccountInfo(sex_value);
                        break;
                }
            }
        });
    }

    /**
     * 子线程 - 保存个人信息
     */
    private void SaveAccountInfo(final String et) {
        // Only the handler dismisses this dialog, so both the normal path and the catch post
        // message 1.
        promptDialog.show();
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // flag is passed through unchanged from the caller's extras.
                    result = InterfaceDao.SaveAccountInfo(Acount_sex_text.this, et, flag);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception leaves result null, which the handler shows as a connection
                    // problem.
                    result = null;
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * UI线程 - 解析数据 / 更新UI
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /**
                 * 账号资料-保存个人信息
                 */
                case 1:
                    promptDialog.dismiss();
                    // sex_value is read here, after the save, so the value returned is the last
                    // selection made.
                    if (result != null && !result.equals("")) {
                        if (result.equals("8888")) {
                            /**
                             * 传递数据
                             */
                            setResult(code, new Intent().putExtra("value", sex_value));
                            ToastUtil.showMessage(Acount_sex_text.this, "保存成功");
                            finish();
                        } else {
                            ToastUtil.showMessage(Acount_sex_text.this, "保存失败");
                        }
                    } else {
                        ToastUtil.showMessage(Acount_sex_text.this, "当前没有网络，请检查网络连接是否正常");
                    }
                    break;
                // Message 2 only closes the progress dialog.
                case 2:
                    promptDialog.dismiss();
                    break;
            }
        }

        ;
    };
}
