/*
 * Shows a list of cars: each row gives the plate number, a second detail line, a picture loaded
 * through the image loader, and a checkbox. The checkbox is ticked only on the row whose position
 * equals the selected index. Each row is inflated once and reused through a view holder kept in
 * the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 车辆列表Adapter
 * 
 *
 */
public class CarInfoAdapter extends BaseAdapter {
	/**
	 * Position of the checked row. The start value of -1 matches no position, so no box is ticked
	 * until setSelectedIndex is called.
	 */
	private int selectedIndex = -1;
	private ArrayList cars;
	private Context context;
	
	public CarInfoAdapter(Context context, ArrayList list){
		this.cars=list;
		this.context=context;
	}
	
	/**
	 * Stores the index and redraws the list so the tick moves. The index is not checked against
	 * the list size.
	 */
	public void setSelectedIndex(int index){
		selectedIndex = index;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarInfoViewHolder holder;
		// A new row is inflated and its child views are looked up once. A recycled row reuses the
		// holder from its tag.
		if(convertView==null){
			holder=new CarInfoViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.cellcar, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.detailView = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_car);
			convertView.setTag(holder);
		}else{
			holder = (CarInfoViewHolder) convertView.getTag();
		}
	
		CarInfo car = (CarInfo) getItem(position);
		holder.nameView.setText(car.getPlateNumber());
		holder.detailView.setText(car.getDemio());
		ImageLoader.getInstance().displayImage(car.getPsgcarPicture(), holder.iconView);
		// Both branches are needed because a recycled row may still show the tick from its old
		// position.
		if(selectedIndex==position)
			holder.checkBox.setChecked(true);
		else
			holder.checkBox.setChecked(false);
		return convertView;
	}
}
