/*
 * Loads the user's invoice list through InterfaceDao.getMyFapiaoList on a pooled thread as soon as
 * the view is created. When the handler gets message 1, it fills the list with the paper invoices
 * and checks the content option of the first one. A tap highlights the row and then either
 * broadcasts the chosen invoice and closes FapiaoActivity.act, or only shows its content option. A
 * long press opens ZhifpEditActivity for that row, and the list is shown only when rbFlag is 0.
 */
package com.obtelor.main;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.FapiaoAdapter;
import com.ixbetec.cloud.entity.FapiaoBean;
import com.ixbetec.cloud.entity.FapiaoItemBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.widget.LoadingDialog;
import com.ixbetec.cloud.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ZhifpActivity extends Fragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * Holds the six options in layout order, which initContent scans first to last.
     */
    private List<RadioButton> btns;
    private View view;
    private RadioButton rb1, rb3, rb2, rb5, rb4, rb6;
    private Context ctx;
    private LoadingDialog loading;
    private FapiaoBean bean;
    private MyListView mlv;
    private FapiaoAdapter adapter;
    private RadioGroup rg;
    private FapiaoItemBean fib;
    /**
     * Set by the creator. setData shows the list only for 0 and hides it for any other value.
     */
    private int rbFlag;

    /**
     * ctx serves the dialog, adapter, toasts, request and broadcast.
     */
    public ZhifpActivity(Context ctx, int rbFlag) {
        this.ctx = ctx;
        this.rbFlag = rbFlag;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is assigned before initView, which looks up the radio group inside it.
        view = inflater.inflate(R.layout.fapiao_zhi, null);

        btns = new ArrayList<>();

        // initView already starts the request, but replies are handled on the main thread only
        // after onCreateView returns. So the radio buttons added below are in btns by the time
        // setData and initContent read them.
        initView();
        mlv = (MyListView) view.findViewById(R.id.my_zhi_list);
        rb1 = (RadioButton) view.findViewById(R.id.my_zhi_c1);
        rb2 = (RadioButton) view.findViewById(R.id.my_zhi_c2);
        rb3 = (RadioButton) view.findViewById(R.id.my_zhi_c3);
        rb4 = (RadioButton) view.findViewById(R.id.my_zhi_c4);
        rb5 = (RadioButton) view.findViewById(R.id.my_zhi_c5);
        rb6 = (RadioButton) view.findViewById(R.id.my_zhi_c6);

        btns.add(rb1);
        btns.add(rb2);
        btns.add(rb3);
        btns.add(rb4);
        btns.add(rb5);
        btns.add(rb6);

        return view;
    }

    private void initView() {
        loading = new LoadingDialog(ctx);
        rg = (RadioGroup) view.findViewById(R.id.my_zhi_rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                }
            }
        });
        fapiaoList();
    }

    /**
     * Runs on the main thread. Message 2 covers both no network and a null reply, so the same
     * toast appears for each.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loading.dismiss();
                    setData();
                    break;
                case 2:
                    loading.dismiss();
                    ToastUtil.showMessage(ctx, "当前没有网络，请检查网络连接是否正常", 2000);
                    break;

            }
        }

    };

    public void setData() {
        // With rbFlag 0 and a non-empty paper list, the first entry's option is pre-checked. A
        // null bean, an empty list or any other flag hides both the options and the list.
        if (bean != null && rbFlag == 0) {
            if (bean.getPaperInvoce().size() > 0) {
                adapter = new FapiaoAdapter(ctx, bean.getPaperInvoce());

                mlv.setAdapter(adapter);

                mlv.setOnItemClickListener(this);
                mlv.setOnItemLongClickListener(this);

                initContent(bean.getPaperInvoce().get(0));

                rg.setVisibility(View.VISIBLE);
            } else {
                rg.setVisibility(View.GONE);
                mlv.setVisibility(View.GONE);
            }
        } else {
            rg.setVisibility(View.GONE);
            mlv.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the first option whose label equals the item's content text exactly. When nothing
     * matches, no option changes.
     */
    private void initContent(FapiaoItemBean bean) {
        for (RadioButton rb : btns) {
            if (rb.getText().toString().equals(bean.getUiContent())) {
                rb.setChecked(true);
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fib = bean.getPaperInvoce().get(position);

        // Every row view recorded in FapiaoAdapter.lls is reset to white, so only the tapped row
        // keeps the highlight.
        for (View v : FapiaoAdapter.lls) {
            v.setBackgroundColor(getResources().getColor(R.color.base_white));
        }
        view.setBackground(getResources().getDrawable(R.drawable.activity_edittext));

        // When entryFpAct is 1, the choice is broadcast with action "123456", a fixed type label,
        // the title and both ids as strings, and the list screen is closed. Otherwise the tap only
        // updates the option shown.
        if (AddOrderActivity.entryFpAct == 1) {
            Intent intent = new Intent("123456");
            intent.putExtra("fapiaoType", "纸质发票");
            intent.putExtra("fapiaoContent", fib.getUiTitle());
            intent.putExtra("uiId", fib.getUiId() + "");
            intent.putExtra("icId", fib.getIcId() + "");
            ctx.sendBroadcast(intent);
            if (FapiaoActivity.act != null) {
                FapiaoActivity.act.finish();
            }
        } else {
            initContent(fib);
        }
    }

    /**
     * Returning true consumes the long press, so onItemClick is not also called for it. from is
     * set to "0" before the editor opens.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FapiaoActivity.from = "0";
        fib = bean.getPaperInvoce().get(position);
        Intent intent = new Intent(ctx, ZhifpEditActivity.class);
        intent.putExtra("bean", fib);
        ctx.startActivity(intent);
        return true;
    }

    public void fapiaoList() {

        // The dialog is shown before the network check, so the no-network path relies on message 2
        // to dismiss it.
        loading.show();
        if (CheckNetWork.isNetworkAvailable(ctx)) {
            ThreadPoolFactory.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    bean = InterfaceDao.getMyFapiaoList(ctx);
                    if (bean != null) {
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
