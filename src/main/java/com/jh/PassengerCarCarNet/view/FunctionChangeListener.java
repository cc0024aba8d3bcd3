package com.jh.PassengerCarCarNet.view;

import com.jh.PassengerCarCarNet.entity.MapMarkerIcon;

/**
 * Changes made in a HomeView function grid.
 */
public interface FunctionChangeListener {
    /** The item was dragged onto the remove area and taken out of the grid. */
    void onItemRemoved(MapMarkerIcon item);

    /** The items were dragged into a new order. */
    void onItemsRearranged();

    /** An item was tapped; action is its function index. */
    void onItemClick(int action);
}
