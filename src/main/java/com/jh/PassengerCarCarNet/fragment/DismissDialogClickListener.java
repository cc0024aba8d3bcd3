/*
 * Click handler that closes the fragment's permission dialog, whatever view was clicked.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.view.View;

class DismissDialogClickListener implements
		View.OnClickListener {
	final HomeFragment fragment;

	DismissDialogClickListener(HomeFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.permissionDialog.dismiss();
	}
}
