/*
 * Keeps two function lists in step with a drag-and-drop grid: serverList holds the functions not
 * yet picked, and functionList holds the chosen ones. After each change, the index of every item
 * is written to functionsHelper as a space-separated string. This stores both the selection and
 * the order.
 */
package com.jh.PassengerCarCarNet.activity;

import com.jh.PassengerCarCarNet.entity.MapMarkerIcon;
import com.jh.PassengerCarCarNet.view.FunctionChangeListener;

import java.util.List;

class FunctionListListener implements FunctionChangeListener {
    final MoreServerActivity activity;

     FunctionListListener(MoreServerActivity activity) {
         this.activity = activity;
  }

  @Override
  public void onItemClick(int count) {
  }

  @Override
  public void onItemsRearranged() {
    // After a rearrange, the grid's current order becomes serverList, and only the unselected ids
    // are saved.
    activity.serverList = activity.homeView.getFunctions();

    StringBuffer stringBuffer = new StringBuffer();
    for (MapMarkerIcon markerIcon : (List<MapMarkerIcon>) activity.serverList) {
      stringBuffer.append(markerIcon.index).append(" ");
    }
    activity.functionsHelper.setUnselectedFunctionIds(stringBuffer.toString());

  }

  @Override
  public void onItemRemoved(MapMarkerIcon markerIcon) {
    // 添加到我的功能
    activity.isChanged = true;
    activity.serverList.remove(markerIcon);
    // Inserting at size - 1 keeps the existing last entry of functionList at the end. With 4 items
    // the new one lands at index 3, just before it. functionList must hold at least one item, or
    // the index is -1.
    activity.functionList.add(activity.functionList.size() - 1, markerIcon);


    StringBuffer stringBuffer = new StringBuffer();
    for (MapMarkerIcon markerIcon1 : (List<MapMarkerIcon>) activity.functionList) {
      stringBuffer.append(markerIcon1.index).append(" ");
    }
    activity.functionsHelper.setFunctionIds(stringBuffer.toString());
    stringBuffer = new StringBuffer();
    for (MapMarkerIcon markerIcon1 : (List<MapMarkerIcon>) activity.serverList) {
      stringBuffer.append(markerIcon1.index).append(" ");
    }
    activity.functionsHelper.setUnselectedFunctionIds(stringBuffer.toString());
    // Both id strings are saved before loadFunctions runs, and the grid is then redrawn from the
    // shortened serverList.
    activity.loadFunctions();

    activity.homeView.setLastFixed(false);
    activity.homeView.setFuctions(activity.serverList);

  }
}
