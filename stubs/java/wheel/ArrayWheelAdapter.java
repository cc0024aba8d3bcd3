package wheel;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for android-wheel's ArrayWheelAdapter (third-party code that no registry serves).
 * It gives a {@link com.jh.PassengerCarCarNet.wheelview.WheelView} the items of a String array.
 * Each item is shown in the layout named by setItemResource, in the TextView named by
 * setItemTextResource; without a layout it is shown in a plain centred TextView.
 */
public class ArrayWheelAdapter {
    private final Context context;
    private final String[] items;
    private int itemResource;
    private int itemTextResource;
    private final DataSetObservable observers = new DataSetObservable();

    public ArrayWheelAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setItemResource(int layoutId) {
        itemResource = layoutId;
    }

    public void setItemTextResource(int textViewId) {
        itemTextResource = textViewId;
    }

    /** Makes the wheels that show this adapter draw its items again. */
    public void notifyDataChangedEvent() {
        observers.notifyChanged();
    }

    public int getItemsCount() {
        return items.length;
    }

    protected CharSequence getItemText(int index) {
        return items[index];
    }

    /** The view of item index: convertView (a view this adapter made earlier) or a new one, showing the item's text. */
    public View getItem(int index, View convertView) {
        View view = convertView;
        if (view == null) {
            if (itemResource != 0) {
                view = LayoutInflater.from(context).inflate(itemResource, null);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                view = text;
            }
        }
        View text = itemTextResource != 0 ? view.findViewById(itemTextResource) : view;
        if (text instanceof TextView) {
            ((TextView) text).setText(getItemText(index));
        }
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }
}
