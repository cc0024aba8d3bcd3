/*
 * Shows a list of strings with an optional background and text color, both given as resource ids.
 * Each row is inflated once and reused through a holder in the view's tag.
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

/**
 * 文本列表Adapter
 *
 */
public class TextListAdapter extends BaseAdapter {
	private Context context;
	private List items;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public TextListAdapter(Context context){
		this.context=context;
	}
	
	/**
	 * 设置列表属性
	 * @param textBackground 
	 * @param textColor
	 */
	public void setStyle(int textBackground, int textColor){
		this.textBackground=textBackground;
		this.textColor=textColor;
	}
	
	/**
	 * 设置列表项
	 * @param items items
	 */
	public void setItems(List items){
		this.items=items;
		this.notifyDataSetChanged();
	}
	
	/**
	 * -1 means unset and leaves the layout's own background or color in place.
	 */
	private int textBackground=-1;
	private int textColor=-1;

	@Override
	public int getCount() {
		// A null list, which is the state before setItems, gives zero rows.
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items==null?null:(String)items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.celltext, null);
			holder=new TextViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_text);
			if(textBackground!=-1)
				holder.textView.setBackgroundResource(textBackground);
			if(textColor!=-1)
				holder.textView.setTextColor(context.getResources().getColor(textColor));
			convertView.setTag(holder);
		}else{
			holder = (TextViewHolder) convertView.getTag();
		}
		
		holder.textView.setText((CharSequence)items.get(position));
		return convertView;
	}

}
