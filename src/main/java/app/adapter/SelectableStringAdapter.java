/*
 * Shows a list of strings in which one row, the selected index, is drawn with a dark gray
 * background and white text. Every other row gets a lighter gray background and black text. Data
 * and selection are set together through setItemsAndSelection, and getView reads the current
 * selection on every bind, so the view must be redrawn to show a change.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串选择列表
 */
public class SelectableStringAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List items = new ArrayList();
	/**
	 * Row drawn as selected; it is -1 after setting an empty list, which highlights no row.
	 */
	private int selectedIndex = 0;

	public SelectableStringAdapter(Context context) {
		this.initialize(context);
	}

	/**
	 * 初始化
	 */
	private void initialize(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 设置数据和选中项
	 */
	public void setItemsAndSelection(List items, int selectedIndex) {
		// Clamps the index into the list: a negative index becomes 0 and a past-the-end index
		// becomes the last one, so 5 with three items gives 2. The list must not be null, and this
		// method does not notify the view.
		this.items = items;
		if (selectedIndex < 0)
			selectedIndex = 0;
		this.selectedIndex = selectedIndex >= this.items.size() ? this.items
				.size() - 1 : selectedIndex;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Items must be Strings; the cast throws otherwise.
		return ((String) this.items.get(position)).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		{
			// retreive viewholder
			StringViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_string_item,
						null);

				viewHolder = new StringViewHolder();
				viewHolder.label = (TextView) convertView
						.findViewById(R.id.label);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (StringViewHolder) convertView.getTag();
			}

			// set text
			String value = (String) getItem(position);

			Resources resources = this.context.getResources();

			// Both branches set both colors because a recycled row may carry the other state.
			if (selectedIndex == position) {
				convertView.setBackgroundColor(resources
						.getColor(R.color.halo_gray));
				viewHolder.label.setTextColor(resources
						.getColor(R.color.holo_white));
			} else {
				convertView.setBackgroundColor(resources
						.getColor(R.color.holo_gray_1));
				viewHolder.label.setTextColor(resources
						.getColor(R.color.holo_black));
			}
			viewHolder.label.setText(value);

			return convertView;
		}
	}
}
