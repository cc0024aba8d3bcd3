/*
 * Fragment showing a dropdown selector of option labels above a list of vehicles. Tapping the
 * anchor toggles an item-picker popup filled with options and the current index; picking an item
 * updates selectedIndex and the label through SelectorItemListener, and dismissing the popup
 * resets the arrow. Tapping a vehicle row opens its detail screen. options and vehicles must be
 * set before the view is created, because initViews reads both.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import app.adapter.OptionAdapter;
import app.adapter.PositionListener;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.view.ItemPickerPopup;

public class SelectorFragment extends Fragment implements View.OnClickListener
{
  private View anchorView;
  /**
   * Vehicles shown in the list view; a row's position indexes this list when the detail screen is
   * opened.
   */
  List vehicles;
  TextView selectedText;
  ImageView arrowView;
  private ItemPickerPopup popup;
  /**
   * Set by onClick and showDropdown; ArrowResetDismissListener changes only the arrow image, not
   * this flag.
   */
  private boolean expanded = false;
  /**
   * Labels for the popup and the text view; selectedIndex, 0 by default, must be a valid index
   * into this list.
   */
  List options;
  int selectedIndex = 0;
  private OptionAdapter adapter;
  /**
   * Both listeners are built at field initialisation with this fragment as owner, so they read its
   * fields when they fire.
   */
  private PositionListener selectListener = new SelectorItemListener(this);
  private AdapterView.OnItemClickListener itemClickListener = new SelectorItemClickListener(this);

  private void showDropdown()
  {
    // The popup receives the full option list together with the current index.
    this.popup.setItems(this.options, this.selectedIndex);
    // Matching the anchor's width lines the dropdown up with the selector; before layout, getWidth
    // returns 0.
    this.popup.setWidth(this.anchorView.getWidth());
    this.popup.showAsDropDown(this.anchorView);
    this.expanded = true;
  }

  private void initViews(View paramView)
  {
    anchorView = paramView.findViewById(R.id.dropdown_selector_anchor);
    this.anchorView.setOnClickListener(this);
    this.selectedText = ((TextView)paramView.findViewById(R.id.dropdown_selector_text));
    // Throws if options is null or selectedIndex is out of range, so options must be set before
    // onCreateView.
    this.selectedText.setText((CharSequence)this.options.get(this.selectedIndex));
    this.arrowView = ((ImageView)paramView.findViewById(R.id.dropdown_selector_arrow));
    this.popup = new ItemPickerPopup(getActivity());
    this.popup.setItemListener(this.selectListener);
    // Dismissing by any route, such as a touch outside, restores the down arrow.
    this.popup.setOnDismissListener(new ArrowResetDismissListener(this));
    ListView localListView = (ListView)paramView.findViewById(R.id.dropdown_list_view);
    this.adapter = new OptionAdapter(getActivity());
    localListView.setAdapter(this.adapter);
    // The list adapter gets vehicles while the popup gets options; the two lists are separate.
    this.adapter.setVehicles(this.vehicles);
    localListView.setOnItemClickListener(this.itemClickListener);
  }

  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.dropdown_selector_anchor:
    	// The first tap opens the popup and shows the up arrow; the next tap dismisses it, resets
    	// the arrow and clears the flag.
    	if (!this.expanded) {
    		this.expanded = true;
    		showDropdown();
    		this.arrowView.setImageResource(R.drawable.arrowup);
    	} else {
    		this.popup.dismiss();
    		this.arrowView.setImageResource(R.drawable.arrow);
    		this.expanded = false;
    	}   	
    }
    	
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // With a null parent, the root's layout params are not taken from a container.
    View localView = paramLayoutInflater.inflate(R.layout.dropdown_selector, null);
    initViews(localView);
    return localView;
  }
}
