/*
 * Lists vehicles by title, each with a coloured status word. The colours are read from resources
 * once, in the constructor. setStatusText maps each status code to a string and a colour, and
 * getView binds each VechicleInfo through a holder stored as the view's tag. setVehicles replaces
 * the list and redraws.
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
import com.jh.PassengerCarCarNet.entity.VechicleInfo;

import java.util.List;

public class OptionAdapter extends BaseAdapter {
    private Context context;
    private List vehicles;
    private int colorNormal;
    private int colorWarning;
    private int colorError;

    public OptionAdapter(Context context) {
        super();
        this.context = context;
        Resources res = context.getResources();

        this.colorNormal = res.getColor(R.color.vehicle_distribution_parking_color);
        this.colorWarning = res.getColor(R.color.vehicle_distribution_travel_color);
        this.colorError = res.getColor(R.color.vehicle_distribution_idling_color);
    }

    /**
     * Status 0 shows the travel text in the warning colour, 1 shows parking in the normal colour
     * and 2 shows idling in the error colour. Any other code leaves the text and colour that the
     * recycled view last had.
     */
    private void setStatusText(TextView textView, int status) {
        switch (status) {
            case 0:
                textView.setText(R.string.vehicle_status_travel);
                textView.setTextColor(this.colorWarning);
                break;
            case 1:
                textView.setText(R.string.vehicle_status_parking);
                textView.setTextColor(this.colorNormal);
                break;
            case 2:
                textView.setText(R.string.vehicle_status_idling);
                textView.setTextColor(this.colorError);
                break;
        }

    }

    /**
     * The list is kept by reference; a null list gives a count of zero.
     */
    public void setVehicles(List str) {
        this.vehicles = str;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vehicles == null ? 0 : vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return vehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleInfoHolder holder;
        // The holder is stored as the tag, so a recycled row reuses the views it already looked up
        // instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_vehicle_distribution_list_item, null);
            holder = new VehicleInfoHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.vehicle_name);
            holder.statusView = (TextView) convertView.findViewById(R.id.vehicle_status);
            convertView.setTag(holder);
        } else {
            holder = (VehicleInfoHolder) convertView.getTag();
        }
        VechicleInfo v = (VechicleInfo) vehicles.get(position);
        holder.nameView.setText(v.title);
        setStatusText(holder.statusView, v.status);
        return convertView;
    }
}
