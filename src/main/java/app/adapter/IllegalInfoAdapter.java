/*
 * Lists IllegalInfo entries in a ListView. getView inflates item_illegal_record for fresh rows and
 * caches nine views in an IllegalInfoViewHolder kept in the row's tag. On every bind it fills the
 * texts from the entry at that position. The illegal type picks one of two styles: type 0 gets the
 * amount icon, label, colors and background, and any other value gets the score set.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.IllegalInfo;

import java.util.ArrayList;

public class IllegalInfoAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements getView casts to IllegalInfo.
	 */
	private ArrayList items;
	private Context context;

	/**
	 * Captured once so every bind reads colors without calling getResources again.
	 */
	private Resources resources;

	public IllegalInfoAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.resources = context.getResources();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		IllegalInfoViewHolder holder;
		// Inflates only for a fresh row; a recycled row reuses the holder in its tag.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_illegal_record, null);
			holder = new IllegalInfoViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.photo_item_date_time_view);
			holder.fineView = (TextView) view.findViewById(R.id.fine_description_view);
			holder.timeView = (TextView) view.findViewById(R.id.illegal_item_time_view);
			holder.locationView = (TextView) view.findViewById(R.id.illegal_item_location_view);
			holder.scoreView = (TextView) view.findViewById(R.id.illegal_score_view);
			holder.amountView = (TextView) view.findViewById(R.id.illegal_amount_view);

			holder.statusView = (TextView) view.findViewById(R.id.illegal_status_view);
			holder.iconView = (ImageView) view.findViewById(R.id.illegal_icon_view);
			holder.backgroundView = view.findViewById(R.id.illegal_bg_view);
			view.setTag(holder);
		} else {
			holder = (IllegalInfoViewHolder) view.getTag();
		}

		IllegalInfo info = (IllegalInfo) getItem(position);
		// Texts come from fields exactly as mapped here. The title is getImageUrl. The car line is
		// getVin through fine_car_description. The time line is getPlateNumber through
		// fine_date_time. The location line goes through fine_location.
		holder.titleView.setText(info.getImageUrl());
		holder.fineView.setText(this.context.getString(R.string.fine_car_description, info.getVin()));
		holder.timeView.setText(this.context.getString(R.string.fine_date_time, info.getPlateNumber()));
		holder.locationView.setText(this.context.getString(R.string.fine_location, info.getLocation()));
		// scoreView shows getFine and amountView shows getFineScore, both turned into text by
		// String.valueOf.
		holder.scoreView.setText(String.valueOf(info.getFine()));
		holder.amountView.setText(String.valueOf(info.getFineScore()));

		// Both branches set the icon, the label, five text colors and the background, so a
		// recycled row never keeps the other type's styling.
		if (info.getIllegalType() == 0) {
			holder.iconView.setImageResource(R.drawable.fine_icon_amount_normal);
			holder.statusView.setText(R.string.str_fine_amount);
			holder.fineView.setTextColor(this.resources.getColor(R.color.color_fine_amount));
			holder.locationView.setTextColor(this.resources.getColor(R.color.color_fine_amount));
			holder.timeView.setTextColor(this.resources.getColor(R.color.color_fine_amount));
			// In the amount style, status and title use color_fine_amount_title while the other
			// three lines use color_fine_amount; the score style uses color_fine_score for all
			// five.
			holder.statusView.setTextColor(this.resources.getColor(R.color.color_fine_amount_title));
			holder.titleView.setTextColor(this.resources.getColor(R.color.color_fine_amount_title));

			holder.backgroundView.setBackgroundResource(R.drawable.info_bg_amount_normal);
		} else {
			holder.iconView.setImageResource(R.drawable.fine_icon_score_normal);
			holder.statusView.setText(R.string.str_fine_score);
			holder.statusView.setTextColor(this.resources.getColor(R.color.color_fine_score));
			holder.fineView.setTextColor(this.resources.getColor(R.color.color_fine_score));
			holder.locationView.setTextColor(this.resources.getColor(R.color.color_fine_score));
			holder.timeView.setTextColor(this.resources.getColor(R.color.color_fine_score));
			holder.titleView.setTextColor(this.resources.getColor(R.color.color_fine_score));

			holder.backgroundView.setBackgroundResource(R.drawable.info_bg_score_normal);
		}

		return view;
	}
}
