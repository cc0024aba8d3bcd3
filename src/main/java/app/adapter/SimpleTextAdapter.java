/*
 * Shows a list of text items, one label per row. setItems replaces the list and redraws the view,
 * and a null list shows no rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

import java.util.List;

public class SimpleTextAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public SimpleTextAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List value) {
		this.items = value;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when no list is set; otherwise it returns the item cast to String.
		return items == null ? null : (String) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SimpleTextViewHolder viewHolder = null;

		// 复用对象
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_simple_text_item, null);

			viewHolder = new SimpleTextViewHolder(this);

			viewHolder.label = (TextView) convertView.findViewById(R.id.textLabel);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SimpleTextViewHolder) convertView.getTag();
		}

		// Items must be CharSequence for this cast and String for getItem's cast.
		viewHolder.label.setText((CharSequence) items.get(position));
		return convertView;
	}
}
