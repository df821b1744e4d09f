/*
 * Fetches the fault data on a pool thread into bean, then posts message 1 so that the handler,
 * running on the main thread, dismisses the prompt dialog. It then shows either the fault list in
 * mtips_ListView or the empty-state layout with a no-fault message.
 */
package com.ixbetec.cloud.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.adapter.GuZhangTipsAdapter;
import com.ixbetec.cloud.entity.MessageManagerPengzbaojBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.widget.SlideListView;

/**
 * 故障提示
 */
public class GuZhangTipsActivity extends CommonActivity {
    LinearLayout Lineralayout;
    SlideListView mtips_ListView;
    TextView textview_guzhang_Tips;

    /**
     * Assigned on the pool thread and read only in the handler after message 1.
     */
    MessageManagerPengzbaojBean bean = null;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    promptDialog.dismiss();
                    // A non-empty list goes to a new adapter and hides the empty-state layout; an
                    // empty one shows the layout and hides the define button.
                    if (bean.getMpengzhuangbaojList().size() > 0) {
                        GuZhangTipsAdapter guzhangListViewAdapter = new GuZhangTipsAdapter(GuZhangTipsActivity.this, bean.getMpengzhuangbaojList(), mtips_ListView);
                        mtips_ListView.setAdapter(guzhangListViewAdapter);
                        Lineralayout.setVisibility(View.GONE);
                    } else {
                        Lineralayout.setVisibility(View.VISIBLE);
                        textview_guzhang_Tips.setText("车况良好,无故障");
                        setDefineBtnVisiable(false);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guzhang_tips_activity);
        initView();
        // initView must run first, because the handler uses the views it looks up.
        getData();
    }

    public void initView() {
        setTitle(getResources().getString(R.string.Troubleshooting_tips));
        mtips_ListView = (SlideListView) findViewById(R.id.tips_listView);
        textview_guzhang_Tips = (TextView) findViewById(R.id.guzhang_or_tips_textview);
        Lineralayout = (LinearLayout) findViewById(R.id.guzhang_tishi_linearlayout);
    }

    private void getData() {
        promptDialog.show();
        ThreadPoolFactory.getInstance().execute(new Runnable() {

            @Override
            public void run() {

                // The blocking request runs off the main thread before message 1 is posted.
                bean = InterfaceDao.GuzhangTips(GuZhangTipsActivity.this);
                handler.sendEmptyMessage(1);
            }
        });
    }
}
