/*
 * Shows a list of command strings, one row each, labelled with the text before the first ", "
 * separator. Each bind attaches a fresh CommandDeleteListener to the row's icon, so a tap reports
 * that row's position to the CommandActionListener given through setListener.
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

public class CommandListAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount returns 0 before setItems. Elements must be Strings because
	 * getItem and getView cast them.
	 */
	private List items = new ArrayList();
	private LayoutInflater inflater;
	CommandActionListener listener;

	public CommandListAdapter(Context context) {
		init(context);
	}

	private void init(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setListener(CommandActionListener listener) {
		this.listener = listener;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// The cast throws for non-String elements; toString on a String returns it unchanged.
		return ((String) items.get(position)).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommandViewHolder holder;
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_command, null);
			holder = new CommandViewHolder();
			holder.text = (TextView) view.findViewById(R.id.command_item_name_view);
			holder.icon = (ImageView) view.findViewById(R.id.command_item_icon_view);
			view.setTag(holder);
		} else {
			holder = (CommandViewHolder) view.getTag();
		}

		// Example: "Lock, 01" splits into two values and the row shows "Lock". split returns at
		// least one element, so a string without the separator, even an empty one, is shown whole.
		String[] values = ((String) items.get(position)).split(", ");
		if (values != null && values.length > 0) {
			holder.text.setText(values[0]);
		}
		// A new listener replaces the one from the row's earlier position, so a recycled row
		// reports its current index.
		holder.icon.setOnClickListener(new CommandDeleteListener(this, position));
		return view;
	}
}
