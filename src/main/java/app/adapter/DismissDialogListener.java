/*
 * Click handler that dismisses the owning RemoteControlAdapter's confirmation dialog and then
 * clears the adapter's reference to it.
 */
package app.adapter;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	
	final RemoteControlAdapter owner;

	DismissDialogListener(final RemoteControlAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.confirmDialog.dismiss();
		// Nulling the field drops the adapter's reference to the dismissed dialog.
		this.owner.confirmDialog = null;
	}

}
