/*
 * Shows 4S service content as a horizontal strip of category names above a list of messages.
 * bindView takes the category list from foursServiceBean, copies each getNcName into mDatas in the
 * same order, and hands the names to a GalleryAdapter on MyRecyclerView. Scrolling to a category
 * or tapping one calls getData with that category's id and then rebuilds the list with a
 * MyListAdapter over foursServiceBean's message list. Tapping a list row opens
 * FoursServiceDetailActivity with that message's name, content and image. post is a standalone
 * form-POST helper that returns the first line of the response.
 */
package com.ixbetec.cloud.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelor.main.CommonActivity;
import com.obtelor.main.R;
import com.ixbetec.cloud.adapter.GalleryAdapter;
import com.ixbetec.cloud.entity.BaoyangBean;
import com.ixbetec.cloud.entity.FourMessageNewCatagoryBean;
import com.ixbetec.cloud.entity.FournewCatagoryList;
import com.ixbetec.cloud.entity.FoursServiceBean;
import com.ixbetec.cloud.util.CheckNetWork;
import com.ixbetec.cloud.util.ThreadPoolFactory;
import com.ixbetec.cloud.util.ToastUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class FourSServiceActivity extends CommonActivity {

	TextView mtextview;
	ListView mListView;
	Button mButton;
	ListView mshowPager_listView;
	TextView mtexview_changecity;
	EditText mEditText_chejia_num;
	TextView weigui_num_times;
	EditText mEditText_fdj;
	Button mChange_city_btn;
	EditText mEditText_chepai_num;

	int maxId;

	List<FourMessageNewCatagoryBean> fousMessageList;

	private ImageView mImg;

	private MyRecyclerView mRecyclerView;

	private List<String> mDatas;
	private GalleryAdapter mAdapter;
	
	List<FournewCatagoryList> fournewCatagoryList;
	
	private FoursServiceBean foursServiceBean;

	private int title_id;
	int id = 0;
	boolean click_EdltText = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fours_service);
		// 进行绑定数据
		bindView();
	}

	// 绑定数据
	private void bindView() {
		setTitle("4S服务");
		setDefineBtnVisiable(false);
		mListView = (ListView) findViewById(R.id.id_content_listview);

		mListView.setOnItemClickListener(new OnItemClick());

		mRecyclerView = (MyRecyclerView) findViewById(R.id.id_recyclerview_horizontal);

		fournewCatagoryList = foursServiceBean.getM_list_catagory();
		List<String> names = new ArrayList<String>();
		// Names go into an array sized to the category list, so index i of mDatas always matches
		// index i of fournewCatagoryList; both listeners below rely on this to map a position back
		// to an ncId.
		String[] catagory = new String[fournewCatagoryList.size()]; 
		for(int i = 0 ; i <fournewCatagoryList.size(); i++){
			catagory[i] = fournewCatagoryList.get(i).getNcName();
		}

		System.out.println(names.toString());
		mDatas = new ArrayList<String>(Arrays.asList(catagory));
		System.out.println("Datas:" + mDatas);
		// 水平方向的实现
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// Without the horizontal orientation, LinearLayoutManager would stack the names
		// vertically.
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mAdapter = new GalleryAdapter(this, mDatas);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		// position is an index into mDatas, which by the ordering above is also an index into
		// fournewCatagoryList.
		mRecyclerView.setOnItemScrollChangeListener(new MyRecyclerView.OnItemScrollChangeListener() {
			@Override
			public void onChange(View view, int position) {
                getData(fournewCatagoryList.get(position).getNcId());
				// Each change builds a new MyListAdapter over foursServiceBean's current message
				// list and replaces the old adapter.
				MyListAdapter listAdapter = new MyListAdapter(foursServiceBean.getM_listMessage(), FourSServiceActivity.this);
				mListView.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();
				System.out.println("Two Mdatas" + String.valueOf(mDatas));
			}
		});
		mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				// The tap path does the same work as the scroll path above.
				getData(fournewCatagoryList.get(position).getNcId());
				MyListAdapter listAdapter = new MyListAdapter(foursServiceBean.getM_listMessage(), FourSServiceActivity.this);
				mListView.setAdapter(listAdapter);
				listAdapter.notifyDataSetChanged();
			}
		});
	}

   /**
    * With network it shows promptDialog and queues a pool task that dismisses it; without network
    * it shows a 2000 ms toast instead.
    */
   private void getData(final int ncId) {
	   
	   if(CheckNetWork.isNetworkAvailable(this)){
		   promptDialog.show();
			ThreadPoolFactory.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					promptDialog.dismiss();
				}
			});
		   
	   }else{
		   ToastUtil.showMessage(this, "当前没有网络，请检查网络连接是否正常", 2000);
	   }
   }
	/*
	 * 上传服务器数据
	 */
	private static String post(URL postUrl, String content) {
		// Sends content as a form-encoded POST body and returns the first line of the reply
		// decoded as UTF-8; an empty reply or any exception yields null.
		try {
			HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.connect();
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			// writeBytes keeps only the low byte of each char, so content must already be ASCII,
			// for example URL-encoded form text.
			out.writeBytes(content);
			out.flush();
			out.close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
			String line = reader.readLine();
			// Only the first line is read, so a multi-line reply is cut off after it.
			if (line != null) {
				return line;
			} else {
				reader.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * ArrayAdapter for message rows that loads each item's image through FinalBitmap and reuses
	 * row views through a ViewHolder.
	 */
	private class MyAdapter extends ArrayAdapter<FourMessageNewCatagoryBean> {

		int resourse;
		Context context;
		FinalBitmap finalBitmap;
		List<FourMessageNewCatagoryBean> objects;
		public MyAdapter(Context context, int resource) {
			super(context, resource);
			finalBitmap = FinalBitmap.create(context);
			this.context = context;
			this.resourse = resource;

		}

		/**
		 * Only this constructor sets objects, which getView reads for the two text fields.
		 */
		public MyAdapter(Context context, int resource, List<FourMessageNewCatagoryBean> objects) {

			
			super(context, resource, objects);

			finalBitmap = FinalBitmap.create(context);
			this.context = context;
			this.resourse = resource;
			this.objects = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// New rows are inflated once and their child views are cached in the tag, and recycled
			// rows reuse that holder.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_fours_list, null);
				holder = new ViewHolder();
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
				holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The title view gets getMdtIntrdouct and the content view gets getMdtTitle.
			holder.tvTitle.setText(objects.get(position).getMdtIntrdouct());
			holder.tvContent.setText(objects.get(position).getMdtTitle());
			finalBitmap.display(holder.ivIcon,getItem(position).getMdtTopimage());
			return convertView;
		}

		class ViewHolder {
			TextView tvTitle;
			TextView tvContent;
			ImageView ivIcon;
		}

	}

	static final int Mars = 0;

	/**
	 * Adapter for maintenance rows, where each row fills only tvType with the item's getName.
	 */
	private class BaoyangAdapter extends ArrayAdapter<BaoyangBean> {

		public BaoyangAdapter(Context context, int resource, List<BaoyangBean> objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.item_baoyang_list, null);
				holder = new ViewHolder();
				holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvType.setText(getItem(position).getName());
			return convertView;
		}

		class ViewHolder {
			TextView tvType;
			TextView tvContent;
		}

	}

	/**
	 * BaseAdapter over the list it is given; getCount and getItem read that list directly.
	 */
	class MyListAdapter extends BaseAdapter{

		List<FourMessageNewCatagoryBean> serviceBeanList;
		Context mcontext;
		FinalBitmap finalBitmap;

		
		public MyListAdapter(List<FourMessageNewCatagoryBean> objects,
				Context context) {
			serviceBeanList = objects;
			
			mcontext = context;
			
			finalBitmap = FinalBitmap.create(context);

		}

	

		@Override
		public int getCount() {
			return serviceBeanList.size();
		}

		@Override
		public Object getItem(int position) {
			return serviceBeanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position, so an id does not stay with an item when the list
			// changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Recycled rows keep their looked-up views in the tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(FourSServiceActivity.this).inflate(R.layout.my_adapter_layout, null);
				viewHolder.mtextview = (TextView) convertView.findViewById(R.id.show_list_contentTextView);
				viewHolder.mimageview = (ImageView) convertView.findViewById(R.id.iamgeview_icon);
				viewHolder.mtitle_textview = (TextView) convertView.findViewById(R.id.title_textview);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			//标题
			viewHolder.mtitle_textview.setText(serviceBeanList.get(position).getMdtTitle());
			//内容
			viewHolder.mtextview.setText(serviceBeanList.get(position).getMdtContent());
               //图片
			finalBitmap.display(viewHolder.mimageview, serviceBeanList.get(position).getMdtTopimage());
			System.out.println("获取到的内容：" + viewHolder.mtextview.getText());
			return convertView;
		}

		class ViewHolder {
			ImageView mimageview;
			TextView mtextview;
			TextView mtitle_textview;
		}

	}

	class OnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Starts the detail screen with three extras keyed title, content and icon.
			Intent intent = new Intent();
			intent.setClass(FourSServiceActivity.this, FoursServiceDetailActivity.class);
			// The position indexes the message list, so all extras come from the clicked message.
			intent.putExtra("title", foursServiceBean.getM_listMessage().get(position).getNcName());
			intent.putExtra("content", foursServiceBean.getM_listMessage().get(position).getMdtContent());
			intent.putExtra("icon", foursServiceBean.getM_listMessage().get(position).getMdtTopimage());
			startActivity(intent);		
			// A fixed 2000 ms toast follows each launch.
			ToastUtil.showMessage(FourSServiceActivity.this,"保养提示", 2000);
		}
	}
	
}
