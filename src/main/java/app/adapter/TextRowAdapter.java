/*
 * Lists ContactInfo rows with name, phone and address, and reuses inflated rows through a
 * TextRowHolder stored as the tag. The row at position 0 is styled as a header: its subtitle is
 * centred and its content and subtitle text are drawn bold.
 */
package app.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.view.Gravity;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ContactInfo;

import java.util.List;

public class TextRowAdapter extends BaseAdapter {
   /**
    * Held by reference from the constructor; a null list gives an empty list.
    */
   private List rows;
   private Context context;

   public TextRowAdapter(List info, Context context) {
      this.rows = info;
      this.context = context;
   }

   public int getCount() {
      return this.rows == null?0:this.rows.size();
   }

   public Object getItem(int position) {
      return this.rows.get(position);
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      TextRowHolder holder;
      if(convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(R.layout.item_caa_rescue_list, (ViewGroup)null);
         holder = new TextRowHolder(this);
         holder.titleView = (TextView)convertView.findViewById(R.id.caa_item_title);
         holder.contentView = (TextView)convertView.findViewById(R.id.caa_item_content);
         holder.subtitleView = (TextView)convertView.findViewById(R.id.caa_item_subtitle);
         convertView.setTag(holder);
      } else {
         holder = (TextRowHolder)convertView.getTag();
      }

      ContactInfo cinfo = (ContactInfo)this.rows.get(position);
      holder.titleView.setText(cinfo.getName());
      // The first row is the header.
      if(position == 0) {
         holder.subtitleView.setGravity(Gravity.CENTER);
         // Fake bold is set on each TextView's own paint, so it applies to all text that view
         // draws.
         TextPaint contentText = holder.contentView.getPaint();
         TextPaint subText = holder.subtitleView.getPaint();
         contentText.setFakeBoldText(true);
         subText.setFakeBoldText(true);
      }

      holder.contentView.setText(cinfo.getPhone());
      holder.subtitleView.setText(cinfo.getAddress());
      return convertView;
   }
}
