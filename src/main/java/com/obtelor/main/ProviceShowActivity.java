/*
 * Lists provinces parsed from a bundled GBK-encoded JSON raw resource. Tapping a province opens a
 * full-screen popup listing its cities, and choosing a city saves its id to shared preferences,
 * returns the city's car_head text as the result extra "citys_name" with RESULT_OK, and finishes
 * the activity. onCreate calls initUI, which first loads the raw file into the static string
 * jiaotongchaxun; initData, initCitys and initData1 all parse that field, so it must be filled
 * before any of them runs. onResume and onPause report page and session timing to Umeng analytics.
 */
package com.obtelor.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.adapter.ShowAllCityAdapter;
import com.ixbetec.cloud.entity.CityBean;
import com.ixbetec.cloud.entity.ProviceBean;
import com.ixbetec.cloud.entity.ProvinceData;
import com.ixbetec.cloud.entity.ProvinceData.Province.Citys;
import com.ixbetec.cloud.home.WeiZhangChaxActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProviceShowActivity extends Activity {
	private static final String TAG = "ProviceShowActivity";
	
    private ListView mShowProListView;
    int prvoce_id;
    int city_id;
    private List<ProvinceData.Province> mList;
    private List<ProvinceData.Province.Citys> mListCitys;
    ProvinceData.Province.Citys citys;
     private List<ProviceBean> proviceBeanList;
    /**
     * Whole JSON text of the raw resource, shared by the static parsers. It is null when rawRead
     * fails, and the parsers then catch the resulting exception and return an empty list.
     */
    static String jiaotongchaxun;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.provice_show_activity);
		
		initUI();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onPause ends the same page name, so the start and end calls stay paired.
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this);// 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen"); 
		MobclickAgent.onPause(this);
	}
	
	@SuppressWarnings("deprecation")
	private void initUI() {
		// Must run before initData below, which reads this static field.
		jiaotongchaxun = rawRead(this);
		mShowProListView = (ListView)findViewById(R.id.show_provice_listview);
		mShowProListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A new content view and popup are built on every province tap, so each popup
				// shows only the tapped province's cities.
				View contentView = LayoutInflater.from(ProviceShowActivity.this).inflate(R.layout.pop_city_listview, null);
                 
				   
				final PopupWindow popWindow_city = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
				// Setting a background drawable lets the outside-touchable and focusable flags
				// dismiss the popup on outside taps or back.
				popWindow_city.setBackgroundDrawable(new BitmapDrawable());
				popWindow_city.setOutsideTouchable(true);
				popWindow_city.setFocusable(true);
				popWindow_city.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
				/**
				 * 显示每个城市
				 */
				
				ProviceBean provoice = (ProviceBean) parent.getItemAtPosition(position);
				
				String provice_name =provoice.getProvince_name();
				int provice_id =provoice.getProvince_id();
			    List<CityBean> cityBean = provoice.getCityList();
			    
			    
				ListView mCityListView = (ListView) contentView.findViewById(R.id.listView_pop);
				final ShowAllCityAdapter cityAdapter = new ShowAllCityAdapter(ProviceShowActivity.this, cityBean);
				mCityListView.setAdapter(cityAdapter);
				int first_View =mCityListView.getFirstVisiblePosition();
				if(first_View!=1){
					mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							 CityBean citybiean =(CityBean)  parent.getItemAtPosition(position);
							 // car_head, not city_name, is what the caller receives as
							 // "citys_name".
							 String city = citybiean.getCar_head();
							 int city_id = citybiean.getCity_id();
							/*********保存city_id*****************/
								SharedPreferences sharedPreferences = getSharedPreferences("citys_ids",MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putString("city_id",city_id+"");
								editor.commit();
								Intent intent = new Intent(ProviceShowActivity.this, WeiZhangChaxActivity.class);
								intent.putExtra("citys_name", city);
								// setResult must come before finish so the launching activity
								// receives RESULT_OK with the city extra.
								setResult(RESULT_OK, intent);
								// The popup is dismissed before finish so it is not left attached
								// to a closing window.
								popWindow_city.dismiss();
								finish();
						}
					});
				}
					
			}
		});
		proviceBeanList = initData();
		ProvinceAdapter adapter = new ProvinceAdapter(this, proviceBeanList);
		mShowProListView.setAdapter(adapter);
	}
   
	 /**
	  * Builds and runs an AsyncTask whose background step returns null, so with this body the
	  * logging branch in onPostExecute is not reached.
	  */
	 public void connect() {
		 AsyncTask<Void, Void, Object> asyncTask = new AsyncTask<Void, Void, Object>() {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}

				@Override
				protected Object doInBackground(Void... params) {
					return null;

				}
				@Override
				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					if (result != null) {
						Log.d("cjw", "返回值不为空!!");
					}
				}
			};
         asyncTask.execute();
	  }
	/**
	 * 行政管理数据
	 * @return 
	 */
	public List<Citys> initCitys() {
		// Flattens the cities of every province into one list, in file order. If any JSON read
		// throws, the exception is caught and the cities collected so far are returned.
		List<Citys> mListCar = new ArrayList<Citys>(); 
		try {
			JSONObject jsonObject = new JSONObject(jiaotongchaxun);
			JSONArray configs = jsonObject.getJSONArray("configs");
			for (int i = 0; i < configs.length(); i++) {
				JSONObject	jsonObject2 = configs.getJSONObject(i);
				int provice_id = jsonObject2.getInt("province_id");
				String provice_name = jsonObject2.getString("province_name");
				String provice_shortName= jsonObject2.getString("province_short_name");
			    JSONArray arrayS1 = jsonObject2.getJSONArray("citys");
			    for (int j = 0; j < arrayS1.length(); j++) {
					JSONObject jsonObject_citys = arrayS1.getJSONObject(j);
					int city_id = jsonObject_citys.getInt("city_id");
					String city_name = jsonObject_citys.getString("city_name");
					String car_head = jsonObject_citys.getString("car_head");
					int engineno = jsonObject_citys.getInt("engineno");
					int classno =jsonObject_citys.getInt("classno");
					int registno = jsonObject_citys.getInt("registno");
					// Each city object is taken from a freshly created ProvinceData instead of
					// being constructed directly.
					Citys citys = new ProvinceData().provice.data;
					citys.setCity_id(city_id);
					citys.setCity_name(city_name);
					citys.setCar_head(car_head);
					citys.setEngineno(engineno);
					citys.setClassno(classno);
					citys.setRegistno(registno);
				   
					mListCar.add(citys);
					citys.setCitysData(city_id, city_name, car_head);
				}
			  
			}
		  return mListCar;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mListCar;
	}
	/**
	 * 重新设置数据结构
	 * @return
	 */
	public static List<ProviceBean> initData(){
		List<ProviceBean> proviceBeanList = new ArrayList<ProviceBean>();
		try {
			JSONObject jsonObject = new JSONObject(jiaotongchaxun);
			JSONArray configs = jsonObject.getJSONArray("configs");
			for (int i = 0; i < configs.length(); i++) {
				
				JSONObject	jsonObject2 = configs.getJSONObject(i);
				int province_id = jsonObject2.getInt("province_id");
				String province_name = jsonObject2.getString("province_name");
				String province_short_name= jsonObject2.getString("province_short_name");
				/**
				 * 设置省份数据
				 */
				ProviceBean proviceBean = new ProviceBean();
				proviceBean.setProvince_id(province_id);
				proviceBean.setProvince_name(province_name);
				proviceBean.setProvince_short_name(province_short_name);
				/**
				 * 通过省份数据设置城市数据结构
				 */
			    List<CityBean> cityBeanList = new ArrayList<CityBean>(); 
			    JSONArray arrayS1 = jsonObject2.getJSONArray("citys");
			    for (int j = 0; j < arrayS1.length(); j++) {
					JSONObject jsonObject_citys = arrayS1.getJSONObject(j);
					int city_id = jsonObject_citys.getInt("city_id");
					String city_name = jsonObject_citys.getString("city_name");
					String car_head = jsonObject_citys.getString("car_head");
					int engineno = jsonObject_citys.getInt("engineno");
					int classno =jsonObject_citys.getInt("classno");
					int registno = jsonObject_citys.getInt("registno");
					CityBean cityBean = new CityBean();
					cityBean.setCity_id(city_id);
					cityBean.setCity_name(city_name);
					cityBean.setCar_head(car_head);
					cityBean.setEngineno(engineno);
					cityBean.setClassno(classno);
					cityBean.setRegistno(registno);
					cityBeanList.add(cityBean);
				}
			    // The province is attached only after its whole city list is built, so a partly
			    // parsed province is never returned.
			    proviceBean.setCityList(cityBeanList);
			    proviceBeanList.add(proviceBean);
			}
		  return proviceBeanList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return proviceBeanList;
	}
	
	/**
	 * 行政管理数据
	 * @return 
	 */
	public static List<ProvinceData.Province> initData1() {
		List<ProvinceData.Province> list_provice = new ArrayList<ProvinceData.Province>(); 
		try {
			JSONObject jsonObject = new JSONObject(jiaotongchaxun);
			JSONArray configs = jsonObject.getJSONArray("configs");
			for (int i = 0; i < configs.length(); i++) {
				JSONObject	jsonObject2 = configs.getJSONObject(i);
				int provice_id = jsonObject2.getInt("province_id");
				String provice_name = jsonObject2.getString("province_name");
				String provice_shortName= jsonObject2.getString("province_short_name");
			    List<Citys> mListCar = new ArrayList<Citys>();
			    JSONArray arrayS1 = jsonObject2.getJSONArray("citys");
			    for (int j = 0; j < arrayS1.length(); j++) {
					JSONObject jsonObject_citys = arrayS1.getJSONObject(j);
					int city_id = jsonObject_citys.getInt("city_id");
					String city_name = jsonObject_citys.getString("city_name");
					String car_head = jsonObject_citys.getString("car_head");
					int engineno = jsonObject_citys.getInt("engineno");
					int classno =jsonObject_citys.getInt("classno");
					int registno = jsonObject_citys.getInt("registno");
					Citys citys = new ProvinceData().provice.data;
					citys.setCity_id(city_id);
					citys.setCity_name(city_name);
					citys.setCar_head(car_head);
					citys.setEngineno(engineno);
					citys.setClassno(classno);
					citys.setRegistno(registno);
					mListCar.add(citys);
					
				}
			    // Each province comes from a newly created ProvinceData, so the list entries are
			    // separate objects.
			    ProvinceData.Province provice  = new ProvinceData().provice;
			    provice.setCode(provice_id);
			    provice.setName(provice_name);
			    provice.setShort_name(provice_shortName);
			    list_provice.add(provice);
			}
		  return list_provice;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list_provice;
	}
	
	// 读取Json文件
	private static String rawRead(Context context) {
		try {
			InputStream is = context.getResources().openRawResource(
					R.raw.jiaotongchaxun);
			// available() is used as the full length of the raw resource, and a single read fills
			// the buffer.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			// Decoding with "gbk" means the raw file must be GBK-encoded for the Chinese names to
			// come out correctly.
			String ret = EncodingUtils.getString(buffer, "gbk");
			is.close();
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure to open, read or decode returns null, which the JSON parsers later turn
			// into empty lists.
			return null;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back the toast is shown and the key still goes to the superclass, so the default back
		// handling still runs.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Toast.makeText(ProviceShowActivity.this, "请选择省份",1000).show();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 
	 * 这里是省份Adatper
	 *
	 */
	public  class ProvinceAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
        Context mContext;
        List<ProviceBean> mList_provice;
        /** 构造函数 */
		public ProvinceAdapter(Context context, List<ProviceBean> mList_province) {
			mContext = context;
			mList_provice = mList_province;
		}

		@Override
		public int getCount() {
			// The count comes straight from the list passed in, so a null list from the caller
			// would fail here. initData always returns a non-null list.
			return mList_provice.size();
		}

		@Override
		public Object getItem(int position) {
			return mList_provice.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    // The bean is read before recycling is decided, because every row, new or reused, is
		    // filled from it.
		    ProviceBean provice_date=  mList_provice.get(position);
			ViewHolder viewholer;
			// Row views are inflated only when none is recycled. The ViewHolder kept in the view's
			// tag saves repeated findViewById lookups on reuse.
			if (convertView == null) {
				viewholer = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.provice_adapter_layout, null);
				 viewholer.mTextView_jiancheng= (TextView) convertView.findViewById(R.id.provice_jiancheng);
				 viewholer.mTextView_quancheng = (TextView) convertView.findViewById(R.id.provice_quancheng);
				convertView.setTag(viewholer);
				
			}else{
				viewholer = (ViewHolder) convertView.getTag();
			}
			// Both text views are set on every call, including recycled rows, so no text from an
			// earlier position remains.
			viewholer.mTextView_jiancheng.setText(provice_date.getProvince_short_name());
			viewholer.mTextView_quancheng.setText(provice_date.getProvince_name());
			// The province id is kept in the holder alongside the texts. Clicks get the province
			// from the adapter item, not from this field.
			viewholer.proviced_id = provice_date.getProvince_id();
			return convertView;
		}
		
		
		/**
		 * Per-row cache of the row's views and id, stored as the row view's tag.
		 */
		class ViewHolder{
			TextView mTextView_jiancheng;
			TextView mTextView_quancheng;
			int proviced_id;
			ImageView mImage_View_change;
		}
		
	}

}
