package com.jh.PassengerCarCarNet.view;

import android.content.Context;

/**
 * Picks the kind of service to book: "保养" (maintenance) or "维修" (repair).
 */
public class TypePopup extends CarTypePicker {
    public TypePopup(Context context) {
        super(context);
        // Index 0 is maintenance and index 1 is repair.
        setItems(new String[] {"保养", "维修"});
    }

    public void setListener(final TypePopupListener listener) {
        setListener(new CarTypeSelectListener() {
            @Override
            public void onItemSelected(String item, int index) {
                // Only the item's text is passed on, not its index.
                listener.updateText(item);
            }
        });
    }
}
