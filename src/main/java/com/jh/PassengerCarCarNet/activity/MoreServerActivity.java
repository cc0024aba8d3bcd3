/*
 * Shows the service functions that are not yet selected in a HomeView grid. loadFunctions reads
 * selected and unselected function ids from AppPrefs and maps each id to a name from item_name and
 * an icon from func_selected_drawables. It builds one MapMarkerIcon list per group, and only the
 * unselected list goes to the HomeView. Icon clicks go to a FunctionListListener, and on leaving
 * the activity returns result 1 if isChanged is set and 0 otherwise.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.MapMarkerIcon;
import com.jh.PassengerCarCarNet.view.FunctionChangeListener;
import com.jh.PassengerCarCarNet.view.HomeView;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPrefs;
import app.util.CommonUtils;

/**
 * 更多界面：实现服务功能项的选择
 */
public class MoreServerActivity extends BaseActivity  implements OnClickListener {
	HomeView homeView;
	List serverList;
	List functionList;
	AppPrefs functionsHelper;
	/**
	 * Sets the result code on leaving: 1 when true, 0 otherwise.
	 */
	boolean isChanged = false;
	/**
	 * Gets this activity when created and is installed on the HomeView in initViews.
	 */
	private FunctionChangeListener iconClickListener = new FunctionListListener(this);
	
	private void initViews() {		
		TextView titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.tab_server);
		findViewById(R.id.btn_close).setOnClickListener(this);			
		// Lists must be built before the HomeView is configured, since setFuctions is given
		// serverList.
		loadFunctions();		
		homeView = (HomeView) findViewById(R.id.functionList);		
		homeView.setSelectIcon(R.drawable.function_item_selected_view);
		homeView.setLastFixed(false);
		homeView.setFuctions(serverList);
		homeView.setOnClickListener(iconClickListener);
	}
	
	 final void loadFunctions(){
		  serverList = new ArrayList();
		  functionsHelper = new AppPrefs(this);
		  String unselectedFunctionsId[] = functionsHelper.getUnselectedFunctionIds();		  
		  functionList = new ArrayList();
	      String functionsId[] = functionsHelper.getFunctionIds();
	      Resources res = getResources();
	      String[] functionsName = res.getStringArray(R.array.item_name);	      
		 
	      // Resource ids are copied into a plain array before recycle, because the TypedArray must
	      // not be read after recycling.
	      TypedArray ar = res.obtainTypedArray(R.array.func_selected_drawables);
	      int count = ar.length();
	      int[] functionsIcons = new int[count];
	      for (int i = 0; i < count; i ++)
	      {
	    	  functionsIcons[i] = ar.getResourceId(i, 0);
	      }
	      ar.recycle();
	  
	      if (functionsId != null) {
	    	  for (int i = 0; i < functionsId.length; ++ i) {
	    		  try {
	    			  // Each id string is parsed to an index shared by the name and icon arrays;
	    			  // e.g. "3" gives functionsName[3] and functionsIcons[3]. An index outside
	    			  // either array throws, and the catch drops only that entry.
	    			  int index = CommonUtils.parseIntSafe(functionsId[i]);
	    			  MapMarkerIcon icon = new MapMarkerIcon();
	    			  icon.markerId = functionsName[index];
	    			  icon.icon = BitmapFactory.decodeResource(res, functionsIcons[index]);
	    			  icon.index = index;
	    			  functionList.add(icon);
	    		  } catch (Exception ex) {
	    			  
	    		  }
	    	  }
	      }
	      
	      // Same mapping as above for unselected ids; these fill serverList, the list the grid
	      // shows.
	      if (unselectedFunctionsId != null) {
	    	  for (int i = 0; i < unselectedFunctionsId.length; ++ i) {
	    		  try {
	    			  int index = CommonUtils.parseIntSafe(unselectedFunctionsId[i]);
	    			  MapMarkerIcon icon = new MapMarkerIcon();
	    			  icon.markerId = functionsName[index];
	    			  icon.icon = BitmapFactory.decodeResource(res, functionsIcons[index]);
	    			  icon.index = index;
	    			  serverList.add(icon);
	    		  } catch(Exception ex) {
	    			  
	    		  }
	    	  }
	      }
   }	 
	
	@Override
	public void onBackPressed() {
		// When changed, back returns result 1; otherwise the plain back path leaves the result
		// unset, which is RESULT_CANCELED (0).
		if(isChanged) {
			setResult(1);
			finish();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_close:
			// Close always sets a result, 1 or 0, matching back.
			setResult(isChanged?1:0);
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_list_layout);
		initViews();
	}
}
