/*
 * Shows the car owner's account details and lets each one be edited on a separate screen. onCreate
 * binds the views, then getData fetches an AcountInfoBean on a pool thread, and the handle Handler
 * copies its fields into the text views on the main thread. Tapping a row starts one of three
 * editor activities with a numeric code, a field key and the current text. The editor's result
 * code picks which view receives the returned "value" extra. The screen also switches push work
 * with a checkbox and offers a logout that clears saved config and opens the login screen.
 */
package com.ixbetec.cloud.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.obtelor.main.CommonActivity;
import com.obtelor.main.LoginActivity;
import com.obtelor.main.R;
import com.obtelor.main.TabHostAct;
import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.AcountInfoBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.PreferenceUtils;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.XshUtil;

import java.util.Calendar;

public class AcountInfoActivity extends CommonActivity implements
        View.OnClickListener {
    // 后台监护按钮和布局，退出登录按钮和布局
    LinearLayout m_layout_htjt;
    CheckBox checkBox_houtaijiant;
    LinearLayout m_layout_exit;

    private Context mContext;
    private TextView mName;
    private TextView mSex;
    private TextView mBirthday;
    private TextView mIdcar;
    private TextView mPhone;
    private TextView mTel;
    private TextView mEmail;
    private TextView mAddress;
    private TextView mLxrName1;
    private TextView mLxrTel1;
    private TextView mLxrName2;
    private TextView mLxrTel2;
    private TextView mNowCar;
    private TextView mTryCar;
    /**
     * Written by the worker thread in getData and read later by handle; the Message also carries
     * it, but handle reads this field.
     */
    private AcountInfoBean mAcountInfoBean;
    /**
     * Used only by the checkbox listener to stop and resume push work.
     */
    private PushManager mPushManager;
    Calendar now = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_info);
        setTitle("车主信息");

        mContext = this;
        // The views must be bound before getData starts, since handle fills them when the fetch
        // completes.
        initView();
        initData();
    }

    private void initData() {
        getData();
    }
    
    private void initView() {
        mPushManager = new PushManager();
        
        mName = (TextView) findViewById(R.id.m_acount_name);
        mSex = (TextView) findViewById(R.id.m_acount_sex);
        mBirthday = (TextView) findViewById(R.id.m_acount_birthday);
        mIdcar = (TextView) findViewById(R.id.m_acount_idcar);
        mPhone = (TextView) findViewById(R.id.m_acount_phone);
        mTel = (TextView) findViewById(R.id.m_acount_tel);
        mEmail = (TextView) findViewById(R.id.m_acount_email);
        mAddress = (TextView) findViewById(R.id.m_acount_address);
        mLxrName1 = (TextView) findViewById(R.id.m_acount_lxr_name1);
        mLxrTel1 = (TextView) findViewById(R.id.m_acount_lxr_phone1);
        mLxrName2 = (TextView) findViewById(R.id.m_acount_lxr_name2);
        mLxrTel2 = (TextView) findViewById(R.id.m_acount_lxr_phone2);
        mNowCar = (TextView) findViewById(R.id.m_acount_car_nowcar);
        mTryCar = (TextView) findViewById(R.id.m_acount_car_yixiangcar);

        // Every row layout sends its clicks to onClick below, which maps the row id to an editor
        // code.
        findViewById(R.id.mlayout_name).setOnClickListener(this);
        findViewById(R.id.mlayout_sex).setOnClickListener(this);
        findViewById(R.id.mlayout_birthday).setOnClickListener(this);
        findViewById(R.id.mlayout_phone).setOnClickListener(this);
        findViewById(R.id.mlayout_tel).setOnClickListener(this);
        findViewById(R.id.mlayout_email).setOnClickListener(this);
        findViewById(R.id.mlayout_idcar).setOnClickListener(this);
        findViewById(R.id.mlayout_address).setOnClickListener(this);
        findViewById(R.id.mlayout_lxr_name1).setOnClickListener(this);
        findViewById(R.id.mlayout_lxr_name2).setOnClickListener(this);
        findViewById(R.id.mlayout_lxr_phone1).setOnClickListener(this);
        findViewById(R.id.mlayout_lxr_phone2).setOnClickListener(this);
        findViewById(R.id.mlayout_nowcar).setOnClickListener(this);
        findViewById(R.id.mlayout_trycar).setOnClickListener(this);

        // 后台监护按钮和布局
        m_layout_htjt = (LinearLayout) findViewById(R.id.background_monitor_layout);
        checkBox_houtaijiant = (CheckBox) findViewById(R.id.settings_houtaijt_checkbox);
        // 退出登录按钮和布局
        m_layout_exit = (LinearLayout) findViewById(R.id.exit_layout);

        checkBox_houtaijiant
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        // A checked box stops push work for this activity's context, and
                        // unchecking it resumes that work.
                        if (isChecked) {
                            mPushManager.stopWork(AcountInfoActivity.this);
                        } else {
                            mPushManager.resumeWork(AcountInfoActivity.this);
                        }
                    }
                });

        m_layout_htjt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        m_layout_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout asks for confirmation first; pressing cancel only closes the dialog.
                new AlertDialog.Builder(AcountInfoActivity.this)
                        .setTitle("确认退出？")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {

                                        // Removes three saved entries from the "xsh" config, then
                                        // stores automaticlogin as false.
                                        XshUtil.delConfig(
                                                XshApplication.getInstance(),
                                                "xsh", "advhby");
                                        XshUtil.delConfig(
                                                XshApplication.getInstance(),
                                                "xsh", "advjchd");
                                        XshUtil.delConfig(
                                                XshApplication.getInstance(),
                                                "xsh", "advmch");
                                        PreferenceUtils.putBoolean(
                                                "automaticlogin", false);
                                        // Login is started before this activity and the tab host
                                        // finish, so the user is left on the login screen.
                                        Intent tuichu = new Intent(
                                                AcountInfoActivity.this,
                                                LoginActivity.class);
                                        tuichu.putExtra("loginthing", "yes");
                                        startActivity(tuichu);
                                        finish();
                                        // TabHostAct.main is a static reference that may be null,
                                        // so it is checked before finishing.
                                        if (TabHostAct.main != null) {
                                            TabHostAct.main.finish();
                                        }
                                    }
                                }).setNegativeButton("取消", null).show();
            }
        });
    }
    
    private void getData(){
        promptDialog.show();
        // The network call runs off the main thread, and the result is posted to handle so that
        // the views are touched only on the main thread.
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mAcountInfoBean = InterfaceDao.getAcountInfo(mContext);
                // obtainMessage takes a Message already bound to handle, so sendMessage delivers
                // it there.
                Message msg = handle.obtainMessage();
                msg.obj = mAcountInfoBean;
                handle.sendMessage(msg);
            }
        });
    }
    
    private Handler handle = new Handler(){
        public void handleMessage(Message msg) {
            // Every message, whatever it carries, dismisses the dialog and refills all fourteen
            // views from mAcountInfoBean.
            promptDialog.dismiss();
            mName.setText(mAcountInfoBean.getmName());
            mSex.setText(mAcountInfoBean.getmSex());
            mBirthday.setText(mAcountInfoBean.getmBirthday());
            mIdcar.setText(mAcountInfoBean.getmIdcar());
            mPhone.setText(mAcountInfoBean.getmPhone());
            mTel.setText(mAcountInfoBean.getmTel());
            mEmail.setText(mAcountInfoBean.getmEmail());
            mAddress.setText(mAcountInfoBean.getmAddress());
            mLxrName1.setText(mAcountInfoBean.getmLxrName1());
            mLxrTel1.setText(mAcountInfoBean.getmLxrTel1());
            mLxrName2.setText(mAcountInfoBean.getmLxrName2());
            mLxrTel2.setText(mAcountInfoBean.getmLxrTel2());
            mNowCar.setText(mAcountInfoBean.getmTryCar());
            mTryCar.setText(mAcountInfoBean.getmNowCar());
        };
    };
    @Override
    public void onClick(View v) {
        
        // Each row sends a code from 1 to 14 that the editor hands back as its result code, plus
        // the server field key and the text on screen. The codes do not follow screen order: the
        // first contact's name is 7 and that contact's phone is 9.
        switch (v.getId()) {
        case R.id.mlayout_name:
            // Appending "" turns the shown CharSequence into a String for the extra.
            gotoIntent(1, "ciName", mName.getText()+"");
            break;
        case R.id.mlayout_sex:
            // Sex and birthday use their own editor screens, with codes 13 and 14.
            gotoIntent_sex(13, "ciContactSex", mSex.getText()+"");
            break;
        case R.id.mlayout_birthday:
            gotoIntent_time(14, "ciBirthday", mBirthday.getText()+"");
            break;
        case R.id.mlayout_idcar:
            gotoIntent(5, "ciContactCode", mIdcar.getText()+"");
            break;
        case R.id.mlayout_phone:
            gotoIntent(2, "ciPhone", mPhone.getText()+"");
            break;
        case R.id.mlayout_tel:
            gotoIntent(3, "ciContactTelephone", mTel.getText()+"");
            break;
        case R.id.mlayout_email:
            gotoIntent(4, "ciEmail", mEmail.getText()+"");
            break;
        case R.id.mlayout_address:
            gotoIntent(6, "ciContactAddress", mAddress.getText()+"");
            break;
        case R.id.mlayout_lxr_name1:
            gotoIntent(7, "ciEmergencyContacts", mLxrName1.getText()+"");
            break;
        case R.id.mlayout_lxr_phone1:
            gotoIntent(9, "ciEmergencyContactsPhone", mLxrTel1.getText()+"");
            break;
        case R.id.mlayout_lxr_name2:
            gotoIntent(8, "ciEmergencyContacts2", mLxrName2.getText()+"");
            break;
        case R.id.mlayout_lxr_phone2:
            gotoIntent(10, "ciEmergencyContactsPhone2", mLxrTel2.getText()+"");
            break;
        case R.id.mlayout_nowcar:
            gotoIntent(11, "clIntentionmodel", mNowCar.getText()+"");
            break;
        case R.id.mlayout_trycar:
            gotoIntent(12, "clExistingmodels", mTryCar.getText()+"");
            break;
     
        }
    }
    
    /**
     * Opens the free-text editor. When the result comes back, only the result code is checked, not
     * the request code 1000.
     */
    public void gotoIntent(int code,String flag,String value){
        Intent intent=new Intent(mContext,Acount_input_text.class);
        intent.putExtra("code", code);
        intent.putExtra("flag", flag);
        intent.putExtra("value", value);
        startActivityForResult(intent, 1000);
    }
    /**
     * Works like gotoIntent but opens the sex editor, with request code 1001.
     */
    public void gotoIntent_sex(int code,String flag,String value){
        Intent intent=new Intent(mContext,Acount_sex_text.class);
        intent.putExtra("code", code);
        intent.putExtra("flag", flag);     
        intent.putExtra("value", value);
        startActivityForResult(intent, 1001);
    }
    /**
     * Works like gotoIntent but opens the date editor, with request code 1002.
     */
    public void gotoIntent_time(int code,String flag,String value){
        Intent intent=new Intent(mContext,Acount_time_text.class);
        intent.putExtra("code", code);
        intent.putExtra("flag", flag);
        intent.putExtra("value", value);
        startActivityForResult(intent, 1002);
    }
    
    /**
     * Shows the edited text that the editor returned under the "value" key.
     */
    public void settextvalue(TextView view ,Intent data){
        view.setText(data.getStringExtra("value"));
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so an editor that returns code 2 updates
        // the phone view. Cancelled or OK results (0 and -1) match no case, so nothing changes and
        // data is not read.
        switch (resultCode) {
        case 1:
            settextvalue(mName,data);
            break;
        case 2:
            settextvalue(mPhone,data);
            break;
        case 3:
            settextvalue(mTel,data);
            break;
        case 4:
            settextvalue(mEmail,data);
            break;
        case 5:
            settextvalue(mIdcar,data);
            break;
        case 6:
            settextvalue(mAddress,data);
            break;
        case 7:
            settextvalue(mLxrName1,data);
            break;
        case 8:
            settextvalue(mLxrName2,data);
            break;
        case 9:
            settextvalue(mLxrTel1,data);
            break;
        case 10:
            settextvalue(mLxrTel2,data);
            break;
        case 11:
            settextvalue(mNowCar,data);
            break;
        case 12:
            settextvalue(mTryCar,data);
            break;
        case 13:
            settextvalue(mSex,data);
            break;
        case 14:
            settextvalue(mBirthday,data);
            break;
        }
    }
}
