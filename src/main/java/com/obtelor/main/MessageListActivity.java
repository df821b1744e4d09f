/*
 * Shows a paged list of messages of one type, whose numeric type, title and fallback text arrive
 * as the intent extras "type", "name" and "content". getData fetches page pageNo on a pool thread
 * into the shared field messagePengzhuanbaojingBean and signals mhandler, which runs on the main
 * thread and either appends the rows through setData or rolls pageNo back. When scrolling stops at
 * the last row, onLoadMore waits 500 ms and requests the next page while pageNo is below the
 * reported page count. The inner adapter renders each row and deletes a message by id; a delete
 * result of "8888" resets to page 1, clears the rows and reloads.
 */
package com.obtelor.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbetec.cloud.entity.MessageManagerPengzbaojBean;
import com.ixbetec.cloud.entity.PengzhuanbaojinSmsInforList;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.SlideListView;
import com.ixbetec.cloud.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends CommonActivity implements
        XListView.IXListViewListener {
    /**
     * Static reference to the last instance that ran initView, cleared when it is destroyed.
     */
    public static MessageListActivity act;
    /**
     * Must hold a decimal integer, because getData parses it with Integer.parseInt on the pool
     * thread.
     */
    private String type;
    /**
     * One-based page index. onLoadMore raises it before a request, and a failed request lowers it
     * again, never below 1.
     */
    private int pageNo = 1;
    /**
     * Latest page response, written on the pool thread and read on the main thread by mhandler,
     * setData and onLoadMore, which takes the page count from it.
     */
    private MessageManagerPengzbaojBean messagePengzhuanbaojingBean;
    private SlideListView mListView;
    private PengzhuanBaojAdapter adapter;
    TextView mshow_contentTextView;
    /**
     * Used only for the 500 ms delayed posts in onRefresh and onLoadMore, separate from mhandler,
     * which carries load results.
     */
    private Handler mHandler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagelist_activity_layout);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still points at this instance, so a newer instance that
        // set act in its own initView keeps its reference.
        if (act == this) {
            act = null;
        }
    }

    public void initView() {
        setTitle(getIntent().getStringExtra("name"));
        setDefineBtnVisiable(false);
        setBackBtnVisiable(true);

        act = this;
        type = getIntent().getStringExtra("type");
        String content = getIntent().getStringExtra("content");
        mshow_contentTextView = (TextView) findViewById(R.id.show_content_textview);
        mListView = (SlideListView) findViewById(R.id.listview_content_text);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    // Idle with the last row showing triggers the next page.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        onLoadMore();
                    }
                    // Checked independently of the load-more test, so a list that fits on one
                    // screen meets both conditions and both callbacks run.
                    if (view.getFirstVisiblePosition() == 0) {
                        onRefresh();
                    }
                    break;
                default:
                    break;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        // The adapter starts empty; setData appends straight into its public list, so rows from
        // all loaded pages accumulate there.
        adapter = new PengzhuanBaojAdapter(new ArrayList<PengzhuanbaojinSmsInforList>(), this, mListView);
        mListView.setAdapter(adapter);

        mshow_contentTextView.setText(content);

        mHandler = new Handler();

        getData();

    }

    public void getData() {
        // The dialog is shown before the network check, so both the what=1 and the what=2 paths
        // dismiss it.
        promptDialog.show();
        if (CheckNetWork.isNetworkAvailable(this)) {
            ThreadPoolFactory.getInstance().execute(new Runnable() {
                @Override
                public void run() {

                    // Blocking call on the pool thread; the result goes into the shared field, and
                    // message 1 hands control back to the main thread to read it.
                    messagePengzhuanbaojingBean = InterfaceDao
                            .XianxiMessage(Integer.parseInt(type), pageNo, MessageListActivity.this);
                    mhandler.sendEmptyMessage(1);
                }
            });
        } else {
            // With no network, nothing is fetched and this is sent from the calling thread.
            mhandler.sendEmptyMessage(2);
        }
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * activity, and its cases run there.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    promptDialog.dismiss();
                    if (XshUtil.isNotEmpty(messagePengzhuanbaojingBean)) {
                        setData();
                    } else {
                        // Undoes the increment from onLoadMore, e.g. a failed request for page 2
                        // drops pageNo back to 1, so the next scroll asks for page 2 again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        ToastUtil.showMessage(MessageListActivity.this, "加载失败");
                    }
                    break;

                case 2:
                    promptDialog.dismiss();
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ToastUtil.showMessage(MessageListActivity.this, "当前没有网络，请检查网络连接是否正常", 2000);
                    break;
            }
        }

    };

    protected void setData() {
        // A non-empty page is appended in server order without duplicate checks and shows the
        // list. A null or empty page hides the list and shows the "no messages" text instead.
        if (messagePengzhuanbaojingBean.getMpengzhuangbaojList() != null && messagePengzhuanbaojingBean.getMpengzhuangbaojList().size() > 0) {
            for (int i = 0; i < messagePengzhuanbaojingBean.getMpengzhuangbaojList().size(); i++) {
                adapter.pengzhuanbaojSmsInfoList.add(messagePengzhuanbaojingBean.getMpengzhuangbaojList().get(i));
            }

            mListView.setVisibility(View.VISIBLE);
            mshow_contentTextView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            mListView.setVisibility(View.GONE);
            mshow_contentTextView.setVisibility(View.VISIBLE);
            mshow_contentTextView.setText("当前没有消息");
        }
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Before any response the bean is null and the "no data" toast appears. Example:
                // with getCountpage() 3 and pageNo 3, no request is made.
                if (messagePengzhuanbaojingBean != null
                        && pageNo < messagePengzhuanbaojingBean.getCountpage()) {
                    pageNo++;
                    getData();
                } else {
                    Toast.makeText(MessageListActivity.this, "没有可加载数据",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, 500);

    }

    /**
     * Row data comes from pengzhuanbaojSmsInfoList, which the activity fills and clears directly.
     */
    class PengzhuanBaojAdapter extends BaseAdapter {
        public List<PengzhuanbaojinSmsInforList> pengzhuanbaojSmsInfoList;
        public Context context;
        public SlideListView mListView;

        public PengzhuanBaojAdapter(List<PengzhuanbaojinSmsInforList> pengzhuanbaojSmsInfoList,
                                    Context context, SlideListView mListView) {
            this.pengzhuanbaojSmsInfoList = pengzhuanbaojSmsInfoList;
            this.context = context;
            this.mListView = mListView;
        }

        @Override
        public int getCount() {
            return pengzhuanbaojSmsInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return pengzhuanbaojSmsInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and caches the child views only for a new row; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.pengzhuanbaoj_layout_message, null);
                viewHolder = new ViewHolder();
                viewHolder.mTextView_time = (TextView) convertView
                        .findViewById(R.id.showTime_textview);
                viewHolder.mTextView_content = (TextView) convertView
                        .findViewById(R.id.pengzhuanbaoj_content);
                viewHolder.mImageView = (ImageView) convertView
                        .findViewById(R.id.right_delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.mTextView_time.setText(pengzhuanbaojSmsInfoList.get(
                    position).getCreatetime());

            viewHolder.mTextView_content.setText(pengzhuanbaojSmsInfoList.get(
                    position).getSmsinforContent());

            // Rebound on every call, so a recycled row deletes the message now at its current
            // position, not the one it first showed.
            viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    delete(pengzhuanbaojSmsInfoList.get(position).getSmsinforId());
                }
            });
            return convertView;
        }

        /**
         * Deletes by message id on the pool thread. A non-empty result posts what=1 and anything
         * else posts what=2. An exception is printed and also posts what=2.
         */
        private void delete(final String pid) {
            ThreadPoolFactory.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String result = InterfaceDao.Delete_Message(pid);
                        if (XshUtil.isNotEmpty(result)) {
                            handler.obtainMessage(1, result).sendToTarget();
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        }


        class ViewHolder {
            TextView mTextView_time;
            TextView mTextView_content;
            ImageView mImageView;
        }

        /**
         * Bound to the thread that creates the adapter. Case 1 carries the delete result string;
         * case 2 covers an empty result or an exception.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        String resultStr = (String) msg.obj;
                        if (resultStr != null && !resultStr.equals("")) {
                            if (resultStr.equals("8888")) {
                                // Resetting the page and clearing the rows before getData makes
                                // the reloaded page 1 replace the list instead of appending after
                                // the old rows.
                                pageNo = 1;
                                adapter.pengzhuanbaojSmsInfoList.clear();
                                adapter.notifyDataSetChanged();
                                MessageListActivity.this.getData();
                            } else {
                                ToastUtil.showMessage(context, "删除失败");
                            }
                        } else {
                            ToastUtil.showMessage(context, "当前没有网络，请检查网络连接是否正常");
                        }
                        break;
                    case 2:
                        ToastUtil.showMessage(context, "删除失败");
                        break;
                }

            }

        };
    }
}
