/*
 * Lists records of one of two kinds and opens a detail screen to view or add one. The flag extra
 * picks the kind. A flag of 1 loads PinganqingrenList and opens PinanqingrenActivity; any other
 * value, including the default 2, loads DianziWeilangList and opens DianziweilanActivity. getData
 * fetches on a pool thread and posts the records to mhandler, which refills the shared list,
 * updates the add button and tip, and notifies the adapter. onRestart fetches again, so the list
 * is reloaded each time the screen comes back.
 */
package com.ixbetec.cloud.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.DianziweilanActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.adapter.PingAn_Dianzhiweilang_Adapter;
import com.ixbetec.cloud.entity.PiangAnQinRenListBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.messagemanager.PinanqingrenActivity;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.widget.SlideListView;

import java.util.ArrayList;
import java.util.List;

public class Activity_PingAn_Dianzhiweilang extends CommonActivity {

    private SlideListView mSlideListView;
    public PingAn_Dianzhiweilang_Adapter mAdapter;
    private List<PiangAnQinRenListBean> mlist_paqr;
    private int flag;
    private TextView tips_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_pingan_dianzhiweilang);
        // A missing flag extra gives 2, which takes the non-1 path everywhere below.
        flag = getIntent().getIntExtra("flag", 2);
        mlist_paqr = new ArrayList<PiangAnQinRenListBean>();
        initView();
    }

    private void initView() {
        /**
         * 设置标题
         */
        setTitle(getIntent().getStringExtra("title"));
        btnDefine.setText("添加");

        tips_text = (TextView) findViewById(R.id.tips_text);
        mSlideListView = (SlideListView) findViewById(R.id.listview_pingan_dianzhiweilang);
        // The adapter holds this same list instance and the add button, so the list must be
        // changed in place, as the handler does, never replaced.
        mAdapter = new PingAn_Dianzhiweilang_Adapter(this, flag, mlist_paqr, btnDefine);
        mSlideListView.setAdapter(mAdapter);
        // getData runs after the adapter is set, so the first result has an adapter to notify.
        getData();

        /**
         * 点击事件
         */
        mSlideListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent mIntent = null;
                if (flag == 1) {
                    mIntent = new Intent(Activity_PingAn_Dianzhiweilang.this, PinanqingrenActivity.class);
                } else {
                    mIntent = new Intent(Activity_PingAn_Dianzhiweilang.this, DianziweilanActivity.class);
                }
                // The clicked row's record is passed as the bean extra; the add button below opens
                // the same screen without one.
                mIntent.putExtra("bean", mlist_paqr.get(arg2));
                startActivity(mIntent);
            }
        });

        /**
         * 点击事件
         */
        btnDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mIntent = null;
                if (flag == 1) {
                    mIntent = new Intent(Activity_PingAn_Dianzhiweilang.this,
                            PinanqingrenActivity.class);
                } else {
                    mIntent = new Intent(Activity_PingAn_Dianzhiweilang.this,
                            DianziweilanActivity.class);
                }
                startActivity(mIntent);
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        promptDialog.show();
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A null reply becomes an empty list, so the handler always receives a list.
                List<PiangAnQinRenListBean> data = new ArrayList<PiangAnQinRenListBean>();
                List<PiangAnQinRenListBean> result;
                if (flag == 1) {
                    result = InterfaceDao.PinganqingrenList(Activity_PingAn_Dianzhiweilang.this);
                } else {
                    result = InterfaceDao.DianziWeilangList(Activity_PingAn_Dianzhiweilang.this);
                }
                if (result != null) {
                    data.addAll(result);
                }
                mhandler.obtainMessage(1, data).sendToTarget();
            }
        });
    }

    Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 刷新界面
                    mlist_paqr.clear();
                    mlist_paqr.addAll((List<PiangAnQinRenListBean>) msg.obj);
                    // The add button shows only while there are fewer than 5 records; for example,
                    // 4 records keep it visible and 5 hide it.
                    if (mlist_paqr.size() < 5) {
                        btnDefine.setVisibility(View.VISIBLE);
                    } else {
                        btnDefine.setVisibility(View.GONE);
                    }
                    // An empty list, including one built from a null reply, shows the tip to add a
                    // record.
                    if (mlist_paqr.size() == 0) {
                        tips_text.setText("无记录,右上角添加");
                    } else {
                        tips_text.setText("");
                    }
                    // The list is refilled and the adapter is told about the change only here, on
                    // the UI thread, with the data the pool thread fetched.
                    mAdapter.notifyDataSetChanged();
                    promptDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 返回本界面时重新获取数据
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on every restart keeps the list in step with the server after another screen
        // was on top.
        getData();
    }
}
