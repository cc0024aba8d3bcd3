/*
 * Shows check results as an expandable list with two fixed groups, each a list of SwitchInfo
 * entries. A group header shows a title and an arrow that reflects whether the group is expanded.
 * A child row shows the entry's name, with an icon and status text chosen by its level. setGroups
 * swaps in new data and refreshes, and view holders stored as tags let recycled rows skip the
 * findViewById lookups.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.SwitchInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckGroupAdapter extends BaseExpandableListAdapter {
   private Context context;
   /**
    * One ArrayList of SwitchInfo per group, in the same order as groupTitles; it starts as two
    * empty lists.
    */
   private ArrayList groups;
   /**
    * The group titles. Their count, two, is the group count, so the groups list must hold at least
    * two lists.
    */
   private List groupTitles;
   private LayoutInflater inflater;

   public CheckGroupAdapter(Context context) {
      this.context = context;
      this.groups = new ArrayList();
      this.groups.add(new ArrayList());
      this.groups.add(new ArrayList());
      this.groupTitles = new ArrayList();
      this.groupTitles.add("注意事项");
      this.groupTitles.add("正常项");
      this.inflater = LayoutInflater.from(context);
   }

   /**
    * The list is kept by reference. getChildrenCount reads one entry per title, so the list needs
    * at least two entries.
    */
   public void setGroups(ArrayList groups) {
      this.groups = groups;
      this.notifyDataSetChanged();
   }

   public int getGroupCount() {
      return this.groupTitles.size();
   }

   public int getChildrenCount(int groupPosition) {
      return ((ArrayList)this.groups.get(groupPosition)).size();
   }

   public Object getGroup(int groupPosition) {
      return this.groupTitles.get(groupPosition);
   }

   public Object getChild(int groupPosition, int childPosition) {
      return ((ArrayList)this.groups.get(groupPosition)).get(childPosition);
   }

   public long getGroupId(int groupPosition) {
      return (long)groupPosition;
   }

   /**
    * Child ids are unique only within a group, which matches hasStableIds returning false.
    */
   public long getChildId(int groupPosition, int childPosition) {
      return (long)childPosition;
   }

   public boolean hasStableIds() {
      return false;
   }

   public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      StatusGroupHolder holder;
      if(convertView == null) {
         holder = new StatusGroupHolder(this);
         convertView = this.inflater.inflate(R.layout.layout_car_check_list_title, (ViewGroup)null);
         holder.titleView = (TextView)convertView.findViewById(R.id.check_group_title);
         holder.arrowView = (ImageView)convertView.findViewById(R.id.check_group_arrow);
         convertView.setTag(holder);
      } else {
         holder = (StatusGroupHolder)convertView.getTag();
      }

      // The arrow is reset on every bind, because a recycled header may come from a group in the
      // other state.
      if(isExpanded) {
         holder.arrowView.setImageResource(R.drawable.ic_up);
      } else {
         holder.arrowView.setImageResource(R.drawable.ic_down);
      }

      holder.titleView.setText((CharSequence)this.groupTitles.get(groupPosition));
      return convertView;
   }

   public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      StatusChildHolder holder;
      if(convertView == null) {
         holder = new StatusChildHolder(this);
         convertView = this.inflater.inflate(R.layout.layout_car_check_list_item, (ViewGroup)null);
         holder.itemView = convertView;
         holder.iconView = (ImageView)convertView.findViewById(R.id.check_item_icon);
         holder.titleView = (TextView)convertView.findViewById(R.id.check_item_title);
         holder.statusView = (TextView)convertView.findViewById(R.id.check_item_status);
         convertView.setTag(holder);
      } else {
         holder = (StatusChildHolder)convertView.getTag();
      }

      holder.titleView.setText(((SwitchInfo)((ArrayList)this.groups.get(groupPosition)).get(childPosition)).getName());
      // Visibility is reset first, because a recycled row may have been hidden by a level-0 entry.
      holder.itemView.setVisibility(View.VISIBLE);
      // Level 0 hides the row, level 1 marks it normal and level 2 marks it for attention, each
      // with a fixed ARGB text colour. Any other level keeps the icon and status that the recycled
      // row already showed.
      switch(((SwitchInfo)((ArrayList)this.groups.get(groupPosition)).get(childPosition)).getLevel()) {
         case 0:
            holder.itemView.setVisibility(View.GONE);
            break;
         case 1:
            holder.iconView.setImageResource(R.drawable.ic_car_check_normal);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.statusView.setText("正常");
            holder.statusView.setTextColor(-16533406);
            break;
         case 2:
            holder.iconView.setImageResource(R.drawable.ic_car_check_attention);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.statusView.setText("异常");
            holder.statusView.setTextColor(-5892836);
      }

      return convertView;
   }

   /**
    * Rows are for display only; child rows cannot be selected.
    */
   public boolean isChildSelectable(int groupPosition, int childPosition) {
      return false;
   }
}
