/*
 * Shows a list of strings with one position marked by an icon. setItems keeps the given list and
 * clamps the marked position into range. Each row is inflated once and reused through a holder in
 * the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items = new ArrayList();
	private int selectedPosition = 0;

	public SelectableListAdapter(Context context) {
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Clamps selected into 0..size-1: with three items, 7 becomes 2 and -4 becomes 0. An empty
	 * list ends at -1, which marks no row. The list is not redrawn here.
	 */
	public void setItems(List items,int selected) {
		this.items = items;
		if(selected<0)
			selected = 0;
		if(selected>=this.items.size())
			selected = this.items.size()-1;
		this.selectedPosition = selected;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return ((String)items.get(position)).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_list_selectable,
					null);
			holder = new SelectableViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.cellselectable_text);
			holder.markIcon = (ImageView) convertView.findViewById(R.id.cellselectable_icon);
			convertView.setTag(holder);
		} else {
			holder = (SelectableViewHolder) convertView.getTag();
		}

		String text = (String)getItem(position);
		holder.textView.setText(text);
		// INVISIBLE rather than GONE keeps the icon's space, so the text lines up in every row.
		if(selectedPosition==position)
			holder.markIcon.setVisibility(View.VISIBLE);
		else
			holder.markIcon.setVisibility(View.INVISIBLE);
		return convertView;
	}
}
