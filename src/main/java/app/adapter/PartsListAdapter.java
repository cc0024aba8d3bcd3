/*
 * Shows PartsInfo entries with a picture, name and price per row. The constructor builds one
 * Universal Image Loader option set shared by every row. getView reuses a PartsViewHolder from the
 * row's tag and asks the singleton ImageLoader to load the part's picture into the row's image
 * view with those options.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.PartsInfo;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PartsListAdapter extends BaseAdapter {
	private ArrayList items;
	private LayoutInflater inflater;
	private Context context;

	/**
	 * The default avatar shows while loading, for an empty URI and on failure. Images are cached
	 * in memory and on disk, and EXIF orientation is applied. Bitmaps decode as RGB_565, two bytes
	 * per pixel with no alpha, and corners are rounded with radius 20.
	 */
	private DisplayImageOptions options;

	public PartsListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;

		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.miniseller_avatar_default)
				.showImageForEmptyUri(R.drawable.miniseller_avatar_default).showImageOnFail(R.drawable.miniseller_avatar_default).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(20)).build();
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
		PartsViewHolder holder;
		// convertView itself is reassigned, so the inflated row is both tagged and returned.
		if (convertView == null) {
			holder = new PartsViewHolder(this);
			convertView = inflater.inflate(R.layout.item_parts, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.miniseller_parts_image_view);
			holder.nameView = (TextView) convertView.findViewById(R.id.car_name_view);
			holder.priceView = (TextView) convertView.findViewById(R.id.miniseller_parts_sale_price_view);
			convertView.setTag(holder);
		} else {
			holder = (PartsViewHolder) convertView.getTag();
		}

		PartsInfo part = (PartsInfo) getItem(position);

		// ImageLoader must have been initialised with a configuration before this call or
		// displayImage throws. Requests are tracked per target view, so a recycled row ends up
		// with its newest picture.
		ImageLoader.getInstance().displayImage(part.getPicture(), holder.imageView, this.options);
		holder.nameView.setText(part.getName());
		// The price is passed as the format argument of str_miniseller_money_prefix.
		holder.priceView.setText(this.context.getString(R.string.str_miniseller_money_prefix, part.getPrice()));
		return convertView;
	}

}
