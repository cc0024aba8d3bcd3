package com.jh.PassengerCarCarNet.view;

/**
 * Told which entry of a CarTypePicker was picked: its text and its index in the list.
 */
public interface CarTypeSelectListener {
    /**
     * index is the entry's position in the list last given to setItems.
     */
    void onItemSelected(String item, int index);
}
