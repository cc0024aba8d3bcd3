/*
 * Lists vehicle subsystems for a self-check, each row showing a name and a status icon chosen from
 * the item's state. loadSystems fills a fixed set of names, and setItems replaces the contents
 * with a given list. One loaded rotation animation is shared by every row whose item is enabled.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.SwitchInfo;

import java.util.ArrayList;

/**
 * 整车系统自检adapter
 */
public class SystemAdapter extends BaseAdapter{
	/**
	 * Overwritten by the constructor and by loadSystems. setItems and clear work on whichever list
	 * is current at the time.
	 */
	private ArrayList items = new ArrayList();
	private Context context;
	private LayoutInflater inflater;
	private Animation animation;
	
	public SystemAdapter(Context context){
		this.context=context;
		items = new ArrayList();
		inflater=LayoutInflater.from(context);
		// Loaded once; starting it on several icons runs this same instance.
		animation = AnimationUtils.loadAnimation(this.context,  R.anim.rotate);
	}
	
	/**
	 * Builds thirteen entries in a new list and swaps it in without redrawing, so the view changes
	 * only when the adapter is next notified.
	 */
	public void loadSystems(){
		ArrayList list = new ArrayList();
		SwitchInfo tmp = new SwitchInfo("电子助力转向系统");
		list.add(tmp);
		
		SwitchInfo oduinfo = new SwitchInfo("电子稳定控制系统");
		list.add(oduinfo);
		
		SwitchInfo pmsinfo = new SwitchInfo( "点火控制模块" );
		list.add(pmsinfo);
		
		SwitchInfo screeninfo = new SwitchInfo("倒车雷达模块" );
		list.add(screeninfo);
		
		SwitchInfo tnlocinfo = new SwitchInfo( "车身控制总成");
		list.add(tnlocinfo);
		
		SwitchInfo bcuinfo = new SwitchInfo( "导航主机" );
		list.add(bcuinfo);
		
		SwitchInfo mpuinfo = new SwitchInfo("自动空调控制器" );
		list.add(mpuinfo);
		
		SwitchInfo extradinfo = new SwitchInfo( "无钥匙进入电子控制系统" );
		list.add(extradinfo);
		
		SwitchInfo vmuinfo = new SwitchInfo( "胎压监测控制器" );
		list.add(vmuinfo);
		
		SwitchInfo cvvinfo = new SwitchInfo( "全景泊车系统" );
		list.add(cvvinfo);
		
		SwitchInfo carcontrolinfo = new SwitchInfo( "车载远程控制器");
		list.add(carcontrolinfo);
		
		SwitchInfo enginecontrolinfo = new SwitchInfo( "发动机管理系统" );
		list.add(enginecontrolinfo);

		SwitchInfo gearcontrolinfo = new SwitchInfo( "自动变速箱控制器" );
		list.add(gearcontrolinfo);	
		
		items=list;
	}
	/**
	 * 更新列表元素
	 * @param list items
	 */
	public void setItems(ArrayList list) {
		// Copies the entries into the current list instead of keeping the caller's list, so later
		// changes to the caller's list do not reach the adapter.
		items.clear();
		items.addAll(list);
		this.notifyDataSetChanged();
	}

	/**
	 * Empties the list; the caller refreshes the view.
	 */
	public void clear() {
		items.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * 获得系统列表项
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * 获得列表项id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获得ItemView
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SystemViewHolder holder;
		if(convertView==null){
			holder=new SystemViewHolder(this);
			convertView = inflater.inflate(R.layout.cellhealthstate, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.healthimg);
			holder.title = (TextView) convertView.findViewById(R.id.healthname);
			convertView.setTag(holder);
		}else{
			holder = (SystemViewHolder) convertView.getTag();
		}
		holder.title.setText(((SwitchInfo) items.get(position)).getName());
		
		// An enabled item shows the rotating free icon whatever its level. Otherwise, level 1
		// shows the processed icon and level 2 the fault icon, and each stops any running
		// animation.
		int state = ((SwitchInfo) items.get(position)).getLevel();
		if(((SwitchInfo) items.get(position)).isEnabled()){
			holder.icon.setImageResource(R.drawable.status_free);
			holder.icon.startAnimation(animation);
		}
		else if (state == 1) {
			holder.icon.setImageResource(R.drawable.status_processed);			
			holder.icon.clearAnimation();
		}
		else if(state == 2){			
			holder.icon.setImageResource(R.drawable.status_fault);			
			holder.icon.clearAnimation();
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are row positions, so they change whenever the list changes.
		return false;
	}


}
