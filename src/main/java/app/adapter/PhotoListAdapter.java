/*
 * Lists DeviceInfo entries as photo rows, with row views cached in a PhotoViewHolder kept in the
 * tag. The date title is getDeviceName parsed as epoch milliseconds, and the detail text is
 * getDeviceId. The image is loaded from getDeviceModel followed by getFirmwareVersion with the
 * shared options. Each row gets a LinkClickListener carrying its position.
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
import com.jh.PassengerCarCarNet.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.Date;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.CommonUtils;

public class PhotoListAdapter extends BaseAdapter {
	/**
	 * Package-private, unlike the fields of most adapters here, so classes in this package can
	 * read the list and context.
	 */
	ArrayList items;
	Context context;

	private DisplayImageOptions options;

	public PhotoListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;

		// Same placeholders and caching as the parts list, but a radius of 0 leaves corners
		// square.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.miniseller_avatar_default)
				.showImageForEmptyUri(R.drawable.miniseller_avatar_default).showImageOnFail(R.drawable.miniseller_avatar_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(0)).build();
	}

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PhotoViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_photo, null);
			holder = new PhotoViewHolder(this);
			holder.itemView = view;
			holder.timeView = (TextView) view.findViewById(R.id.photo_item_date_time_view);
			holder.subtitleView = (TextView) view.findViewById(R.id.photo_item_subtitle_view);
			holder.detailView = (TextView) view.findViewById(R.id.photo_item_detail_view);
			holder.imageView = (ImageView) view.findViewById(R.id.photo_item_image_view);
			view.setTag(holder);
		} else {

			holder = (PhotoViewHolder) view.getTag();
		}

		DeviceInfo deviceItem = (DeviceInfo) this.items.get(position);
		// getDeviceName must hold a decimal millisecond count. Long.parseLong throws
		// NumberFormatException for anything else, including null, which aborts the bind.
		Date time = new Date(Long.parseLong(deviceItem.getDeviceName()));
		String date = CommonUtils.formatDate(time, "yyyy年MM月dd日 HH：mm");
		holder.timeView.setText(date);
		holder.detailView.setText(deviceItem.getDeviceId());

		// Example: model "abc" and version "123" give the key "abc123"; a null model becomes the
		// text null.
		String keyUrl = new StringBuilder(String.valueOf(((DeviceInfo) this.items.get(position)).getDeviceModel()))
				.append(((DeviceInfo) this.items.get(position)).getFirmwareVersion()).toString();

		ImageLoader.getInstance().displayImage(keyUrl, holder.imageView, this.options);

		// A fresh listener per bind captures the current position, replacing the one left from the
		// row's earlier use.
		holder.itemView.setOnClickListener(new LinkClickListener(this, position));

		return view;
	}
}
