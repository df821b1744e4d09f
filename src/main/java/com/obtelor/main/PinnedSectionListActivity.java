/*
 * Lets the user pick a city from the provinces passed in the "allcity_list" extra, shown as a list
 * whose province rows stay pinned at the top while their cities scroll. initializeAdapter stores
 * the list in the static allcity_list, which the static SimpleAdapter flattens into SECTION rows
 * for provinces and ITEM rows for cities. Tapping a city broadcasts it under action "ok" with
 * extra "sf", stores it in the application and closes the screen; province rows do nothing. The
 * shadow setting survives recreation through the saved state.
 */
package com.obtelor.main;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ixbetec.cloud.appliaction.XshApplication;
import com.ixbetec.cloud.entity.CityEntityBean;
import com.ixbetec.cloud.entity.ProviceEntityBean;
import com.ixbetec.cloud.widget.PinnedSectionListView;

import java.io.Serializable;
import java.util.List;

public class PinnedSectionListActivity extends ListActivity  implements View.OnClickListener
{
	private boolean isShadowVisible = true;
	/**
	 * Static so the static nested SimpleAdapter can read it; initializeAdapter must assign it
	 * before the adapter is built.
	 */
	private static List<ProviceEntityBean> allcity_list;
	private ImageView btn_back_priove;
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen"); 
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_city_select );
		if ( savedInstanceState != null )
		{
			isShadowVisible = savedInstanceState.getBoolean( "isShadowVisible" );
		}		
		// The cast requires the layout's list view to be a PinnedSectionListView.
		initializeAdapter();		
		((PinnedSectionListView) getListView()).setShadowVisible( isShadowVisible );
		btn_back_priove = (ImageView) findViewById(R.id.btn_back_priove);
		btn_back_priove.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
	}
	
	@Override
	protected void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState( outState );
		outState.putBoolean( "isShadowVisible", isShadowVisible );
	}

	@Override
	protected void onListItemClick( ListView l, View v, int position, long id )
	{
		Item item = (Item) getListView().getAdapter().getItem( position );
		// Province rows carry no city and are ignored.
		if ( item.type== Item.ITEM )
		{
			Intent intent=new Intent("ok");
			// Item implements Serializable so the whole row can go into this extra.
			intent.putExtra("sf", item);
			sendBroadcast(intent);
			finish();
			// finish() only schedules closing, so this line still runs.
			XshApplication.getInstance().setItem_city(item);
		}
	}
	
	static class SimpleAdapter extends ArrayAdapter< Item > implements PinnedSectionListView.PinnedSectionListAdapter
	{			
		/**
		 * With a single colour, sectionPosition % 1 is 0 and every province row gets blue_light.
		 */
		private static final int[] COLORS = new int[]{ R.color.blue_light};		
		public SimpleAdapter( Context context, int resource, int textViewResourceId )
		{
			super( context, resource, textViewResourceId );
			
			// Reads allcity_list, so it must not be null here; initializeAdapter builds the
			// adapter only after checking that.
			generateDataset( false );
		}

		public void generateDataset( boolean clear )
		{
			if ( clear ) clear();
			
			final int sectionsNumber = allcity_list.size();
			int sectionPosition = 0, listPosition = 0;
			for ( char i = 0; i < sectionsNumber; i++ )
			{ 	
			    	String mSection=allcity_list.get(i).getProvince_name();
				Item section = new Item( Item.SECTION, mSection, allcity_list.get(i));
				// Example: province A with two cities, then B with one, gives rows A(section 0,
				// list 0), city(0,1), city(0,2), B(1,3), city(1,4).
				section.sectionPosition = sectionPosition;	
				section.listPosition = listPosition++;
				add( section );
				for ( int j = 0; j < allcity_list.get(i).getCityentityBean().size(); j++) {
					Item item = new Item( Item.ITEM, allcity_list.get(i).getCityentityBean().get(j).getCity_name(),allcity_list.get(i),allcity_list.get(i).getCityentityBean().get(j));
					item.sectionPosition = sectionPosition;
					item.listPosition = listPosition++;
					add( item );
				}
				sectionPosition++;
			}
		}		

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{			
			// simple_list_item_1 shows the Item's toString, which is its text.
			TextView view = ( TextView ) super.getView( position, convertView, parent );				
			view.setTextColor( Color.DKGRAY );	
			view.setTag(position+"");
			Item item = getItem( position );			
			// Background is set only for sections; since getItemViewType keeps the two kinds in
			// separate recycle pools, a recycled city row never carries a section colour.
			if ( item.type == Item.SECTION )				
			{					
				view.setBackgroundColor( parent.getResources().getColor( COLORS[ item.sectionPosition % COLORS.length ] ) );
			}			
			return view;
		}		

		@Override
		public int getViewTypeCount()
		{
			// Two types, ITEM 0 and SECTION 1, which are the 0-based values ListView expects from
			// getItemViewType.
			return 2;
		}

		@Override
		public int getItemViewType( int position )
		{ 
			return getItem( position ).type;
		}
		
		@Override
		public boolean isItemViewTypePinned( int viewType )
		{
			// PinnedSectionListView pins only rows whose type this accepts, here the provinces.
			return viewType == Item.SECTION;
		}
	}
	@SuppressLint("NewApi")
	private void initializeAdapter()
	{
		allcity_list=( List<ProviceEntityBean>) getIntent().getSerializableExtra("allcity_list");
	
		// With a null or empty list no adapter is set and the list stays empty.
		if (allcity_list!=null&&!allcity_list.equals("")&&allcity_list.size()>0) {
			setListAdapter( new SimpleAdapter( this, android.R.layout.simple_list_item_1, android.R.id.text1 ) );				
			}	
	}
	
	@Override
	public void onClick( View v )
	{
		// Shows the position tag that getView puts on each row.
		Toast.makeText( this, "Item: " + v.getTag(), Toast.LENGTH_SHORT ).show();
	}
	
	public static class Item implements Serializable
	{
		public static final int ITEM = 0;
		public static final int SECTION = 1;
		public int type, sectionPosition, listPosition;
		public String text; 
		public ProviceEntityBean peb;
		public CityEntityBean ceb;
		/**
		 * Used for province rows, whose ceb stays null.
		 */
		public Item( int type, String text,ProviceEntityBean peb )
		{
			this.type = type;
			this.text = text; 
			this.peb=peb;
		}
		public Item( int type, String text,ProviceEntityBean peb,CityEntityBean ceb )
		{
			this.type = type;
			this.text = text; 
			this.peb=peb;
			this.ceb=ceb;
		}
		
		@Override
		public String toString()
		{
			return text;
		}
	}
	
}
