/*
 * Shows a paged list of history tracks between a start and an end date. Tapping a row opens
 * OverlayDemoActivity with that row's ctrId, and a row's delete icon removes it on the server.
 * bindView sets the two date buttons to one month ago and today. showList then copies their text
 * into startTime and endtTime, and getData fetches page 1 on the thread pool. Results return to
 * the main thread through mHandler, which fills trackentityBean and rebuilds the adapter. The
 * scroll listener appends later pages to the same list, and showDialog checks a new date range
 * before it reloads.
 */
package com.ixbetec.cloud.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.OverlayDemoActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.entity.HistoryTrackBean;
import com.ixbetec.cloud.entity.HistoryTrackEntityBean;
import com.ixbetec.cloud.entity.RiqiStartBean;
import com.ixbetec.cloud.inter.InterfaceDao;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.LogUtil;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;
import com.ixbetec.cloud.util.XshUtil;
import com.ixbetec.cloud.widget.SlideListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryPathActivity extends CommonActivity implements
		View.OnClickListener {
	private Button btnStart, btnEnd;
	private TextView nodata;
	private SlideListView	listView;
	private NoteBookAdapter	noteBookAdapter;
	/**
	 * Holds the most recent page response; the scroll listener reads its page count to decide
	 * whether another page exists.
	 */
	private HistoryTrackBean histroyTrackBean = null;
	/**
	 * Accumulated rows from every loaded page; the adapter is given this same list, so clear and
	 * addAll here change what it shows.
	 */
	private List<HistoryTrackEntityBean> trackentityBean = new ArrayList<HistoryTrackEntityBean>();
	/**
	 * Index of the last visible row, updated on every scroll; after a page is appended it is used
	 * to restore the scroll position.
	 */
	private int visibleLastIndex = 0;
	private int curentPage = 1;
	/**
	 * Set while a next-page request is running, so that another idle scroll at the bottom does not
	 * start a second request for the same page.
	 */
	private boolean isLoadingPage = false;
	/**
	 * Set in bindView and cleared in onDestroy; the adapter's delete handler uses it to reload the
	 * list.
	 */
	public static HistoryPathActivity act;
	public String startTime, endtTime;
	private Date currentDay;
	private Date lastMonthDay;
	boolean isEnd = false;
	List<RiqiStartBean>  riqiList=new ArrayList<RiqiStartBean>();
	RiqiStartBean riqi_bean=new RiqiStartBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_path);
		bindView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points at this instance, so a newer
		// instance's reference is kept.
		if (act == this) {
			act = null;
		}
	}
	
	private void bindView() {
		setTitle("历史轨迹");
		act = this;
		setDefineBtnVisiable(false);
        Calendar cal = Calendar.getInstance();
        currentDay = cal.getTime();
        // The default range ends today and starts one calendar month earlier; both dates are shown
        // on the buttons as yyyy-MM-dd.
        cal.add(Calendar.MONTH, -1);
        lastMonthDay = cal.getTime();
        SimpleDateFormat dateformat=new SimpleDateFormat("yyyy-MM-dd");
		nodata = (TextView) findViewById(R.id.historypath_nodata);
		btnStart = (Button) findViewById(R.id.btn_start);
		btnStart .setText(dateformat.format(lastMonthDay));
		btnStart.setOnClickListener(this);
		btnEnd = (Button) findViewById(R.id.btn_end);
		btnEnd .setText(dateformat.format(currentDay));
		btnEnd.setOnClickListener(this);
		listView=(SlideListView) findViewById(R.id.listview_history);
		listView.setOnScrollListener(new OnScrollLisenter());
		listView.setOnItemClickListener(new HistoryPathClick());

		// Loads page 1 for the default range as soon as the views are bound.
		showList();
	}
	
	/**
	 * The button texts are the single source of the query range; callers set a button's text first
	 * and then call this.
	 */
	public void showList() {
		startTime = btnStart.getText().toString();
		endtTime = btnEnd.getText().toString();
		getData();
	}

	/**
	 * Shifts the end date back one month and compares the start with it. Calendar.compareTo gives
	 * -1 when the start is earlier, so -1 means the span is longer than a month. For example, a
	 * start on day 1 of month 3 and an end on day 1 of month 5 shift the end to day 1 of month 4;
	 * the start is earlier, so the result is -1. If either string fails to parse, the exception is
	 * caught and 0 is returned.
	 */
	public static int compareDate(String starttime, String endtime) {
		int id=0;
		try {
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c1 = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();
			c1.setTime(dateformat.parse(starttime));
			c2.setTime(dateformat.parse(endtime));
			c2.add(Calendar.MONTH, -1);
			id=c1.compareTo(c2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
	private void showDialog(Button button, final String tv) {
		String StringStart = button.getText().toString();
		// The button text is split on "-" into year, month and day, so it must always hold three
		// numeric parts.
		String[] start_ = StringStart.trim().split("-");
		int intYear = Integer.parseInt(start_[0]);
		int intMonth = Integer.parseInt(start_[1]);
		int intDay = Integer.parseInt(start_[2]);
		final DatePicker datePicker = new DatePicker(this);
		// DatePicker months start at 0, so the shown month is lowered by one here and raised by
		// one again when it is read back.
		datePicker.init(intYear, intMonth - 1, intDay, null);
		new AlertDialog.Builder(this)
				.setTitle("选择日期")
				.setView(datePicker)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int year = datePicker.getYear();
						int month = datePicker.getMonth();
						month++;
						int day = datePicker.getDayOfMonth();
							int id2;
							// "0" means the start button is being edited. The picked date replaces
							// the start only if it passes both checks, and the end stays as it is.
							if (tv.equals("0")) {
							int id=compareDate(year + "-" + month + "-" + day,btnEnd.getText().toString());
							id2=XshUtil.compareDate(year + "-" + month + "-" + day,btnEnd.getText().toString());

								if(id==-1){
									ToastUtil.showMessage(HistoryPathActivity.this, "查询时间不能大于一个月，请重新选择时间");
								}else if(id2==1){
									ToastUtil.showMessage(HistoryPathActivity.this, "结束时间必须小于开始时间，请重新选择时间");
								} else {
										// New dates are written without zero padding, which the
										// split in this method still parses.
										btnStart.setText(year + "-" + month + "-"
												+ day);
										showList();
								}
							}
							// "1" means the end button is being edited; the same two checks run
							// with the picked date as the end.
							if (tv.equals("1")) {
								int	id=compareDate(btnStart.getText().toString(),year + "-" + month + "-" + day);
								id2=XshUtil.compareDate(btnStart.getText().toString(),year + "-" + month + "-" + day);
									if(id==-1){
										ToastUtil.showMessage(HistoryPathActivity.this, "查询时间不能大于一个月，请重新选择时间");
									}else if(id2==1){
										ToastUtil.showMessage(HistoryPathActivity.this, "结束时间必须小于开始时间，请重新选择时间");
									} else {
									btnEnd.setText(year + "-" + month + "-" + day);
									showList();
								}
							}

					}
				}).setNegativeButton("取消", null).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_start:
			showDialog(btnStart, "0");
			break;
		case R.id.btn_end:
			showDialog(btnEnd, "1");
			break;
		default:
			break;
		}
	}
	
	// 获取数据
	private void getData() {
		// A fresh load always starts again from page 1, so later scrolling continues from page 2.
		curentPage = 1;
		// With no network nothing is requested and the current list stays on screen.
		if (CheckNetWork.isNetworkAvailable(this)) {
			promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
		
				@Override
				public void run() {
					final HistoryTrackBean bean = InterfaceDao.GetHistoryPathList(startTime,endtTime,1, HistoryPathActivity.this);
					LogUtil.e("========历史轨迹========="+String.valueOf(bean));
					// The response is handed to the main thread before any shared list or view is
					// touched.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							histroyTrackBean = bean;
							visibleLastIndex = 0;
							trackentityBean.clear();
							// A null response sends message 3, which shows an empty adapter.
							if (histroyTrackBean==null|| histroyTrackBean.equals("null")) {
								LogUtil.e("88888888888888888888");
								mHandler.sendEmptyMessage(3);
							}
							
							// A non-empty response replaces the rows, and message 2 then decides
							// between the list and the no-data view.
							if (XshUtil.isNotEmpty(histroyTrackBean)) {
								trackentityBean.addAll(histroyTrackBean.getHistoryTrackEntityBean());
								mHandler.sendEmptyMessage(2);
							}
							if (noteBookAdapter != null) {
								noteBookAdapter.notifyDataSetChanged();
							}
						}
					});
				}
			});
		} 
	}

	class OnScrollLisenter implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& view.getLastVisiblePosition() == view.getCount() - 1 && !isLoadingPage) {
				curentPage++;
				// histroyTrackBean holds the most recent successful page response, so its page count
				// decides whether another page exists.
				if (histroyTrackBean == null || curentPage > histroyTrackBean.getCountpage()) {
					Toast.makeText(HistoryPathActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
				}else {
					isLoadingPage = true;
					// The page number is copied into a final local so that the background request
					// uses the value from this scroll.
					final int page = curentPage;
					ThreadPoolFactory.getInstance().execute(new Runnable() {
						@Override
						public void run() {
							final HistoryTrackBean bean = InterfaceDao.GetHistoryPathList(startTime,endtTime,page, HistoryPathActivity.this);
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									isLoadingPage = false;
									// A null page response keeps the rows already loaded and only
									// sets isEnd.
									if (bean==null) {
										isEnd = true;
									} else {
										histroyTrackBean = bean;
										trackentityBean.addAll(histroyTrackBean .getHistoryTrackEntityBean());
										if (noteBookAdapter != null) {
											noteBookAdapter.notifyDataSetChanged();
										}
									}
									// Sent even after a failed page load, so the progress dialog
									// is dismissed and the list is rebuilt from the rows already
									// held.
									mHandler.sendEmptyMessage(2);
								}
							});
						}
					});
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
		}
	}
	class HistoryPathClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions match trackentityBean because the adapter is always built on this same
				// list.
				HistoryTrackEntityBean histraceman = trackentityBean.get(position);
				
				Intent it = new Intent(HistoryPathActivity.this, OverlayDemoActivity.class);
				Bundle mBundle = new Bundle();
				
				mBundle.putInt("ctrid", histraceman.getCtrId());
				it.putExtras(mBundle);
				startActivity(it);
		}
	 }


	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				promptDialog.dismiss();
				noteBookAdapter.notifyDataSetChanged();
				break;
				
			case 2:
				promptDialog.dismiss();
				if (XshUtil.isNotEmpty(histroyTrackBean) &&
					trackentityBean.size() > 0) {
						nodata.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						// The adapter is rebuilt on each message 2, and the list then scrolls back
						// near the last visible row, so appended pages do not jump the view to the
						// top.
						noteBookAdapter = new NoteBookAdapter(HistoryPathActivity.this,trackentityBean); 	
						listView.setAdapter(noteBookAdapter);
						listView.setSelection(visibleLastIndex - 1);
					
				}else {
					// With no rows, the no-data view takes the list's place.
					nodata.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					
				}
				break;
			case 3:
				promptDialog.dismiss();
				// Gives the list an empty adapter of its own, leaving trackentityBean and
				// noteBookAdapter's old list out of it.
				List<HistoryTrackEntityBean> typeList = new ArrayList<HistoryTrackEntityBean>();
				noteBookAdapter = new NoteBookAdapter(HistoryPathActivity.this, typeList);
				listView.setAdapter(noteBookAdapter);
				break;
			}
		}
	};
	class NoteBookAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<HistoryTrackEntityBean> fileTypeList;
		private Context context;

		public NoteBookAdapter(Activity activity, List<HistoryTrackEntityBean> list) {
			this.context = activity;
			this.fileTypeList = list;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return fileTypeList.size();
		}
		@Override
		public int getItemViewType(int position) {
			return position;
		}
		@Override
		public Object getItem(int position) {
			return fileTypeList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Standard holder reuse: views are looked up once per inflated row and kept in its
			// tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_histroy_path_list, parent, false);
				holder = new ViewHolder();
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
				holder.itemlayout= (LinearLayout) convertView.findViewById(R.id.item_layout);
				holder.right_delete_history = (ImageView) convertView.findViewById(R.id.right_delete_history);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final HistoryTrackEntityBean bean = (HistoryTrackEntityBean) getItem(position);
			// Each row shows the track's start and end times joined by " - ".
			holder.tvTitle.setText(bean.getCtrStartdatetime().trim()+ " - " + bean.getCtrEnddatetime().trim());
			// The listener is set again on every bind, so a recycled row deletes the track it now
			// shows and not the one it showed before.
			holder.right_delete_history.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View paramView) {
					delete(bean.getCtrId()+"");		
				}
			});
			
			return convertView;
		}
		
		class ViewHolder {
			TextView tvTitle;
			LinearLayout itemlayout;
			ImageView right_delete_history;
		}
		
		/**
		 * The server call runs on the thread pool, and its outcome is posted to this adapter's
		 * handler.
		 */
		private void delete(final String pid){
			ThreadPoolFactory.getInstance().execute(new Runnable(){
				public void run() {
					try {
						// The result travels in the message, so the handler below reads the
						// result of this delete.
						String result = InterfaceDao.Delete_HistoryPathListItem(pid);
						if (XshUtil.isNotEmpty(result)) {
							// Message 1 means the server gave a non-empty reply, and message 2
							// means it gave an empty one or the request failed.
							handler.obtainMessage(1, result).sendToTarget();
						}else {
							handler.sendEmptyMessage(2);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
					}
				}
				});
		}
		
		
		/**
		 * Created when the adapter is built inside mHandler, so it runs on the main thread and may
		 * show toasts.
		 */
		Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what)
				{
					case 1:
						String resultStr = (String) msg.obj;
						if (resultStr != null && !resultStr.equals("")) {
							// A reply of "8888" is taken as success. The whole list is then
							// reloaded through the static act reference, which bindView sets and
							// onDestroy clears.
							if (resultStr.equals("8888")) {
								if (act != null) {
									act.getData();
								}
							}else {
								ToastUtil.showMessage(context, "删除失败");
							}
						}else {
							ToastUtil.showMessage(context, "当前没有网络，请检查网络连接是否正常");
						}
						break;
					case 2:
						// Message 2 covers both an empty reply and an exception during the
						// request.
						ToastUtil.showMessage(context, "删除失败");
						break;
				}
			}
		};
					
	}

	

}
