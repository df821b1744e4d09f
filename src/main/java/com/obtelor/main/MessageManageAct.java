/*
 * Fragment that lists message categories and opens MessageListActivity for the tapped one.
 * onCreateView settles mContext, records the "isFirst" config value, creates the loading dialog
 * and binds the list. Each onResume then calls getData, which relies on that dialog and list.
 * getData fetches the categories on a pool thread into messageaList and signals mhandler, and
 * mhandler builds a fresh adapter from that list. onResume and onPause also mark page start and
 * end with MobclickAgent.
 */
package com.obtelor.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.MessageManagerAdapters;
import com.ixbetec.cloud.entity.MessageManagerBeanData;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.LoadingDialog;

import java.util.List;

/**
 * 消息管理的Fragment
 */
public class MessageManageAct extends Fragment {
    private View mView;
    private ListView mListView;
    /**
     * Always "1"; onCreateView writes it into the "xsh_msg" config under the key "isFirst".
     */
    private String isFirst = "1";
    private Context mContext;
    private MessageManagerAdapters mAdapter;
    /**
     * Replaced whole by getData on the pool thread, then read on the main thread by mhandler and
     * the item click listener.
     */
    private List<MessageManagerBeanData> messageaList;
    public LoadingDialog promptDialog;

    /**
     * The framework re-creates fragments through this no-argument constructor. When mContext is
     * not set here, onCreateView takes the host activity; the click handler and getData use it.
     */
    public MessageManageAct() {
    }

    /**
     * The lint suppression permits a non-default constructor on a fragment; only this constructor
     * sets mContext directly.
     */
    @SuppressLint("ValidFragment")
    public MessageManageAct(Context context) {
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); //统计页面
        // Runs on every resume, so the category list is fetched again each time the page returns
        // to the foreground.
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");//统计页面

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed when the fragment was built through the no-argument constructor.
        if (mContext == null) {
            mContext = getActivity();
        }
        // Inflated with a null parent, so the layout root's own layout parameters are not applied.
        mView = inflater
                .inflate(R.layout.activity_messagemanage, null);
        XshUtil.setConfig(mContext, "xsh_msg", "isFirst", isFirst);
        promptDialog = new LoadingDialog(mContext);
        bindView();
        return mView;
    }

    /**
     * 控件的被赋值
     */
    public void bindView() {
        mListView = (ListView) mView
                .findViewById(R.id.message_manager_listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int index, long id) {
                // id_line (the row's sms_id), flag and the position pick a branch. Every branch
                // starts MessageListActivity with the row's sms_id as a decimal string (3 becomes
                // "3", which the activity parses back), its name and its remark.
                int id_line = messageaList.get(index).getSms_id();
                int flag = messageaList.get(index).getFlag();
                // The first two tests use the list position, not sms_id: a row at position 1 with
                // sms_id 3 and flag 0 takes the second branch. That branch also calls
                // XianxiMessage for type 2, page 1 on the main thread before starting the
                // activity.
                if (index == 1 && flag == 1) {
                    Intent intentspease = new Intent(mContext,
                            MessageListActivity.class);
                    intentspease.putExtra("type", messageaList.get(index)
                            .getSms_id() + "");
                    intentspease.putExtra("name", messageaList.get(index)
                            .getSms_name());
                    intentspease.putExtra("content", messageaList.get(index)
                            .getSms_remark());
                    startActivity(intentspease);
                } else if (index == 1 && flag == 0) {
                    InterfaceDao.XianxiMessage(2, 1, mContext);
                    Intent intents = new Intent(mContext, MessageListActivity.class);
                    intents.putExtra("type", messageaList.get(index)
                            .getSms_id() + "");
                    intents.putExtra("name", messageaList.get(index)
                            .getSms_name());
                    intents.putExtra("content", messageaList.get(index)
                            .getSms_remark());
                    startActivity(intents);
                } else if (id_line == 3 && flag == 1) {
                    Intent intentdianziweil = new Intent(mContext,
                            MessageListActivity.class);
                    intentdianziweil.putExtra("type", messageaList.get(index)
                            .getSms_id() + "");
                    intentdianziweil.putExtra("name", messageaList.get(index)
                            .getSms_name());
                    intentdianziweil.putExtra("content", messageaList
                            .get(index).getSms_remark());
                    startActivity(intentdianziweil);
                } else if (id_line == 3 && flag == 0) {
                    Intent intents = new Intent(mContext, MessageListActivity.class);
                    intents.putExtra("type", messageaList.get(index)
                            .getSms_id() + "");
                    intents.putExtra("name", messageaList.get(index)
                            .getSms_name());
                    intents.putExtra("content", messageaList.get(index)
                            .getSms_remark());
                    startActivity(intents);
                } else if (id_line == 4 && flag == 0) {
                    Intent intents = new Intent(mContext,
                            MessageListActivity.class);
                    intents.putExtra("type", messageaList.get(index)
                            .getSms_id() + "");
                    intents.putExtra("name", messageaList.get(index)
                            .getSms_name());
                    intents.putExtra("content", messageaList.get(index)
                            .getSms_remark());
                    startActivity(intents);
                } else if (id_line == 7 && flag == 0) {
                    Intent intents = new Intent(mContext,
                            MessageListActivity.class);
                    intents.putExtra("type", messageaList.get(index)
                            .getSms_id() + "");
                    intents.putExtra("name", messageaList.get(index)
                            .getSms_name());
                    intents.putExtra("content", messageaList.get(index)
                            .getSms_remark());
                    startActivity(intents);
                } else {
                    Intent intents = new Intent(mContext, MessageListActivity.class);
                    intents.putExtra("type", messageaList.get(index)
                            .getSms_id() + "");
                    intents.putExtra("name", messageaList.get(index)
                            .getSms_name());
                    intents.putExtra("content", messageaList.get(index)
                            .getSms_remark());
                    startActivity(intents);
                }
            }
        });
    }

    private void getData() {
        promptDialog.show();
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<MessageManagerBeanData> result = InterfaceDao.MessageManagerData(mContext);
                // Only a null result reports a network problem; an empty list still takes case 1
                // and shows an empty list.
                if (result != null) {
                    messageaList = result;
                    mhandler.sendEmptyMessage(1);
                } else {
                    mhandler.sendEmptyMessage(2);
                }
            }
        });
    }

    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    promptDialog.dismiss();
                    // Each successful load builds a new adapter over the newly fetched list
                    // instead of updating the old one.
                    mAdapter = new MessageManagerAdapters(
                            mContext, messageaList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    promptDialog.dismiss();
                    ToastUtil.showMessage(mContext, "当前没有网络，请检查网络连接是否正常");
                    break;

            }
        }
    };

}
